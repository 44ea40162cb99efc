/*
 * Robolectric tests that open real levels and check the board's rules: the level CSV against the
 * tile grid, a rotating track, a red signal holding one of two trains at a crossing, a pirate
 * train that starts late, and a mountain and a tunnel that slow a train and move it to another
 * cell. Each test follows the same steps through GamePlay. It opens a fresh game activity, acts by
 * tapping cell centres, then passes game time on the main looper with run or runUntil and reads
 * the state the managers expose. Time only moves when a test runs the looper, so a check made
 * straight after a tap sees the instant effect and not the animation.
 */
package com.cyrator.views;

import static com.cyrator.views.GamePlay.open;
import static com.cyrator.views.GamePlay.run;
import static com.cyrator.views.GamePlay.runUntil;
import static com.cyrator.views.GamePlay.tap;
import static com.cyrator.views.GamePlay.tapStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrator.constants.BPPaths;
import com.cyrator.objects.Bogie;
import com.cyrator.objects.Bomb;
import com.cyrator.objects.Hurdle;
import com.cyrator.objects.LandTile;
import com.cyrator.objects.Track;
import com.cyrator.objects.Train;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

	/**
	 * Element 0 of a train's bogies is its engine; the index picks a train from the entities
	 * manager's list in its stored order.
	 */
	private static Bogie engine(BPMainGameActivity game, int train) {
		return game.getEntitiesManager().getTrainList().get(train).getBoggies()[0];
	}

	@Test
	public void theLevelFileFillsTheGrid() throws Exception {
		BPMainGameActivity game = open(5, 2);
		LandTile[][] grid = game.getLevelManager().mLandTiles;
		// Reads the same asset the level was loaded from: the first field of its first line must
		// be 5 and match the level manager's theme, and the second line is skipped unchecked.
		BufferedReader file = new BufferedReader(new InputStreamReader(game.getAssets().open("data/5/2.csv")));
		assertEquals(5, Integer.parseInt(file.readLine().split(",")[0]));
		assertEquals(5, game.getLevelManager().getmTheme());
		file.readLine();
		// The file then has one line per cell, row by row, for a 6 by 10 grid. Field 1 picks the
		// kind: 0 leaves the cell null, 6 is a Bomb and any other value a Hurdle. Kind 1 is a
		// Track, whose path id, finishing flag (field 6) and movable flag (field 16) come from the
		// line.
		for (int row = 0; row < 6; row++) {
			for (int column = 0; column < 10; column++) {
				String[] cell = file.readLine().split(",");
				LandTile tile = grid[row][column];
				switch (Integer.parseInt(cell[1])) {
				case 0:
					assertNull(tile);
					break;
				case 1:
					Track track = (Track) tile;
					assertEquals(Integer.parseInt(cell[2]), track.getPath(0).getId());
					assertEquals(cell[6].equals("True"), track.isFinishingPoint());
					assertEquals(cell[16].equals("True"), track.isMoveAble());
					break;
				case 6:
					assertTrue(tile instanceof Bomb);
					break;
				default:
					assertTrue(tile instanceof Hurdle);
				}
			}
		}
		// The switch at row 2 column 4 starts on its 1-based selected path
		assertEquals(BPPaths.getPath(4).getId(), ((Track) grid[2][4]).getPath(1).getId());
		// This level holds exactly one train.
		assertEquals(1, game.getEntitiesManager().getTrainList().size());
	}

	@Test
	public void aRotatingTrackTurnsItsPathAndSprite() {
		BPMainGameActivity game = open(2, 1);
		Track track = (Track) game.getLevelManager().mLandTiles[1][1];
		int id = track.getPath(0).getId();
		float angle = track.getRotation();
		tap(game, 1, 1);
		// The path id changes as soon as the tap is handled, while the sprite turns over time:
		// after 0.6 s it has gained 90 degrees, within half a degree.
		assertEquals(BPPaths.getNextRotatingPathId(id), track.getPath(0).getId());
		run(0.6f);
		assertEquals(angle + 90, track.getRotation(), 0.5f);
	}

	@Test
	public void trainsCrashIntoEachOtherUnlessARedSignalHoldsOne() {
		// Episode 2 level 7: two trains meet at a crossing; the signal at row 1 column 5 holds one
		BPMainGameActivity crash = open(2, 7);
		tapStart(crash);
		assertTrue(runUntil(() -> crash.getLevelManager().isLevelRejected(), 40));
		assertTrue(crash.getLevelManager().isTrainCollided());

		BPMainGameActivity held = open(2, 7);
		tap(held, 1, 5);
		Track signal = (Track) held.getLevelManager().mLandTiles[1][5];
		assertTrue(signal.isSignalRed());
		tapStart(held);
		// The engine that starts on row 1, the signal's row, is the one the signal stops.
		Bogie waiting = engine(held, 0).getTRow() == 1 ? engine(held, 0) : engine(held, 1);
		assertTrue(runUntil(() -> waiting.isStoppedBySignal, 20));
		// It crosses the signal's tile, then stands for two seconds
		float standing = 0;
		float x = waiting.getX();
		// Samples every 0.1 s for at most 10 s while the engine is held, counting a step as
		// standing when x did not change; the total must be 2 s within 0.25, and the signal is
		// green again afterwards.
		for (int i = 0; i < 100 && waiting.isStoppedBySignal; i++) {
			run(0.1f);
			standing += waiting.getX() == x ? 0.1f : 0;
			x = waiting.getX();
		}
		assertEquals(2, standing, 0.25f);
		assertFalse(signal.isSignalRed());
		assertTrue(runUntil(() -> held.getLevelManager().isLevelComplete(), 60));
		assertFalse(held.getLevelManager().isTrainCollided());
	}

	@Test
	public void aPirateTrainStartsLateAndCrashesWithTheTrainInItsWay() {
		// Episode 4 level 3 without its first step: the pirate stays on the player's route
		BPMainGameActivity game = open(4, 3);
		Train pirate = game.getEntitiesManager().getPiratesTrains().get(0);
		assertFalse(pirate.isTrainStarted);
		tap(game, 3, 4);
		tapStart(game);
		// The pirate starts on its own some time after the start tap, checked as more than 2 s of
		// engine time.
		assertTrue(runUntil(() -> pirate.isTrainStarted, 3));
		assertTrue(game.mEngine.getSecondsElapsedTotal() > 2);
		assertTrue(runUntil(() -> game.getLevelManager().isLevelRejected(), 60));
		assertTrue(pirate.isCrashed);
	}

	@Test
	public void aTunnelLeadsToItsPairAndAMountainSlowsTheTrain() {
		// Episode 3 level 1: a mountain at row 0 column 3, then the tunnel at row 0 column 5
		// that comes out at row 4 column 8
		BPMainGameActivity game = open(3, 1);
		GamePlay.playSolution(game);
		Bogie engine = engine(game, 0);
		assertTrue(runUntil(() -> engine.isOnMountain(), 20));
		// On the mountain the engine's speed is 0.02; in the tunnel it drops to 0.01.
		assertEquals(0.02f, engine.getTrainSpeed(), 0.0001f);
		float x = engine.getX();
		run(1);
		float mountain = engine.getX() - x;
		assertTrue(runUntil(() -> engine.isInTunnel(), 20));
		assertEquals(0.01f, engine.getTrainSpeed(), 0.0001f);
		// Inside the tunnel the engine is hidden, then shows again at the paired exit cell.
		assertTrue(runUntil(() -> !engine.isVisible(), 3));
		assertTrue(runUntil(() -> engine.isVisible(), 5));
		assertEquals(4, engine.getTRow());
		assertEquals(8, engine.getTColumn());
		float y = engine.getY();
		run(1);
		// Compares the distance moved along x in one second on the mountain with the upward
		// distance (y shrinking) in one second after the exit; the mountain distance must be under
		// 70% of it.
		assertTrue("slower on the mountain", mountain < (y - engine.getY()) * 0.7f);
		assertTrue(runUntil(() -> game.getLevelManager().isLevelComplete(), 30));
	}
}
