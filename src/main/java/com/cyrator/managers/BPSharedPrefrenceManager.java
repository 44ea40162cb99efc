/*
 * Stores game progress and settings in one SharedPreferences file: level locks, star counts,
 * scores, unlocked counts, shown solutions, switches and dialog flags. Every getter opens the file
 * by name in mode 0 and falls back to a default, and every setter writes with a synchronous
 * commit. The constructor replaces the static file name with the application's package name, so
 * every instance uses that name from then on.
 */
package com.cyrator.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.cyrator.utils.BPLog;

public class BPSharedPrefrenceManager {


	/**
	 * Static, so the constructor's reassignment is seen by every instance, including those built
	 * earlier.
	 */
	private static String PREFS_NAME = "TGB";
	private final String SOUND_KEY = "SOUND";

	private Context mContext;

	public BPSharedPrefrenceManager(Context cont) {

		mContext = cont;
		PREFS_NAME = cont.getApplicationContext().getPackageName();

	}



	/**
	 * Uses the passed context rather than mContext; a level with no stored entry counts as locked.
	 */
	public boolean checkIsLocked(Context context, String mEpisodeLevel) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		return prefs.getBoolean(mEpisodeLevel, true);
	}

	/**
	 * Reads true until setPromotionalDialoge stores otherwise.
	 */
	public boolean getPromotionalDialoge() {
		return mContext.getSharedPreferences(PREFS_NAME, 0).getBoolean(
				"PRO DIALOG", true);
	}

	/**
	 * Unlike isOn, an unset key reads false here.
	 */
	public boolean getShowDialogeState(String key) {
		return mContext.getSharedPreferences(PREFS_NAME, 0).getBoolean(key,
				false);
	}

	public boolean getSolutionShown(String mEpisodeLevelNo)
	{
		// Key is SOLUTION_SHOWN followed by the given string; unset means not shown.
		SharedPreferences pref = mContext.getSharedPreferences(PREFS_NAME, 0);
		return pref.getBoolean("SOLUTION_SHOWN" + mEpisodeLevelNo, false);
	}
	/**
	 * Key joins episode and level, e.g. episode 2 level 5 reads ma_star_e2l5; an unrated level
	 * gives 0.
	 */
	public int getStarCount(int pEpisode, int pLevel) {
		SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, 0);

		return sp.getInt("ma_star_e" + pEpisode + "l" + pLevel, 0);
	}
	/**
	 * Returns Total Score.
	 * 
	 * @param mEpisodeNo
	 */
	public int getTotalScore(String mEpisodeNo) {
		// The episode string alone is the key, the same one getTotalUnLocked and setTotalUnLocked
		// use, so both values share one stored int.
		SharedPreferences pref = mContext.getSharedPreferences(PREFS_NAME, 0);
		return pref.getInt(mEpisodeNo, 0);
	}
	/**
	 * Returns Total Soultions.
	 */
	public int getTotalSoultions() {
		SharedPreferences pref = mContext.getSharedPreferences(PREFS_NAME, 0);
		return pref.getInt("TOTAL_SOLUTIONS", 0);
	}

	/**
	 * Defaults to 1 when nothing is stored, while getTotalScore gives 0 for the same key.
	 */
	public int getTotalUnLocked(String mEpisode) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, 0);
		return prefs.getInt(mEpisode, 1);

	}

	/**
	 * Unset keys read as on.
	 */
	public boolean isOn(String key) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, 0);
		return prefs.getBoolean(key, true);

	}

	public void setIsLocked(Context context, Boolean locked,
			String mEpisodeLevel) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);

		Editor editor = prefs.edit();
		editor.putBoolean(mEpisodeLevel, locked);
		editor.commit();
	}

	public void setOn(String key, Boolean isOn) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, 0);

		Editor editor = prefs.edit();
		editor.putBoolean(key, isOn);
		editor.commit();

	}

	public void setPromotionalDialoge(boolean b) {
		SharedPreferences pref = mContext.getSharedPreferences(PREFS_NAME, 0);
		Editor editor = pref.edit();
		editor.putBoolean("PRO DIALOG", b);
		editor.commit();
	}

	public void setShowDialogeState(String key, boolean value) {
		SharedPreferences pref = mContext.getSharedPreferences(PREFS_NAME, 0);
		Editor editor = pref.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void setSolutionShown(boolean mSolutionShow,  String mEpisodeLevel)
	{
		SharedPreferences pref = mContext.getSharedPreferences(PREFS_NAME, 0);
		Editor editor = pref.edit();
		editor.putBoolean("SOLUTION_SHOWN" + mEpisodeLevel, mSolutionShow);
		editor.commit();
	}
	/**
	 * Keeps only the best result: with 2 stars stored, 3 is saved and 1 is ignored; an equal count
	 * is not rewritten.
	 */
	public void setStarCount(int pEpisode, int pLevel, int pStarCount) {
		BPLog.i("Set Star Count" + pStarCount + " -- previousCount:"
				+ this.getStarCount(pEpisode, pLevel));
		if (pStarCount > this.getStarCount(pEpisode, pLevel)) {

			SharedPreferences pref = mContext.getSharedPreferences(PREFS_NAME,
					0);
			Editor editor = pref.edit();
			editor.putInt("ma_star_e" + pEpisode + "l" + pLevel, pStarCount);
			editor.commit();
			BPLog.i("Star Count Saved: ma_star_e" + pEpisode + "l" + pLevel
					+ "=" + pStarCount);
		}
	}
	/**
	 * Sets Total Score.
	 * 
	 * @param currentScore
	 * @param mEpisodeNo
	 */
	public void setTotalScore(int currentScore, String mEpisodeNo) {
		SharedPreferences pref = mContext.getSharedPreferences(PREFS_NAME, 0);
		Editor editor = pref.edit();
		editor.putInt(mEpisodeNo, currentScore);
		editor.commit();
	}
	/**
	 * Adds to Total Soultions.
	 * 
	 * @param currentScore
	 */
	public void setTotalSoultions(int currentScore) {
		// Adds to the stored total rather than replacing it: 5 stored plus 2 saves 7.
		int previousScore;
		previousScore = this.getTotalSoultions();
		SharedPreferences pref = mContext.getSharedPreferences(PREFS_NAME, 0);
		Editor editor = pref.edit();
		editor.putInt("TOTAL_SOLUTIONS", previousScore + currentScore);
		editor.commit();
	}

	/**
	 * Writes under the plain episode key, replacing whatever setTotalScore last stored there.
	 */
	public void setTotalUnLocked(int unlockedCount, String mEpisode) {

		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, 0);
		Editor editor = prefs.edit();
		editor.putInt(mEpisode, unlockedCount);
		editor.commit();
	}
}
