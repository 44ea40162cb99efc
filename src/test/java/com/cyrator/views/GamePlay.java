/*
 * Static helpers that the view tests share to drive BPMainGameActivity without a device. open
 * builds the activity from an intent carrying the episode and level extras. cell turns a 0-based
 * grid position into screen coordinates, and tap, drag and tapStart send touch sequences there.
 * run and runUntil are the only way game time passes. playSolution reads a level's solution text
 * from resources, parses each step with STEP and replays it through the same helpers, so solution
 * strings must follow that grammar exactly.
 */
package com.cyrator.views;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cyrator.objects.Bogie;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the game screen as a player would: taps and drags reach the engine's touch entry in
 * camera coordinates, and time passes through the main looper.
 */
final class GamePlay {

	/**
	 * One string array per episode, indexed by episode minus 1; each holds one solution string per
	 * level.
	 */
	private static final int[] SOLUTIONS = { R.array.solutions_episode1, R.array.solutions_episode2,
			R.array.solutions_episode3, R.array.solutions_episode4, R.array.solutions_episode5 };
	/**
	 * Groups 1 to 3 are a tap with an optional repeat count, groups 4 to 7 a drag, and group 8 a
	 * wait in whole seconds; when none of these is set, the step was the start tap.
	 */
	private static final Pattern STEP = Pattern.compile(
			"tap row (\\d+) column (\\d+)(?: (\\d+) times)?|drag row (\\d+) column (\\d+) to row (\\d+) column (\\d+)|wait (\\d+) seconds|tap the start");

	private GamePlay() {
	}

	static BPMainGameActivity open(int episode, int level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BPMainGameActivity.class)
				.putExtra("EPIDOSE_NO", episode).putExtra("LEVEL_NO", level);
		BPMainGameActivity game = Robolectric.buildActivity(BPMainGameActivity.class, intent).setup().get();
		// Idling 0.2 s lets work posted during setup run before a test reads the board.
		run(0.2f);
		return game;
	}

	static void run(float seconds) {
		// Seconds become whole milliseconds by truncation, so 0.6 idles the looper for 600 ms.
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	// Runs the game in small steps until the condition holds or the time is up
	static boolean runUntil(BooleanSupplier condition, float maxSeconds) {
		// Checks before each 0.1 s step and once more after the loop. A condition that is already
		// true costs no time, and one that becomes true in the last step still counts; about
		// maxSeconds × 10 steps run.
		for (float t = 0; t < maxSeconds; t += 0.1f) {
			if (condition.getAsBoolean()) {
				return true;
			}
			run(0.1f);
		}
		return condition.getAsBoolean();
	}

	static void touch(BPMainGameActivity game, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant and no view is passed; the engine gets the
		// coordinates as given.
		game.mEngine.onTouch(null, MotionEvent.obtain(now, now, action, x, y, 0));
	}

	// The centre of a board cell (rows and columns from 0)
	static float[] cell(BPMainGameActivity game, int row, int column) {
		TMXLayer board = game.getBoardManager().getTMXLayer();
		// Cells are 74-pixel squares measured from the TMX layer's corner; row 1 column 2 is at
		// the layer's x + 185 and y + 111.
		return new float[] { board.getX() + column * 74 + 37, board.getY() + row * 74 + 37 };
	}

	static void tap(BPMainGameActivity game, int row, int column) {
		float[] at = cell(game, row, column);
		touch(game, MotionEvent.ACTION_DOWN, at[0], at[1]);
		// Down and up at one point with no time between them make a tap.
		touch(game, MotionEvent.ACTION_UP, at[0], at[1]);
	}

	static void drag(BPMainGameActivity game, int row, int column, int toRow, int toColumn) {
		float[] from = cell(game, row, column);
		float[] to = cell(game, toRow, toColumn);
		touch(game, MotionEvent.ACTION_DOWN, from[0], from[1]);
		// A single move straight to the target, with nothing in between, then release there.
		touch(game, MotionEvent.ACTION_MOVE, to[0], to[1]);
		touch(game, MotionEvent.ACTION_UP, to[0], to[1]);
	}

	// The start tile is where the first train's engine waits
	static void tapStart(BPMainGameActivity game) {
		Bogie engine = game.getEntitiesManager().getTrainList().get(0).getBoggies()[0];
		// Reads the engine's current cell, so it only hits the start tile before the train moves.
		tap(game, engine.getTRow(), engine.getTColumn());
	}

	static String solution(BPMainGameActivity game) {
		// Episode and level numbers are 1-based, hence the minus 1 on both indexes.
		return game.getResources().getStringArray(SOLUTIONS[game.getEpisodeNo() - 1])[game.getLevelNo() - 1];
	}

	// Follows the level's solution step by step (its rows and columns count from 1)
	static void playSolution(BPMainGameActivity game) {
		// Steps are joined by a semicolon and a space. A step like "tap row 2 column 3 2 times"
		// taps cell (1, 2) twice, with 0.6 s after each tap; an unmatched step throws.
		for (String step : solution(game).split("; ")) {
			Matcher m = STEP.matcher(step);
			if (!m.matches()) {
				throw new IllegalArgumentException("Unknown step: " + step);
			}
			if (m.group(1) != null) {
				int times = m.group(3) == null ? 1 : Integer.parseInt(m.group(3));
				for (int i = 0; i < times; i++) {
					tap(game, Integer.parseInt(m.group(1)) - 1, Integer.parseInt(m.group(2)) - 1);
					run(0.6f);
				}
			} else if (m.group(4) != null) {
				drag(game, Integer.parseInt(m.group(4)) - 1, Integer.parseInt(m.group(5)) - 1,
						Integer.parseInt(m.group(6)) - 1, Integer.parseInt(m.group(7)) - 1);
				run(0.2f);
			} else if (m.group(8) != null) {
				run(Integer.parseInt(m.group(8)));
			} else {
				tapStart(game);
			}
		}
	}

	static boolean playToTheEnd(BPMainGameActivity game) {
		playSolution(game);
		// Gives the train up to 120 s after the last step to complete the level.
		return runUntil(() -> game.getLevelManager().isLevelComplete(), 120);
	}
}
