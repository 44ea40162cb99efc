// Stand-in for the AndEngine GLES1 engine: a music track that keeps its play state (nothing is played).
package org.anddev.andengine.audio.music;

public class Music {
	private final MusicManager mMusicManager;
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;

	Music(final MusicManager pMusicManager) {
		mMusicManager = pMusicManager;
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

	public void release() {
		mPlaying = false;
		mPaused = false;
		mMusicManager.remove(this);
	}
}
