/*
 * Shows a step-by-step tutorial of text hints on scene child 8 for the current episode and level.
 * initAndAttachTrainingEntities builds the hint list for the level, attaches it hidden and reveals
 * the first hint. Each later showTrainingText tap that lands on the visible hint's row and column
 * hides it and reveals the next, as long as the first train has not started. The shared counter
 * index points one past the hint on screen, so the init call has to run before any tap is handled.
 * Level one also has a separate start prompt that appears two seconds after the second hint shows.
 */
package com.cyrator.managers;

import com.cyrator.objects.Train;
import com.cyrator.refurbished.BPSprite;
import com.cyrator.refurbished.BPText;
import com.cyrator.views.BPMainGameActivity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.modifier.IModifier;

public class BPTrainingManager 
{

	private BPMainGameActivity mMain;
	/**
	 * Raw list of BPText hints in display order, cast to BPText on each read; the init methods
	 * append to it and nothing here removes entries.
	 */
	public ArrayList mTrainingText;

	/**
	 * Level one start prompt, kept outside mTrainingText so the tap-by-tap stepping never indexes
	 * it.
	 */
	BPText tapToStartText = null;

	BPSprite[] arrowSprites ;
	private final int ARROW_COUNT = 2;

	public BPTrainingManager(BPMainGameActivity mMain)
	{
		this.mMain = mMain;
		mTrainingText = new ArrayList();

		arrowSprites  = new BPSprite[ARROW_COUNT];

	}

	/**
	 * Number of hints revealed so far; index-1 is the hint currently on screen.
	 */
	private int index = 0;

	/**
	 * Once the second hint has been revealed (index 2), a DelayModifier on the prompt waits 2
	 * seconds and then makes it visible.
	 */
	private void levelOneTutorial()
	{
		if(tapToStartText != null && index == 2)
		{
			tapToStartText.registerEntityModifier(new   DelayModifier(2.0f, new IEntityModifier.IEntityModifierListener() 
			{				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
				{

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem)
				{
					tapToStartText.setVisible(true);

				}
			}));
		}
	}

	public void hideTrainingText()
	{
		for(int i = 0; i < mTrainingText.size(); i++)
		{
			if(((BPText)mTrainingText.get(i)).isVisible())
				((BPText)mTrainingText.get(i)).setVisibleAnimated(false);
		}
	}

	public void initAndAttachTrainingEntities()
	{
		// Only episode 1 builds hints here; for any other episode the list keeps whatever it
		// already holds.
		switch(mMain.getEpisodeNo())
		{
		case 1:
			initTrainingTextEpisode1(mMain.getLevelNo());
			break;
		}


		// Shows the first hint at once, without animation, and moves index to 1, which
		// showTrainingText relies on when it reads index-1.
		if(index < mTrainingText.size())
		{
			((BPText)mTrainingText.get(index)).setVisible(true);
			index++;
		}
	}

	void  initTrainingTextEpisode1(int level)
	{
		index = 0;

		// Child 8 of the scene is the training layer
		switch(level)
		{
		case 1:													
			// Created hidden at row 2, column 0; levelOneTutorial reveals it later.
			tapToStartText =  new BPText(2,0,mMain,mMain.getFontManager().mFont,"Tap to start bus");									
			tapToStartText.setVisible(false);
			mTrainingText.add( new  BPText(2,2,mMain,mMain.getFontManager().mFont,"Tap To change route"));
			mTrainingText.add( new  BPText(4,2,mMain,mMain.getFontManager().mFont,"Pick the citizens in yellow hat"));


			mMain.getScene().getChild(8).attachChild(tapToStartText);

			break;

		case 2:
			mTrainingText.add(new  BPText(3,4,mMain,mMain.getFontManager().mFont,"avoid vagabonds in purple hat"));


			for(int i =0; i <ARROW_COUNT; i++)
			{
				arrowSprites[i]  = new BPSprite(0,0,mMain.getTextureManager().mArrowTR);
				// Both arrows sit at x 271; y is 74*(i+3)+33, giving 255 for i 0 and 329 for i 1.
				arrowSprites[i].setPosition(271, (74*(i+3))+33);
				// Both MoveX bounds are read from the starting x when the modifiers are built, so
				// each cycle runs from 271 to 281 and then from 271 to 261, 0.25 s each, forever.
				arrowSprites[i].registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.25f,arrowSprites[i].getX(),arrowSprites[i].getX()+10),
						new MoveXModifier(0.25f,arrowSprites[i].getX(),arrowSprites[i].getX()-10))));

				mMain.getScene().getChild(8).attachChild(arrowSprites[i]);
			}

			break;
		}

		// Every hint starts hidden on the training layer, and stepping reveals them one by one.
		for(int i =0; i < mTrainingText.size(); i++)
		{
			((BPText)mTrainingText.get(i)).setVisible(false);
			mMain.getScene().getChild(8).attachChild((IEntity) mTrainingText.get(i));
		}
	}
	
	void initTrainingTextEpisode3(int level)
	{
		index = 0;

		switch(level)
		{
		case 11:

			final BPSprite sprite = new BPSprite(110,50,mMain.getTextureManager().mTxt_bg.clone());
			mMain.getScene().getChild(8).attachChild(sprite);
			final Text hintText =  new Text(120,65,mMain.getFontManager().mFont,"Tap To Slow Down Train.");
			// After 4 seconds the timer hides both the hint and its panel; neither is in
			// mTrainingText, so showTrainingText never steps to them.
			hintText.registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					hintText.setVisible(false);
					sprite.setVisible(false);
				}
			}));
			// The panel's x is 110 and the text's x is 120, so adding 20 to the text width leaves
			// 10 pixels on each side.
			sprite.setWidth(hintText.getWidth()+20);
			mMain.getScene().getChild(8).attachChild(hintText);
			break;
		
		case 12:
			mTrainingText.add( new  BPText(4,1,mMain,mMain.getFontManager().mFont,"Tap To change Signal.."));
			break;
		}

		for(int i =0; i < mTrainingText.size(); i++)
		{
			((BPText)mTrainingText.get(i)).setVisible(false);
			mMain.getScene().getChild(8).attachChild((IEntity) mTrainingText.get(i));
		}
	}
	
	void initTrainingTextEpisode5(int level)
	{

		index = 0;

		switch(level)
		{
		case 1:
			mTrainingText.add( new  BPText(2,4,mMain,mMain.getFontManager().mFont,"Watch out..!"));
			break;
			
		case 2:
			mTrainingText.add( new  BPText(2,2,mMain,mMain.getFontManager().mFont,"Tap Multiple Times... ANY Time :)"));
			break;
		}

		for(int i =0; i < mTrainingText.size(); i++)
		{
			((BPText)mTrainingText.get(i)).setVisible(false);
			mMain.getScene().getChild(8).attachChild((IEntity) mTrainingText.get(i));
		}
	}
	
	void initTrainingTextEpisode6(int level)
	{
		index = 0;

		switch(level)
		{
		case 11:
			mTrainingText.add(new BPText(1,0,mMain,mMain.getFontManager().mFont,"Drag and Drop Bomb to Destroy Track.. "));	
			break;

		}

		for(int i =0; i < mTrainingText.size(); i++)
		{
			((BPText)mTrainingText.get(i)).setVisible(false);
			mMain.getScene().getChild(8).attachChild((IEntity) mTrainingText.get(i));
		}
	}


	/**
	 * For example, on level one init shows hint (2,2) and sets index to 1. A tap at (2,2) hides
	 * it, shows (4,2), sets index to 2 and schedules the start prompt. A tap at (4,2) hides the
	 * prompt and that hint; index 2 equals the list size, so nothing more shows.
	 */
	public void showTrainingText(int row,int column)
	{


		// This runs before the position check, so at index 2 any tap hides a visible prompt, even
		// a tap away from the current hint.
		if(tapToStartText != null && tapToStartText.isVisible())
		{
			if(index == 2)
				tapToStartText.setVisibleAnimated(false);

		}

		if(mTrainingText.size() > 0 )
		{
			// Taps away from the visible hint's cell are ignored; this reads index-1, so index
			// must be at least 1 whenever the list is not empty.
			if( (row != ((BPText)mTrainingText.get(index-1)).getRow()) ||  (column != ((BPText)mTrainingText.get(index-1)).getColumn()) )
				return;
		}

		// Once the first train in the list has started, the tutorial stops advancing.
		if(mMain.getEntitiesManager().getTrainList().get(0).isTrainStarted)
			return;

		if(index > 0)
			((BPText)mTrainingText.get(index-1)).setVisibleAnimated(false);

		if(index < mTrainingText.size())
		{
			((BPText)mTrainingText.get(index)).setVisibleAnimated(true);
			index++;
			levelOneTutorial();
		}


	}
}
