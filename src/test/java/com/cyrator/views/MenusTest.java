/*
 * Tests the menus that lead into the game: the main menu, episode select and level select. Each
 * test builds its activity with Robolectric against stored progress set through
 * BPSharedPrefrenceManager, then clicks views. It checks the next activity started, the views'
 * visibility and the ad placements requested. setUp starts a local registration server for the
 * main menu and clears the static placement list, and tearDown stops the server, so each test
 * begins from the same state.
 */
package com.cyrator.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrator.constants.BPConstants;
import com.cyrator.managers.BPSharedPrefrenceManager;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.zenlenix.cm.stub.RegistrationServer;
import com.zenlenix.cm.util.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	private BPSharedPrefrenceManager mPrefs;
	/**
	 * Local registration server that the main menu's registration URL is pointed at; started
	 * before each test and stopped after it.
	 */
	private RegistrationServer mServer = new RegistrationServer();

	@Before
	public void setUp() throws Exception {
		// The main menu registers for push: keep that on this machine
		mServer.start();
		Settings.registrationUrl = mServer.getUrl();
		mPrefs = new BPSharedPrefrenceManager(RuntimeEnvironment.getApplication());
		// The placement list is static, so it is cleared to hold only this test's requests.
		PHPublisherContentRequest.sentPlacements.clear();
	}

	@After
	public void tearDown() {
		mServer.stop();
	}

	@Test
	public void mainMenuPlaysTogglesSoundAndAsksForAds() {
		BPNewMainMenu menu = Robolectric.buildActivity(BPNewMainMenu.class).setup().get();
		// Creating the main menu leaves episode 1 unlocked and requests the main_menu placement.
		assertFalse(mPrefs.checkIsLocked(menu, "Episode_Lock1"));
		assertTrue(PHPublisherContentRequest.sentPlacements.contains("main_menu"));

		menu.findViewById(R.id.btnPlay).performClick();
		assertEquals(BPSelectEpisode.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		View soundOn = menu.findViewById(R.id.btnSoundOn);
		View soundOff = menu.findViewById(R.id.btnSoundOff);
		assertEquals(View.VISIBLE, soundOn.getVisibility());
		soundOn.performClick();
		// Sound on turns off both sound and music and swaps the two buttons; sound off turns sound
		// back on.
		assertFalse(mPrefs.isOn("SOUND"));
		assertFalse(mPrefs.isOn("MUSIC"));
		assertEquals(View.GONE, soundOn.getVisibility());
		assertEquals(View.VISIBLE, soundOff.getVisibility());
		soundOff.performClick();
		assertTrue(mPrefs.isOn("SOUND"));
		assertEquals(View.VISIBLE, soundOn.getVisibility());

		menu.findViewById(R.id.btnMoreGames).performClick();
		assertTrue(PHPublisherContentRequest.sentPlacements.contains("other_games"));
		// Back asks for the game_exit placement and finishes the menu.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(PHPublisherContentRequest.sentPlacements.contains("game_exit"));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void episodeSelectKeepsLocksAndOpensUnlockedEpisodes() {
		mPrefs.setIsLocked(RuntimeEnvironment.getApplication(), false, "Episode_Lock1");
		ActivityController<BPSelectEpisode> controller = Robolectric.buildActivity(BPSelectEpisode.class).setup();
		BPSelectEpisode select = controller.get();
		ViewGroup tiles = (ViewGroup) select.findViewById(R.id.ll_episodes_container);
		// The container holds one tile per episode, five in all, the last one titled from
		// R.string.episode5.
		assertEquals(5, tiles.getChildCount());
		assertEquals(select.getString(R.string.episode5),
				((TextView) tiles.getChildAt(4).findViewById(R.id.tv_episode_title)).getText().toString());

		View second = tiles.getChildAt(1);
		assertEquals(View.VISIBLE, second.findViewById(R.id.iv_episode_disabled).getVisibility());
		second.performClick();
		// Locked episode 2 shows its disabled overlay, and its click starts nothing.
		assertNull(shadowOf(select).getNextStartedActivity());

		// Set to 3 first so the change to 1 shows the click wrote it.
		BPConstants.CURRENT_EPISODE = 3;
		tiles.getChildAt(0).performClick();
		assertEquals(1, BPConstants.CURRENT_EPISODE);
		assertEquals(LevelActivity.class.getName(),
				shadowOf(select).getNextStartedActivity().getComponent().getClassName());

		mPrefs.setIsLocked(select, false, "Episode_Lock2");
		// Pausing and resuming makes the screen read the locks again, which hides episode 2's
		// overlay.
		controller.pause().resume();
		assertEquals(View.INVISIBLE, second.findViewById(R.id.iv_episode_disabled).getVisibility());
		second.performClick();
		assertEquals(2, BPConstants.CURRENT_EPISODE);
	}

	@Test
	public void levelSelectOffersUnlockedLevelsWithTheirStars() {
		BPConstants.CURRENT_EPISODE = 2;
		// Episode 2 with three levels unlocked and two stars on its first level.
		mPrefs.setTotalUnLocked(3, "LEVELS2");
		mPrefs.setStarCount(2, 1, 2);
		LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
		ViewGroup rows = (ViewGroup) levels.findViewById(R.id.ll_levels_container);
		int count = 0;
		for (int r = 0; r < rows.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				count++;
				View item = row.getChildAt(c);
				// Levels are counted across rows in reading order: the first three show their
				// number and no lock image, and the rest show the lock and no text.
				boolean playable = count <= 3;
				assertEquals(!playable, item.findViewById(R.id.iv_refurbished).getVisibility() == View.VISIBLE);
				assertEquals(playable ? "" + count : "",
						((Button) item.findViewById(R.id.btn_level_identifier)).getText().toString());
			}
		}
		// Twelve levels in all.
		assertEquals(12, count);
		View first = ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.iv_level_rating_2).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.rl_level_rating_container).getVisibility());
		// Two stars show the second rating image and not the third.
		assertTrue(first.findViewById(R.id.iv_level_rating_3).getVisibility() != View.VISIBLE);

		View locked = ((ViewGroup) rows.getChildAt(0)).getChildAt(3).findViewById(R.id.btn_level_identifier);
		locked.performClick();
		// Level 4 is locked, so nothing starts.
		assertNull(shadowOf(levels).getNextStartedActivity());

		((ViewGroup) rows.getChildAt(0)).getChildAt(2).findViewById(R.id.btn_level_identifier).performClick();
		// Level 3 starts the game with the same episode and level extras that GamePlay.open uses.
		Intent game = shadowOf(levels).getNextStartedActivity();
		assertEquals(BPMainGameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(2, game.getIntExtra("EPIDOSE_NO", 0));
		assertEquals(3, game.getIntExtra("LEVEL_NO", 0));
	}
}
