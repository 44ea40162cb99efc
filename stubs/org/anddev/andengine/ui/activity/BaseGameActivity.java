// Stand-in for the AndEngine GLES1 engine: the game activity; loads the game on the first resume and runs the engine while resumed and focused.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

/**
 * Loads resources and scene once, on the first resume, then starts the engine only while the game
 * is loaded, resumed and focused, and stops it on any other change.
 */
public abstract class BaseGameActivity extends Activity {
	public Engine mEngine;
	private boolean mGameLoaded;
	private boolean mPaused = true;
	// Assumed until the window says otherwise
	private boolean mHasWindowFocus = true;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	protected abstract void onSetContentView();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		onSetContentView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mGameLoaded) {
			onLoadResources();
			mEngine.setScene(onLoadScene());
			onLoadComplete();
			mGameLoaded = true;
		}
		mPaused = false;
		updateEngineRunning();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPaused = true;
		updateEngineRunning();
	}

	@Override
	public void onWindowFocusChanged(final boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		mHasWindowFocus = pHasWindowFocus;
		updateEngineRunning();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.onDestroy();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	private void updateEngineRunning() {
		if (mGameLoaded && !mPaused && mHasWindowFocus) {
			mEngine.start();
		} else {
			mEngine.stop();
		}
	}
}
