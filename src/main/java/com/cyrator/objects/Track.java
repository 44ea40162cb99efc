/*
 * A board tile that holds one or two track paths. The player can switch between the paths or
 * rotate the tile by touching it. The constructor places the tile at its TMX tile position plus
 * the layer offset and attaches extra sprites to fixed scene children: passenger or vagabond,
 * traffic signal, mine, hurdle, tunnel wrapper, start and finish markers. It also adds a Train for
 * a starting tile and registers the tile as a touch area. onAreaTouched reads and changes mPath,
 * mSelectedPath, the displayed tile frame and the signal state. isAbleToChangePath gates the
 * path-switch and rotate branches of the touch handler.
 */
package com.cyrator.objects;

import com.cyrator.constants.BPPaths;
import com.cyrator.managers.BPSoundManager;
import com.cyrator.refurbished.BPAnimatedSprite;
import com.cyrator.refurbished.BPSprite;
import com.cyrator.utils.BPLog;
import com.cyrator.utils.BPUtil;
import com.cyrator.views.BPMainGameActivity;

import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.modifier.RotationByModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Track extends LandTile
{

	/**
	 * Index 0 is the primary path and index 1 the alternate; a null alternate means the tile
	 * cannot be switched, only possibly rotated.
	 */
	private Path[] mPath;

	public int startingDirection;

	/**
	 * 1 adds a train to the entities manager's train list, 2 adds one to its pirate trains; other
	 * values add no train.
	 */
	private int startingPoint = 0;

	private boolean isFinishingPoint = false;

	/**
	 * Zero-based index into mPath, also used as the tile's frame index so the texture matches the
	 * active path.
	 */
	private int mSelectedPath = 0;

	/**
	 * Degrees added per rotation step by rotateClockWise.
	 */
	private int mAngle = 90;

	private boolean isRotating = false;

	private boolean isAbleToChangePath = true;

	private boolean isTunnel = false;

	private boolean isMountainTrack = false;

	protected int mFinishID = 0;

	private boolean isTrafficSignal = false;

	/**
	 * Flipped on every touch down while a signal sprite exists, alongside the sprite's frame.
	 */
	private boolean isSignalRed = false;

	BPAnimatedSprite mTrafficSignalSprite = null;

	private Passenger mPassengerSprite = null;

	private Vagabond mVagabondSprite = null;

	private boolean isPassenger = false;

	private boolean isVagabond = false;

	private boolean isMoveAble = false;

	private int mID;

	private int mPassengerType = 0;

	private TMXTile mTMXTile;

	private BPMainGameActivity mMain;

	Rectangle redRectangle, greenRectangle;

	public Track(final BPMainGameActivity pActivity, final TMXTile tmxTile, final int firstPathId, final int secondPathId, final int selectedPath, final boolean isRotating, final boolean isFinishingPoint, final int startingPoint, final int startingDirection, final int trainType, Boolean tunnel, final int ID, Boolean mountainTrack,
			Boolean trafficSignal, int finishId, boolean isMine, boolean isMoveAble, int passengerType)
	{
		// Adding the layer's X/Y to the tile's X/Y converts tile coordinates into scene
		// coordinates; the texture is chosen from both path ids and the rotating flag.
		super(tmxTile.getTileX() + pActivity.getBoardManager().getTMXLayer().getX(), tmxTile.getTileY() + pActivity.getBoardManager().getTMXLayer().getY(), pActivity.getTextureManager().getTilledTextureRegions(firstPathId, secondPathId, isRotating));
		this.mTMXTile = tmxTile;
		this.mMain = pActivity;
		this.isMoveAble = isMoveAble;

		this.isMountainTrack = mountainTrack;
		this.isTrafficSignal = trafficSignal;
		this.mPassengerType = passengerType;

		// Type 1 creates a Passenger and type 2 a Vagabond; firstPathId 1 puts it centred
		// vertically at the tile's left edge, firstPathId 2 centred horizontally on the bottom
		// edge.
		if (mPassengerType == 1)
		{
			if (firstPathId == 1)
			{
				// Vertical centring: a tile height of 74 and a passenger tile height of 20 give a
				// Y offset of 37 - 10 = 27.
				mPassengerSprite = new Passenger(mMain, true, getX(), getY() + (getHeight() / 2.0f - mMain.getTextureManager().mPassengerBT.getTileHeight() / 2), mMain.getTextureManager().mPassengerBT.clone());
			} else if (firstPathId == 2)
			{
				mPassengerSprite = new Passenger(mMain, false, getX() + (getWidth() / 2.0f - mMain.getTextureManager().mPassengerBT.getTileWidth() / 2), getY() + getHeight() - mMain.getTextureManager().mPassengerBT.getTileHeight(), mMain.getTextureManager().mPassengerLR.clone());
			}
			mMain.getScene().getChild(3).attachChild(mPassengerSprite);

			isPassenger = true;
		} else if (mPassengerType == 2)
		{
			if (firstPathId == 1)
			{
				// The centring offsets here use the mPassengerBT sizes, so the vagabond gets the
				// same position a passenger would.
				mVagabondSprite = new Vagabond(mMain, true, getX(), getY() + (getHeight() / 2.0f - mMain.getTextureManager().mPassengerBT.getTileHeight() / 2), mMain.getTextureManager().mVagabondBT.clone());
			} else if (firstPathId == 2)
			{
				mVagabondSprite = new Vagabond(mMain, false, getX() + (getWidth() / 2.0f - mMain.getTextureManager().mPassengerBT.getTileWidth() / 2), getY() + getHeight() - mMain.getTextureManager().mPassengerBT.getTileHeight(), mMain.getTextureManager().mVagabondLR.clone());
			}
			mMain.getScene().getChild(3).attachChild(mVagabondSprite);

			isVagabond = true;
		}

		// A finishId of 0 leaves mFinishID at 0, which selects the default start and finish
		// textures below.
		if (finishId != 0)
		{
			mFinishID = finishId;
		}

		if (isTrafficSignal)
		{
			// Places the signal 44 pixels right of the tile's left edge (74 - 30) and 20 pixels
			// above its top.
			mTrafficSignalSprite = new BPAnimatedSprite(getX() + 74.0f - 30.0f, getY() - 20.0f, mMain.getTextureManager().mTrafficSignal.clone());
			mMain.getScene().getChild(3).attachChild(mTrafficSignalSprite);
		}

		if (isMine)
		{
			// 37 is half of the 74-pixel tile, so the mine's centre lands on the tile's centre.
			Mine mMine = new Mine(tmxTile.getTileX() + pActivity.getBoardManager().getTMXLayer().getX() + 37 - mMain.getTextureManager().mMineTextureRegion.getWidth() / 2, tmxTile.getTileY() + pActivity.getBoardManager().getTMXLayer().getY() + 37
					- mMain.getTextureManager().mMineTextureRegion.getHeight() / 2, mMain, mMain.getTextureManager().mMineTextureRegion.clone());
			mMain.getScene().getChild(7).attachChild(mMine);
		}

		if (mountainTrack)
		{
			BPAnimatedSprite mSprite = new BPAnimatedSprite(getX(), getY(), mMain.getTextureManager().mHurdle_on_Track.clone());
			mMain.getScene().getChild(3).attachChild(mSprite);

		}

		mPath = new Path[2];
		this.mPath[0] = BPPaths.getPath(firstPathId);
		this.mPath[1] = BPPaths.getPath(secondPathId);
		isTunnel = tunnel;
		mID = ID;

		this.startingPoint = startingPoint;
		this.startingDirection = startingDirection;

		this.isFinishingPoint = isFinishingPoint;
		this.isRotating = isRotating;

		// Only two-path tiles convert the 1-based selectedPath: selectedPath 2 becomes index 1 and
		// shows the second frame; single-path tiles keep index 0.
		if (mPath[1] != null)
		{
			this.mSelectedPath = selectedPath - 1;
			this.setCurrentTileIndex(this.mSelectedPath);
		}

		// The translucent red overlay marks tiles the player can change; setAbleToChangePath hides
		// or shows it later.
		if (mPath[1] != null || this.isRotating)
		{

			redRectangle = new Rectangle(getX(), getY(), 74, 74);
			redRectangle.setAlpha(0.5f);
			redRectangle.setColor(0.5f, 0, 0);
			mMain.getScene().getChild(2).attachChild(redRectangle);
		}
		// The green overlay marks movable tiles and is reachable through getGreenRectangle.
		if (this.isMoveAble)
		{
			greenRectangle = new Rectangle(getX(), getY(), 74, 74);
			greenRectangle.setAlpha(0.5f);
			greenRectangle.setColor(0, 0.5f, 0);
			mMain.getScene().getChild(2).attachChild(greenRectangle);
		}

		// addTunnelWrapper reads startingDirection, so it must run after startingDirection is
		// assigned above.
		if (isTunnel)
		{
			addTunnelWrapper();
		}

		if (this.startingPoint == 1)
		{
			final AnimatedSprite mStartSprite = new AnimatedSprite(getX(), getY(), getStartTextureRegions(mFinishID));
			mMain.getScene().getChild(7).attachChild(mStartSprite);
			mStartSprite.setRotation(BPUtil.getRotationAngle(this.startingDirection));
			// The list size before the add is the index the new train will occupy.
			int TrainIndex = mMain.getEntitiesManager().getTrainList().size();
			mMain.getEntitiesManager().getTrainList().add(new Train(mMain, tmxTile.getTileRow(), tmxTile.getTileColumn(), trainType, startingDirection, false, mFinishID, TrainIndex));
		} else if (this.startingPoint == 2)
		{
			final AnimatedSprite mStartSprite = new AnimatedSprite(getX(), getY(), mMain.getTextureManager().mP_START_TiledTextureRegion);
			mMain.getScene().getChild(7).attachChild(mStartSprite);
			mStartSprite.setRotation(BPUtil.getRotationAngle(this.startingDirection));

			int TrainIndex = mMain.getEntitiesManager().getPiratesTrains().size();
			mMain.getEntitiesManager().getPiratesTrains().add(new Train(mMain, tmxTile.getTileRow(), tmxTile.getTileColumn(), trainType, startingDirection, true, mFinishID, TrainIndex));

		}

		if (this.isFinishingPoint)
		{
			final AnimatedSprite mFinishSprite = new AnimatedSprite(this.getX(), this.getY(), getFinishTextureRegions(mFinishID));
			// The finish marker is turned 90 degrees when the primary path id is 2 and left
			// unrotated otherwise.
			mFinishSprite.setRotation(getFinishRotationAngle(mPath[0].getId()));
			mMain.getScene().getChild(7).attachChild(mFinishSprite);
		}

		// Without this registration onAreaTouched is never called for the tile.
		mMain.getScene().registerTouchArea(this);
	}

	private void rotateClockWise()
	{
		// The 0.5-second animation runs while the path is replaced at once, so trains follow the
		// new orientation before the rotation finishes visually.
		this.registerEntityModifier(new RotationByModifier(0.5f, mAngle));
		setPath(0, BPPaths.getPath(BPPaths.getNextRotatingPathId(this.getPath(0).getId())));
	}

	void addTunnelWrapper()
	{
		BPSprite mWrapperSprite = new BPSprite(getX(), getY(), getTunnelTextureRegion());
		mWrapperSprite.setRotation(BPUtil.getRotationAngle(startingDirection));
		mMain.getScene().getChild(7).attachChild(mWrapperSprite);
	}

	public int getFinishID()
	{
		return mFinishID;
	}

	public float getFinishRotationAngle(int pathId)
	{
		switch (pathId)
		{
			case 2:
				return 90.0f;

			default:
				return 0.0f;
		}
	}

	public TiledTextureRegion getFinishTextureRegions(int FinishId)
	{
		switch (FinishId)
		{
			case 1:
				return mMain.getTextureManager().mFINISH1_TiledTextureRegion;
			case 2:
				return mMain.getTextureManager().mFINISH2_TiledTextureRegion;
			case 3:
				return mMain.getTextureManager().mFINISH3_TiledTextureRegion;
			default:
				return mMain.getTextureManager().mFINISH_TiledTextureRegion;
		}
	}

	public Rectangle getGreenRectangle()
	{
		return greenRectangle;
	}

	public int getID()
	{
		return mID;
	}

	public Passenger getPassengerSprite()
	{
		return mPassengerSprite;
	}

	public Path getPath(int index)
	{
		// Any index other than 0 or 1 is read as 0, so out-of-range reads never throw.
		index = (index == 0 || index == 1) ? index : 0;
		return this.mPath[index];
	}

	public int getSelectedPath()
	{
		return mSelectedPath;
	}

	public TiledTextureRegion getStartTextureRegions(int StartId)
	{
		switch (StartId)
		{
			case 1:
				return mMain.getTextureManager().mSTART1_TiledTextureRegion;
			case 2:
				return mMain.getTextureManager().mSTART2_TiledTextureRegion;
			case 3:
				return mMain.getTextureManager().mSTART3_TiledTextureRegion;
			default:
				return mMain.getTextureManager().mSTART_TiledTextureRegion;
		}
	}

	public TMXTile getTMXTile()
	{
		return mTMXTile;
	}

	TextureRegion getTunnelTextureRegion()
	{
		// Ids 1 to 4 pick their own tunnel texture and any other id, 0 included, picks mTunnel5;
		// each call returns a fresh clone.
		switch (mID)
		{
			case 1:
				return mMain.getTextureManager().mTunnel1.clone();
			case 2:
				return mMain.getTextureManager().mTunnel2.clone();
			case 3:
				return mMain.getTextureManager().mTunnel3.clone();
			case 4:
				return mMain.getTextureManager().mTunnel4.clone();
			default:
				return mMain.getTextureManager().mTunnel5.clone();
		}

	}

	public BPAnimatedSprite getTrafficSignalSprite()
	{
		return mTrafficSignalSprite;
	}

	public Vagabond getVagabondSprite()
	{
		return mVagabondSprite;
	}

	public boolean isAbleToChangePath()
	{
		return isAbleToChangePath;
	}

	public boolean isFinishingPoint()
	{
		return isFinishingPoint;
	}

	public boolean isMountainTrack()
	{
		return isMountainTrack;
	}

	public boolean isMoveAble()
	{
		return isMoveAble;
	}

	public boolean isPassenger()
	{
		return isPassenger;
	}

	public boolean isSignalRed()
	{
		return isSignalRed;
	}

	public boolean isTrafficSignal()
	{
		return isTrafficSignal;
	}

	public boolean isTunnel()
	{
		return isTunnel;
	}

	public boolean isVagabond()
	{
		return isVagabond;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		if (this.isVisible())
		{
			// Two-path, non-rotating tiles toggle the active path: +1 then mod 2 turns 0 into 1
			// and 1 into 0, and the frame is updated to match.
			if (pTouchEvent.getAction() == TouchEvent.ACTION_DOWN && this.getPath(1) != null && isRotating == false && isAbleToChangePath())
			{
				mSelectedPath = mSelectedPath + 1;
				mSelectedPath = mSelectedPath % 2;
				this.setCurrentTileIndex(mSelectedPath);
				mMain.getTrainingManager().showTrainingText(mTMXTile.getTileRow(), mTMXTile.getTileColumn());

				mMain.getSoundManagerCE().playSound(BPSoundManager.TRACK_CHANGED);
			}

			// Single-path rotating tiles turn by mAngle instead; the two branches cannot both fire
			// on one touch because their getPath(1) and isRotating tests are opposite.
			if (pTouchEvent.getAction() == TouchEvent.ACTION_DOWN && this.getPath(1) == null && isRotating == true && isAbleToChangePath())
			{
				rotateClockWise();
				mMain.getTrainingManager().showTrainingText(mTMXTile.getTileRow(), mTMXTile.getTileColumn());
			}

			// The frame and isSignalRed are flipped separately, so they only stay paired if they
			// started paired.
			if (pTouchEvent.getAction() == TouchEvent.ACTION_DOWN && mTrafficSignalSprite != null)
			{
				int signalFrame = mTrafficSignalSprite.getCurrentTileIndex();
				signalFrame = (signalFrame + 1) % 2;
				isSignalRed = !isSignalRed;
				BPLog.i("SIGNAL isSignalRed " + isSignalRed);
				mTrafficSignalSprite.setCurrentTileIndex(signalFrame);
			}

			// Touching a player start tile starts every train in the train list, not just the one
			// created on this tile.
			if (pTouchEvent.getAction() == TouchEvent.ACTION_DOWN && startingPoint == 1)
			{
				for (int i = 0; i < mMain.getEntitiesManager().getTrainList().size(); i++)
				{
					mMain.getEntitiesManager().getTrainList().get(i).startTrainRunning();
				}

				mMain.getTrainingManager().showTrainingText(mTMXTile.getTileRow(), mTMXTile.getTileColumn());
				mMain.getTrainingManager().hideTrainingText();

			}

		}

		// The parent handler always runs after this one, and its result is returned.
		return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public void setAbleToChangePath(boolean isAbleToChangePath)
	{
		// redRectangle exists only for two-path or rotating tiles, so other tiles skip the overlay
		// update.
		if (redRectangle != null)
		{
			redRectangle.setVisible(isAbleToChangePath);
		}
		this.isAbleToChangePath = isAbleToChangePath;
	}

	public void setFinishID(int finishID)
	{
		this.mFinishID = finishID;
	}

	public void setFinishingPoint(boolean isFinishingPoint)
	{
		this.isFinishingPoint = isFinishingPoint;
	}

	public void setID(int ID)
	{
		mID = ID;
	}

	public void setMountainTrack(boolean isMountainTrack)
	{
		this.isMountainTrack = isMountainTrack;
	}

	public void setMoveAble(boolean isMoveAble)
	{
		this.isMoveAble = isMoveAble;
	}

	public void setPassenger(boolean isPassenger)
	{
		this.isPassenger = isPassenger;
	}

	public void setPassengerSprite(Passenger passengerSprite)
	{
		mPassengerSprite = passengerSprite;
	}

	public void setPath(int index, final Path path)
	{
		// Unlike getPath, the index is not clamped; anything outside 0 or 1 throws
		// ArrayIndexOutOfBoundsException.
		this.mPath[index] = path;
	}

	public void setSelectedPath(int selectedPath)
	{
		// Does not change the displayed frame, unlike the touch handler.
		this.mSelectedPath = selectedPath;
	}

	public void setSignalRed(boolean isSignalRed)
	{
		this.isSignalRed = isSignalRed;
	}

	public void setTMXTile(TMXTile tmxTile)
	{
		this.mTMXTile = tmxTile;
	}

	public void setTrafficSignal(boolean isTrafficSignal)
	{
		this.isTrafficSignal = isTrafficSignal;
	}

	public void setTrafficSignalSprite(BPAnimatedSprite trafficSignalSprite)
	{
		mTrafficSignalSprite = trafficSignalSprite;
	}

	public void setTunnel(boolean isTunnel)
	{
		this.isTunnel = isTunnel;
	}

	public void setVagabond(boolean isVagabond)
	{
		this.isVagabond = isVagabond;
	}

	public void setVagabondSprite(Vagabond vagabondSprite)
	{
		mVagabondSprite = vagabondSprite;
	}

}
