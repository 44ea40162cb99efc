// Stand-in for the Leadbolt ad SDK's AdController: no ad server here, so a notification
// request is counted and logged, and nothing is shown.
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {
	// How many notifications were asked for.
	public static int notificationsLoaded;

	private final String mSectionId;

	public AdController(Context context, String sectionId) {
		mSectionId = sectionId;
	}

	public void loadNotification() {
		notificationsLoaded++;
		Log.i("AdController", "notification for section " + mSectionId + ": ad service cannot be reached");
	}
}
