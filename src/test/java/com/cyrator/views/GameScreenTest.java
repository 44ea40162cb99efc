/*
 * Tests the game screen from loading to the end of a level. It covers the HUD labels, the training
 * hints, the loading cover and the fatal dialog for a level that cannot load. It also covers
 * switches and their effect on passengers, vagabonds and score, a crash followed by the delayed
 * fail dialog, and pause and resume. Label checks read HUD children by index, so they depend on
 * GameHud's attach order. Dialog checks use the latest dialog Robolectric recorded, so a test can
 * tell whether a new one appeared by comparing it with one it already holds.
 */
package com.cyrator.views;

import static com.cyrator.views.GamePlay.open;
import static com.cyrator.views.GamePlay.run;
import static com.cyrator.views.GamePlay.runUntil;
import static com.cyrator.views.GamePlay.tap;
import static com.cyrator.views.GamePlay.tapStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.cyrator.managers.BPSoundManager;
import com.cyrator.objects.Track;
import com.cyrator.objects.Train;
import com.cyrator.refurbished.BPText;

import java.lang.reflect.Field;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	// The HUD bar's labels in the order GameHud attaches them
	private static String hud(BPMainGameActivity game, int label) {
		// Child 0 of the HUD is the bar, and its children are the labels at the indexes below.
		return ((Text) game.getGameHud().getChild(0).getChild(label)).getText();
	}

	private static float centre(BPMainGameActivity game, int label) {
		IEntity text = game.getGameHud().getChild(0).getChild(label);
		// A label's centre is its left x plus half its width.
		return text.getX() + ((Text) text).getWidth() / 2;
	}

	/**
	 * Index 3 is not read by these tests.
	 */
	private static final int PASSENGERS = 0, VAGABONDS = 1, SCORE = 2, LEVEL = 4;

	@Test
	public void gameLoadsTheLevelWithItsHintAndFadesTheCover() {
		BPMainGameActivity game = open(1, 1);
		assertEquals("Level 1", hud(game, LEVEL));
		assertTrue(game.getLevelManager().mLandTiles[2][2] instanceof Track);
		assertEquals(1, game.getEntitiesManager().getTrainList().size());
		assertTrue(((BPText) game.getTrainingManager().mTrainingText.get(0)).isVisible());
		// Only the first training hint shows at load; the second appears after the switch is
		// tapped.
		assertFalse(((BPText) game.getTrainingManager().mTrainingText.get(1)).isVisible());

		View cover = game.findViewById(R.id.rl_loading);
		// The flag is already set at load, while the cover view takes up to 3 s to reach GONE.
		assertTrue(game.mLoadingBgGone);
		runUntil(() -> cover.getVisibility() == View.GONE, 3);
		assertEquals(View.GONE, cover.getVisibility());
	}

	@Test
	public void aLevelWithoutItsFileShowsTheFatalDialog() {
		BPMainGameActivity game = open(1, 13);
		// Opening level 13 of episode 1 leaves this alert as the latest one, and its positive
		// button finishes the activity.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error in Loading Scene...", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.1f);
		assertTrue(game.isFinishing());
	}

	@Test
	public void switchesRouteTheTrainPastPassengersAndVagabonds() {
		BPMainGameActivity first = open(1, 1);
		Track junction = (Track) first.getLevelManager().mLandTiles[2][2];
		// The selected path goes from 0 to 1 at once on the tap.
		assertEquals(0, junction.getSelectedPath());
		tap(first, 2, 2);
		assertEquals(1, junction.getSelectedPath());
		run(0.1f);
		assertTrue(((BPText) first.getTrainingManager().mTrainingText.get(1)).isVisible());

		tapStart(first);
		Train train = first.getEntitiesManager().getTrainList().get(0);
		assertTrue(train.isTrainStarted);
		assertTrue(runUntil(() -> first.getLevelManager().isLevelComplete(), 60));
		assertEquals(5, train.getBoggies()[0].getTRow());
		assertEquals(1, first.getGameHud().getPassengerCount());
		assertEquals("1", hud(first, PASSENGERS));
		// One passenger gives a HUD score of 700.
		assertEquals("700", hud(first, SCORE));

		// Level 2 with its first switch only: the train runs through two vagabonds
		BPMainGameActivity second = open(1, 2);
		tap(second, 1, 4);
		tapStart(second);
		assertTrue(runUntil(() -> second.getLevelManager().isLevelComplete(), 60));
		assertEquals(2, second.getGameHud().getVagaboundCount());
		assertEquals("2", hud(second, VAGABONDS));
		// Two vagabonds and no passengers leave the HUD score at 0.
		assertEquals("0", hud(second, SCORE));

		// Two-digit counts and a longer score show whole, each centred on its place on the bar
		for (int i = 0; i < 10; i++) {
			second.getGameHud().passengerPlusPlus();
		}
		assertEquals("10", hud(second, PASSENGERS));
		// Ten more passengers show as "10" centred at 590, and the score reads 7000, 10 × 700,
		// centred at 505.
		assertEquals(590, centre(second, PASSENGERS), 0.01f);
		assertEquals("7000", hud(second, SCORE));
		assertEquals(505, centre(second, SCORE), 0.01f);
	}

	@Test
	public void aTrainOffItsTracksCrashesAndTheFailDialogFollows() {
		BPMainGameActivity game = open(1, 1);
		tapStart(game);
		assertTrue(runUntil(() -> game.getLevelManager().isLevelRejected(), 30));
		// Try again from the pause menu within the crash delay: the old level's dialog never comes
		GamePlay.touch(game, MotionEvent.ACTION_UP, 800 - 30, 480 - 30);
		Dialog pause = ShadowDialog.getLatestDialog();
		pause.findViewById(R.id.btnTryAgain).performClick();
		// 3.5 s is longer than the crash delay measured below, yet the latest dialog is still the
		// pause one, so the abandoned crash shows nothing and the level is back at its start.
		run(3.5f);
		assertTrue(ShadowDialog.getLatestDialog() == pause);
		assertFalse(game.getLevelManager().isLevelRejected());
		assertFalse(game.getEntitiesManager().getTrainList().get(0).isTrainStarted);
		assertEquals(1, game.getLevelNo());

		tapStart(game);
		assertTrue(runUntil(() -> game.getLevelManager().isLevelRejected(), 30));
		assertTrue(game.getEntitiesManager().getFireParticleSystem().isParticlesSpawnEnabled());
		// After the second crash the fire particles spawn, and the fail dialog appears between 2.5
		// s and 3.5 s later.
		run(2.5f);
		assertTrue(ShadowDialog.getLatestDialog() == pause);
		run(1);
		Dialog fail = ShadowDialog.getLatestDialog();
		assertTrue(fail instanceof BPPauseLevelFailDialog);
		// The fail variant hides Resume, which the pause variant shows.
		assertEquals(View.GONE, fail.findViewById(R.id.llResume).getVisibility());
		// Skip level moves the same activity on to level 2 and updates the HUD.
		fail.findViewById(R.id.btnSkipLevel).performClick();
		run(0.2f);
		assertEquals(2, game.getLevelNo());
		assertEquals("Level 2", hud(game, LEVEL));

		tapStart(game);
		Dialog skipped = ShadowDialog.getLatestDialog();
		// Starting level 2 with no switch set ends in a new dialog within 30 s; its Back button
		// finishes the activity.
		assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != skipped, 30));
		ShadowDialog.getLatestDialog().findViewById(R.id.btnBack).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void pausePausesTheSoundsAndResumeGoesOn() throws Exception {
		BPMainGameActivity game = open(1, 1);
		tap(game, 2, 2);
		tapStart(game);
		run(1.5f);
		// The move sound is playing once the train has run for 1.5 s.
		Sound move = sound(game.getSoundManagerCE(), BPSoundManager.BUS_MOVE);
		assertTrue(move.isPlaying());

		// The pause button sits in the HUD's bottom-right corner
		GamePlay.touch(game, MotionEvent.ACTION_UP, 800 - 30, 480 - 30);
		Dialog pause = ShadowDialog.getLatestDialog();
		assertTrue(pause instanceof BPPauseLevelFailDialog);
		assertEquals(View.VISIBLE, pause.findViewById(R.id.llResume).getVisibility());
		assertFalse(move.isPlaying());

		// The dialog takes the window's focus, which holds the engine
		game.onWindowFocusChanged(false);
		IEntity engine = game.getEntitiesManager().getTrainList().get(0).getBoggies()[0];
		float x = engine.getX();
		run(2);
		assertEquals(x, engine.getX(), 0.01f);

		pause.findViewById(R.id.btnResume).performClick();
		// Resume and regained focus let the engine move again and restart the move sound.
		game.onWindowFocusChanged(true);
		assertFalse(pause.isShowing());
		run(2);
		assertNotSame(x, engine.getX());
		assertTrue(move.isPlaying());
	}

	/**
	 * Reads the manager's private mSound array by reflection; key is an index into it, such as
	 * BUS_MOVE.
	 */
	private static Sound sound(BPSoundManager sounds, int key) throws Exception {
		Field field = BPSoundManager.class.getDeclaredField("mSound");
		field.setAccessible(true);
		return ((Sound[]) field.get(sounds))[key];
	}
}
