/*
 * Tests the level complete dialog reached by playing real solutions. It checks the time, score and
 * total the dialog shows, and the stars, best score and unlocked level count it saves. It also
 * exercises the try again, next and levels buttons, the episode unlock after level 12, and the
 * rating prompt and ad placement shown on a win. win plays a solution through GamePlay and returns
 * the newest BPLevelComplete shown since the call began, so a dialog from an earlier win on the
 * same activity is never taken for the new one.
 */
package com.cyrator.views;

import static com.cyrator.views.GamePlay.open;
import static com.cyrator.views.GamePlay.playToTheEnd;
import static com.cyrator.views.GamePlay.run;
import static com.cyrator.views.GamePlay.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.cyrator.managers.BPSharedPrefrenceManager;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelCompleteTest {

	/**
	 * Built on the application context to read and write the same stored progress the game uses.
	 */
	private final BPSharedPrefrenceManager mPrefs = new BPSharedPrefrenceManager(RuntimeEnvironment.getApplication());

	// Plays the level's solution and waits for the level complete dialog
	private static Dialog win(BPMainGameActivity game) {
		// Dialogs shown before this call are excluded by index.
		int shown = ShadowDialog.getShownDialogs().size();
		assertTrue(playToTheEnd(game));
		assertTrue(runUntil(() -> latestLevelComplete(shown) != null, 5));
		return latestLevelComplete(shown);
	}

	private static Dialog latestLevelComplete(int after) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches from the newest shown dialog back to index after, returning null when none of
		// them is a level complete dialog.
		for (int i = shown.size() - 1; i >= after; i--) {
			if (shown.get(i) instanceof BPLevelComplete) {
				return shown.get(i);
			}
		}
		return null;
	}

	private static String label(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void aWonLevelSavesStarsAndBestScoreAndUnlocksTheNext() {
		BPMainGameActivity game = open(1, 1);
		Dialog done = win(game);
		// The expected score is 10000 less 40 per second, plus 700 for level 1's one passenger; at
		// 30 s that is 10000 - 1200 + 700 = 9500.
		int score = (int) (10000 - 200 * (game.getTime() / 5)) + 700;
		assertEquals("" + Math.round(game.getTime()), label(done, R.id.lblTime));
		assertEquals("" + score, label(done, R.id.lblScore));
		assertEquals("" + score, label(done, R.id.lblTotal));
		assertEquals(score, mPrefs.getTotalScore("SCORE11"));
		// More than 8500 earns 3 stars, otherwise 2 in this range.
		assertEquals(score > 8500 ? 3 : 2, mPrefs.getStarCount(1, 1));
		// Winning level 1 unlocks level 2 of episode 1.
		assertEquals(2, mPrefs.getTotalUnLocked("LEVELS1"));

		done.findViewById(R.id.btntry).performClick();
		run(0.2f);
		// Try again restarts level 1 on the same activity, not complete and with the train
		// waiting.
		assertEquals(1, game.getLevelNo());
		assertFalse(game.getLevelManager().isLevelComplete());
		assertFalse(game.getEntitiesManager().getTrainList().get(0).isTrainStarted);

		done = win(game);
		done.findViewById(R.id.btnnext).performClick();
		run(0.2f);
		assertEquals(2, game.getLevelNo());
		// Winning level 1 again does not raise the count past 2; winning level 2 then makes it 3.
		assertEquals(2, mPrefs.getTotalUnLocked("LEVELS1"));

		done = win(game);
		assertEquals(3, mPrefs.getTotalUnLocked("LEVELS1"));
		done.findViewById(R.id.btnlvl).performClick();
		// The levels button starts LevelActivity and finishes the game.
		Intent levels = shadowOf(game).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), levels.getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void theLastLevelClearsTheEpisode() {
		// Starts from one unlocked episode so the win's raise to two can be seen.
		mPrefs.setTotalUnLocked(1, "EPISODES");
		BPMainGameActivity game = open(1, 12);
		win(game).findViewById(R.id.btnnext).performClick();
		// Next on the last level unlocks episode 2, shows the toast and closes the game instead of
		// opening level 13.
		assertFalse(mPrefs.checkIsLocked(game, "Episode_Lock2"));
		assertEquals(2, mPrefs.getTotalUnLocked("EPISODES"));
		assertEquals("You have cleared all levels of Episode 1", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}

	@Test
	public void everyFourthLevelAsksForARatingUntilRated() {
		BPMainGameActivity game = open(1, 4);
		Dialog done = win(game);
		// A win on level 4 shows the rating alert; the negative button leaves the stored state
		// false, so the next win asks again.
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		run(0.1f);
		assertFalse(mPrefs.getShowDialogeState("RATE US"));

		done.findViewById(R.id.btntry).performClick();
		run(0.2f);
		done = win(game);
		rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.1f);
		assertTrue(mPrefs.getShowDialogeState("RATE US"));
		// Rating stores the state and opens the store page for this package, after which a level 4
		// win shows no new alert.
		assertEquals("market://details?id=" + game.getPackageName(),
				shadowOf(game).getNextStartedActivity().getDataString());

		done.findViewById(R.id.btntry).performClick();
		run(0.2f);
		done = win(game);
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());

		// Other levels above 4 show the level_complete placement instead
		PHPublisherContentRequest.sentPlacements.clear();
		done.findViewById(R.id.btnnext).performClick();
		run(0.2f);
		win(game);
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(PHPublisherContentRequest.sentPlacements.contains("level_complete"));
	}
}
