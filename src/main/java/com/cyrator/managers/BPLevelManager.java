/*
 * Runs one level's board. It loads a grid of land tiles for the current episode and level and
 * attaches them to the scene. It then acts as the scene's touch listener, so the player can drag
 * movable tracks into empty cells or drop a bomb onto a track to remove it. The grid mLandTiles is
 * shared by the touch handler, the lookups and reset, and a null cell means empty. It also judges
 * the outcome: checkLevelComplete polls whether every bogie has finished, while levelFail and the
 * crash methods animate a wreck and, after a delay, open the fail dialog; init must run before
 * touches or lookups.
 */
package com.cyrator.managers;

import com.cyrator.objects.Bogie;
import com.cyrator.objects.Bomb;
import com.cyrator.objects.LandTile;
import com.cyrator.objects.LevelDTO;
import com.cyrator.objects.Track;
import com.cyrator.objects.Train;
import com.cyrator.utils.BPLog;
import com.cyrator.views.BPMainGameActivity;
import com.cyrator.views.BPPauseLevelFailDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class BPLevelManager implements IOnSceneTouchListener {

	/**
	 * Set only through setLevelComplete; init clears it for each new level.
	 */
	private boolean isLevelCompleted = false;
	/**
	 * Guards levelFail so the non-pirate crash sequence and fail dialog run once per level; init
	 * and setLevelRejected reset it.
	 */
	private boolean isLevelFailed = false;
	private int mTheme;

	/**
	 * Chooses the animation in crashBogie: true spins and tints the bogie in place, false slides
	 * it onward while rotating.
	 */
	private boolean trainCollided = false;

	public boolean showFail_Or_Complete_Dialog = true;

	BPMainGameActivity mMain;
	/**
	 * Board grid indexed [row][col], walked as 6 rows by 10 columns in attachLandTilesToScene and
	 * reset; a null entry is an empty cell.
	 */
	public LandTile[][] mLandTiles;
	/**
	 * Tile picked up on touch down and carried through move and up events; null when the touch
	 * began off the board or on an empty cell.
	 */
	LandTile mSelectedLandTile = null;
	/**
	 * Tile under the finger at touch up; kept in a field because the bomb-blast runnable reads it
	 * later on the update thread.
	 */
	LandTile mDropTargetLandTile;

	public BPLevelManager(BPMainGameActivity mMain) {
		this.mMain = mMain;
	}

	/**
	 * Animates one bogie's wreck by the given angle in degrees. With trainCollided set, it rotates
	 * in place over 2 seconds while its colour fades from white toward (0.52, 0.12, 0.14) over 3
	 * seconds. Otherwise it slides 74 pixels along its direction of travel and rotates, both over
	 * 1 second.
	 */
	final void crashBogie(final Bogie mBogie, final int angle) {
		if (trainCollided) {
			mBogie.registerEntityModifier(new ParallelEntityModifier(
					new RotationModifier(2, mBogie.getRotation(), mBogie
							.getRotation()
							+ angle, new IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
							// Only the bogie with ID 0 moves the smoke emitter, centring it on
							// local point (36, 26) shifted 5 pixels up and left. The listener
							// fires only at start and finish, so the smoke jumps between those two
							// positions instead of following the motion.
							if (mBogie.getID() == 0) {
								final float[] pSmokePos = mBogie
										.convertLocalToSceneCoordinates(36, 26);
								((CircleParticleEmitter) mMain
										.getEntitiesManager()
										.getSmokeParticleSystem(
												mBogie.isPirateTrain(),
												mBogie.mTrain.getTrainId())
										.getParticleEmitter()).setCenter(
										pSmokePos[0] - 5, pSmokePos[1] - 5);
							}

						}

						@Override
						public void onModifierFinished(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
							if (mBogie.getID() == 0) {
								final float[] pSmokePos = mBogie
										.convertLocalToSceneCoordinates(36, 26);
								((CircleParticleEmitter) mMain
										.getEntitiesManager()
										.getSmokeParticleSystem(
												mBogie.isPirateTrain(),
												mBogie.mTrain.getTrainId())
										.getParticleEmitter()).setCenter(
										pSmokePos[0] - 5, pSmokePos[1] - 5);
							}
						}
					}), new SequenceEntityModifier(new ColorModifier(3, 1, 0.52f,
					1, 0.12f, 1, 0.14f))));
		} else {
			// The sign helpers turn direction into a step: direction 2 at x = 300 ends at 300 + 74
			// * -1 = 226, and y stays put because getYSign gives 0.
			mBogie.registerEntityModifier(new ParallelEntityModifier(
					new MoveModifier(
							1,
							mBogie.getX(),
							mBogie.getX() + 74
									* getXSign(mBogie.getDirection()),
							mBogie.getY(),
							mBogie.getY() + 74
									* getYSign(mBogie.getDirection()),
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										final IModifier<IEntity> pModifier,
										final IEntity pItem) {
									if (mBogie.getID() == 0) {
										final float[] pSmokePos = mBogie
												.convertLocalToSceneCoordinates(
														36, 26);
										((CircleParticleEmitter) mMain
												.getEntitiesManager()
												.getSmokeParticleSystem(
														mBogie.isPirateTrain(),
														mBogie.mTrain
																.getTrainId())
												.getParticleEmitter()).setCenter(
												pSmokePos[0] - 5,
												pSmokePos[1] - 5);
									}
								}

								@Override
								public void onModifierFinished(
										final IModifier<IEntity> pModifier,
										final IEntity pItem) {

									if (mBogie.getID() == 0) {
										final float[] pSmokePos = mBogie
												.convertLocalToSceneCoordinates(
														36, 26);
										((CircleParticleEmitter) mMain
												.getEntitiesManager()
												.getSmokeParticleSystem(
														mBogie.isPirateTrain(),
														mBogie.mTrain
																.getTrainId())
												.getParticleEmitter()).setCenter(
												pSmokePos[0] - 5,
												pSmokePos[1] - 5);
									}
								}
							}), new RotationModifier(1, mBogie.getRotation(),
					mBogie.getRotation() + angle)));
		}

	}

	/**
	 * Maps direction 1 to +1 and 2 to -1; every other direction, including the vertical 3 and 4,
	 * gives 0, so one call never moves on both axes.
	 */
	public static float getXSign(int mDirection) {
		float xSign = 0;
		switch (mDirection) {
		case 1: // left to right
			xSign = 1;
			break;
		case 2:
			xSign = -1;// right to left
			break;
		}
		return xSign;
	}

	/**
	 * Vertical counterpart of getXSign: 3 gives +1, 4 gives -1, anything else 0.
	 */
	public static float getYSign(int mDirection) {
		float ySign = 0;
		switch (mDirection) {

		case 3:
			ySign = 1;
			break;
		case 4:
			ySign = -1;
			break;
		}
		return ySign;
	}

	/**
	 * Adds every non-null tile to the scene child at index 2, so that child must exist when init
	 * calls this; the grid must be at least 6 by 10.
	 */
	public void attachLandTilesToScene() {
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 10; j++) {
				if (mLandTiles[i][j] != null) {
					mMain.getScene().getChild(2)
							.attachChild(mLandTiles[i][j]);
				}
			}
		}
	}

	/**
	 * True only when the train list is non-empty, its first train has started and every bogie of
	 * every train reports a finish state. The first unfinished bogie returns false at once, and
	 * trains with no bogies count as finished.
	 */
	public boolean checkLevelComplete() {
		if (mMain.getEntitiesManager().getTrainList() != null
				&& mMain.getEntitiesManager().getTrainList().size() > 0
				&& mMain.getEntitiesManager().getTrainList().get(0).isTrainStarted) {
			for (int trainCounter = 0; trainCounter < mMain
					.getEntitiesManager().getTrainList().size(); trainCounter++) {
				for (int boggieCounter = 0; boggieCounter < mMain
						.getEntitiesManager().getTrainList().get(trainCounter)
						.getBoggies().length; boggieCounter++) {
					if (!mMain.getEntitiesManager().getTrainList()
							.get(trainCounter).getBoggies()[boggieCounter]
							.isInFinishState()) {
						return false;
					}
				}
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Marks the train crashed and wrecks its bogies at alternating angles, +30 for even indices
	 * and -30 for odd, so neighbouring cars turn opposite ways.
	 */
	public void crashPirateTrain(Train mTrain) {
		mTrain.isCrashed = true;
		for (int boggieCounter = 0; boggieCounter < mTrain.getBoggies().length; boggieCounter++) {
			if (boggieCounter % 2 == 0) {
				crashBogie(mTrain.getBoggies()[boggieCounter], 30);
			} else {
				crashBogie(mTrain.getBoggies()[boggieCounter], -30);
			}
		}
	}

	/**
	 * Turns a TMX tile into its grid entry by row and column; a null tile, meaning a point off the
	 * board, gives null.
	 */
	LandTile getComponentAtTile(TMXTile tile) {

		if (tile == null)
			return null;

		int row = tile.getTileRow();
		int col = tile.getTileColumn();

		return mLandTiles[row][col];
	}

	/**
	 * Null both when the point is off the board and when the cell under it is empty.
	 */
	public LandTile getComponentAt(float x, float y) {

		TMXTile tile = selectBoardTile(x, y);
		return getComponentAtTile(tile);

	}

	public int getmTheme() {
		return mTheme;
	}

	/**
	 * Clears the outcome flags before loading so a replayed level starts fresh, then reads the
	 * level for the activity's current episode and level numbers. The grid must be assigned before
	 * attachLandTilesToScene, and the touch listener is registered last, after the grid is filled.
	 */
	public void init() throws IOException {


		isLevelCompleted = false;
		isLevelFailed = false;
		trainCollided = false;
		LevelDTO mLevelDTO = new BPLandFactory(mMain).readLevelFromFile(mMain,
				mMain.getEpisodeNo(), mMain.getLevelNo());
		mLandTiles = mLevelDTO.getLandTiles();
		mTheme = mLevelDTO.getThemeType();
		attachLandTilesToScene();
		mMain.getScene().setOnSceneTouchListener(this);

	}
	
	public boolean isLevelComplete() {
		return isLevelCompleted;
	}

	public boolean isLevelRejected() {
		return isLevelFailed;
	}

	public boolean isTrainCollided() {
		return trainCollided;
	}

	// true when the point lies on a board tile
	public boolean isValidTile(float x, float y) {

		return selectBoardTile(x, y) != null;

	}

	/**
	 * For a non-pirate train this acts at most once per level, because it sets isLevelFailed. It
	 * plays the crash sound and shakes the camera. When a train is given, it centres fire
	 * particles on that train's first bogie. It then waits 3 seconds on a scene DelayModifier
	 * before showing the dialog.
	 */
	public void levelFail(boolean isPirate, final Train mTrain) {
		if (!isLevelFailed && !isPirate) {
			mMain.getSoundManagerCE().playSound(BPSoundManager.TRAIN_CRASH);
			mMain.getCamera().shake(1, 5);
			isLevelFailed = true;
			if (mTrain != null) {

				// Spawning is enabled before the emitter moves; for example a 64 by 32 bogie at
				// (200, 100) puts the fire at (232, 116).
				mMain.getEntitiesManager().firePaticleSystem();

				mMain.getEntitiesManager().mFireParticleSystem
						.setParticlesSpawnEnabled(true);

				mMain.getEntitiesManager().mCircleParticleEmitter
						.setCenter(mTrain.getBoggies()[0].getX()
								+ mTrain.getBoggies()[0].getWidth() / 2,
								mTrain.getBoggies()[0].getY()
										+ mTrain.getBoggies()[0].getHeight()
										/ 2);

			}
			mMain.getScene().registerEntityModifier(
					new DelayModifier(3f, new IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
							// When the delay starts, the wreck goes to the first train in the
							// entities list, with the same +30/-30 alternation by bogie index as
							// crashPirateTrain.
							for (int boggieCounter = 0; boggieCounter < mMain
									.getEntitiesManager().getTrainList().get(0)
									.getBoggies().length; boggieCounter++) {
								if (boggieCounter % 2 == 0) {
									crashBogie(mMain.getEntitiesManager()
											.getTrainList().get(0)
											.getBoggies()[boggieCounter], 30);
								} else {
									crashBogie(mMain.getEntitiesManager()
											.getTrainList().get(0)
											.getBoggies()[boggieCounter], -30);
								}
							}
						}

						@Override
						public void onModifierFinished(
								final IModifier<IEntity> pModifier,
								final IEntity pItem) {
							// Show Dialog of Train Failed on UI Thread

				mMain.runOnUiThread(new Runnable() {

				@Override
					public void run() {
				// Runs once the 3-second delay ends: the crash sound is stopped and sound paused
				// before the dialog, which appears only while the activity's
				// showFail_Or_Complete_Dialog flag is true.
				mMain.getSoundManagerCE().stopSound(BPSoundManager.TRAIN_CRASH);
				mMain.getSoundManagerCE().doOnPause();
					if (mMain
					.showFail_Or_Complete_Dialog) {
											BPLog.i("TGBPauseLevelFailDialog"
											+ mMain.showFail_Or_Complete_Dialog);
						new BPPauseLevelFailDialog(mMain, false).show();
					}

					}
						});
						}
					}));
		}

		// Pirate crashes skip the isLevelFailed guard, so each pirate train passed in is wrecked
		// at once, with no delay and no dialog.
		if (isPirate && mTrain != null) {
			crashPirateTrain(mTrain);
		}

	}

	/**
	 * Drives drag and drop on the board and returns true for every event, consuming all touches.
	 * Down picks the tile under the finger, move drags bombs and movable tracks, and up blasts,
	 * moves, snaps back or resets the dragged tile.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent pTouchEvent) {

		switch (pTouchEvent.getAction()) {

		case TouchEvent.ACTION_DOWN:

			mSelectedLandTile = getComponentAt(pTouchEvent.getX(),
					pTouchEvent.getY());
			break;
		case TouchEvent.ACTION_MOVE:

			if (mSelectedLandTile != null) {

				if (mSelectedLandTile instanceof Bomb
						|| (mSelectedLandTile instanceof Track && ((Track) mSelectedLandTile)
								.isMoveAble())) {
					// Centres the tile on the finger: a tile 80 pixels wide touched at x = 300 is
					// placed at x = 260.
					mSelectedLandTile.setPosition(
							pTouchEvent.getX() - mSelectedLandTile.getWidth()
									/ 2, pTouchEvent.getY()
									- mSelectedLandTile.getHeight() / 2);
				}

				if (mSelectedLandTile != null
						&& mSelectedLandTile instanceof Track
						&& ((Track) mSelectedLandTile).isMoveAble()) {

					// Movable tracks also carry their green rectangle at the same offset, keeping
					// it aligned with the dragged track.
					mSelectedLandTile.setPosition(
							pTouchEvent.getX() - mSelectedLandTile.getWidth()
									/ 2, pTouchEvent.getY()
									- mSelectedLandTile.getHeight() / 2);

					((Track) mSelectedLandTile).getGreenRectangle()
							.setPosition(
									pTouchEvent.getX()
											- mSelectedLandTile.getWidth() / 2,
									pTouchEvent.getY()
											- mSelectedLandTile.getHeight() / 2);

				}
			}
			break;

		case TouchEvent.ACTION_UP:

			// Looked up first because each branch below depends on what, if anything, lies under
			// the drop point.
			mDropTargetLandTile = getComponentAt(pTouchEvent.getX(),
					pTouchEvent.getY());

			if (mSelectedLandTile != null) {

				// A bomb dropped on a non-tunnel track destroys that track. The grid edits and
				// detachSelf are posted with runOnUpdateThread, AndEngine's usual way to remove
				// entities outside the touch callback. The runnable clears the target cell and
				// every cell holding the bomb.
				if (mDropTargetLandTile != null && mSelectedLandTile instanceof Bomb
						&& !(mDropTargetLandTile instanceof Bomb)
						&& mDropTargetLandTile instanceof Track
						&& !((Track) mDropTargetLandTile).isTunnel()) {

					((Bomb) mSelectedLandTile).blastBomb();

					TMXTile tmxTile = selectBoardTile(pTouchEvent.getX(),
							pTouchEvent.getY());

					if (tmxTile != null) {
						final int row1 = tmxTile.getTileRow();
						final int col1 = tmxTile.getTileColumn();

						mMain.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {

								mDropTargetLandTile.setVisible(false);
								mDropTargetLandTile.detachSelf();
								mLandTiles[row1][col1] = null;
								// Arrays.asList writes through to the row array, so replaceAll
								// nulls the bomb's cell in place, along with any duplicate
								// references.
								for (LandTile[] cells : mLandTiles)
									Collections.replaceAll(Arrays.asList(cells), mSelectedLandTile, null);
								mDropTargetLandTile = null;
								mSelectedLandTile = null;
							}
						});
					}
					// Returns before the selection is cleared; the posted runnable nulls
					// mSelectedLandTile instead.
					return true;
				} else if (isValidTile(pTouchEvent.getX(), pTouchEvent.getY())
						&& mSelectedLandTile instanceof Track
						&& ((Track) mSelectedLandTile).isMoveAble()
						&& mDropTargetLandTile == null) {

					// Reached only for a movable track released over an empty board cell, so
					// tmxTile is non-null here. Releasing on the track's own cell finds the track
					// itself as the target and falls through to the snap-back branch.
					TMXTile tmxTile = selectBoardTile(pTouchEvent.getX(),
							pTouchEvent.getY());
					int row = tmxTile.getTileRow();
					int col = tmxTile.getTileColumn();

					// The stored TMX tile still names the old cell and must be read before
					// setTMXTile overwrites it; that old cell is cleared last.
					TMXTile preTmxTile = ((Track) mSelectedLandTile)
							.getTMXTile();

					// Previous Position
					int previousRow = preTmxTile.getTileRow();
					int previousCol = preTmxTile.getTileColumn();

					// Setting tile at new position
					mLandTiles[row][col] = mSelectedLandTile;// drop
					((Track) mLandTiles[row][col]).setTMXTile(tmxTile);
					// Snaps to the cell as layer offset plus tile position within the layer, e.g.
					// a layer at x = 40 with tileX = 160 gives x = 200.
					mLandTiles[row][col].setPosition(
							mMain.getBoardManager().getTMXLayer().getX()
									+ ((Track) mLandTiles[row][col])
											.getTMXTile().getTileX(),
							((Track) mLandTiles[row][col]).getTMXTile()
									.getTileY()
									+ mMain.getBoardManager().getTMXLayer()
											.getY());

					((Track) mLandTiles[row][col]).getGreenRectangle()
							.setPosition(mLandTiles[row][col]);

					// clearing previous position
					mLandTiles[previousRow][previousCol] = null;
					return true;

				} else if (mSelectedLandTile instanceof Track
						&& ((Track) mSelectedLandTile).isMoveAble()) {
					// Dropped off the board or on an occupied cell: the track returns to the cell
					// in its stored TMX tile, and the grid is unchanged.
					mSelectedLandTile
							.setPosition(
									mMain.getBoardManager().getTMXLayer()
											.getX()
											+ ((Track) mSelectedLandTile)
													.getTMXTile()
													.getTileX(),
									((Track) mSelectedLandTile)
											.getTMXTile().getTileY()
											+ mMain.getBoardManager()
													.getTMXLayer().getY());
					((Track) mSelectedLandTile).getGreenRectangle()
							.setPosition(mSelectedLandTile);

				} else if (mSelectedLandTile instanceof Bomb) {
					// A bomb not dropped on a non-tunnel track goes back through
					// setInitialPosition.
					mSelectedLandTile.setInitialPosition();
				}
				// Clears the selection for every outcome except the blast, which returned earlier.
				mSelectedLandTile = null;
			}

			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * Unregisters each track's touch area and empties all 6 by 10 cells; the tiles are not
	 * detached from the scene here.
	 */
	public void reset() {

		for (int row = 0; row < 6; row++) {
			for (int col = 0; col < 10; col++) {
				if (mLandTiles[row][col] != null
						&& mLandTiles[row][col] instanceof Track) {
					mMain.getScene().unregisterTouchArea(mLandTiles[row][col]);
				}
				mLandTiles[row][col] = null;
			}
		}
	}

	/**
	 * Delegates to the board manager's TMX layer; callers treat a null result as a point off the
	 * board.
	 */
	public TMXTile selectBoardTile(float x, float y) {

		return mMain.getBoardManager().getTMXLayer().getTMXTileAt(x, y);

	}

	public void setLevelComplete(boolean levelCompleted) {
		this.isLevelCompleted = levelCompleted;
	}

	public void setLevelRejected(boolean levelFailed) {
		this.isLevelFailed = levelFailed;
	}

	public void setTrainCollided(boolean trainCollided) {
		this.trainCollided = trainCollided;
	}

	public void setmTheme(int mTheme) {
		this.mTheme = mTheme;
	}

}
