package com.cyrator.objects;

import com.cyrator.managers.BPSoundManager;
import com.cyrator.refurbished.BPAnimatedSprite;
import com.cyrator.utils.BPLog;
import com.cyrator.views.BPMainGameActivity;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Bogie extends BPAnimatedSprite {

	/**
	 * {@link Bogie} is the part of {@link Train}. It will move on the {@link Track} and control the {@link Train} movement.
	 * 
	 * @param pTRow
	 *            row of the starting tile
	 * @param pTColumn
	 *            column of the starting tile
	 * @param pActivity
	 *            main game activity
	 * @param pID
	 *            ID of the bogie in the train
	 * @param pTextureRegion
	 *            texture region which must be used
	 * @param pTrain
	 *            train the bogie belongs to
	 * @param pPirateTrain
	 *            true if the train is a pirate train
	 */
	public Bogie(int pTRow, int pTColumn, BPMainGameActivity pActivity, int pID, TiledTextureRegion pTextureRegion,
			Train pTrain, boolean pPirateTrain) {
		super(0, 0, pTextureRegion);
		// An invisible strip 7 px wide and full height, centred across the bogie's width. As a
		// child it follows the bogie's position and rotation.
		final Rectangle mTRect = new Rectangle(0, 0, 7, this.getHeight());
		mTRect.setPosition((this.getWidth() / 2) - (mTRect.getWidth() / 2), 0);
		mTRect.setVisible(false);
		this.attachChild(mTRect);
		mTrain = pTrain;
		this.isPirateTrain = pPirateTrain;
		// getTMXTile takes the column then the row. The layer offset converts tile coordinates to
		// screen coordinates.
		float x = pActivity.getBoardManager().getTMXLayer().getTMXTile(pTColumn, pTRow).getTileX()
				+ pActivity.getBoardManager().getTMXLayer().getX();
		float y = pActivity.getBoardManager().getTMXLayer().getTMXTile(pTColumn, pTRow).getTileY()
				+ pActivity.getBoardManager().getTMXLayer().getY();
		// 37 is half of the 74-pixel tile, so this centres the sprite on the starting tile.
		setPosition(x + 37 - (this.getWidth() / 2), y + 37 - (this.getHeight() / 2));
		mMain = pActivity;
		mTRow = pTRow;
		mID = pID;
		mTColumn = pTColumn;
		// 74 is the tile size in pixels used by every move step. 50 is the distance left on an
		// axis after a turn, and 24 is the sideways drift of a turn.
		mT_M_X = 74.0f;
		mT_M_Y = 74.0f;
		mT_M_DEC_XY = 50.0f;
		mT_M_XY_BY_3 = 24.0f;
		mT_Chage_Time_BY_Distance = 1.0f;
		mT_1_by_3_distance_move_time = 0.5f;
		mT_1_of_3_time_distance_move_time = 1.5f;
		mT_1_time_distance_move_time = 1.0f;
		// Timer interval of 0.01 s: a full tile of 100 steps is nominally 1 s, and a short run of
		// 76 steps is 0.76 s.
		mTrainSpeed = 0.01f;
		this.setVisible(false);
	}

	/**
	 * Interval of the movement timers, in seconds
	 */
	private float mTrainSpeed = 0.0f;
	/**
	 * Activity
	 */
	BPMainGameActivity mMain;
	/**
	 * Row of the tile the bogie is on
	 */
	int mTRow;
	/**
	 * Column of the tile the bogie is on
	 */
	int mTColumn;
	/**
	 * Bogie ID, starts from 0
	 */
	private int mID;
	/**
	 * Distance values along x and y; below a full tile the shorter movement is used
	 */
	float mT_M_X;
	/**
	 * This is 74 for a full tile and 50 after a turn. The move methods compare it with 74 to
	 * choose the step count.
	 */
	float mT_M_Y;
	/**
	 * Reduced distance used after a turn
	 */
	float mT_M_DEC_XY;
	/**
	 * Third of the tile distance
	 */
	private float mT_M_XY_BY_3;
	/**
	 * Current time change by distance
	 */
	float mT_Chage_Time_BY_Distance;
	/**
	 * Time change by distance for 1/3 of the distance
	 */
	private float mT_1_by_3_distance_move_time;
	/**
	 * Time change by distance for one and a third of the distance
	 */
	float mT_1_of_3_time_distance_move_time;
	/**
	 * Time change by distance for the whole distance
	 */
	float mT_1_time_distance_move_time;
	/**
	 * Boolean value indicating whether the smoke for the engine of the train is showing.
	 */
	private boolean isSmokeShowing = true;
	/**
	 * Boolean value indicating whether the bogie has reached its finishing point.
	 */
	private boolean mInFinishState = false;
	/**
	 * Train that this bogie is a part of.
	 */
	public Train mTrain;
	/**
	 * Direction of the train.
	 */
	int mDirection;
	/**
	 * Boolean variable showing whether the bogie has entered a tunnel.
	 */
	private boolean mIsInTunnel = false;
	/**
	 * X coordinate of the target tile on the screen.
	 */
	float x;
	/**
	 * Y coordinate of the target tile on the screen.
	 */
	float y;
	/**
	 * Velocity initializer for particles.
	 */
	VelocityInitializer velocityInitializer = null;
	/**
	 * Step counter of the current movement
	 */
	int count = 0;
	/**
	 * Timer Handler for movement
	 */
	TimerHandler mTimerHandler = null;
	/**
	 * Timer Handler for the stops at signals, passengers and vagabonds
	 */
	TimerHandler mStopTimerHandler = null;
	/**
	 * Boolean variable which should be set to true if the train of this bogey is a pirate train.
	 */
	protected boolean isPirateTrain;
	/**
	 * Boolean variable that shall be true if the train which holds this bogie will stop due to a red traffic signal.
	 */
	public boolean isStoppedBySignal = false;
	/**
	 * Boolean variable that shall be true if the train which holds this bogie will stop due to a passenger being on its path.
	 */
	public boolean isStoppedForPassenger = false;
	/**
	 * Boolean variable that shall be true if the train which holds this bogie will stop due to a vagabond being on its path.
	 */
	public boolean isStoppedForVagabond = false;
	/**
	 * Boolean variable that is true once the horn sound has been played.
	 */
	public boolean hornSoundPlayed = false;
	/**
	 * Boolean variable that is true while the bogie is on a mountain track.
	 */
	private boolean isOnMountain = false;

	/**
	 * Move train from bottom of the track to left of the track
	 */
	private void moveTrainBottomToLeft() {
		// The target is the tile above in screen space: tile position plus layer offset.
		// getTMXTile takes the column first.
		y = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn, mTRow - 1).getTileY()
				+ mMain.getBoardManager().getTMXLayer().getY();
		count = 0;
		// A value below 74 means the previous turn left only a 50-pixel remainder of this tile on
		// the y axis. The short variant then runs 76 steps, and 76 × 0.6578947 ≈ 50 px.
		if (mT_M_Y < 74.0f) {
			// Short turn: rotation changes on all 76 steps, 76 × 1.18421 ≈ 90 degrees. The
			// sideways drift runs only from step 21, 56 × 0.42857 ≈ 24 px, which is the value held
			// in mT_M_XY_BY_3.
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 20) {
						Bogie.this.setPosition(Bogie.this.getX() - 0.42857f, Bogie.this.getY() - 0.6578947f);
						Bogie.this.setRotation(Bogie.this.getRotation() - 1.18421f);
					} else {

						Bogie.this.setRotation(Bogie.this.getRotation() - 1.18421f);
						Bogie.this.setPosition(Bogie.this.getX(), Bogie.this.getY() - 0.6578947f);

					}

					// The last step snaps the rotation and the travel-axis coordinate to exact
					// values, dropping float drift. The tile index, the shortened x distance and
					// the new direction must be set before moveTrain, because it reads them to
					// pick the next tile and the move method.
					if (count == 76) {
						Bogie.this.setRotation(-90);
						Bogie.this.setPosition(Bogie.this.getX(), y);
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mT_M_X = mT_M_DEC_XY;
						mTRow -= 1;
						mDirection = 2;
						moveTrain();
					}

				}
			}));
		} else {
			// Full turn: 100 steps of 0.74 px cover the whole 74-pixel tile. The first 30 steps go
			// straight, and each of the last 70 adds 0.3428 px sideways (≈24 px in total) and
			// 1.285 degrees (≈90 in total).
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 30) {

						Bogie.this.setPosition(Bogie.this.getX() - 0.3428f, Bogie.this.getY() - 0.74f);
						Bogie.this.setRotation(Bogie.this.getRotation() - 1.285f);
					} else {
						Bogie.this.setPosition(Bogie.this.getX(), Bogie.this.getY() - 0.74f);

					}

					if (count == 100) {
						Bogie.this.setRotation(-90);
						Bogie.this.setPosition(Bogie.this.getX(), y);
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mT_M_X = mT_M_DEC_XY;
						mTRow -= 1;
						mDirection = 2;
						moveTrain();
					}

				}
			}));
		}
	}

	/**
	 * Move train from bottom of the track to top of the track
	 */
	private void moveTrainBottomToTop() {
		// Straight moves first close the gap to the bogie ahead.
		setBogiesPositions();
		y = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn, mTRow - 1).getTileY()
				+ mMain.getBoardManager().getTMXLayer().getY();
		count = 0;
		// 76 steps of 0.6578947 ≈ 50 px; this branch finishes the tile after a turn.
		if (mT_M_Y < 74.0f) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					Bogie.this.setPosition(Bogie.this.getX(), Bogie.this.getY() - 0.6578947f);

					// The row must change before moveTrain, which looks up the neighbour from
					// mTRow and mTColumn. Resetting mT_M_Y to 74 makes the next vertical move a
					// full tile.
					if (count == 76) {
						mTRow -= 1;
						Bogie.this.setPosition(Bogie.this.getX(), y);
						mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
						mT_M_Y = 74.0f;
						moveTrain();
					}
				}
			}));
		} else {
			// 100 steps of 0.74 px = 74 px, one full tile.
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					Bogie.this.setPosition(Bogie.this.getX(), Bogie.this.getY() - 0.74f);

					if (count == 100) {
						mTRow -= 1;
						Bogie.this.setPosition(Bogie.this.getX(), y);
						mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
						mT_M_Y = 74.0f;
						moveTrain();
					}
				}
			}));
		}
	}

	/**
	 * Move train from bottom of the track to right of the track
	 */
	private void moveTrainBottomToRight() {
		y = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn, mTRow - 1).getTileY()
				+ mMain.getBoardManager().getTMXLayer().getY();
		count = 0;
		if (mT_M_Y < 74.0f) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 20) {
						Bogie.this.setPosition(Bogie.this.getX() + 0.42857f, Bogie.this.getY() - 0.6578947f);
						Bogie.this.setRotation(Bogie.this.getRotation() + 1.18421f);
					} else {

						Bogie.this.setRotation(Bogie.this.getRotation() + 1.18421f);
						Bogie.this.setPosition(Bogie.this.getX(), Bogie.this.getY() - 0.6578947f);

					}

					if (count == 76) {
						Bogie.this.setRotation(90);
						Bogie.this.setPosition(Bogie.this.getX(), y);
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mT_M_X = mT_M_DEC_XY;
						mTRow -= 1;
						mDirection = 1;
						moveTrain();
					}

				}
			}));
		} else {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 30) {

						Bogie.this.setPosition(Bogie.this.getX() + 0.3428f, Bogie.this.getY() - 0.74f);
						Bogie.this.setRotation(Bogie.this.getRotation() + 1.285f);
					} else {

						Bogie.this.setPosition(Bogie.this.getX(), Bogie.this.getY() - 0.74f);

					}

					if (count == 100) {
						Bogie.this.setPosition(Bogie.this.getX(), y);
						Bogie.this.setRotation(90);
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mT_M_X = mT_M_DEC_XY;
						mTRow -= 1;
						mDirection = 1;
						moveTrain();
					}

				}
			}));
		}
	}

	/**
	 * Move train from bottom of the track to new position on the track
	 */
	private void moveTrainFromBottom() {
		// Row 0 is the top edge allowed by this check, so moving up from it fails the level.
		if (mTRow == 0) {
			mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
		} else {
			LandTile tile = mMain.getLevelManager().mLandTiles[mTRow - 1][mTColumn];
			if (tile != null && tile instanceof Track) {
				if (!isPirateTrain) {
					((Track) tile).setAbleToChangePath(false);
				}
				if (!isPirateTrain && mID == mTrain.getBoggies()[mTrain.getBoggies().length - 1].getID()
						&& mMain.getEpisodeNo() > 0) {
					((Track) tile).setAbleToChangePath(true);
				}
				if (((Track) tile).isFinishingPoint() && !isPirateTrain) {
					if (mTrain.getFinishID() == ((Track) tile).getFinishID()) {
						mInFinishState = true;
					}
				}
				if (((Track) tile).isTunnel()) {
					mIsInTunnel = true;
				}
				if (((Track) tile).isSignalRed() && ((Track) tile).isTrafficSignal()) {
					BPLog.i("isStoppedBySignal");
					isStoppedBySignal = true;
				}
				if (((Track) tile).isPassenger()) {
					BPLog.i("isPassenegr");
					isStoppedForPassenger = true;
				}
				if (((Track) tile).isVagabond()) {
					isStoppedForVagabond = true;
				}
				if (((Track) tile).isMountainTrack()) {
					isOnMountain = true;
					mTrain.decreaseTrainSpeed();
				}
				Path path = ((Track) tile).getPath(((Track) tile).getSelectedPath());
				// getBottom() gives the exit for a train entering from the bottom: 1 left, 3 top,
				// 2 right.
				if (path.getBottom() != 0 && path.getBottom() == 1) {
					moveTrainBottomToLeft();
				} else if (path.getBottom() != 0 && path.getBottom() == 3) {
					moveTrainBottomToTop();
				} else if (path.getBottom() != 0 && path.getBottom() == 2) {
					moveTrainBottomToRight();
				} else {
					Path path1 = null;
					if (((Track) tile).getSelectedPath() == 0) {
						path1 = ((Track) tile).getPath(1);

					} else {
						path1 = ((Track) tile).getPath(0);
					}
					if (path1 != null) {
						if (path1.getBottom() != 0 && path1.getBottom() == 1) {
							moveTrainBottomToLeft();
						} else if (path1.getBottom() != 0 && path1.getBottom() == 3) {
							moveTrainBottomToTop();
						} else if (path1.getBottom() != 0 && path1.getBottom() == 2) {
							moveTrainBottomToRight();
						} else {
							mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
						}
					} else {
						mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
					}

				}
			} else {
				mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
			}
		}
	}

	/**
	 * Move train from right of the track to new position on the track
	 */
	private void moveTrainFromRight() {

		// Column 0 has no tile to the left, so moving left from it fails the level.
		if (mTColumn == 0) {
			mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
		} else {
			LandTile tile = mMain.getLevelManager().mLandTiles[mTRow][mTColumn - 1];
			if (tile != null && tile instanceof Track) {
				if (!isPirateTrain) {
					((Track) tile).setAbleToChangePath(false);
				}
				if (!isPirateTrain && mID == mTrain.getBoggies()[mTrain.getBoggies().length - 1].getID()
						&& mMain.getEpisodeNo() > 0) {
					((Track) tile).setAbleToChangePath(true);
				}
				if (((Track) tile).isFinishingPoint() && !isPirateTrain) {
					if (mTrain.getFinishID() == ((Track) tile).getFinishID()) {
						mInFinishState = true;
					}
				}
				if (((Track) tile).isTunnel()) {
					mIsInTunnel = true;
				}
				if (((Track) tile).isSignalRed() && ((Track) tile).isTrafficSignal()) {
					BPLog.i("isStoppedBySignal");
					isStoppedBySignal = true;
				}
				if (((Track) tile).isPassenger()) {
					BPLog.i("isPassenegr");
					isStoppedForPassenger = true;
				}
				if (((Track) tile).isVagabond()) {
					isStoppedForVagabond = true;
				}
				if (((Track) tile).isMountainTrack()) {
					isOnMountain = true;
					mTrain.decreaseTrainSpeed();
				}
				Path path = ((Track) tile).getPath(((Track) tile).getSelectedPath());
				// getRight() gives the exit for a train entering from the right: 1 left, 3 top, 4
				// bottom.
				if (path.getRight() != 0 && path.getRight() == 1) {
					moveTrainRightToLeft();
				} else if (path.getRight() != 0 && path.getRight() == 3) {
					moveTrainRightToTop();
				} else if (path.getRight() != 0 && path.getRight() == 4) {
					moveTrainRightToBottom();
				} else {
					Path path1 = null;
					if (((Track) tile).getSelectedPath() == 0) {
						path1 = ((Track) tile).getPath(1);

					} else {
						path1 = ((Track) tile).getPath(0);
					}
					if (path1 != null) {
						if (path1.getRight() != 0 && path1.getRight() == 1) {
							moveTrainRightToLeft();
						} else if (path1.getRight() != 0 && path1.getRight() == 3) {
							moveTrainRightToTop();
						} else if (path1.getRight() != 0 && path1.getRight() == 4) {
							moveTrainRightToBottom();
						} else {
							mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
						}
					} else {
						mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
					}
				}
			} else {
				mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
			}
		}

	}

	/**
	 * Move train from Top of the track to new position on the track
	 */
	private void moveTrainFromTop() {
		// Row 5 is the last row allowed by this check, so moving down from it fails the level.
		if (mTRow == 5) {
			mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
		} else {
			LandTile tile = mMain.getLevelManager().mLandTiles[mTRow + 1][mTColumn];
			if (tile != null && tile instanceof Track) {
				if (!isPirateTrain) {
					((Track) tile).setAbleToChangePath(false);
				}
				if (!isPirateTrain && mID == mTrain.getBoggies()[mTrain.getBoggies().length - 1].getID()
						&& mMain.getEpisodeNo() > 0) {
					((Track) tile).setAbleToChangePath(true);
				}
				if (((Track) tile).isFinishingPoint() && !isPirateTrain) {
					if (mTrain.getFinishID() == ((Track) tile).getFinishID()) {
						mInFinishState = true;
					}
				}
				if (((Track) tile).isTunnel()) {
					mIsInTunnel = true;
				}
				if (((Track) tile).isSignalRed() && ((Track) tile).isTrafficSignal()) {
					isStoppedBySignal = true;
				}
				if (((Track) tile).isPassenger()) {
					BPLog.i("isPassenegr");
					isStoppedForPassenger = true;
				}
				if (((Track) tile).isVagabond()) {
					isStoppedForVagabond = true;
				}
				if (((Track) tile).isMountainTrack()) {
					isOnMountain = true;
					mTrain.decreaseTrainSpeed();
				}
				Path path = ((Track) tile).getPath(((Track) tile).getSelectedPath());
				// getTop() gives the exit for a train entering from the top: 1 left, 4 bottom, 2
				// right.
				if (path.getTop() != 0 && path.getTop() == 1) {
					moveTrainTopToLeft();
				} else if (path.getTop() != 0 && path.getTop() == 4) {
					moveTrainTopToBottom();
				} else if (path.getTop() != 0 && path.getTop() == 2) {
					moveTrainTopToRight();
				} else {
					Path path1 = null;
					if (((Track) tile).getSelectedPath() == 0) {
						path1 = ((Track) tile).getPath(1);

					} else {
						path1 = ((Track) tile).getPath(0);
					}
					if (path1 != null) {
						if (path1.getTop() != 0 && path1.getTop() == 1) {
							moveTrainTopToLeft();
						} else if (path1.getTop() != 0 && path1.getTop() == 4) {
							moveTrainTopToBottom();
						} else if (path1.getTop() != 0 && path1.getTop() == 2) {
							moveTrainTopToRight();
						} else {
							mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
						}
					} else {
						mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
					}

				}
			} else {
				mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
			}
		}
	}

	/**
	 * Move train from left of the track to bottom of the track
	 */
	private void moveTrainLeftToBottom() {
		// The target is the x of the next column's tile plus the layer offset. It is used to snap
		// the x coordinate at the end of the turn.
		x = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn + 1, mTRow).getTileX()
				+ mMain.getBoardManager().getTMXLayer().getX();
		count = 0;
		// As in the vertical turns, a value below 74 means only 50 px of this tile remain on the x
		// axis after a previous turn.
		if (mT_M_X < 74.0f) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 20) {
						Bogie.this.setPosition(Bogie.this.getX() + 0.6578947f, Bogie.this.getY() + 0.42857f);
						Bogie.this.setRotation(Bogie.this.getRotation() + 1.18421f);
					} else {
						Bogie.this.setRotation(Bogie.this.getRotation() + 1.18421f);
						Bogie.this.setPosition(Bogie.this.getX() + 0.6578947f, Bogie.this.getY());

					}

					// The turn leaves only 50 px of the next tile on the y axis, so the next
					// vertical move takes the short variant.
					if (count == 76) {
						Bogie.this.setRotation(180);
						Bogie.this.setPosition(x, Bogie.this.getY());
						mT_M_Y = mT_M_DEC_XY;
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mTColumn += 1;
						mDirection = 3;
						moveTrain();
					}

				}
			}));
		} else {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;

					if (count > 30) {
						Bogie.this.setPosition(Bogie.this.getX() + 0.74f, Bogie.this.getY() + 0.3428f);
						Bogie.this.setRotation(Bogie.this.getRotation() + 1.285f);
					} else {
						Bogie.this.setPosition(Bogie.this.getX() + 0.74f, Bogie.this.getY());

					}

					if (count == 100) {
						Bogie.this.setRotation(180);
						Bogie.this.setPosition(x, Bogie.this.getY());
						mT_M_Y = mT_M_DEC_XY;
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mTColumn += 1;
						mDirection = 3;
						moveTrain();
					}

				}
			}));
		}
	}

	/**
	 * Move train from left of the track to right of the track
	 */
	private void moveTrainLeftToRight() {
		setBogiesPositions();
		count = 0;
		x = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn + 1, mTRow).getTileX()
				+ mMain.getBoardManager().getTMXLayer().getX();
		// The short straight run covers 76 × 0.6578947 ≈ 50 px.
		if (mT_M_X < 74.0f) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					Bogie.this.setPosition(Bogie.this.getX() + 0.6578947f, Bogie.this.getY());

					// Resetting mT_M_X to 74 means the next horizontal tile is crossed in full.
					if (count == 76) {
						Bogie.this.setPosition(x, Bogie.this.getY());
						mT_M_X = 74.0f;
						mTColumn += 1;
						moveTrain();
					}
				}
			}));
		} else {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					Bogie.this.setPosition(Bogie.this.getX() + 0.74f, Bogie.this.getY());

					if (count == 100) {
						Bogie.this.setPosition(x, Bogie.this.getY());
						mT_M_X = 74.0f;
						mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
						mTColumn += 1;
						moveTrain();
					}
				}
			}));
		}
	}

	/**
	 * Move train from left of the track to top of the track
	 */

	private void moveTrainLeftToTop() {
		x = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn + 1, mTRow).getTileX()
				+ mMain.getBoardManager().getTMXLayer().getX();
		count = 0;
		if (mT_M_X < 74.0f) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 20) {
						Bogie.this.setPosition(Bogie.this.getX() + 0.6578947f, Bogie.this.getY() - 0.42857f);
						Bogie.this.setRotation(Bogie.this.getRotation() - 1.18421f);
					} else {

						Bogie.this.setRotation(Bogie.this.getRotation() - 1.18421f);
						Bogie.this.setPosition(Bogie.this.getX() + 0.6578947f, Bogie.this.getY());

					}

					if (count == 76) {
						Bogie.this.setRotation(0);
						Bogie.this.setPosition(x, Bogie.this.getY());
						mT_M_Y = mT_M_DEC_XY;
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mTColumn += 1;
						mDirection = 4;
						moveTrain();
					}

				}
			}));
		} else {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;

					if (count > 30) {
						Bogie.this.setPosition(Bogie.this.getX() + 0.74f, Bogie.this.getY() - 0.3428f);
						Bogie.this.setRotation(Bogie.this.getRotation() - 1.285f);
					} else {
						Bogie.this.setPosition(Bogie.this.getX() + 0.74f, Bogie.this.getY());

					}

					if (count == 100) {
						Bogie.this.setRotation(0);
						Bogie.this.setPosition(x, Bogie.this.getY());
						mT_M_Y = mT_M_DEC_XY;
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mTColumn += 1;
						mDirection = 4;
						moveTrain();
					}

				}
			}));
		}
	}

	/**
	 * Move train from Top of the track to Bottom of the track
	 */
	private void moveTrainTopToBottom() {
		setBogiesPositions();
		count = 0;

		y = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn, mTRow + 1).getTileY()
				+ mMain.getBoardManager().getTMXLayer().getY();
		// The short variant finishes the 50-pixel remainder left by a turn.
		if (mT_M_Y < 74.0f) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					Bogie.this.setPosition(Bogie.this.getX(), Bogie.this.getY() + 0.6578947f);

					if (count == 76) {
						Bogie.this.setPosition(Bogie.this.getX(), y);
						mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
						mT_M_Y = 74.0f;
						// The row is advanced before moveTrain so that it reads the tile just
						// reached.
						mTRow += 1;
						moveTrain();
					}

				}

			}));
		} else {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					Bogie.this.setPosition(Bogie.this.getX(), Bogie.this.getY() + 0.74f);

					if (count == 100) {
						Bogie.this.setPosition(Bogie.this.getX(), y);
						mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
						mT_M_Y = 74.0f;
						mTRow += 1;
						moveTrain();
					}

				}
			}));
		}
	}

	/**
	 * Move train from Top of the track to Left of the track
	 */
	private void moveTrainTopToLeft() {
		y = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn, mTRow + 1).getTileY()
				+ mMain.getBoardManager().getTMXLayer().getY();
		count = 0;
		if (mT_M_Y < 74.0f) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 20) {
						Bogie.this.setPosition(Bogie.this.getX() - 0.42857f, Bogie.this.getY() + 0.6578947f);
						Bogie.this.setRotation(Bogie.this.getRotation() + 1.18421f);
					} else {

						Bogie.this.setRotation(Bogie.this.getRotation() + 1.18421f);
						Bogie.this.setPosition(Bogie.this.getX(), Bogie.this.getY() + 0.6578947f);
					}

					if (count == 76) {
						Bogie.this.setPosition(Bogie.this.getX(), y);
						Bogie.this.setRotation(-90);
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mT_M_X = mT_M_DEC_XY;
						mTRow += 1;
						mDirection = 2;
						moveTrain();
					}
				}
			}));
		} else {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 30) {
						Bogie.this.setPosition(Bogie.this.getX() - 0.3428f, Bogie.this.getY() + 0.74f);
						Bogie.this.setRotation(Bogie.this.getRotation() + 1.285f);
					} else {
						Bogie.this.setPosition(Bogie.this.getX(), Bogie.this.getY() + 0.74f);

					}

					if (count == 100) {
						Bogie.this.setRotation(-90);
						Bogie.this.setPosition(Bogie.this.getX(), y);
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mT_M_X = mT_M_DEC_XY;
						mTRow += 1;
						mDirection = 2;
						moveTrain();
					}
				}
			}));
		}
	}

	/**
	 * Move train from Top of the track to right of the track
	 */

	private void moveTrainTopToRight() {
		y = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn, mTRow + 1).getTileY()
				+ mMain.getBoardManager().getTMXLayer().getY();
		count = 0;
		if (mT_M_Y < 74.0f) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 20) {
						Bogie.this.setPosition(Bogie.this.getX() + 0.42857f, Bogie.this.getY() + 0.6578947f);
						Bogie.this.setRotation(Bogie.this.getRotation() - 1.18421f);
					} else {
						Bogie.this.setRotation(Bogie.this.getRotation() - 1.18421f);
						Bogie.this.setPosition(Bogie.this.getX(), Bogie.this.getY() + 0.6578947f);

					}

					if (count == 76) {
						Bogie.this.setRotation(90);
						Bogie.this.setPosition(Bogie.this.getX(), y);
						mTRow += 1;
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mT_M_X = mT_M_DEC_XY;
						mDirection = 1;
						moveTrain();
					}

				}
			}));
		} else {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;

					if (count > 30) {
						Bogie.this.setPosition(Bogie.this.getX() + 0.3428f, Bogie.this.getY() + 0.74f);
						Bogie.this.setRotation(Bogie.this.getRotation() - 1.285f);
					} else {

						Bogie.this.setPosition(Bogie.this.getX(), Bogie.this.getY() + 0.74f);
					}

					if (count == 100) {
						Bogie.this.setPosition(Bogie.this.getX(), y);
						mTRow += 1;
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mT_M_X = mT_M_DEC_XY;
						mDirection = 1;
						moveTrain();
					}
				}
			}));
		}
	}

	/**
	 * Move train from right of the track to bottom of the track
	 */
	private void moveTrainRightToBottom() {
		x = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn - 1, mTRow).getTileX()
				+ mMain.getBoardManager().getTMXLayer().getX();
		count = 0;
		// This mirrors moveTrainLeftToBottom with the x steps negated, since the bogie travels
		// left.
		if (mT_M_X < 74.0f) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 20) {
						Bogie.this.setPosition(Bogie.this.getX() - 0.6578947f, Bogie.this.getY() + 0.42857f);
						Bogie.this.setRotation(Bogie.this.getRotation() - 1.18421f);
					} else {
						Bogie.this.setRotation(Bogie.this.getRotation() - 1.18421f);
						Bogie.this.setPosition(Bogie.this.getX() - 0.6578947f, Bogie.this.getY());

					}

					if (count == 76) {
						Bogie.this.setRotation(180);
						Bogie.this.setPosition(x, Bogie.this.getY());
						mT_M_Y = mT_M_DEC_XY;
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mTColumn -= 1;
						mDirection = 3;
						moveTrain();
					}

				}
			}));
		} else {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 30) {
						Bogie.this.setPosition(Bogie.this.getX() - 0.74f, Bogie.this.getY() + 0.3428f);
						Bogie.this.setRotation(Bogie.this.getRotation() - 1.285f);
					} else {
						Bogie.this.setPosition(Bogie.this.getX() - 0.74f, Bogie.this.getY());

					}

					if (count == 100) {
						Bogie.this.setRotation(180);
						Bogie.this.setPosition(x, Bogie.this.getY());
						mT_M_Y = mT_M_DEC_XY;
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mTColumn -= 1;
						mDirection = 3;
						moveTrain();
					}

				}
			}));
		}
	}

	/**
	 * Move train from right of the track to left of the track
	 */
	private void moveTrainRightToLeft() {
		setBogiesPositions();
		count = 0;
		// The target is the x of the column to the left plus the layer offset.
		x = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn - 1, mTRow).getTileX()
				+ mMain.getBoardManager().getTMXLayer().getX();
		if (mT_M_X < 74.0f) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					Bogie.this.setPosition(Bogie.this.getX() - 0.6578947f, Bogie.this.getY());

					if (count == 76) {
						Bogie.this.setPosition(x, Bogie.this.getY());
						mT_M_X = 74.0f;
						mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
						mTColumn -= 1;
						moveTrain();
					}
				}

			}));
		} else {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					Bogie.this.setPosition(Bogie.this.getX() - 0.74f, Bogie.this.getY());

					if (count == 100) {
						Bogie.this.setPosition(x, Bogie.this.getY());
						mT_Chage_Time_BY_Distance = mT_1_time_distance_move_time;
						mT_M_X = 74.0f;
						mTColumn -= 1;
						moveTrain();
					}
				}
			}));
		}
	}

	/**
	 * Move train from right of the track to top of the track
	 */

	private void moveTrainRightToTop() {
		x = mMain.getBoardManager().getTMXLayer().getTMXTile(mTColumn - 1, mTRow).getTileX()
				+ mMain.getBoardManager().getTMXLayer().getX();
		count = 0;
		if (mT_M_X < 74.0f) {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 20) {
						Bogie.this.setPosition(Bogie.this.getX() - 0.6578947f, Bogie.this.getY() - 0.42857f);
						Bogie.this.setRotation(Bogie.this.getRotation() + 1.18421f);
					} else {
						Bogie.this.setRotation(Bogie.this.getRotation() + 1.18421f);
						Bogie.this.setPosition(Bogie.this.getX() - 0.6578947f, Bogie.this.getY());

					}

					if (count == 76) {
						Bogie.this.setRotation(0);
						Bogie.this.setPosition(x, Bogie.this.getY());
						mT_M_Y = mT_M_DEC_XY;
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mTColumn -= 1;
						mDirection = 4;
						moveTrain();
					}

				}
			}));
		} else {
			registerUpdateHandler(mTimerHandler = new TimerHandler(mTrainSpeed, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					count++;
					if (count > 30) {
						Bogie.this.setPosition(Bogie.this.getX() - 0.74f, Bogie.this.getY() - 0.3428f);
						Bogie.this.setRotation(Bogie.this.getRotation() + 1.285f);
					} else {
						Bogie.this.setPosition(Bogie.this.getX() - 0.74f, Bogie.this.getY());

					}

					if (count == 100) {
						Bogie.this.setRotation(0);

						Bogie.this.setPosition(x, Bogie.this.getY());
						mT_M_Y = mT_M_DEC_XY;
						mT_Chage_Time_BY_Distance = mT_1_of_3_time_distance_move_time;
						mTColumn -= 1;
						mDirection = 4;
						moveTrain();
					}

				}
			}));
		}
	}

	/**
	 * If 2 bogies are moving in the same direction, place this bogie right behind the bogie in front of it.
	 */
	private void setBogiesPositions() {
		// The lead bogie has no bogie ahead. This relies on each bogie's index in mBoggies
		// equalling its ID.
		if (mID != 0) {
			Bogie first = mTrain.mBoggies[mID - 1];
			Bogie second = mTrain.mBoggies[mID];
			// The gap is closed only when both bogies travel the same straight direction and the
			// bogie ahead has not finished.
			if (first.getDirection() == 4 && second.getDirection() == 4 && first.isInFinishState() == false) {
				// Moving up, the follower is put width - 5 px below the bogie ahead, so they
				// overlap by 5 px. Example: ahead at y 200 with width 30 puts the follower at y
				// 225.
				second.setPosition(second.getX(), first.getY() + first.getWidth() - 5);
			}
			if (first.getDirection() == 3 && second.getDirection() == 3 && first.isInFinishState() == false) {
				// Moving down, the same spacing applies in mirror: ahead at y 200 with width 30
				// puts the follower at y 175.
				second.setPosition(second.getX(), first.getY() - first.getWidth() + 5);
			}
			if (first.getDirection() == 1 && second.getDirection() == 1 && first.isInFinishState() == false) {
				// Moving right, the follower is width - 5 px to the left of the bogie ahead.
				second.setPosition(first.getX() - first.getWidth() + 5, second.getY());
			}
			if (first.getDirection() == 2 && second.getDirection() == 2 && first.isInFinishState() == false) {
				second.setPosition(first.getX() + first.getWidth() - 5, second.getY());
			}

		}
	}

	/**
	 * Get the direction of the bogie.
	 * 
	 * @return {@link Integer} containing the direction of the bogie.
	 */
	public int getDirection() {
		return mDirection;
	}

	/**
	 * Get the ID of the bogie.
	 * 
	 * @return {@link Integer} containing the ID of the bogie.
	 */
	public int getID() {
		return mID;
	}

	/**
	 * Get the direction the track on the tile right of the bogie leads to for the given direction.
	 * 
	 * @param pDirection
	 *            {@link Integer} specifying the current direction of the bogie.
	 * 
	 * @return {@link Integer} the next direction, or 0 if there is none.
	 */
	int getNextDirection(int pDirection) {
		int direction = 0;
		// Only the tile to the right is examined, whatever pDirection is. Column 9 has no such
		// tile, so the result is 0.
		if (mTColumn == 9) {
			direction = 0;
		} else {
			int exitSide;
			LandTile tile = mMain.getLevelManager().mLandTiles[mTRow][mTColumn + 1];
			if (tile != null && tile instanceof Track) {
				Path selectedPath = ((Track) tile).getPath(((Track) tile).getSelectedPath());
				exitSide = 0;
				// pDirection picks which side's exit is read: 1 left, 2 right, 3 top, 4 bottom.
				if (pDirection == 1) {
					exitSide = selectedPath.getLeft();
				}
				if (pDirection == 3) {
					exitSide = selectedPath.getTop();
				}
				if (pDirection == 4) {
					exitSide = selectedPath.getBottom();
				}
				if (pDirection == 2) {
					exitSide = selectedPath.getRight();
				}
				if (exitSide != 0 && exitSide == 2) {
					direction = 2;
				}

				else if (exitSide != 0 && exitSide == 1) {
					direction = 1;
				} else if (exitSide != 0 && exitSide == 3) {
					direction = 3;

				} else if (exitSide != 0 && exitSide == 4) {
					direction = 4;
				} else {
					// If the selected path has no exit there, the other path is tried. If that
					// also has none, or the tile is not a Track, the result stays 0.
					Path otherPath = null;
					if (((Track) tile).getSelectedPath() == 0) {
						otherPath = ((Track) tile).getPath(1);

					} else {
						otherPath = ((Track) tile).getPath(0);
					}
					if (otherPath != null) {

						if (pDirection == 1) {
							exitSide = otherPath.getLeft();
						}
						if (pDirection == 3) {
							exitSide = otherPath.getTop();
						}
						if (pDirection == 4) {
							exitSide = otherPath.getBottom();
						}
						if (pDirection == 2) {
							exitSide = otherPath.getRight();
						}
						if (exitSide != 0 && exitSide == 2) {
							direction = 2;
						}

						else if (exitSide != 0 && exitSide == 1) {
							direction = 1;
						} else if (exitSide != 0 && exitSide == 3) {
							direction = 3;

						} else if (exitSide != 0 && exitSide == 4) {
							direction = 4;
						}
					}
				}
			}
		}
		return direction;
	}

	/**
	 * Get the current tile column of the bogie, the column starts with 0.
	 * 
	 * @return an {@link Integer} indicating the column of the bogie in the tiles
	 */
	public int getTColumn() {
		return mTColumn;
	}

	/**
	 * getter for the row
	 * 
	 * @return the row of the bogie in the tiles
	 */
	public int getTRow() {
		return mTRow;
	}

	public float getT_1_by_3_distance_move_time() {
		return mT_1_by_3_distance_move_time;
	}

	public float getT_1_of_3_time_distance_move_time() {
		return mT_1_of_3_time_distance_move_time;
	}

	public float getT_1_time_distance_move_time() {
		return mT_1_time_distance_move_time;
	}

	public float getT_Chage_Time_BY_Distance() {
		return mT_Chage_Time_BY_Distance;
	}

	/**
	 * get the timer handler to contrl on it
	 * 
	 * @return timerhandler
	 */

	public TimerHandler getTimerHandler() {
		// This is null until the first move is registered, and it is replaced on each move.
		return mTimerHandler;
	}

	public float getTrainSpeed() {
		return mTrainSpeed;
	}

	/**
	 * Check if the train is in finish state.
	 * 
	 * @return actual finish state.
	 */
	public boolean isInFinishState() {
		return mInFinishState;
	}

	/**
	 * Check if train is currently in a tunnel
	 * 
	 * @return boolean specifying whether the train is in a tunnel.
	 */
	public boolean isInTunnel() {
		return mIsInTunnel;
	}

	/**
	 * Check if the train is on mountain track
	 * 
	 * @return {@link Boolean}
	 */
	public boolean isOnMountain() {
		return isOnMountain;
	}

	/**
	 * Check if the bogie is part of a pirate train.
	 * 
	 * @return {@link Boolean} true if the bogie is part of a pirate train.
	 */
	public boolean isPirateTrain() {
		return isPirateTrain;
	}

	/**
	 * Moves the bogie to one of its neighbor tiles.
	 */
	void moveTrain() {
		// Each move registers a new repeating timer, so the previous one must be removed first.
		// Otherwise both timers would keep stepping the sprite and incrementing the shared count,
		// and the end step could be passed or hit twice.
		if (mTimerHandler != null) {
			unregisterUpdateHandler(mTimerHandler);
		}
		// Only the lead bogie starts the 2-second signal wait; the followers just hold.
		if (mID == 0 && mTrain.getBoggies()[0].isStoppedBySignal) {
			registerTimeHandler();
		}
		// Because && binds tighter than ||, this reads as two cases. Either this is the lead bogie
		// and it is stopped by a signal, or the lead is stopped and this bogie's row or column is
		// one off from the bogie ahead's. A follower further back keeps moving until it reaches
		// such a tile, then holds until registerTimeHandler restarts it.
		if (mTrain.getBoggies()[0].isStoppedBySignal && mID == 0
				|| mTrain.getBoggies()[0].isStoppedBySignal
				&& mID != 0
				&& (mTrain.getBoggies()[mID].getTRow() + 1 == mTrain.getBoggies()[mID - 1].getTRow()
						|| mTrain.getBoggies()[mID].getTRow() - 1 == mTrain.getBoggies()[mID - 1].getTRow()
						|| mTrain.getBoggies()[mID].getTColumn() + 1 == mTrain.getBoggies()[mID - 1].getTColumn() || mTrain
									.getBoggies()[mID].getTColumn() - 1 == mTrain.getBoggies()[mID - 1].getTColumn())) {
			// the train waits at the red signal
		} else {
			// Passenger and vagabond stops read only the lead bogie's flags and never apply to
			// pirate trains. Every non-pirate bogie that reaches here while the lead flag is set
			// registers its own stop timers.
			if (!isPirateTrain && mTrain.getBoggies()[0].isStoppedForPassenger) {
				registerTimeHandlerForPassenger();
			}
			if (isPirateTrain || !mTrain.getBoggies()[0].isStoppedForPassenger) {
				if (!isPirateTrain && mTrain.getBoggies()[0].isStoppedForVagabond) {
					registerTimeHandlerForVagabond();
				}
				if (isPirateTrain || !mTrain.getBoggies()[0].isStoppedForVagabond) {
					// Runs only for the last bogie: once it has entered a tunnel tile, the train
					// handles the tunnel at that bogie's row and column.
					if (mID == mTrain.getBoggies()[mTrain.getBoggies().length - 1].getID()
							&& mTrain.getBoggies()[mTrain.getBoggies().length - 1].isInTunnel()) {
						mTrain.handleTunnel(mTrain.getBoggies()[mTrain.getBoggies().length - 1].getTRow(),
								mTrain.getBoggies()[mTrain.getBoggies().length - 1].getTColumn());
					}
					// Each call for the last bogie while its mountain flag is set raises the train
					// speed again. The decrease happens when any bogie enters a mountain tile.
					if (mID == mTrain.getBoggies()[mTrain.getBoggies().length - 1].getID()
							&& mTrain.getBoggies()[mTrain.getBoggies().length - 1].isOnMountain()) {

						mTrain.increaseTrainSpeed();
					}
					// A bogie in a tunnel is hidden and, by the check below, starts no further
					// move.
					if (mIsInTunnel) {
						this.setVisible(false);
					}
					// Only the lead bogie plays the move sounds, and only while it is neither
					// finished nor in a tunnel.
					if (mID == 0 && !mInFinishState && !mIsInTunnel) {// this make us sure that the train is not
						// in the finish state and ready to move
						playMoveSounds();
					} else if (mID == 0 && mInFinishState) {
						// A finished lead bogie stops its train's smoke particle system from
						// spawning.
						mMain.getEntitiesManager().getSmokeParticleSystem(isPirateTrain, mTrain.getTrainId())
								.setParticlesSpawnEnabled(false);
					}
					// No new move starts once the bogie has finished or entered a tunnel, the
					// level has been rejected, or the train has crashed. The bogie then stays
					// where its last move snapped it.
					if (!mInFinishState && !mMain.getLevelManager().isLevelRejected() && !mIsInTunnel && !mTrain.isCrashed) {
						// Direction codes: 1 moves right into the next tile's left side, 2 moves
						// left, 3 moves down, 4 moves up. They match the rotations 90, -90, 180
						// and 0 that the turn methods set.
						if (mDirection == 1) {
							moveTrainFromLeft();
						}
						if (mDirection == 2) {
							moveTrainFromRight();
						}
						if (mDirection == 3) {
							moveTrainFromTop();
						}
						if (mDirection == 4) {
							moveTrainFromBottom();
						}
					}
				}
			}
		}
	}

	/**
	 * Move train from left of the track to new position on the track
	 */
	void moveTrainFromLeft() {
		// Column 9 is the last column this check allows, so moving right from it fails the level.
		// All moveTrainFrom methods follow the same pattern. The entered tile's flags set this
		// bogie's finish, tunnel, stop and mountain state. The exit is then taken from the
		// selected path, or else from the other path.
		if (mTColumn == 9) {
			mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
		} else {
			LandTile tile = mMain.getLevelManager().mLandTiles[mTRow][mTColumn + 1];
			if (tile != null && tile instanceof Track) {
				// Every bogie of a non-pirate train locks path switching on the tile it enters.
				// Only the last bogie unlocks it again, and only when the episode number is above
				// 0, so in episode 0 it stays locked. The unlock must come after the lock.
				if (!isPirateTrain) {
					((Track) tile).setAbleToChangePath(false);
				}
				if (!isPirateTrain && mID == mTrain.getBoggies()[mTrain.getBoggies().length - 1].getID()
						&& mMain.getEpisodeNo() > 0) {
					((Track) tile).setAbleToChangePath(true);
				}
				// Finishing counts only for non-pirate trains, on a finishing tile whose finish ID
				// matches the train's.
				if (((Track) tile).isFinishingPoint() && !isPirateTrain) {
					if (mTrain.getFinishID() == ((Track) tile).getFinishID()) {
						mInFinishState = true;
					}
				}
				if (((Track) tile).isTunnel()) {
					mIsInTunnel = true;
				}
				if (((Track) tile).isSignalRed() && ((Track) tile).isTrafficSignal()) {
					BPLog.i("isStoppedBySignal");
					isStoppedBySignal = true;
				}
				if (((Track) tile).isPassenger()) {
					BPLog.i("isPassenegr");
					isStoppedForPassenger = true;
				}
				if (((Track) tile).isVagabond()) {
					isStoppedForVagabond = true;
				}
				// Any bogie entering a mountain tile lowers the train speed once per entry.
				if (((Track) tile).isMountainTrack()) {
					isOnMountain = true;
					mTrain.decreaseTrainSpeed();
				}

				Path path = ((Track) tile).getPath(((Track) tile).getSelectedPath());
				// getLeft() gives the exit side for a train entering from the left: 2 right, 3
				// top, 4 bottom. A value of 0 means the path has no left entry.
				if (path.getLeft() != 0 && path.getLeft() == 2) {
					moveTrainLeftToRight();
				} else if (path.getLeft() != 0 && path.getLeft() == 3) {

					moveTrainLeftToTop();
				} else if (path.getLeft() != 0 && path.getLeft() == 4) {
					moveTrainLeftToBottom();
				} else {
					// The selected path does not start on this side, so the other of paths 0 and 1
					// is tried. If that path is null or also lacks the side, the level fails.
					Path path1 = null;
					if (((Track) tile).getSelectedPath() == 0) {
						path1 = ((Track) tile).getPath(1);

					} else {
						path1 = ((Track) tile).getPath(0);
					}
					if (path1 != null) {
						if (path1.getLeft() != 0 && path1.getLeft() == 2) {
							moveTrainLeftToRight();
						} else if (path1.getLeft() != 0 && path1.getLeft() == 3) {

							moveTrainLeftToTop();
						} else if (path1.getLeft() != 0 && path1.getLeft() == 4) {
							moveTrainLeftToBottom();
						} else {
							mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
						}
					} else {
						mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
					}
				}
			} else {
				mMain.getLevelManager().levelFail(isPirateTrain, mTrain);
			}
		}

	}

	/**
	 * Plays the horn once and the whistle sound during the train's move.
	 */
	void playMoveSounds() {
		// Sound 2 plays once per bogie, tracked by hornSoundPlayed. The whistle plays on every call,
		// which means once per tile move of the lead bogie.
		if (!hornSoundPlayed) {
			hornSoundPlayed = true;
			mMain.getSoundManagerCE().playSound(BPSoundManager.BUS_HORN);
		}
		mMain.getSoundManagerCE().playTrainWhistleSound();

	}

	/**
	 * Handles waiting for traffic signal to switch if its red and starts the {@link Train} move if the traffic signal is green.
	 */
	void registerTimeHandler() {
		// One-shot wait of 2 seconds. Then the signal on the bogie's current tile is turned green
		// (sprite frame 0) and every bogie is restarted.
		registerUpdateHandler(mStopTimerHandler = new TimerHandler(2, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				LandTile tile = mMain.getLevelManager().mLandTiles[mTRow][mTColumn];
				if (tile != null && tile instanceof Track) {
					if (((Track) tile).isTrafficSignal() && ((Track) tile).mTrafficSignalSprite != null) {
						((Track) tile).setSignalRed(false);
						((Track) tile).mTrafficSignalSprite.setCurrentTileIndex(0);
					}
				}
				// Each bogie's flag is cleared before its moveTrain call, and bogie 0 comes first.
				// So the lead flag that moveTrain checks is already false when the restarts begin.
				for (int i = 0; i < mTrain.getBoggies().length; i++) {
					mTrain.getBoggies()[i].isStoppedBySignal = false;
					mTrain.getBoggies()[i].moveTrain();
					unregisterUpdateHandler(mStopTimerHandler);

				}
			}
		}));
	}

	void registerTimeHandlerForPassenger() {
		// After 0.3 s, the passenger on the current tile boards and the tile's passenger flag is
		// cleared. This handler then removes itself.
		registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The tile is cast to Track without a type check; this relies on the bogie
				// standing on the track where the stop was set.
				LandTile tile = mMain.getLevelManager().mLandTiles[mTRow][mTColumn];
				((Track) tile).getPassengerSprite().rideBus();
				((Track) tile).setPassenger(false);
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
		// After 2 s, the passenger stop is cleared on every bogie and each one moves on.
		registerUpdateHandler(mStopTimerHandler = new TimerHandler(2.0f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				LandTile tile = mMain.getLevelManager().mLandTiles[mTRow][mTColumn];
				if (tile != null && tile instanceof Track) {
					if (((Track) tile).isPassenger() && ((Track) tile).getPassengerSprite() != null) {
						((Track) tile).getPassengerSprite().setCurrentTileIndex(0);

					}
				}
				for (int i = 0; i < mTrain.getBoggies().length; i++) {
					mTrain.getBoggies()[i].isStoppedForPassenger = false;
					mTrain.getBoggies()[i].moveTrain();
					unregisterUpdateHandler(mStopTimerHandler);

				}
			}
		}));
	}

	void registerTimeHandlerForVagabond() {
		// The vagabond boards at once. The zero-second timer restarts all bogies on the next
		// update, not inside the current moveTrain call.
		final LandTile tile = mMain.getLevelManager().mLandTiles[mTRow][mTColumn];
		((Track) tile).getVagabondSprite().rideBus();
		((Track) tile).setVagabond(false);
		registerUpdateHandler(mStopTimerHandler = new TimerHandler(0, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (tile != null && tile instanceof Track) {
					if (((Track) tile).isVagabond() && ((Track) tile).getVagabondSprite() != null) {
						((Track) tile).getVagabondSprite().setCurrentTileIndex(0);

					}
				}
				for (int i = 0; i < mTrain.getBoggies().length; i++) {
					mTrain.getBoggies()[i].isStoppedForVagabond = false;
					mTrain.getBoggies()[i].moveTrain();
					unregisterUpdateHandler(mStopTimerHandler);
				}
			}
		}));
	}

	/**
	 * Set the direction of the bogie.
	 * 
	 * @param direction
	 *            {@link Integer} containing the direction of the bogie.
	 */
	public void setDirection(int direction) {
		mDirection = direction;
	}

	/**
	 * Set the ID of the bogie.
	 * 
	 * @param pID
	 *            {@link Integer} containing the ID that will be set.
	 */
	public void setID(int pID) {
		this.mID = pID;
	}

	/**
	 * Set the finish state of this {@link Bogie} object.
	 * 
	 * @param pValue
	 *            {@link Boolean} value indicating whether the bogie has finished.
	 */
	public void setInFinishState(boolean pValue) {
		mInFinishState = pValue;
	}

	/**
	 * Set whether this bogie is in a tunnel.
	 * 
	 * @param pValue
	 *            {@link Boolean}
	 */
	public void setIsInTunnel(boolean pValue) {
		mIsInTunnel = pValue;
	}

	/**
	 * Set whether the bogie is on the mountains
	 * 
	 * @param isOnMountain
	 */
	public void setOnMountain(boolean isOnMountain) {
		this.isOnMountain = isOnMountain;
	}

	/**
	 * Set whether the train of the bogie is a pirate one.
	 * 
	 * @param pValue
	 *            {@link Boolean} true if the train of the bogie is pirate otherwise false.
	 */
	public void setPirateTrain(boolean pValue) {
		isPirateTrain = pValue;
	}

	/**
	 * Set column of the {@link Bogie}
	 * 
	 * @param pTColumn
	 *            an {@link Integer} indicating the column of the bogie in the tiles
	 */
	public void setTColumn(int pTColumn) {
		this.mTColumn = pTColumn;
	}

	/**
	 * setter for the row
	 */
	public void setTRow(int pTRow) {
		this.mTRow = pTRow;
	}

	public void setT_1_by_3_distance_move_time(float mT_1_by_3_distance_move_time) {
		this.mT_1_by_3_distance_move_time = mT_1_by_3_distance_move_time;
	}

	public void setT_1_of_3_time_distance_move_time(float mT_1_of_3_time_distance_move_time) {
		this.mT_1_of_3_time_distance_move_time = mT_1_of_3_time_distance_move_time;
	}

	public void setT_1_time_distance_move_time(float mT_1_time_distance_move_time) {
		this.mT_1_time_distance_move_time = mT_1_time_distance_move_time;
	}

	public void setT_Chage_Time_BY_Distance(float pT_Chage_Time_BY_Distance) {
		this.mT_Chage_Time_BY_Distance = pT_Chage_Time_BY_Distance;
	}

	/**
	 * set the movement timer handler
	 * 
	 * @param mTimerHandler
	 *            timerhandler
	 */

	public void setTimerHandler(TimerHandler mTimerHandler) {
		this.mTimerHandler = mTimerHandler;
	}

	public void setTrainSpeed(float mTrainSpeed) {
		this.mTrainSpeed = mTrainSpeed;
	}

}
