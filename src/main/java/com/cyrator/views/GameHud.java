/*
 * Heads-up overlay drawn over the game camera. It has a bar sprite centred horizontally that
 * carries five text fields (vagabond count, level, time, score, passenger count), plus a pause
 * button in the bottom-right corner. Game code calls passengerPlusPlus, vagabondPlusPlus,
 * updateTimer and resetCounts. Each call updates a counter, rewrites its text and centres the text
 * again on a fixed x anchor, because the width changes with the text. The score is shared: each
 * passenger adds 700, and each vagabond removes 1400, with a floor of zero.
 */
package com.cyrator.views;

import com.cyrator.managers.BPScreenManager;
import com.cyrator.managers.BPSoundManager;
import com.cyrator.refurbished.BPSprite;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameHud extends HUD
{

	private int 	currentScore;
	private BPSprite mInfoBar;
	private int 	passengerCount;
	private int 	vagaboundCount;
	private ChangeableText passenger;
	private ChangeableText time;
	private ChangeableText vagabond;
	private ChangeableText score;
	private ChangeableText level;
	private BPSprite btnPause;
	
	BPMainGameActivity mMain;

	public GameHud(BPMainGameActivity context)
	{
		super();
		mMain = context;
		initHud();
	}

	private void initHud()
	{
		mInfoBar = new BPSprite(0, 0, mMain.getTextureManager().mHudBarTextureRegion);
		// Places the bar's left edge so that its centre sits at x = 400.
		mInfoBar.setPosition(400 - mInfoBar.getWidth() / 2f, 0f);
		attachChild(mInfoBar);
		// "00" reserves two digits for each count.
		vagabond = new ChangeableText(0, 0, mMain.getFontManager().mFontHudLarge, "00");
		passenger = new ChangeableText(0, 0, mMain.getFontManager().mFontHudLarge, "00");
		// As with the counts, these initial strings set how many characters each field can show
		// later: ten for the score, five for the time, and eight for the level label.
		time = new ChangeableText(0, 0, mMain.getFontManager().mFontHudSmall, "00:15");
		score = new ChangeableText(0, 0, mMain.getFontManager().mFontHudSmall, "0000000000");
		level = new ChangeableText(0, 0, mMain.getFontManager().mFontHudSmall, "Level 12");
		score.setText("0");
		// Positions are relative to the bar. The centre x anchors are 110, 590, 370, 505 and 228,
		// and every field is centred vertically at y = 25.
		vagabond.setPosition(110f - vagabond.getWidth() / 2, 25f - vagabond.getHeight() / 2);
		passenger.setPosition(590f - passenger.getWidth() / 2, 25f - passenger.getHeight() / 2);
		time.setPosition(370 - time.getWidth() / 2, 25f - time.getHeight() / 2);
		score.setPosition(505 - score.getWidth() / 2, 25f - score.getHeight() / 2);
		level.setPosition(228 - level.getWidth() / 2, 25f - level.getHeight() / 2);
       mInfoBar.attachChild(passenger);
		mInfoBar.attachChild(vagabond);
		mInfoBar.attachChild(score);
		mInfoBar.attachChild(time);
		mInfoBar.attachChild(level);
		// resetCounts replaces the placeholders and reads the level number from the activity,
		// which works only because mMain is set before initHud.
		resetCounts();

		btnPause = new BPSprite(0, 0, mMain.getTextureManager().mBtnPauseTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Reacts only when the finger lifts and the button is visible. The sound and
				// dialog work is posted to the activity's UI thread, where Android dialogs are
				// created and shown.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if (this.isVisible())
					{
						mMain.runOnUiThread(new Runnable()
						{

							@Override
							public void run()
							{
						
								mMain.getSoundManagerCE().playSound(BPSoundManager.TRACK_CHANGED);
								mMain.getSoundManagerCE().doOnPause();
								new BPPauseLevelFailDialog(mMain, true).show();

								// GAME PAUSE DIALOG
							}
						});
					}
				}
				// The touch is still passed on to the base sprite.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		// Keeps a 5-pixel gap from the right and bottom edges of the camera.
		btnPause.setPosition(BPScreenManager.CAMERA_WIDTH - btnPause.getWidth() - 5f, BPScreenManager.CAMERA_HEIGHT - btnPause.getHeight() - 5f);
		attachChild(btnPause);
		registerTouchArea(btnPause);
	}

	private void updatePassengerScoreInTotal()
	{
		// For example, two passengers give a score of 1400.
		currentScore += 700f;
		score.setText(currentScore + "");
		score.setPosition(505 - score.getWidth() / 2, 25f - score.getHeight() / 2);
		// Pulse animation: the text scales from 1 to 1.4 over 0.2 s, then from 1.5 back to 1 over
		// 0.2 s.
		score.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1.0f, 1.4f), new ScaleModifier(0.2f, 1.5f, 1f)));
	}

	private void updateVagaBondScoreInTotal()
	{
		currentScore -= 1400f;
		// For example, a score of 700 minus 1400 would be -700, so it is clamped to 0.
		if (currentScore < 0)
			currentScore = 0;
		score.setText(currentScore + "");
		score.setPosition(505 - score.getWidth() / 2, 25f - score.getHeight() / 2);
		score.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1.0f, 1.4f), new ScaleModifier(0.2f, 1.5f, 1f)));
	}

	public int getPassengerCount()
	{
		return passengerCount;
	}

	public int getVagaboundCount()
	{
		return vagaboundCount;
	}

	public void passengerPlusPlus()
	{
		passengerCount++;

		passenger.setText(passengerCount + "");
		passenger.setPosition(590f - passenger.getWidth() / 2, 25f - passenger.getHeight() / 2);
		updatePassengerScoreInTotal();
		passenger.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1.0f, 1.5f), new ScaleModifier(0.2f, 1.4f, 1f)));
	}

	public void resetCounts()
	{
		vagaboundCount = 0;
		passengerCount = 0;
		currentScore = 0;
		vagabond.setText(vagaboundCount + "");
		passenger.setText(passengerCount + "");
		score.setText(currentScore + "");
		level.setText("Level " + mMain.getLevelNo());
		level.setPosition(228 - level.getWidth() / 2, 25f - level.getHeight() / 2);
		score.setPosition(505 - score.getWidth() / 2, 25f - score.getHeight() / 2);
		vagabond.setPosition(110f - vagabond.getWidth() / 2, 25f - vagabond.getHeight() / 2);
		passenger.setPosition(590f - passenger.getWidth() / 2, 25f - passenger.getHeight() / 2);
	}

	public void updateTimer(int time_secs)
	{
		// Shows the raw seconds, so 9 displays as "9", not in the "00:15" form of the placeholder.
		time.setText(time_secs + "");
		time.setPosition(370 - time.getWidth() / 2, 25f - time.getHeight() / 2);
	}

	public void vagabondPlusPlus()
	{
		vagaboundCount++;
		vagabond.setText(vagaboundCount + "");
		vagabond.setPosition(110f - vagabond.getWidth() / 2, 25f - vagabond.getHeight() / 2);
		updateVagaBondScoreInTotal();
		vagabond.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1.0f, 1.4f), new ScaleModifier(0.2f, 1.5f, 1f)));
	}
}
