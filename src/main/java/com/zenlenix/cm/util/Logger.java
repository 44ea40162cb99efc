/*
 * Writes to the Android log under one fixed tag while the static enabled flag is set. Messages go
 * out at info level and exceptions at error level.
 */
package com.zenlenix.cm.util;

import android.util.Log;

public final class Logger {

	private static boolean enabled = true;
	
	public static void logException(Exception e){
		if(enabled){
			try{
				// When logging the exception's message itself throws, the nested fallbacks print
				// fixed text instead, so that failure does not reach the caller.
				Log.e("CrazySDK", e.getMessage());
			}catch(Exception e2){
				try{
					Log.e("CrazySDK", "Some Exception occured and unable to print Exception Message");
					Log.e("CrazySDK", "Cause = " + e2.getMessage());
				}catch(Exception e3){
					Log.e("CrazySDK", "Some Exception occured and unable to print Exception Cause");
				}
			}
		}
	}
	
	public static void log(String param){
		if(enabled){
			Log.i("CrazySDK", param);
		}
	}
}
