package com.cyrator.views;

import android.view.View;
import android.view.animation.Animation;

class BPMainGameActivity$9$1 implements Animation.AnimationListener {
	final BPMainGameActivity$9 owner;

	BPMainGameActivity$9$1(final BPMainGameActivity$9 paramAnonymous) {
		this.owner = paramAnonymous;
	}

	/**
	 * The layout is hidden only after the animation ends, so it stays visible while animating.
	 */
	public void onAnimationEnd(final Animation animation) {
		owner.activity.relativeLayout.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(final Animation animation) {
	}

	public void onAnimationStart(final Animation animation) {
	}
}
