/*
 * Runs one level of the train puzzle on an AndEngine scene inside an Android layout. The engine
 * calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in turn: managers built in
 * the earlier steps are read by the later ones, and the views found in onLoadComplete serve the
 * solution button and the loading cover. Each frame, an update handler adds to mTime, checks
 * collisions and watches for completion, while a 0.1 second timer drives the HUD clock, the
 * loading cover and the pirate trains. A new level is loaded on the update thread by clearing
 * every layer but the background and rebuilding through loadScene.
 */
package com.cyrator.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cyrator.constants.BPConstants;
import com.cyrator.managers.BPBoardManager;
import com.cyrator.managers.BPEntitiesManager;
import com.cyrator.managers.BPFontManager;
import com.cyrator.managers.BPLevelManager;
import com.cyrator.managers.BPScreenManager;
import com.cyrator.managers.BPSharedPrefrenceManager;
import com.cyrator.managers.BPSoundManager;
import com.cyrator.managers.BPTextureManager;
import com.cyrator.managers.BPTrainingManager;
import com.cyrator.managers.PHManager;
import com.cyrator.objects.Train;
import com.cyrator.refurbished.BPLayoutGameActivity;
import com.cyrator.refurbished.Util.ShakeCamera;
import com.cyrator.utils.BPLog;
import com.cyrator.utils.BPPopUp;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The game screen: loads the episode and level from the intent's EPIDOSE_NO and LEVEL_NO, builds
 * the board, the trains and the HUD, counts time and notices the end of the level.
 */
public class BPMainGameActivity extends BPLayoutGameActivity implements View.OnClickListener,
		DialogInterface.OnClickListener {

	private ShakeCamera mCamera;
	private Scene mScene;
	private BPTextureManager mTextureManager;
	private BPFontManager mFontManager;
	private BPSoundManager mSoundManager;
	private BPBoardManager mBoardManager;
	private BPLevelManager mLevelManager;
	private BPTrainingManager mTrainingManager;
	private Button mSolutionButton;
	private int mEpisodeNo;

	BPEntitiesManager mEntitiesManager;
	GameHud mGameHud;
	BPSharedPrefrenceManager mSharedPrefManager;
	RelativeLayout loadingLayout;
	int mLevelNo;
	/**
	 * Seconds of play in the current level. It grows only while the level is neither complete nor
	 * rejected, and loadLevel sets it back to zero.
	 */
	float mTime;
	/**
	 * Set once the loading cover has been asked to hide, so the timer callback does that only once
	 * per level; loadLevel clears it.
	 */
	boolean mLoadingBgGone;
	/**
	 * Cleared in onDestroy, so a level-complete Runnable that runs afterwards shows no dialog.
	 */
	public boolean showFail_Or_Complete_Dialog = true;

	@Override
	public Engine onLoadEngine() {
		// The same camera object goes into EngineOptions, so shakes requested through getCamera
		// move the view the engine draws.
		mCamera = new ShakeCamera(0, 0, BPScreenManager.CAMERA_WIDTH, BPScreenManager.CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(BPScreenManager.CAMERA_WIDTH, BPScreenManager.CAMERA_HEIGHT), mCamera)
				.setNeedsSound(true).setNeedsMusic(true));
	}

	@Override
	public void onLoadResources() {
		// Both extras default to 1 when absent.
		mEpisodeNo = getIntent().getIntExtra("EPIDOSE_NO", 1);
		mLevelNo = getIntent().getIntExtra("LEVEL_NO", 1);
		mSharedPrefManager = new BPSharedPrefrenceManager(this);
		// Textures depend on the episode, so it is read first
		mTextureManager = new BPTextureManager(this);
		mTextureManager.initializeAndLoadTextures();
		mFontManager = new BPFontManager(this);
		mFontManager.initializeAndLoadFonts();
		mSoundManager = new BPSoundManager(this);
		mSoundManager.initAndLoadSoundsAndMusic();
	}

	@Override
	public Scene onLoadScene() {
		// 0 background, 1 board, 2 tiles, 3 riders and signals, 5 trains, 6 smoke, 7 start and
		// finish, 8 hints and particles
		mScene = new Scene(9);
		mBoardManager = new BPBoardManager(this);
		mLevelManager = new BPLevelManager(this);
		mEntitiesManager = new BPEntitiesManager(this);
		mGameHud = new GameHud(this);
		// The HUD is drawn by the camera, so it stays in place while the scene itself moves or
		// shakes.
		mCamera.setHUD(mGameHud);
		// The managers must exist before this first build, which attaches entities for the first
		// time rather than resetting them.
		loadScene(false);

		// Repeats every 0.1 seconds; see GameTimerCallback.
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new GameTimerCallback(this)));
		final FPSCounter fpsCounter = new FPSCounter();
		mEngine.registerUpdateHandler(fpsCounter);
		final ChangeableText fpsText = new ChangeableText(5, 455, mFontManager.mFontHudSmall, "FPS:000.00");
		mGameHud.attachChild(fpsText);
		// Refreshes the FPS label once a second from the counter registered on the engine.
		mScene.registerUpdateHandler(new TimerHandler(1, true, new FpsTimerCallback(this, fpsText, fpsCounter)));

		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (mLevelManager.isLevelComplete() || mLevelManager.isLevelRejected()) {
					return;
				}
				// Time and collision checks run only while the level is live, so a finished or
				// failed level freezes the clock.
				mTime += pSecondsElapsed;
				mEntitiesManager.checkCollision();
				if (mLevelManager.checkLevelComplete()) {
					mLevelManager.setLevelComplete(true);
					// LevelActivity offers levels up to LEVELS<episode>
					String levelsKey = "LEVELS" + mEpisodeNo;
					// Unlocking only raises the stored count and caps it at 12. For example,
					// finishing level 5 with 3 stored saves 6, and finishing level 12 saves 12,
					// not 13.
					if (mSharedPrefManager.getTotalUnLocked(levelsKey) < mLevelNo + 1) {
						mSharedPrefManager.setTotalUnLocked(Math.min(mLevelNo + 1, 12), levelsKey);
					}
					mSoundManager.stopTrainWhistleSound();
					// After half a second, LevelCompleteListener moves the level-complete dialog
					// to the UI thread.
					mScene.registerEntityModifier(new DelayModifier(0.5f, new LevelCompleteListener(BPMainGameActivity.this)));
				}
			}

			@Override
			public void reset() {
			}
		});
		return mScene;
	}

	@Override
	public void onLoadComplete() {
		// Looked up here, once the layout exists; loadLevel and HideLoadingRunnable use this
		// field.
		loadingLayout = findViewById(R.id.rl_loading);
		mSolutionButton = findViewById(R.id.btn_solution);
		mSolutionButton.setOnClickListener(this);
		// Needs mSolutionButton, so it must follow the lookup above.
		setSolutionText();
	}

	// Builds the board, the level's tiles and trains, the entities and the hints; a reload keeps
	// the background
	private void loadScene(boolean pReload) {
		try {
			mBoardManager.init();
			mLevelManager.init();
			// A reload resets the entities already attached; the first build creates and attaches
			// them.
			if (pReload) {
				mEntitiesManager.reset();
			} else {
				mEntitiesManager.initAndAttachEntities();
			}
			// A new training manager is made on every load, first or reload.
			mTrainingManager = new BPTrainingManager(this);
			mTrainingManager.initAndAttachTrainingEntities();
		} catch (Exception e) {
			BPLog.e(e);
			// The dialog is built on the UI thread, because this method also runs on the update
			// thread during a reload.
			runOnUiThread(new SceneErrorRunnable(this));
		}
	}

	public void loadNextLevel(int episode, int level) throws IOException {
		// The load is queued on the update thread so that layers are not changed in the middle of
		// the engine's update or draw.
		runOnUpdateThread(new LoadLevelRunnable(this, episode, level));
	}

	public void loadLevel(int episode, int level) {
		// Starts at 1 so that layer 0, the background, keeps its children; layers 1 to 8 are
		// emptied.
		for (int i = 1; i < mScene.getChildCount(); i++) {
			mScene.getChild(i).detachChildren();
		}
		mLevelManager.reset();
		// Delays the old level still had pending (a crash's fail dialog, a train's start) end with it
		mScene.clearEntityModifiers();
		// Fresh lists drop every train and smoke entry of the old level.
		mEntitiesManager.setTrainList(new ArrayList<Train>());
		mEntitiesManager.setPiratesTrains(new ArrayList<Train>());
		mEntitiesManager.setTrainSmokeList(new ArrayList());
		mEntitiesManager.setPirateTrainSmokeList(new ArrayList());
		mEpisodeNo = episode;
		mLevelNo = level;
		mTime = 0;
		mGameHud.resetCounts();
		// With this flag cleared and mTime at zero, the timer callback hides the loading cover
		// again once play time passes zero.
		mLoadingBgGone = false;
		// The loading cover is a view, so it is shown on the UI thread; clearAnimation stops a
		// hide animation still running from the last level.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadingLayout.clearAnimation();
				loadingLayout.setVisibility(View.VISIBLE);
			}
		});
		loadScene(true);
	}

	void setLoadingBgGone() {
		mLoadingBgGone = true;
		runOnUiThread(new HideLoadingRunnable(this));
	}

	public void setSolutionText() {
		// Shows the saved train point balance on the button.
		mSolutionButton.setText("Solution\n" + mSharedPrefManager.getTotalSoultions() + " Train Points");
	}

	// The solution button: a bought solution opens at once, else it costs train points
	@Override
	public void onClick(View v) {
		// The key joins the two numbers as text, so episode 2 level 3 gives "23". A solution
		// already paid for opens without cost.
		if (mSharedPrefManager.getSolutionShown("" + mEpisodeNo + mLevelNo)) {
			new ShowSolutionDialog(this).show();
		} else if (mSharedPrefManager.getTotalSoultions() >= BPConstants.getRequiredSoultionPoints(mEpisodeNo)) {
			mEntitiesManager.openConfirmationDialog();
		} else {
			mEntitiesManager.openNotEnoughDialog();
		}
	}

	void showRateUsDialog() {
		// Only the positive button has this activity as listener; "Later" just closes the dialog.
		new AlertDialog.Builder(this).setTitle("Rate Us").setMessage("Enjoying the game? Please rate it.")
				.setPositiveButton("Rate Now", this).setNegativeButton("Later", null).create().show();
	}

	// Rate Now of the rate-us dialog
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Saving this state stops later multiples of level 4 from offering the dialog again.
		mSharedPrefManager.setShowDialogeState("RATE US", true);
		// Opens the game's own store page, built from its package name.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	@Override
	protected void onDestroy() {
		// Set first, so a level-complete Runnable still queued finds it false.
		showFail_Or_Complete_Dialog = false;
		// The null checks cover a destroy that comes before onLoadResources has made the managers.
		if (mTextureManager != null) {
			mTextureManager.releaseResources();
		}
		if (mSoundManager != null) {
			mSoundManager.releaseAllResources();
		}
		super.onDestroy();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main_game;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.rendersurfaceview;
	}

	@Override
	protected View getRootView() {
		return findViewById(R.id.fl_game_root);
	}

	/**
	 * Returns the game's own sound wrapper; getSoundManager below returns the engine's.
	 */
	public BPSoundManager getSoundManagerCE() {
		return mSoundManager;
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	public BPTextureManager getTextureManager() {
		return mTextureManager;
	}

	public BPFontManager getFontManager() {
		return mFontManager;
	}

	public BPBoardManager getBoardManager() {
		return mBoardManager;
	}

	public BPLevelManager getLevelManager() {
		return mLevelManager;
	}

	public BPEntitiesManager getEntitiesManager() {
		return mEntitiesManager;
	}

	public BPTrainingManager getTrainingManager() {
		return mTrainingManager;
	}

	public GameHud getGameHud() {
		return mGameHud;
	}

	public Scene getScene() {
		return mScene;
	}

	public ShakeCamera getCamera() {
		return mCamera;
	}

	public BPSharedPrefrenceManager getSharedPrefManager() {
		return mSharedPrefManager;
	}

	public int getEpisodeNo() {
		return mEpisodeNo;
	}

	public int getLevelNo() {
		return mLevelNo;
	}

	public float getTime() {
		return mTime;
	}

	/**
	 * Posted as a Runnable that shows the fatal scene-loading error dialog.
	 */
	static class SceneErrorRunnable implements Runnable {
		final BPMainGameActivity activity;

		SceneErrorRunnable(final BPMainGameActivity activity) {
			this.activity = activity;
		}

		public void run() {
			BPPopUp.displayFatalErrorDialog(activity,
					"Error in Loading Scene...");
		}
	}

	/**
	 * Runs on the engine's update thread and reads the activity's package-private fields directly.
	 */
	static class GameTimerCallback implements ITimerCallback {
		final BPMainGameActivity activity;

		GameTimerCallback(final BPMainGameActivity activity) {
			this.activity = activity;
		}

		public void onTimePassed(final TimerHandler timerHandler) {
			try {
				// Hides the loading background once the timer is above zero, and only the first time.
				if ((activity.mTime > 0.0f) && (!activity.mLoadingBgGone)) {
					activity.setLoadingBgGone();
				}
				// Pirate trains start only after more than two seconds of engine time, once the
				// entities manager exists.
				if ((activity.mEngine.getSecondsElapsedTotal() > 2.0f)
						&& (activity.mEntitiesManager != null)) {
					// Once past two seconds, this call repeats on every tick, every 0.1 seconds.
					activity.mEntitiesManager.startPiratesTrains();
				}
				// Rounds to whole seconds: 2.4 shows 2 and 2.5 shows 3.
				activity.mGameHud.updateTimer(Math.round(activity.mTime));
			} catch (final Exception e) {
			}
		}
	}

	/**
	 * Called on the update thread when the half-second DelayModifier ends.
	 */
	static class LevelCompleteListener implements IEntityModifierListener {
		final BPMainGameActivity activity;

		LevelCompleteListener(final BPMainGameActivity activity) {
			this.activity = activity;
		}

		/**
		 * When the modifier ends, the dialog work moves to the UI thread because it builds and shows a
		 * dialog.
		 */
		public void onModifierFinished(
				final IModifier<IEntity> iModifier,
				final IEntity iEntity) {
			activity.runOnUiThread(new ShowLevelCompleteRunnable(
									this));
		}

		public void onModifierStarted(
				final IModifier<IEntity> iModifier,
				final IEntity iEntity) {

		}
	}

	static class ShowLevelCompleteRunnable implements Runnable {
		final LevelCompleteListener owner;

		ShowLevelCompleteRunnable(final LevelCompleteListener owner) {
			this.owner = owner;
		}

		public void run() {
			// Does nothing unless the activity still wants the end dialog shown.
			if (owner.activity.showFail_Or_Complete_Dialog) {
				owner.activity.getSoundManagerCE().playSound(BPSoundManager.BUS_BREAKS_ON_LEVEL_COMPLETE);
				final BPLevelComplete levelComplete = new BPLevelComplete(
						owner.activity);
				// Waits 1.2 seconds after the sound starts before showing the dialog.
				SystemClock.sleep(1200L);
				levelComplete.show();
				try {
					// Levels 4, 8, 12 and so on offer rate-us unless its saved state is set; other
					// levels above 4 show level_complete content.
					if (owner.activity.mLevelNo % 4 == 0) {
						if (!owner.activity.mSharedPrefManager
								.getShowDialogeState("RATE US")) {
							owner.activity.showRateUsDialog();
						}
					} else if (owner.activity.mLevelNo > 4) {
						// Levels 1 to 3 reach neither branch. For example, level 8 goes to the
						// rate-us check and level 6 to the level_complete content.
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

	/**
	 * Carries the target episode and level over to the update thread.
	 */
	static class LoadLevelRunnable implements Runnable {
		final BPMainGameActivity activity;
		private final int episode;
		private final int levelNo;

		LoadLevelRunnable(BPMainGameActivity activity, int ep,
				int level) {
			this.activity = activity;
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

	static class FpsTimerCallback implements ITimerCallback {
		final BPMainGameActivity activity;
		private final ChangeableText fpsText;
		private final FPSCounter fpsCounter;

		FpsTimerCallback(BPMainGameActivity activity,
				ChangeableText text, FPSCounter counter) {
			this.activity = activity;
			this.fpsText = text;
			this.fpsCounter = counter;
		}

		/**
		 * Refreshes the FPS label on each tick, and drops any exception so it does not leave the timer
		 * callback.
		 */
		public void onTimePassed(TimerHandler timerHandler) {
			try {
				this.fpsText.setText("FPS:" + this.fpsCounter.getFPS());
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Posted to the UI thread by setLoadingBgGone.
	 */
	static class HideLoadingRunnable implements Runnable {
		final BPMainGameActivity activity;

		HideLoadingRunnable(final BPMainGameActivity activity) {
			this.activity = activity;
		}

		public void run() {
			final Animation workingAnimation = AnimationUtils.loadAnimation(
					activity, R.anim.animation);
			activity.loadingLayout.startAnimation(workingAnimation);
			// The listener is attached after startAnimation and hides the layout when this animation
			// finishes.
			workingAnimation
					.setAnimationListener(new HideLoadingListener(this));
		}
	}

	static class HideLoadingListener implements Animation.AnimationListener {
		final HideLoadingRunnable owner;

		HideLoadingListener(final HideLoadingRunnable owner) {
			this.owner = owner;
		}

		/**
		 * The layout is hidden only after the animation ends, so it stays visible while animating.
		 */
		public void onAnimationEnd(final Animation animation) {
			owner.activity.loadingLayout.setVisibility(View.GONE);
		}

		public void onAnimationRepeat(final Animation animation) {
		}

		public void onAnimationStart(final Animation animation) {
		}
	}
}
