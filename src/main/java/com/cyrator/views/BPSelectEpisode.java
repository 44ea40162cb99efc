/*
 * Activity listing five episode tiles, each inflated from a layout and given the id index+100. A
 * tile is clickable only when its "Episode_Lock<n>" preference reports it unlocked. A click maps
 * the id back to an episode number from 1 to 5, stores it in the shared static
 * BPConstants.CURRENT_EPISODE and opens LevelActivity, which reads that static. onResume checks
 * the locks again, so episodes unlocked elsewhere become clickable on return. It only unlocks
 * tiles and never locks one again.
 */
package com.cyrator.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrator.constants.BPConstants;
import com.cyrator.managers.BPSharedPrefrenceManager;
import com.cyrator.refurbished.BPActivity;
import com.cyrator.utils.BPUtil;

import java.util.ArrayList;

public class BPSelectEpisode extends BPActivity implements View.OnClickListener {
	public final static int MARGIN = 10;
	private View[] vEpisodes;
	private ArrayList layoutReference;
	private BPSharedPrefrenceManager mPrefrenceManager;

	/**
	 * Locked tiles keep the lock icon and get no click listener, so taps on them do nothing.
	 * Preference keys are 1-based: index 0 checks "Episode_Lock1".
	 */
	private View createEpisodeLayout(BPSelectEpisode context, int index) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.episode_menu_item, null);

		TextView name = layout.findViewById(R.id.tv_episode_title);
		name.setText(getEpisodeName(index));
		ImageView image = layout
				.findViewById(R.id.iv_episode_image);

		setEpisodeImage(index, image);

		ImageView lockIcon = layout
				.findViewById(R.id.iv_episode_disabled);

		setEpisodesFontStyles(name);

		if (!mPrefrenceManager.checkIsLocked(this, "Episode_Lock"
				+ (index + 1))) {
			lockIcon.setVisibility(View.INVISIBLE);
			layout.setOnClickListener(context);
		}
		// The id 100+index matches the cases in onClick: index 2 gets id 102, which selects
		// episode 3.
		layout.setId(index + 100);

		// Tiles are kept in creation order, so list position i matches vEpisodes[i] and the loop
		// index in onResume.
		layoutReference.add(layout);
		return layout;
	}

	private void populateLayout() {
		// The array and the loop are fixed at five. getEpisodeName and setEpisodeImage handle
		// indices 0 to 4 only; any other index gives a null name and no image.
		vEpisodes = new View[5];
		LinearLayout main = this
				.findViewById(R.id.ll_episodes_container);
		for (int i = 0; i < 5; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Ten dp of horizontal margin on each side, converted to pixels, and no vertical
			// margin.
			params.setMargins(BPUtil.dpToPx(MARGIN, this), 0,
					BPUtil.dpToPx(MARGIN, this), 0);

			vEpisodes[i] = createEpisodeLayout(this, i);
			main.addView(vEpisodes[i], params);
		}
	}

	private void setEpisodeImage(int index, ImageView imageView) {
		switch (index) {
		case 0:
			imageView.setImageResource(R.drawable.default_loading_228x294);
			break;
		case 1:

			imageView.setImageResource(R.drawable.default_loading_228x294);
			break;
		case 2:

			imageView.setImageResource(R.drawable.default_loading_228x294);
			break;
		case 3:
			imageView.setImageResource(R.drawable.default_loading_228x294);
			break;
		case 4:

			imageView.setImageResource(R.drawable.default_loading_228x294);
			break;
		default:
			break;
		}
	}

	public String getEpisodeName(int index) {
		String episode = null;
		switch (index) {
		case 0:
			episode = getString(R.string.episode1);
			break;
		case 1:
			episode = getString(R.string.episode2);
			break;
		case 2:
			episode = getString(R.string.episode3);
			break;
		case 3:
			episode = getString(R.string.episode4);
			break;
		case 4:
			episode = getString(R.string.episode5);
			break;
		default:
			break;
		}
		return episode;
	}

	@Override
	protected View getRootView() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 100:
			BPConstants.CURRENT_EPISODE = 1;
			startActivity(new Intent(this, LevelActivity.class));
			break;
		
		case 101:
			BPConstants.CURRENT_EPISODE = 2;
			startActivity(new Intent(this, LevelActivity.class));

			break;
		case 102:
			BPConstants.CURRENT_EPISODE = 3;
			startActivity(new Intent(this, LevelActivity.class));

			break;
		case 103:
			BPConstants.CURRENT_EPISODE = 4;
			startActivity(new Intent(this, LevelActivity.class));

			break;
		case 104:
			BPConstants.CURRENT_EPISODE = 5;
			startActivity(new Intent(this, LevelActivity.class));

			break;
		default:
			break;
		}
		// The click sound plays for every click, including ids no case matches.
		BPUtil.playButtonClickSound(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.episode_vertical_menu);
		mPrefrenceManager = new BPSharedPrefrenceManager(this);
		// This list must exist before populateLayout runs, because createEpisodeLayout adds each
		// tile to it.
		layoutReference = new ArrayList<RelativeLayout>();
		populateLayout();
	}

	@Override
	protected void onResume() {

		// Relies on onCreate having filled both vEpisodes and layoutReference with five entries.
		// Setting the listener again on a tile that is already unlocked just replaces it.
		for (int i = 0; i < 5; i++) {
			if (!mPrefrenceManager.checkIsLocked(this, "Episode_Lock"
					+ (i + 1)) && layoutReference.get(i) != null) {
				vEpisodes[i]
						.findViewById(R.id.iv_episode_disabled)
						.setVisibility(View.INVISIBLE);

				((RelativeLayout) layoutReference.get(i))
						.setOnClickListener(this);
			}
		}
		super.onResume();
	}

	public void setEpisodesFontStyles(TextView textView) {
		textView.setTypeface(BPUtil.getGretoonTypeFace(this));
		textView.setTextColor(Color.parseColor("#000000"));
	}
}
