/*
 * Level picker for the episode held in BPConstants.CURRENT_EPISODE, laying out twelve level
 * buttons in rows of five. For each level it reads the episode's unlocked count and the level's
 * star count from preferences. Levels up to the unlocked count show their number and carry it as a
 * tag; the rest show a lock. Clicking a tagged button starts the game activity with the episode
 * and level as extras and closes this picker.
 */
package com.cyrator.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyrator.constants.BPConstants;
import com.cyrator.managers.BPSharedPrefrenceManager;
import com.cyrator.utils.BPUtil;

public class LevelActivity extends Activity implements View.OnClickListener{
	BPSharedPrefrenceManager mBPSharedPreferences;
	private final int NO_OF_ROWS=3;
	private final int ROW_SIZE=5;
     
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levels_menu);
		mBPSharedPreferences=new BPSharedPrefrenceManager(this);
		populateLevelLayout();
	}	
	
	/**
	 * The context must implement View.OnClickListener, since it is cast to one. Locked items also
	 * get the listener but no tag, so onClick ignores them apart from the click sound.
	 */
	private RelativeLayout createLevelItem(Context context,int index,int starCount,boolean isLocked)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout item = (RelativeLayout)inflater.inflate(R.layout.level_item, null);
     final   Button btnIdentifier = item.findViewById(R.id.btn_level_identifier);
        btnIdentifier.setTypeface(BPUtil.getGretoonTypeFace(context));
        btnIdentifier.setOnClickListener((View.OnClickListener) context);
        if(isLocked){
        	
        	item.findViewById(R.id.iv_refurbished).setVisibility(View.VISIBLE);
        	btnIdentifier.setText("");
        	item.findViewById(R.id.rl_level_rating_container).setVisibility(View.INVISIBLE);
        } 
        else{
        	btnIdentifier.setText(""+index);
        	btnIdentifier.setOnClickListener((View.OnClickListener) context);
        	btnIdentifier.setTag(""+index);
        }
      
        // A count of 1 to 3 shows that many rating images. Any other value, such as 0, hides the
        // whole rating container.
        switch (starCount) {
		case 1:                                           
            //****************LEVEL SCORE****************
        	item.findViewById(R.id.iv_level_rating_1).setVisibility(View.VISIBLE);			
			break;
		case 2:
			//****************LEVEL SCORE****************
			item.findViewById(R.id.iv_level_rating_1).setVisibility(View.VISIBLE);
			item.findViewById(R.id.iv_level_rating_2).setVisibility(View.VISIBLE);
			break;
		case 3:
			//****************LEVEL SCORE****************
			item.findViewById(R.id.iv_level_rating_1).setVisibility(View.VISIBLE);
			item.findViewById(R.id.iv_level_rating_2).setVisibility(View.VISIBLE);
			item.findViewById(R.id.iv_level_rating_3).setVisibility(View.VISIBLE);			
			break;
		default:
			item.findViewById(R.id.rl_level_rating_container).setVisibility(View.INVISIBLE);
			break;
		}
		return item;
	}
	
	private void populateLevelLayout() {
		 // k is the 1-based level number, computed as i*5+j+1. Row 2, column 1 gives 12. Levels
		 // past 12 break out of the inner loop, so the rows hold 5, 5 and 2 items.
		 int k=0;
		for (int i = 0; i < NO_OF_ROWS; i++) {                 
			    LinearLayout row= new LinearLayout(this);
			     
			 for (int j = 0; j < ROW_SIZE; j++) {
				   	    k=(i*ROW_SIZE)+j+1;
				   	    if(k>12)
				   	    	break;
						LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(5, 0, 5, 0);
						// For example, an unlocked count of 4 makes levels 1 to 4 playable and
						// locks levels 5 to 12.
						if(k<=mBPSharedPreferences.getTotalUnLocked("LEVELS"+BPConstants.CURRENT_EPISODE))
						{
						     
						      row.addView(createLevelItem(this, k, mBPSharedPreferences.getStarCount(BPConstants.CURRENT_EPISODE,k), false),params);
						 }
						else 
							{ row.addView(createLevelItem(this, k, mBPSharedPreferences.getStarCount(BPConstants.CURRENT_EPISODE,k), true),params);} 
				}
			  LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			        // Each row gets 4 pixels of margin above and below.
			        params.setMargins(0, 4, 0, 4);
				((LinearLayout)findViewById(R.id.ll_levels_container)).addView(row,params);
			
			 }
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_level_identifier:
		     String levelNo =(String) v.getTag();
		     // A null tag means the button belongs to a locked level, so no game is started.
		     if(levelNo!=null){
		     int level=Integer.parseInt(levelNo);
		     Intent mIntent = new Intent(this,BPMainGameActivity.class);
		     Bundle mBundle = new Bundle();
		     mBundle.putInt("EPIDOSE_NO", BPConstants.CURRENT_EPISODE);
		     mBundle.putInt("LEVEL_NO", level);
		     mIntent.putExtras(mBundle);
		     startActivity(mIntent);
		     // Finishing removes the picker from the back stack once the game has started.
		     finish();
		     }
		
			break;
		default:
			break;
		}
		BPUtil.playButtonClickSound(this);
		
	}
	
	
	
}
