/*
 * Builds the game's particle effects and background on the activity's scene, and detects train
 * crashes. The train and pirate-train lists start empty and are filled by callers.
 * smokePaticleSystem then creates one smoke system per train in two lists indexed like the trains,
 * and initAndAttachEntities adds the bomb effect and the background. checkCollision tests each
 * train against itself, the other trains and the pirate trains. On a hit it lazily builds the
 * shared fire effect, centres it on the crashed boggie and reports failure to the level manager.
 * reset clears the fire flag and rebuilds the smoke and bomb effects.
 */
package com.cyrator.managers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;

import com.cyrator.constants.BPConstants;
import com.cyrator.objects.Train;
import com.cyrator.refurbished.BPSprite;
import com.cyrator.utils.BPLog;
import com.cyrator.utils.BPUtil;
import com.cyrator.views.BPIAP;
import com.cyrator.views.BPMainGameActivity;
import com.cyrator.views.ShowSolutionDialog;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;

public class BPEntitiesManager {
	private Sprite gameBG;
	/**
	 * Holds one ParticleSystem per user train, created by smokePaticleSystem;
	 * getSmokeParticleSystem(false, id) reads it by train index.
	 */
	ArrayList mTrainSmokeList;
	private Sprite pauseBtnBG;
	private Rectangle loadingDialog;
	private ArrayList<Train> mTrainList;
	ArrayList mPirateTrainSmokeList;
	private ArrayList<Train> mPiratesTrainsList;
	BPMainGameActivity mMain;
	/**
	 * Set when firePaticleSystem first builds the fire effect, so later crashes reuse it; reset()
	 * clears it so the next crash builds a fresh one.
	 */
	private boolean fireAnimation = false;
	ParticleSystem mBombParticleSystem;
	ParticleSystem mFireParticleSystem;

	/**
	 * Emitter of the fire effect; collision handlers move its centre to the crashed boggie after
	 * firePaticleSystem has created it.
	 */
	CircleParticleEmitter mCircleParticleEmitter;

	/**
	 * Starts all four lists empty, so the collision and smoke methods see zero trains until
	 * callers fill them.
	 */
	public BPEntitiesManager(BPMainGameActivity pMain) {
		this.mMain = pMain;
		setPiratesTrains(new ArrayList());
		setTrainList(new ArrayList());
		setTrainSmokeList(new ArrayList());
		setPirateTrainSmokeList(new ArrayList());
	}

	/**
	 * Returns true whenever Android reports any active network, without checking
	 * NetworkInfo.isConnected().
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mMain
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	private void manageLevelsSolutions() {
		switch (mMain.getEpisodeNo()) {
		case 1:

			if (mMain.getLevelNo() == 1) {
			} else if (mMain.getLevelNo() == 2) {
			} else if (mMain.getLevelNo() == 3) {
			} else if (mMain.getLevelNo() == 4) {
			} else if (mMain.getLevelNo() == 5) {
			} else if (mMain.getLevelNo() == 6) {
			} else if (mMain.getLevelNo() == 7) {
			} else if (mMain.getLevelNo() == 8) {
			} else if (mMain.getLevelNo() == 9) {
			} else if (mMain.getLevelNo() == 10) {
			} else if (mMain.getLevelNo() == 11) {
			}
			break;
		case 2:
			if (mMain.getLevelNo() == 1) {
			}
			else if (mMain.getLevelNo() == 2) {
			} else if (mMain.getLevelNo() == 3) {
			} else if (mMain.getLevelNo() == 4) {
			} else if (mMain.getLevelNo() == 5) {
			} else if (mMain.getLevelNo() == 6) {
			} else if (mMain.getLevelNo() == 7) {
			} else if (mMain.getLevelNo() == 8) {
			} else if (mMain.getLevelNo() == 9) {
			} else if (mMain.getLevelNo() == 10) {
			} else if (mMain.getLevelNo() == 11) {
			}
			break;
		case 3:
			if (mMain.getLevelNo() == 1) {
			} else if (mMain.getLevelNo() == 2) {
			} else if (mMain.getLevelNo() == 3) {
			} else if (mMain.getLevelNo() == 4) {
			} else if (mMain.getLevelNo() == 5) {
			}
			break;
		case 4:
			if (mMain.getLevelNo() == 1) {
			} else if (mMain.getLevelNo() == 5) {
			} else if (mMain.getLevelNo() == 7) {
			}
			break;

		case 5:
			if (mMain.getLevelNo() == 1) {
			}
			break;

		case 6:
			if (mMain.getLevelNo() == 1) {
			}
			break;
		case 7:
			if (mMain.getLevelNo() == 1) {
			}
			break;

		}
	}

	/**
	 * Builds a red-to-orange additive burst around (400, 240) with radius 80. It spawns 120–180
	 * particles per second, capped at 500. Each particle grows from scale 2 to 5 over its first
	 * second, fades in to 0.5 alpha by 0.5 s and out again by 1 s, and expires after 0.5–1.5 s.
	 * Spawning starts off, so it shows only after
	 * getBombParticleSystem().setParticlesSpawnEnabled(true). Each call creates and attaches a new
	 * system.
	 */
	void BombBlastPaticleSystem() {
		CircleParticleEmitter bombEmitter = new CircleParticleEmitter(
				400, 240, 80);
		mBombParticleSystem = new ParticleSystem(bombEmitter,
				120.0f, 180.0f, 500, mMain.getTextureManager().mParticle);

		mBombParticleSystem.addParticleInitializer(new ColorInitializer(1, 0,
				0));
		mBombParticleSystem.addParticleInitializer(new AlphaInitializer(0.0f));
		mBombParticleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);
		mBombParticleSystem.addParticleInitializer(new VelocityInitializer(
				-2.0f, 2.0f, -2.0f, -2.0f));
		mBombParticleSystem.addParticleInitializer(new RotationInitializer(
				0.0f, 360.0f));

		mBombParticleSystem.addParticleModifier(new ScaleModifier(2.0f, 5.0f,
				0, 1));
		mBombParticleSystem.addParticleModifier(new ColorModifier(1, 1, 0.0f,
				0.5f, 0.0f, 0, 0, 1));
		mBombParticleSystem.addParticleModifier(new AlphaModifier(0.0f, 0.5f,
				0.0f, 0.5f));
		mBombParticleSystem.addParticleModifier(new AlphaModifier(0.5f, 0.0f,
				0.5f, 1.0f));

		mBombParticleSystem
				.addParticleModifier(new ExpireModifier(0.5f, 1.5f));

		mBombParticleSystem.setParticlesSpawnEnabled(false); // Initially set to
																// false

		// Layer 8 of the scene holds the particle systems
		mMain.getScene().getChild(8)
				.attachChild(mBombParticleSystem);

	}

	public void adCloseButtonDisable() {
	}

	/**
	 * Returns early when there are no user trains. Otherwise the three checks run in order and
	 * each may call levelFail, so one call can report several crashes.
	 */
	public void checkCollision() {

		if (mTrainList == null || mTrainList.size() <= 0) {
			return;
		}

		int i = 0;
		while (i < mTrainList.size()) {

			trainSelfCollision(mTrainList.get(i));
			i++;
		}
		checkCollisionBetweenTrains();
		checkCollisionOfTrainsWithPirateTrain();
	}

	void checkCollisionBetweenTrains() {
		if (mTrainList.size() < 2) {
			return;
		}
		// Visits each unordered pair of trains once, since k starts at i + 1, and every boggie
		// pair between them. A hit needs both collidesWith and BPUtil.RectCollide to agree. For
		// example, trains with 3 and 4 boggies give 12 boggie comparisons.
		for (int i = 0; i < mTrainList.size(); i++) {
			for (int j = 0; j < mTrainList.get(i).getBoggies().length; j++) {
				for (int k = i + 1; k < mTrainList.size(); k++) {
					for (int z = 0; z < mTrainList.get(k).getBoggies().length; z++) {
						if (mTrainList.get(i).getBoggies()[j]
								.collidesWith(mTrainList.get(k)
										.getBoggies()[z])) {
							if (BPUtil.RectCollide(
									mTrainList.get(i).getBoggies()[j],
									mTrainList.get(k).getBoggies()[z])) {

								// firePaticleSystem must run before the emitter is used, because
								// it creates mFireParticleSystem and mCircleParticleEmitter on the
								// first crash.
								firePaticleSystem();
								mFireParticleSystem
										.setParticlesSpawnEnabled(true);

								mMain.getLevelManager().setTrainCollided(true);
								// Centres the fire on the first train's boggie at x + width / 2, y
								// + height / 2. For example, a boggie at (100, 50) sized 40×20
								// gives (120, 60).
								mCircleParticleEmitter
										.setCenter(
												mTrainList.get(i)
														.getBoggies()[j]
														.getX()
														+ mTrainList
																.get(i)
																.getBoggies()[j]
																.getWidth()
														/ 2,
												mTrainList.get(i)
														.getBoggies()[j]
														.getY()
														+ mTrainList
																.get(i)
																.getBoggies()[j]
																.getHeight()
														/ 2);

								mMain.getLevelManager().levelFail(false, null);
								// Leaves only the z loop; the remaining boggies and trains are
								// still tested and can trigger levelFail again.
								break;
							}
						}
					}
				}
			}
		}
	}

	void checkCollisionOfTrainsWithPirateTrain() {
		if (mPiratesTrainsList == null || mPiratesTrainsList.size() <= 0) {
			return;
		}

		for (int i = 0; i < mTrainList.size(); i++) {
			for (int j = 0; j < mTrainList.get(i).getBoggies().length; j++) {
				for (int k = 0; k < getPiratesTrains().size(); k++) {
					for (int z = 0; z < getPiratesTrains().get(k)
							.getBoggies().length; z++) {
						if (mTrainList.get(i).getBoggies()[j]
								.collidesWith(getPiratesTrains().get(k)
										.getBoggies()[z])) {
							
							if (BPUtil.RectCollide(
									mTrainList.get(i).getBoggies()[j],
									getPiratesTrains().get(k).getBoggies()[z])) {

								firePaticleSystem();
								mFireParticleSystem
										.setParticlesSpawnEnabled(true);

								mMain.getLevelManager().setTrainCollided(true);
								mCircleParticleEmitter
										.setCenter(
												mTrainList.get(i)
														.getBoggies()[j]
														.getX()
														+ mTrainList
																.get(i)
																.getBoggies()[j]
																.getWidth()
														/ 2,
												mTrainList.get(i)
														.getBoggies()[j]
														.getY()
														+ mTrainList
																.get(i)
																.getBoggies()[j]
																.getHeight()
														/ 2);

								// Both the failure report and the pirate crash receive the pirate
								// train that was hit, while the fire is placed on the user train's
								// boggie.
								mMain.getLevelManager().levelFail(false, getPiratesTrains().get(k));
								mMain.getLevelManager().crashPirateTrain(getPiratesTrains().get(k));
								break;
							}
							
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the fire effect only while fireAnimation is false. The emitter has radius 40 and
	 * spawns 50–100 particles per second, capped at 400. Particles live 1–3 s, with their scale,
	 * colour and alpha changes spread over 2 s rather than the bomb's 1 s.
	 */
	void firePaticleSystem() {

		if (!fireAnimation) {

			fireAnimation = true;

			mCircleParticleEmitter = new CircleParticleEmitter(400, 240, 40);

			mFireParticleSystem = new ParticleSystem(mCircleParticleEmitter,
					50.0f, 100.0f, 400, mMain.getTextureManager().mParticle);

			mFireParticleSystem.addParticleInitializer(new ColorInitializer(1,
					0, 0));
			mFireParticleSystem.addParticleInitializer(new AlphaInitializer(0.0f));
			mFireParticleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE);
			mFireParticleSystem.addParticleInitializer(new VelocityInitializer(
					-2.0f, 2.0f, -2.0f, -2.0f));
			mFireParticleSystem.addParticleInitializer(new RotationInitializer(
					0.0f, 360.0f));

			mFireParticleSystem.addParticleModifier(new ScaleModifier(2.0f,
					5.0f, 0, 2));
			mFireParticleSystem.addParticleModifier(new ColorModifier(1, 1,
					0.0f, 0.5f, 0.0f, 0, 0, 2));
			mFireParticleSystem.addParticleModifier(new AlphaModifier(0.0f,
					0.5f, 0.0f, 1.0f));
			mFireParticleSystem.addParticleModifier(new AlphaModifier(0.5f,
					0.0f, 1.0f, 2.0f));

			mFireParticleSystem.addParticleModifier(new ExpireModifier(1.0f,
					3.0f));

			mFireParticleSystem.setParticlesSpawnEnabled(false); // Initially
																	// set to
																	// false

			mMain.getScene().getChild(8)
					.attachChild(mFireParticleSystem);

			// The 3-second timer that turns spawning off is registered on the update thread, and
			// only when the system is created. A later crash before reset turns spawning back on
			// without a new timer.
			mMain.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {

					// Timer handler for stopping the particle system
					mMain.getScene().registerUpdateHandler(
							new TimerHandler(3, new ITimerCallback() {

								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									mFireParticleSystem
											.setParticlesSpawnEnabled(false);
								}
							}));
				}
			});
		}
	}

	public ParticleSystem getBombParticleSystem() {
		return mBombParticleSystem;
	}

	public ParticleSystem getFireParticleSystem() {

		return mFireParticleSystem;
	}

	public Sprite getGameBG() {
		return gameBG;
	}

	public Rectangle getLoadingDialog() {
		return this.loadingDialog;
	}

	/**
	 * Creates a detached white smoke system with radius 25, spawning 50–80 particles per second,
	 * at most 200. Its particles keep scale 1, spin a full turn over 1.5 s, fade from 0.3 alpha
	 * between 0.5 s and 1.5 s, and expire within that span. Spawning starts off, and the caller
	 * attaches the system.
	 */
	ParticleSystem createSmokeParticleSystem() {
		CircleParticleEmitter smokeEmitter = new CircleParticleEmitter(
				400, 240, 25);

		ParticleSystem mSmokeParticleSystem = new ParticleSystem(
				smokeEmitter, 50, 80, 200,
				mMain.getTextureManager().mParticle);

		mSmokeParticleSystem
				.addParticleInitializer(new ColorInitializer(1, 1, 1));
		mSmokeParticleSystem.addParticleInitializer(new AlphaInitializer(0.3f));
		mSmokeParticleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);
		mSmokeParticleSystem.addParticleInitializer(new RotationInitializer(
				0.0f, 360.0f));

		mSmokeParticleSystem.addParticleModifier(new ScaleModifier(1f, 1f, 0,
				1.5f));
		mSmokeParticleSystem.addParticleModifier(new RotationModifier(0f,
				360.0f, 0, 1.5f));

		mSmokeParticleSystem.addParticleModifier(new AlphaModifier(0.3f, 0f,
				0.5f, 1.5f));
		mSmokeParticleSystem.addParticleModifier(new ExpireModifier(0.5f, 1.5f));

		mSmokeParticleSystem.setParticlesSpawnEnabled(false); // Initially set
																// to false

		return mSmokeParticleSystem;
	}

	public Sprite getPauseBtnBG() {
		return pauseBtnBG;
	}

	public ArrayList getPirateTrainSmokeList() {
		return mPirateTrainSmokeList;
	}

	public ArrayList<Train> getPiratesTrains() {
		return mPiratesTrainsList;
	}

	/**
	 * When isPirateTrain is false, id indexes the user-train smoke list; when true, the pirate list. An id
	 * outside the list throws IndexOutOfBoundsException.
	 */
	public ParticleSystem getSmokeParticleSystem(boolean isPirateTrain, int id) {

		BPLog.i("ID " + id);

		if (!isPirateTrain) {

			return ((ParticleSystem) mTrainSmokeList.get(id));

		} else {

			return ((ParticleSystem) mPirateTrainSmokeList.get(id));

		}
	}

	public ArrayList<Train> getTrainList() {
		return mTrainList;
	}

	public ArrayList getTrainSmokeList() {
		return mTrainSmokeList;
	}

	public BPMainGameActivity getmMain() {
		return mMain;
	}

	/**
	 * smokePaticleSystem runs first and needs the train lists already filled, since it creates one
	 * smoke system per train present. The background goes on layer 0, stretched to the camera
	 * size.
	 */
	public void initAndAttachEntities() {
		adCloseButtonDisable();
		smokePaticleSystem();
		BombBlastPaticleSystem();
		// Add and load game background
		gameBG = new BPSprite(0, 0,
				mMain.getTextureManager().mGameBGTextureRegion);
		gameBG.setHeight(BPScreenManager.CAMERA_HEIGHT);
		gameBG.setWidth(BPScreenManager.CAMERA_WIDTH);
		mMain.getScene().getChild(0)
				.attachChild(gameBG);
	}

	/**
	 * Only the first user train is checked, so an empty mTrainList throws
	 * IndexOutOfBoundsException. Pirate trains are scanned only when that train has not started.
	 */
	boolean isTrainRunning() {
		boolean isAnyTrainRunning = false;

		if (mTrainList.get(0).isTrainStarted) {

			isAnyTrainRunning = true;

		} else

		if (getPiratesTrains() != null) {

			for (int i = 0; i < getPiratesTrains().size(); i++) {
				if (getPiratesTrains().get(i).isTrainStarted) {

					isAnyTrainRunning = true;

					break;
				}
			}
		}

		return isAnyTrainRunning;

	}

	/**
	 * Builds an Android dialog with mMain as its context, so it must run on the UI thread. The
	 * cost shown comes from BPConstants for the current episode.
	 */
	public void openConfirmationDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mMain);

		dialogBuilder.setTitle("Show Solution!");
		dialogBuilder.setMessage("Are you sure you want to show solution By "
				+ BPConstants.getRequiredSoultionPoints(mMain.getEpisodeNo())
				+ " Train Points ?");

		dialogBuilder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						try {
							// The solution key joins episode and level as text, so episode 2,
							// level 5 gives "25". The points call receives the negated episode
							// cost.
							mMain.getSharedPrefManager().setSolutionShown(
									true,
									"" + mMain.getEpisodeNo()
											+ mMain.getLevelNo());
							mMain.getSharedPrefManager()
									.setTotalSoultions(-1 * BPConstants.getRequiredSoultionPoints(mMain.getEpisodeNo()));

							mMain.setSolutionText();

							new ShowSolutionDialog(mMain).show();
						} catch (Exception e) {

						}

					}
				});

		dialogBuilder.setNegativeButton("No", null);
		AlertDialog dialog = dialogBuilder.create();
		dialog.show();

	}

	/**
	 * Choosing Yes opens the BPIAP screen; No only closes the dialog.
	 */
	public void openNotEnoughDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mMain);

		dialogBuilder.setTitle("Not Enough  Train Points!");
		dialogBuilder.setMessage("Do you want to get more  Train Points ?");

		dialogBuilder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						try {
							new BPIAP(mMain).show();
						} catch (Exception e) {

						}
					}
				});

		dialogBuilder.setNegativeButton("No", null);
		AlertDialog dialog = dialogBuilder.create();
		dialog.show();
	}

	void removeSmokeParticles() {

		// Detaching is posted to the update thread, where AndEngine applies scene-graph changes.
		// The lists themselves are not cleared.
		mMain.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				// Layer 6 of the scene holds the smoke particle systems
				for (int i = 0; i < mPirateTrainSmokeList.size(); i++) {
					mMain.getScene()
							.getChild(6)
							.detachChild((IEntity) mPirateTrainSmokeList.get(i));
				}
				for (int i = 0; i < mTrainSmokeList.size(); i++) {

					mMain.getScene()
							.getChild(6)
							.detachChild((IEntity) (mTrainSmokeList.get(i)));
				}
			}
		});
	}

	/**
	 * Clearing fireAnimation lets the next crash build a new fire system; the smoke and bomb
	 * systems are created and attached again.
	 */
	public void reset() {
		manageLevelsSolutions();

		fireAnimation = false;
		smokePaticleSystem();
		BombBlastPaticleSystem();
	}

	public void setFireParticleSystem(ParticleSystem fireParticleSystem) {

		this.mFireParticleSystem = fireParticleSystem;
	}

	public void setPirateTrainSmokeList(ArrayList mPirateSmokeList) {
		this.mPirateTrainSmokeList = mPirateSmokeList;
	}

	public void setPiratesTrains(ArrayList<Train> mPiratesTrains) {
		this.mPiratesTrainsList = mPiratesTrains;
	}

	public void setTrainList(ArrayList<Train> mTrainList) {
		this.mTrainList = mTrainList;
	}

	public void setTrainSmokeList(ArrayList mSmokelist) {
		this.mTrainSmokeList = mSmokelist;
	}

	/**
	 * Adds one smoke system per pirate train and per user train, then attaches every entry of both
	 * lists to layer 6. The lists are appended to, not cleared, so id i in getSmokeParticleSystem
	 * maps to train i only if that list was empty beforehand.
	 */
	public void smokePaticleSystem() {

		for (int i = 0; i < mMain.getEntitiesManager().getPiratesTrains()
				.size(); i++) {
			mPirateTrainSmokeList.add(createSmokeParticleSystem());
		}
		for (int i = 0; i < mMain.getEntitiesManager().getTrainList().size(); i++) {

			mTrainSmokeList.add(createSmokeParticleSystem());
		}

		for (int i = 0; i < mPirateTrainSmokeList.size(); i++) {

			mMain.getScene()
					.getChild(6)
					.attachChild(((IEntity) mPirateTrainSmokeList.get(i)));
		}
		for (int i = 0; i < mTrainSmokeList.size(); i++) {

			mMain.getScene()
					.getChild(6)
					.attachChild((IEntity) (mTrainSmokeList.get(i)));

		}

	}

	/**
	 * Starts every pirate train; a null pirate list is skipped.
	 */
	public void startPiratesTrains() {

		if (getPiratesTrains() != null)
			for (int i = 0; i < getPiratesTrains().size(); i++) {
				getPiratesTrains().get(i).startTrainRunning();
			}
	}

	/**
	 * Skips trains that are not started, have isAbletoDecreaseSpeed false, or have fewer than 4
	 * boggies.
	 */
	void trainSelfCollision(Train train) {

		if (!train.isTrainStarted
				|| !train.isAbletoDecreaseSpeed
				|| train.getBoggies().length < 4) {
			return;
		}

		for (int i = 0; i < train.getBoggies().length; i++) {

			// Only boggies at least three places apart are compared, and j stops before the last
			// boggie, so the last boggie is never the second of a pair. With 5 boggies only the
			// pair (0, 3) is tested; with 4 boggies none is.
			for (int j = i + 3; j < train.getBoggies().length; j++) {
				if (j < (train.getBoggies().length - 1)) {

					if (train.getBoggies()[i].collidesWith(train.getBoggies()[j])) {

						// A boggie inside a tunnel or in the finish state never counts as
						// colliding.
						if (!train.getBoggies()[i].isInTunnel()
								&& !train.getBoggies()[j].isInTunnel()) {

							if (!train.getBoggies()[i].isInFinishState()
									&& !train.getBoggies()[j].isInFinishState()) {
								if (BPUtil.RectCollide(train.getBoggies()[i],
										train.getBoggies()[j])) {

									firePaticleSystem();
									mFireParticleSystem
											.setParticlesSpawnEnabled(true);

									mMain.getLevelManager().setTrainCollided(
											true);

									mCircleParticleEmitter
											.setCenter(
													train.getBoggies()[i]
															.getX()
															+ train.getBoggies()[i]
																	.getWidth()
															/ 2,
													train.getBoggies()[i]
															.getY()
															+ train.getBoggies()[i]
																	.getHeight()
															/ 2);
									mMain.getLevelManager().levelFail(false,
											null);
									// Leaves only the j loop; later values of i are still checked.
									break;
								}
							}
						}
					}
				}
			}
		}
	}
}
