package com.cyrator.views;

import android.os.SystemClock;

import com.cyrator.managers.PHManager;

class BPMainGameActivity$6$1 implements Runnable {
	final BPMainGameActivity$6 owner;

	BPMainGameActivity$6$1(final BPMainGameActivity$6 paramAnonymous) {
		this.owner = paramAnonymous;
	}

	public void run() {
		// Does nothing unless the activity still wants the end dialog shown.
		if (owner.activity.showFail_Or_Complete_Dialog) {
			owner.activity.getSoundManagerCE().playSound(3);
			final BPLevelComplete localLevelComplete = new BPLevelComplete(
					owner.activity);
			// Waits 1.2 seconds after the sound starts before showing the dialog.
			SystemClock.sleep(1200L);
			localLevelComplete.show();
			try {
				// Levels 4, 8, 12 and so on offer rate-us unless its saved state is set; other
				// levels above 4 show level_complete content.
				if (owner.activity.mLevelNo % 4 == 0) {
					if (!owner.activity.mSharedPrefManager
							.getShowDialogeState("RATE US")) {
						owner.activity.showRateUsDialog();
					}
				} else if (owner.activity.mLevelNo > 4) {
					try {
						PHManager.getInstance(owner.activity).displayContent(
								"level_complete");
					} catch (final Exception e) {
					}
				}
			} catch (final Exception e) {
			}
		}
	}
}
