// Stand-in for the AndEngine GLES1 engine: a sound effect that keeps its play state (nothing is played).
package org.anddev.andengine.audio.sound;

/**
 * Keeps play state, volume and rate in fields only, unlike AndEngine's Sound, which passes these
 * calls to Android's SoundPool.
 */
public class Sound {
	private final SoundManager mSoundManager;
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private float mVolume = 1;
	private float mRate = 1;

	Sound(final SoundManager pSoundManager) {
		mSoundManager = pSoundManager;
	}

	public void play() {
		mPlaying = true;
		mPaused = false;
	}

	public void stop() {
		mPlaying = false;
		mPaused = false;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused) {
			mPlaying = true;
			mPaused = false;
		}
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public void setRate(final float pRate) {
		mRate = pRate;
	}

	public void release() {
		mPlaying = false;
		mPaused = false;
		mSoundManager.remove(this);
	}
}
