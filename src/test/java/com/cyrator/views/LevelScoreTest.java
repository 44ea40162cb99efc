/*
 * Checks BPLevelComplete's scoring directly. The test sets the activity's level number and time,
 * builds the dialog, reads the score and total it shows, then checks the stars it saved for
 * episode 1. Passenger and vagabond counts come from the game HUD and carry over between calls,
 * and the total label shows the best score stored for the level.
 */
package com.cyrator.views;

import static com.cyrator.views.GamePlay.open;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cyrator.managers.BPSharedPrefrenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelScoreTest {

	// Ends the game's current level after the given time and returns the score it shows
	private static String complete(BPMainGameActivity game, int level, float time) {
		// Building the dialog is what scores and saves the level, so these fields must be set
		// first.
		game.mLevelNo = level;
		game.mTime = time;
		BPLevelComplete dialog = new BPLevelComplete(game);
		return ((TextView) dialog.findViewById(R.id.lblScore)).getText().toString() + "/"
				+ ((TextView) dialog.findViewById(R.id.lblTotal)).getText().toString();
	}

	@Test
	public void starsFollowTheScoreThresholdsAndTheBestRunIsKept() {
		BPMainGameActivity game = open(1, 1);
		BPSharedPrefrenceManager prefs = game.getSharedPrefManager();
		// 10000 less 40 a second, plus 700 a passenger, less 1400 a vagabond
		complete(game, 1, 37.25f);
		assertEquals(3, prefs.getStarCount(1, 1));
		assertEquals("8500/8500", complete(game, 2, 37.5f));
		assertEquals(2, prefs.getStarCount(1, 2));
		// 5510 at 112.25 s keeps 2 stars; 5500 at 112.5 s drops to 1.
		complete(game, 3, 112.25f);
		assertEquals(2, prefs.getStarCount(1, 3));
		assertEquals("5500/5500", complete(game, 4, 112.5f));
		assertEquals(1, prefs.getStarCount(1, 4));
		// 300 s would give -2000, and the dialog shows 0.
		assertEquals("0/0", complete(game, 5, 300));
		assertEquals(1, prefs.getStarCount(1, 5));

		game.getGameHud().passengerPlusPlus();
		game.getGameHud().passengerPlusPlus();
		game.getGameHud().vagabondPlusPlus();
		// 10000 - 4000 + 1400 - 1400 = 6000.
		assertEquals("6000/6000", complete(game, 6, 100));
		assertEquals(2, prefs.getStarCount(1, 6));

		// A slower run of level 1 leaves its best score and stars
		String best = complete(game, 1, 37.25f).split("/")[0];
		assertEquals("6000/" + best, complete(game, 1, 100));
		assertEquals(3, prefs.getStarCount(1, 1));
		assertEquals(Integer.parseInt(best), prefs.getTotalScore("SCORE11"));
	}
}
