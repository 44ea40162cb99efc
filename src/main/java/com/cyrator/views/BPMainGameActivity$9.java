package com.cyrator.views;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class BPMainGameActivity$9 implements Runnable {
	final BPMainGameActivity activity;

	BPMainGameActivity$9(final BPMainGameActivity paramBPMainGameActivity) {
		this.activity = paramBPMainGameActivity;
	}

	public void run() {
		final Animation workingAnimation = AnimationUtils.loadAnimation(
				activity, R.anim.animation);
		activity.relativeLayout.startAnimation(workingAnimation);
		// The listener is attached after startAnimation and hides the layout when this animation
		// finishes.
		workingAnimation
				.setAnimationListener(new BPMainGameActivity$9$1(this));
	}
}
