/*
 * On a broadcast, posts a BroadcastRunnable to the main looper after the configured delay;
 * startShowAdActivity launches ShowAdActivity.
 */
package com.zenlenix.crazymarketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenlenix.cm.util.DefaultConfig;

public class CMShowAdBroadcaster extends BroadcastReceiver {

	// On boot, shows the ad after the boot-ad delay (milliseconds).
	public void onReceive(Context context, Intent intent) {
		new Handler(Looper.getMainLooper()).postDelayed(new BroadcastRunnable(this, context), DefaultConfig.defaultDelayBootAd);
	}

	public static void startShowAdActivity(Context context) {
		Intent intent = new Intent(context, ShowAdActivity.class);
		// Needed because the context passed in need not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
