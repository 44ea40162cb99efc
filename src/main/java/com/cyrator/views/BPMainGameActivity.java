package com.cyrator.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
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
import com.cyrator.objects.Train;
import com.cyrator.refurbished.BPLayoutGameActivity;
import com.cyrator.refurbished.Util.ShakeCamera;
import com.cyrator.utils.BPLog;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSCounter;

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
	RelativeLayout relativeLayout;
	int mLevelNo;
	float mTime;
	boolean mLoadingBgGone;
	public boolean showFail_Or_Complete_Dialog = true;

	@Override
	public Engine onLoadEngine() {
		mCamera = new ShakeCamera(0, 0, BPScreenManager.CAMERA_WIDTH, BPScreenManager.CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(BPScreenManager.CAMERA_WIDTH, BPScreenManager.CAMERA_HEIGHT), mCamera)
				.setNeedsSound(true).setNeedsMusic(true));
	}

	@Override
	public void onLoadResources() {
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
		mCamera.setHUD(mGameHud);
		loadScene(false);

		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new BPMainGameActivity$5(this)));
		final FPSCounter fpsCounter = new FPSCounter();
		mEngine.registerUpdateHandler(fpsCounter);
		final ChangeableText fpsText = new ChangeableText(5, 455, mFontManager.mFontHudSmall, "FPS:000.00");
		mGameHud.attachChild(fpsText);
		mScene.registerUpdateHandler(new TimerHandler(1, true, new BPMainGameActivity$8(this, fpsText, fpsCounter)));

		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (mLevelManager.isLevelComplete() || mLevelManager.isLevelRejected()) {
					return;
				}
				mTime += pSecondsElapsed;
				mEntitiesManager.checkCollision();
				if (mLevelManager.checkLevelComplete()) {
					mLevelManager.setLevelComplete(true);
					// LevelActivity offers levels up to LEVELS<episode>
					String levelsKey = "LEVELS" + mEpisodeNo;
					if (mSharedPrefManager.getTotalUnLocked(levelsKey) < mLevelNo + 1) {
						mSharedPrefManager.setTotalUnLocked(Math.min(mLevelNo + 1, 12), levelsKey);
					}
					mSoundManager.stopTrainWhistleSound();
					mScene.registerEntityModifier(new DelayModifier(0.5f, new BPMainGameActivity$6(BPMainGameActivity.this)));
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
		relativeLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		mSolutionButton = (Button) findViewById(R.id.btn_solution);
		mSolutionButton.setOnClickListener(this);
		setSolutionText();
	}

	// Builds the board, the level's tiles and trains, the entities and the hints; a reload keeps
	// the background
	private void loadScene(boolean pReload) {
		try {
			mBoardManager.init();
			mLevelManager.init();
			if (pReload) {
				mEntitiesManager.reset();
			} else {
				mEntitiesManager.initAndAttachEntities();
			}
			mTrainingManager = new BPTrainingManager(this);
			mTrainingManager.initAndAttachTrainingEntities();
		} catch (Exception e) {
			BPLog.e(e);
			runOnUiThread(new BPMainGameActivity$4(this));
		}
	}

	public void loadNextLevel(int episode, int level) throws IOException {
		runOnUpdateThread(new BPMainGameActivity$7(this, episode, level));
	}

	public void loadLevel(int episode, int level) {
		for (int i = 1; i < mScene.getChildCount(); i++) {
			mScene.getChild(i).detachChildren();
		}
		mLevelManager.reset();
		// Delays the old level still had pending (a crash's fail dialog, a train's start) end with it
		mScene.clearEntityModifiers();
		mEntitiesManager.setTrainList(new ArrayList<Train>());
		mEntitiesManager.setPiratesTrains(new ArrayList<Train>());
		mEntitiesManager.setTrainSmokeList(new ArrayList());
		mEntitiesManager.setPirateTrainSmokeList(new ArrayList());
		mEpisodeNo = episode;
		mLevelNo = level;
		mTime = 0;
		mGameHud.resetCounts();
		mLoadingBgGone = false;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				relativeLayout.clearAnimation();
				relativeLayout.setVisibility(View.VISIBLE);
			}
		});
		loadScene(true);
	}

	void setLoadingBgGone() {
		mLoadingBgGone = true;
		runOnUiThread(new BPMainGameActivity$9(this));
	}

	public void setSolutionText() {
		mSolutionButton.setText("Solution\n" + mSharedPrefManager.getTotalSoultions() + " Train Points");
	}

	// The solution button: a bought solution opens at once, else it costs train points
	@Override
	public void onClick(View v) {
		if (mSharedPrefManager.getSolutionShown("" + mEpisodeNo + mLevelNo)) {
			new ShowSolutionDialog(this).show();
		} else if (mSharedPrefManager.getTotalSoultions() >= BPConstants.getRequiredSoultionPoints(mEpisodeNo)) {
			mEntitiesManager.openConfirmationDialog();
		} else {
			mEntitiesManager.openNotEnoughDialog();
		}
	}

	void showRateUsDialog() {
		new AlertDialog.Builder(this).setTitle("Rate Us").setMessage("Enjoying the game? Please rate it.")
				.setPositiveButton("Rate Now", this).setNegativeButton("Later", null).create().show();
	}

	// Rate Now of the rate-us dialog
	@Override
	public void onClick(DialogInterface dialog, int which) {
		mSharedPrefManager.setShowDialogeState("RATE US", true);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	@Override
	protected void onDestroy() {
		showFail_Or_Complete_Dialog = false;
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
	protected View getRootViewId() {
		return findViewById(R.id.fl_game_root);
	}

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
}
