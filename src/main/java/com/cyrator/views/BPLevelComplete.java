/*
 * Level-complete dialog over BPMainGameActivity that scores the finished level, saves the best
 * score and stars, and offers next, retry or level list. The constructor inflates the layout and
 * wires the buttons before applying fonts that use those fields, then computes the score. Back
 * closes both the dialog and the game activity. Next loads the following level in the same
 * activity below level 12. At level 12 it instead unlocks the next episode and finishes the
 * activity.
 */
package com.cyrator.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrator.refurbished.BPDialog;
import com.cyrator.utils.BPLog;
import com.cyrator.utils.BPUtil;

import java.io.IOException;

public class BPLevelComplete extends BPDialog implements DialogInterface.OnDismissListener,View.OnClickListener{

	BPMainGameActivity mMain;

	private Button btnLevels;


	private Button btnNext;

	
	@Override
	protected View getRootView() {
		return findViewById(R.id.lLevel);
	}

	public BPLevelComplete(final BPMainGameActivity context) {
		super(context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		setContentView(R.layout.layout_level_complete);
		
		mMain = context;
		// This must run before setViewsTypeFace, which dereferences the button fields assigned
		// here. Otherwise its catch swallows the failure and the default fonts stay.
		setBasicContents();
		setViewsTypeFace();
		setScore();
		setCancelable(false);
		setOnDismissListener(this);
	}
	private void setViewsTypeFace() {
		try{
			btnTryAgain.setTypeface(BPUtil.getTypeFace(getContext()));
			btnLevels.setTypeface(BPUtil.getTypeFace(getContext()));
			btnNext.setTypeface(BPUtil.getTypeFace(getContext()));
			
			((TextView)findViewById(R.id.lblTime)).setTypeface(BPUtil.getGretoonTypeFace(getContext()));
			((TextView)findViewById(R.id.lblTTime)).setTypeface(BPUtil.getGretoonTypeFace(getContext()));
			((TextView)findViewById(R.id.lblScore)).setTypeface(BPUtil.getGretoonTypeFace(getContext()));
			((TextView)findViewById(R.id.lblPScore)).setTypeface(BPUtil.getGretoonTypeFace(getContext()));
			((TextView)findViewById(R.id.lblTotal)).setTypeface(BPUtil.getGretoonTypeFace(getContext()));
			((TextView)findViewById(R.id.lblTScore)).setTypeface(BPUtil.getGretoonTypeFace(getContext()));
		}catch(Exception e){
			
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnnext:
			// Up to level 11, the next level loads in place; at level 12 the episode counts as
			// cleared.
			if(mMain.getLevelNo() < 12){
				dismiss();
				try {
					mMain.loadNextLevel(mMain.getEpisodeNo(),mMain.getLevelNo()+1);
				} catch (IOException e) {
					BPLog.i("Some Exception occured in unbinding drawables in loadNextLevel()->");
					e.printStackTrace();
				}catch (Exception e) {
					BPLog.i("Some Exception occured in unbinding drawables in loadNextLevel()->");
					e.printStackTrace();
				}
			}else{
				mMain.runOnUiThread(new Runnable(){
					public void run(){
						// The unlocked count rises only when this episode is the highest unlocked
						// one, e.g. count 2 and episode 2 becomes 3, so replaying an older episode
						// leaves it alone.
						if(mMain.getSharedPrefManager().getTotalUnLocked("EPISODES") == mMain.getEpisodeNo()) {
							mMain.getSharedPrefManager().setTotalUnLocked(mMain.getEpisodeNo() + 1,"EPISODES");
						}
						// Clears Episode_Lock2 to Episode_Lock5. Finishing episode 5 clears no flag.
						if(mMain.getEpisodeNo() < 5)
							mMain.getSharedPrefManager().setIsLocked(mMain, false, "Episode_Lock"+(mMain.getEpisodeNo()+1));
						Toast.makeText(mMain, "You have cleared all levels of Episode "+mMain.getEpisodeNo(), Toast.LENGTH_SHORT).show();
						dismiss();
						mMain.finish();	
					}
				});

			}
			break;
			
		case R.id.btntry:
			dismiss();
			try {
				// Reloads the same level number in the same activity.
				mMain.loadNextLevel(mMain.getEpisodeNo(),mMain.getLevelNo());
			} catch (IOException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btnlvl:
			mMain.startActivity(new Intent(mMain, LevelActivity.class));
			// falls through to close this dialog and the game screen
		case R.id.btnclose:
			dismiss();
			mMain.finish();
			break;
			default:
				break;
		}
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyHandled = false;

		// Back leaves the game activity too, instead of returning to play.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			dismiss();
			mMain.finish();
			isKeyHandled = true;
		}else{
			isKeyHandled = super.onKeyDown(keyCode, event);
		}
		return isKeyHandled;
	}
	public void setBasicContents() {

		btnNext = findViewById(R.id.btnnext);
		btnNext.setOnClickListener(this);
		btnTryAgain = findViewById(R.id.btntry);
		btnTryAgain.setOnClickListener(this);
		btnLevels = findViewById(R.id.btnlvl);
		btnLevels.setOnClickListener(this);
	}
	
	void setScore(){
		// The best score is keyed by episode and level joined as text, e.g. episode 2 level 3
		// reads SCORE23.
		int bestScore = mMain.getSharedPrefManager().getTotalScore("SCORE"+mMain.getEpisodeNo()+mMain.getLevelNo());
		
		int score = 10000;
		// 200 points lost per 5 units of time, 700 gained per passenger, 1400 lost per vagabond.
		// E.g. time 50, 3 passengers and 1 vagabond give 10000 - 2000 + 2100 - 1400 = 8700, which
		// earns three stars.
		float timePenalty = 200 * (mMain.getTime()/5);
		float passengerBonus = 700f * mMain.getGameHud().getPassengerCount();
		float vagabondPenalty = 1400f * mMain.getGameHud().getVagaboundCount(); 

		// truncated to int after each step
		score = (int)((int)((int)(score - timePenalty) + passengerBonus) - vagabondPenalty);
		
		// Negative totals clamp to 0.
		if(score < 0){
			score = 0;
		}

		((TextView)findViewById(R.id.lblTime)).setText(""+Math.round(mMain.getTime()));
		((TextView)findViewById(R.id.lblScore)).setText(""+score);
		// A score below the stored best only displays the best; a tie or higher score rewrites the
		// stars and the best score.
		if(bestScore > score)
			((TextView)findViewById(R.id.lblTotal)).setText(""+bestScore);
		else{

			// Thresholds are strict: 8500 exactly gets two stars and 5500 exactly gets one.
			if(score > 8500){
				mMain.getSharedPrefManager().setStarCount(mMain.getEpisodeNo(), mMain.getLevelNo(), 3);
			}else if(score > 5500){
				mMain.getSharedPrefManager().setStarCount(mMain.getEpisodeNo(), mMain.getLevelNo(), 2);
			}else{
				mMain.getSharedPrefManager().setStarCount(mMain.getEpisodeNo(), mMain.getLevelNo(), 1);
			}

			mMain.getSharedPrefManager().setTotalScore(score,"SCORE"+mMain.getEpisodeNo()+mMain.getLevelNo());
			((TextView)findViewById(R.id.lblTotal)).setText(""+score);
		}
	}
	private Button btnTryAgain;

	@Override
	public void show() {
		super.show();
	}
	
}
