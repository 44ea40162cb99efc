package com.cyrator.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cyrator.managers.BPSharedPrefrenceManager;
import com.cyrator.managers.PHManager;
import com.cyrator.refurbished.BPActivity;
import com.cyrator.utils.BPUtil;
import com.pad.android.xappad.AdController;
import com.zenlenix.crazymarketing.GcmRegistrationHelper;

/**
 * Main menu activity: Play opens episode selection, More Games and back request content from
 * PHManager, and two buttons toggle sound and music. onCreate sets the layout and builds the
 * buttons before calling super.onCreate, and it unlocks episode 1 on every launch. Content-manager
 * startup, ad notification and push registration share one try. An exception from the content
 * manager or registration silently skips the steps after it, while the ad step catches its own.
 * The SOUND preference decides which sound button shows.
 */
public class BPNewMainMenu extends BPActivity implements View.OnClickListener{

	private Button btnPlay,btnSoundOn,btnSoundOff,btnMoreGames;

	private BPSharedPrefrenceManager mPrefrenceManager;
	@Override
	protected View getRootView() {
		return findViewById(R.id.lnMainFrame);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.main);
		mPrefrenceManager = new BPSharedPrefrenceManager(this);
		setBasicContent();
		// Cleared on every start, so episode 1 never stays locked.
		mPrefrenceManager.setIsLocked(this, false, "Episode_Lock1");
		try{
			PHManager.getInstance(this).initPlayHaven();
			initializeLeadbolt();
			GcmRegistrationHelper.register(this, "YOUR_GCM_SENDER_ID");
			PHManager.getInstance(this).displayContent("main_menu");

		}catch(Exception e){
			
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnPlay:
			startActivity(new Intent(this, BPSelectEpisode.class));
			break;
		case R.id.btnMoreGames:
			try{
			PHManager.getInstance(this).displayContent("other_games");
			}catch(Exception e){
				Toast.makeText(BPNewMainMenu.this, "This functionality in not supported in your device", Toast.LENGTH_SHORT).show();
				Log.e("Exception", e.getMessage()+"");
			}
			break;
		case R.id.btnSoundOff:
			// Each tap inverts both SOUND and MUSIC and swaps which button is visible; btnSoundOn
			// shows while SOUND is on.
			mPrefrenceManager.setOn("SOUND", !mPrefrenceManager.isOn("SOUND"));
			mPrefrenceManager.setOn("MUSIC", !mPrefrenceManager.isOn("MUSIC"));
			btnSoundOff.setVisibility(View.GONE);
			btnSoundOn.setVisibility(View.VISIBLE);
			break;
		case R.id.btnSoundOn:
			mPrefrenceManager.setOn("SOUND", !mPrefrenceManager.isOn("SOUND"));
			mPrefrenceManager.setOn("MUSIC", !mPrefrenceManager.isOn("MUSIC"));
			btnSoundOff.setVisibility(View.VISIBLE);
			btnSoundOn.setVisibility(View.GONE);
			break;
		}
		// Runs after every click, including the sound toggles, and does not check the SOUND flag.
		BPUtil.playButtonClickSound(BPNewMainMenu.this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyHandled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back requests the game_exit content and then finishes at once.
			PHManager.getInstance(this).displayContent("game_exit");
			finish();
			isKeyHandled = true;
		}else{
			isKeyHandled = super.onKeyDown(keyCode, event);
		}
		return isKeyHandled;
	}

	private void setBasicContent() {

		btnPlay = findViewById(R.id.btnPlay);
		btnPlay.setOnClickListener(this);
		btnMoreGames = findViewById(R.id.btnMoreGames);
		btnMoreGames.setOnClickListener(this);
		btnSoundOn = findViewById(R.id.btnSoundOn);
		btnSoundOn.setOnClickListener(this);
		btnSoundOff = findViewById(R.id.btnSoundOff);
		btnSoundOff.setOnClickListener(this);

		if(mPrefrenceManager.isOn("SOUND")){
			btnSoundOff.setVisibility(View.GONE);
			btnSoundOn.setVisibility(View.VISIBLE);
		}else{
			btnSoundOff.setVisibility(View.VISIBLE);
			btnSoundOn.setVisibility(View.GONE);
		}
	}
	private void initializePlayHaven() {
		PHManager.getInstance(this).initPlayHaven();		
	}
	/**
	 * Exceptions from building or loading the ad are printed and swallowed, so onCreate still
	 * reaches push registration.
	 */
	private void initializeLeadbolt() {
		try{
		AdController adController = new AdController(this, "YOUR_LEADBOLT_SECTION_ID"); 
		adController.loadNotification();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
