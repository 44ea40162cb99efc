package com.cyrator.views;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

class BPMainGameActivity$5 implements ITimerCallback {
	final BPMainGameActivity activity;

	BPMainGameActivity$5(final BPMainGameActivity paramBPMainGameActivity) {
		this.activity = paramBPMainGameActivity;
	}

	public void onTimePassed(final TimerHandler paramTimerHandler) {
		try {
			// Hides the loading background once the timer is above zero, and only the first time.
			if ((activity.mTime > 0.0f) && (!activity.mLoadingBgGone)) {
				activity.setLoadingBgGone();
			}
			// Pirate trains start only after more than two seconds of engine time, once the
			// entities manager exists.
			if ((activity.mEngine.getSecondsElapsedTotal() > 2.0f)
					&& (activity.mEntitiesManager != null)) {
				activity.mEntitiesManager.startPiratesTrains();
			}
			activity.mGameHud.updateTimer(Math.round(activity.mTime));
		} catch (final Exception localException) {
		}
	}
}
