package com.zenlenix.crazymarketing;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zenlenix.cm.util.AppUtil;
import com.zenlenix.cm.util.Logger;

public final class GcmRegistrationHelper {

	// Gets a push token and registers it with the game's package and the device id, off the
	// main thread (both the token and the post block).
	public static void register(final Context context, final String senderId) {
		final Context appContext = context.getApplicationContext();
		new Thread(new Runnable() {
			public void run() {
				try {
					String token = GoogleCloudMessaging.getInstance(appContext).register(senderId);
					AppUtil.registerUser(token, appContext.getPackageName(), AppUtil.getDeviceId(appContext));
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}, "GcmRegistration").start();
	}
}
