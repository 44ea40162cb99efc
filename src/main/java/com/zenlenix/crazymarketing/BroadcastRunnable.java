/*
 * A Runnable that calls CMShowAdBroadcaster.startShowAdActivity when run. It passes along the
 * Context captured at construction.
 */
package com.zenlenix.crazymarketing;

import android.content.Context;

final class BroadcastRunnable implements Runnable {
	final CMShowAdBroadcaster broadcaster;
	private final Context context;

	BroadcastRunnable(CMShowAdBroadcaster receiver,Context context) {
		broadcaster = receiver;
		this.context = context;
	}

	public void run() {
		CMShowAdBroadcaster.startShowAdActivity(context);
	}
}
