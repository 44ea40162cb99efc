package com.cyrator.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class LeadboltBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// Each broadcast builds a new AdController and asks it to load a adController.
		AdController adController = new AdController(context, "YOUR_LEADBOLT_SECTION_ID"); 
	    adController.loadNotification();
	    
	}
}
