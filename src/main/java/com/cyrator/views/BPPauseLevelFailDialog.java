/*
 * Full-screen translucent menu shown over the game activity, serving as a pause menu or a
 * level-failed menu depending on the constructor flag. The flag decides whether the resume row is
 * visible and whether back actions only close the dialog or also finish the activity. Every button
 * goes through one onClick switch, which dismisses the dialog and calls back into the owning game
 * activity to reload a level, advance, open the level list, or resume sound. The dialog is not
 * cancelable, so the user leaves it only through these handlers or the back key.
 */
package com.cyrator.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cyrator.refurbished.BPDialog;
import com.cyrator.utils.BPLog;
import com.cyrator.utils.BPUtil;

import java.io.IOException;

public class BPPauseLevelFailDialog extends BPDialog implements
		android.content.DialogInterface.OnDismissListener, View.OnClickListener {

	private Button btnTryAgain;
	private Button btnLevels;
	private Button btnBack;
	private Button btnSkipLevel;
	private Button btnResume;
	private boolean isShowResumeButton;
	BPMainGameActivity mMain;

	/**
	 * Order matters here: setContentView must run before setBasicContents looks up the buttons,
	 * and the flag must be stored before setBasicContents reads it to show or hide the resume row.
	 */
	public BPPauseLevelFailDialog(BPMainGameActivity mMain,
			boolean isShowResumeButton) {
		super(mMain, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		setContentView(R.layout.menu_dialog);
		this.isShowResumeButton = isShowResumeButton;
		this.mMain = mMain;
		setBasicContents();
		setViewsTypeFace();
		setCancelable(false);
		setOnDismissListener(this);
	}

	private void setViewsTypeFace() {
		// Any exception while applying the font is swallowed, so the affected buttons keep their
		// default typeface.
		try {
			btnSkipLevel.setTypeface(BPUtil.getTypeFace(getContext()));
			btnTryAgain.setTypeface(BPUtil.getTypeFace(getContext()));
			btnLevels.setTypeface(BPUtil.getTypeFace(getContext()));
			btnResume.setTypeface(BPUtil.getTypeFace(getContext()));

		} catch (Exception e) {

		}
	}

	@Override
	protected View getRootView() {
		return findViewById(R.id.content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTryAgain:
			this.dismiss();
			try {
				// Passing the current episode and level reloads the same level.
				mMain.loadNextLevel(mMain.getEpisodeNo(), mMain.getLevelNo());
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.btnSkipLevel:

			// Level 12 is the last level of an episode, so only levels below it have a next level
			// to load. If the unlocked count equals the current level (for example, episode 2,
			// level 5, count 5), the lock key for the following episode ("Episode_Lock3") is
			// cleared before level 6 loads.
			if (mMain.getLevelNo() < 12) {
				if (mMain.getSharedPrefManager().getTotalUnLocked("LEVELS"
						+ mMain.getEpisodeNo()) == mMain.getLevelNo()) {
					if (mMain.getEpisodeNo() < 4)
						mMain.getSharedPrefManager().setIsLocked(mMain,
								false,
								"Episode_Lock" + (mMain.getEpisodeNo() + 1));
				}
				this.dismiss();

				try {
					mMain.loadNextLevel(mMain.getEpisodeNo(),
							mMain.getLevelNo() + 1);
				} catch (IOException e) {
					BPLog.i("Some Exception occured in unbinding drawables in loadNextLevel()->");
					e.printStackTrace();
				} catch (Exception e) {
					BPLog.i("Some Exception occured in unbinding drawables in loadNextLevel()->");
					e.printStackTrace();
				}

			} else {
				// At level 12, this branch raises the EPISODES unlocked count by one, but only
				// when it equals the current episode. It then toasts, closes the dialog and
				// finishes the game activity on the UI thread.
				mMain.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mMain.getSharedPrefManager().getTotalUnLocked(
								"EPISODES") == mMain.getEpisodeNo()) {
							mMain.getSharedPrefManager().setTotalUnLocked(
									mMain.getEpisodeNo() + 1, "EPISODES");

						}
						Toast.makeText(mMain,"You have cleared all levels of Episode "+mMain.getEpisodeNo(), Toast.LENGTH_SHORT).show();
						BPPauseLevelFailDialog.this.dismiss();
						mMain.finish();
					}
				});
				
			}
			break;
		case R.id.btnLevels:
			mMain.startActivity(new Intent(mMain, LevelActivity.class));
			dismiss();
			mMain.finish();
			break;
		case R.id.btnResume:
			// Resumes the sound that the HUD pause button paused before it opened this dialog.
			mMain.getSoundManagerCE().doOnResume();
			this.dismiss();
			break;
		case R.id.btnBack:

			// In pause mode, Back only closes the menu. In fail mode there is no level to return
			// to, so the activity also finishes.
			if (isShowResumeButton) {
				this.dismiss();
			} else {
				dismiss();
				mMain.finish();
			}
			break;

		}

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. In pause mode it does nothing, so the dialog stays open until a
		// button is pressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isShowResumeButton) {
				dismiss();
				mMain.finish();
			}
			BPLog.i("KEYCODE_BACK");
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void setBasicContents() {
		btnResume = findViewById(R.id.btnResume);
		btnResume.setOnClickListener(this);

		btnTryAgain = findViewById(R.id.btnTryAgain);
		btnTryAgain.setOnClickListener(this);

		btnLevels = findViewById(R.id.btnLevels);
		btnLevels.setOnClickListener(this);

		btnSkipLevel = findViewById(R.id.btnSkipLevel);
		btnSkipLevel.setOnClickListener(this);

		btnBack = findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);

		if (isShowResumeButton)
			findViewById(R.id.llResume).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.llResume).setVisibility(View.GONE);

	}

	@Override
	public void show() {
		super.show();
	}
}
