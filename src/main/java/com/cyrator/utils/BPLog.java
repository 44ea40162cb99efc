/*
 * Static logging helpers whose info and error methods have empty bodies; logLoggicalError builds
 * two messages from a class and the exception's top stack frame.
 */
package com.cyrator.utils;

public class BPLog {
	
	final private static String TAG = "TMT";

	public static void i(String message){
	}
	
	public static void e(Exception e){
	}
	
	public static void e(String message){
	}
	
	@SuppressWarnings("rawtypes")
	public static void logLoggicalError(Class mClass,Exception exception){
		i("Some Logical or data error occured in CLASS:"+mClass.getClass()+"-FUNCTION:"+exception.getStackTrace()[0].getMethodName());
		i(mClass.getCanonicalName()+exception.getStackTrace()[0].getMethodName());
	}
}
