package com.cyrator.views;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSCounter;

class BPMainGameActivity$8 implements ITimerCallback {
	final BPMainGameActivity activity;
	private final ChangeableText fpsText;
	private final FPSCounter fpsCounter;

	BPMainGameActivity$8(BPMainGameActivity bPMainGameActivity,
			ChangeableText text, FPSCounter fPSCounter) {
		this.activity = bPMainGameActivity;
		this.fpsText = text;
		this.fpsCounter = fPSCounter;
	}

	/**
	 * Refreshes the FPS label on each tick, and drops any exception so it does not leave the timer
	 * callback.
	 */
	public void onTimePassed(TimerHandler arg0) {
		try {
			this.fpsText.setText("FPS:" + this.fpsCounter.getFPS());
		} catch (Exception e) {
		}
	}
}
