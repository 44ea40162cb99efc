/*
 * Full-screen translucent dialog that shows one solution string from the resources and closes when
 * its close button is pressed.
 */
package com.cyrator.views;

import android.view.View;
import android.widget.TextView;

import com.cyrator.refurbished.BPDialog;

/**
 * Shows the current level's solution, one string array of twelve per episode.
 */
public class ShowSolutionDialog extends BPDialog implements View.OnClickListener {

	/**
	 * Indexed by episode minus one, then the array by level minus one. For example, episode 2
	 * level 5 reads the fifth string of solutions_episode2; the episode must be 1 to 5.
	 */
	private static final int[] SOLUTIONS = { R.array.solutions_episode1, R.array.solutions_episode2,
			R.array.solutions_episode3, R.array.solutions_episode4, R.array.solutions_episode5 };

	public ShowSolutionDialog(BPMainGameActivity mMain) {
		super(mMain, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		setContentView(R.layout.show_solution);
		((TextView) findViewById(R.id.tv_solution)).setText(mMain.getResources().getStringArray(
				SOLUTIONS[mMain.getEpisodeNo() - 1])[mMain.getLevelNo() - 1]);
		findViewById(R.id.btn_solution_close).setOnClickListener(this);
		setOnDismissListener(this);
	}

	@Override
	protected View getRootView() {
		return findViewById(R.id.ll_solution_root);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
