package com.cyrator.views;

import com.cyrator.utils.BPPopUp;

/**
 * Posted as a Runnable that shows the fatal scene-loading error dialog.
 */
class BPMainGameActivity$4 implements Runnable {
	final BPMainGameActivity activity;

	BPMainGameActivity$4(final BPMainGameActivity paramBPMainGameActivity) {
		this.activity = paramBPMainGameActivity;
	}

	public void run() {
		BPPopUp.displayFatalErrorDialog(activity,
				"Error in Loading Scene...");
	}
}
