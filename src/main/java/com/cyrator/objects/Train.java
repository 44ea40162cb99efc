/*
 * Builds a train as an array of Bogie sprites on one start tile and moves them through the level.
 * The constructor calls initTrain, which creates each bogie with its texture, attaches it to scene
 * child 5 and turns it to the starting direction. startTrainRunning, which acts only once, and
 * handleTunnel then release the bogies one by one through scene DelayModifiers. The speed methods
 * all switch every bogie between the 0.01f and 0.02f values. The flags isOnMountain,
 * isAbletoDecreaseSpeed and mToggleSpeed decide which speed method has any effect.
 */
package com.cyrator.objects;

import com.cyrator.utils.BPLog;
import com.cyrator.utils.BPUtil;
import com.cyrator.views.BPMainGameActivity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Train {
	protected BPMainGameActivity mMain;
	protected Bogie mBoggies[];
	public final int mNoOfBoggies;
	protected boolean isPirateTrain;
	protected int mStartingDirection;
	/**
	 * 0 is kept when the constructor gets finishId 0, and getEngineTextureRegions then picks the
	 * default engine texture.
	 */
	protected int mFinishID = 0;
	public boolean isTrainStarted = false;
	public boolean isOnMountain = false;
	public boolean isCrashed = false;
	public int mTrainId;
	/**
	 * Becomes true only when the last bogie of a non-pirate train starts moving; until then
	 * toggleTrainSpeed does nothing.
	 */
	public boolean isAbletoDecreaseSpeed = false;
	/**
	 * 0 means the 0.01f speed is set and 1 means 0.02f; toggleTrainSpeed reads and flips it.
	 */
	protected int  mToggleSpeed;
	
	public Train(BPMainGameActivity main,int tileRow,int tileColumn,int trainType,int startingDirection, boolean pirateTrain ,int finishId, int trainId){
		
		isPirateTrain=pirateTrain;
		isTrainStarted = false;
		// Setting up the FinishId
		if(finishId != 0){
			this.mFinishID = finishId;
		}
		// Setting the Id of the Train 
		this.mTrainId = trainId;
		
		// The count is fixed at 1, so the bogie array and every loop over it hold just the engine.
		this.mNoOfBoggies =  1;
		if(mNoOfBoggies <=0){
			BPLog.e("Train Boggies Length should not be less than 1");
			return;
		}
		// mMain and mStartingDirection are set before initTrain, which needs both for textures,
		// the scene and rotation.
		mMain = main;
		mStartingDirection  = startingDirection;
		mBoggies = new Bogie[mNoOfBoggies];
		initTrain(tileRow,tileColumn);
		
		mToggleSpeed = 0;

	}
	
	/**
	 * Sets each bogie's speed and timer interval to 0.02f on the first call. The isOnMountain
	 * guard makes later calls do nothing until increaseTrainSpeed clears the flag.
	 */
	public void decreaseTrainSpeed() {
		if (!isOnMountain) {
			isOnMountain = true;
			for (int i = 0; i < mBoggies.length; i++) {
				
				mBoggies[i].setTrainSpeed(0.02f);
				// Only bogies that already have a timer handler get the new interval; the others
				// change just their speed value.
				if (mBoggies[i].getTimerHandler() != null) {
					mBoggies[i].getTimerHandler().setTimerSeconds(0.02f);
				}
			}
		}
	}

	/**
	 * id 0 is always the engine. In a pirate train every other id gets the pirate bogie texture.
	 * In a normal train even ids get mBoggy_1 and odd ids get mBoggy_2, so id 1 gets 2 and id 2
	 * gets 1. Each result is a clone, so every bogie gets its own region object.
	 */
	public TiledTextureRegion getBoggieTexture(int id){
		TiledTextureRegion iBoggieTexture;

		if(isPirateTrain)
		{
			if(id == 0){
				iBoggieTexture  = mMain.getTextureManager().mP_Engine_TiledTextureRegion.clone();
			}
			else{
				iBoggieTexture  = mMain.getTextureManager().mP_Boggy_1_TiledTextureRegion.clone();
			}
			
			
		
		}
		else
		{
			if(id == 0){
				iBoggieTexture  = getEngineTextureRegions(mFinishID).clone();
			}else{
				if(id % 2 == 0 ){
					iBoggieTexture  = mMain.getTextureManager().mBoggy_1_TiledTextureRegion.clone();
				}else{
					iBoggieTexture  = mMain.getTextureManager().mBoggy_2_TiledTextureRegion.clone();
				}
				
			}
		}
		return iBoggieTexture;
	}

	public Bogie[] getBoggies() {
		return mBoggies;
	}

	/**
	 * Maps a tunnel tile's startingDirection to the direction for leaving it: 1 gives 2, 3 gives 4
	 * and 4 gives 3. Any other value, 2 included, gives 1.
	 */
	int getDirectionTunnel(int direction) {
		int actualDirection = 1;
		switch (direction) {
		case 1:
			actualDirection = 2;
			break;
			
		case 3:
			actualDirection = 4;
			break;
			
		case 4:
			actualDirection = 3;
			break;

		default:
			break;
		}

		return actualDirection;
	}

	/**
	 * Finish IDs 1 to 3 select the matching engine texture and any other ID selects the default
	 * one. The region is returned uncloned; getBoggieTexture clones it.
	 */
	public TiledTextureRegion getEngineTextureRegions(int iFinishId) {
		TiledTextureRegion iTrainTexture;
		switch (iFinishId) {
		case 1:
			iTrainTexture = mMain.getTextureManager().mEngine1_TiledTextureRegion;
			break;
		case 2:
			iTrainTexture = mMain.getTextureManager().mEngine2_TiledTextureRegion;
			break;
		case 3:
			iTrainTexture = mMain.getTextureManager().mEngine3_TiledTextureRegion;
			break;

		default:
			iTrainTexture = mMain.getTextureManager().mEngine_TiledTextureRegion;
			break;
		}
		return iTrainTexture;
	}

	public int getFinishID() {
		return mFinishID;
	}

	public int getTrainId() {
		return mTrainId;
	}

	/**
	 * Searches the 6 by 10 land grid for another tunnel Track with the same ID as the tile at
	 * (row, column), skipping that tile itself. The exit position stays at (0, 0) when no tile
	 * matches.
	 */
	void handleTunnel(int row, int column) {
		int exitRow = 0;
		int exitColumn = 0;
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 10; j++) {
				if (mMain.getLevelManager().mLandTiles[i][j] != null
						&& mMain.getLevelManager().mLandTiles[i][j] instanceof Track) {
					if (((Track) mMain.getLevelManager().mLandTiles[i][j])
							.isTunnel()) {
						if (row != i || column != j) {
							if (((Track) mMain.getLevelManager().mLandTiles[i][j])
									.getID() == ((Track) mMain.getLevelManager().mLandTiles[row][column])
									.getID()) {
								exitColumn = j;
								exitRow = i;
								break;
							}
						}
					}
				}
			}
		}

		BPLog.i("R :" + row + " C : " + column + " r : " + exitRow + " c : "
				+ exitColumn);

		final Track exitTile = (Track) mMain.getLevelManager().mLandTiles[exitRow][exitColumn];
		
		for(int i = 0; i < mBoggies.length; i++) {
			
			// These final copies let the anonymous listener below use the loop index and the exit
			// position.
			final int j =i;
			final int finalExitColumn = exitColumn;
			final int finalExitRow = exitRow;
			// Every bogie moves to the exit tile and turns to the exit direction at once, but
			// stays there until its delay runs out.
			mBoggies[i].setPosition(exitTile.getX(), exitTile.getY());
			mBoggies[i].setRotation(BPUtil.getRotationAngle(getDirectionTunnel(exitTile.startingDirection)));
			
		    // The delay in seconds is speed times 100 times (i+1). At 0.01f bogie 0 waits 1 s and
		    // bogie 1 waits 2 s; at the mountain speed of 0.02f they wait 2 s and 4 s.
		    DelayModifier del= new DelayModifier(mBoggies[i].getTrainSpeed()*100*(i+1), new IEntityModifierListener() {
	            @Override
	            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	            }

	            @Override
	            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

	            	// Direction, tile column and row and the tunnel flag are all set before
	            	// moveTrain is called.
	            	mBoggies[j].setDirection(getDirectionTunnel(exitTile.startingDirection));
	            	mBoggies[j].setTColumn(finalExitColumn);
	            	mBoggies[j].setIsInTunnel(false);
	            	mBoggies[j].setVisible(true);
	            	mBoggies[j].setTRow(finalExitRow);
					mBoggies[j].moveTrain();
	            }
	        }); 
		    
		    mMain.getScene().registerEntityModifier(del);
				
		}

	}

	/**
	 * Undoes decreaseTrainSpeed by setting 0.01f again, and also clears each bogie's own mountain
	 * flag; it does nothing unless isOnMountain is set.
	 */
	public void increaseTrainSpeed() {
		if (isOnMountain) {
			isOnMountain = false;
			for (int i = 0; i < mBoggies.length; i++) {
				mBoggies[i].setTrainSpeed(0.01f);
				mBoggies[i].setOnMountain(false);
				if (mBoggies[i].getTimerHandler() != null) {
					mBoggies[i].getTimerHandler().setTimerSeconds(0.01f);
				}
			}
		}
	}

	public  void initTrain(int row,int column) {
		for (int i = 0; i < mNoOfBoggies; i++) {
			// Every bogie starts on the same tile and gets its index as its id, which also picks
			// its texture.
			mBoggies[i] = new Bogie(row,column,mMain,i,getBoggieTexture(i),this,isPirateTrain);
			mMain.getScene().getChild(5).attachChild(mBoggies[i]);
			mBoggies[i].setRotation(BPUtil.getRotationAngle((mStartingDirection)));

		}
	
		// The engine becomes visible at once; the other bogies become visible when their start
		// delay in startTrainRunning ends.
		mBoggies[0].setVisible(true);

	}

	public void setFinishID(int iFinishID) {
		this.mFinishID = iFinishID;
	}
	/**
	 * isTrainStarted makes any later call do nothing. It also sets the activity's
	 * showFail_Or_Complete_Dialog flag.
	 */
	public void startTrainRunning(){
		if(!isTrainStarted){
			mMain.showFail_Or_Complete_Dialog = true;
			isTrainStarted = true;
			for(int i = 0; i < mBoggies.length ; i++){
				BPLog.i("X : " + i*1.0f);
				final int j=i;
			    // Bogie i waits i seconds, so the engine starts at once and bogie 1 starts after 1
			    // s.
			    DelayModifier del= new DelayModifier(i*1.0f, new IEntityModifierListener() {
			            @Override
			            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			            }

			            @Override
			            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			                // Only the last bogie has the last array ID, so a non-pirate train
			                // enables speed toggling only when its whole length is moving.
			                if(mBoggies[j].getID() == mBoggies[mBoggies.length -1].getID()){
			                	if(!isPirateTrain){
			                		isAbletoDecreaseSpeed = true;
			                	} 
			                }
			            	mBoggies[j].setVisible(true);
			            	mBoggies[j].setDirection(mStartingDirection);
							mBoggies[j].moveTrain();
			            }
			        });
				mMain.getScene().registerEntityModifier(del);
			}
		}
	}

	/**
	 * Flips between 0.02f and 0.01f on each call once isAbletoDecreaseSpeed is set. Unlike the
	 * mountain methods it leaves isOnMountain unchanged.
	 */
	public void toggleTrainSpeed(){
		if (isAbletoDecreaseSpeed == true) {

			switch (mToggleSpeed) {
			case 0:
				mToggleSpeed = 1;
				for (int i = 0; i < mBoggies.length; i++) {
					mBoggies[i].setTrainSpeed(0.02f);
					if (mBoggies[i].getTimerHandler() != null) {
						mBoggies[i].getTimerHandler().setTimerSeconds(0.02f);
					}
				}
				
				break;
			case 1:
				mToggleSpeed = 0;
				for (int i = 0; i < mBoggies.length; i++) {
					mBoggies[i].setTrainSpeed(0.01f);
					if (mBoggies[i].getTimerHandler() != null) {
						mBoggies[i].getTimerHandler().setTimerSeconds(0.01f);
					}
				}
				break;

			default:
				break;
			}
			
		}
	}

}
