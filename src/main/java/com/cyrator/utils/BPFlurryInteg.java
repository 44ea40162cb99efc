/*
 * Static hooks for starting a session, ending a session and logging an event; their bodies are
 * empty.
 */
package com.cyrator.utils;

import android.content.Context;

public class BPFlurryInteg {

	public static void startFlurrySession(Context context){
	}
	
	public static void terminateFlurrySession(Context context){
	}
	
	public static void logEvent(String key){
	}
	
}
