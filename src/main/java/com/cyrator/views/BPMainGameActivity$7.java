package com.cyrator.views;

class BPMainGameActivity$7 implements Runnable {
	final BPMainGameActivity activity;
	private final int episode;
	private final int levelNo;

	BPMainGameActivity$7(BPMainGameActivity bPMainGameActivity, int ep,
			int level) {
		this.activity = bPMainGameActivity;
		this.episode = ep;
		this.levelNo = level;
	}

	/**
	 * Loads the episode and level fixed when this Runnable was created.
	 */
	public void run() {
		this.activity.loadLevel(this.episode, this.levelNo);
	}
}
