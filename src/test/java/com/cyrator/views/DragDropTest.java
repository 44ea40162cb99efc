/*
 * Tests dragging on the board of episode 5 level 2. A bomb dropped onto a track destroys that
 * track and is used up. A movable track dropped onto a hurdle goes back home, while one dropped
 * onto an empty cell takes that cell. Drags go through GamePlay as down, one move and up at cell
 * centres, and the closing taps and start check that the rearranged board can still be won.
 */
package com.cyrator.views;

import static com.cyrator.views.GamePlay.drag;
import static com.cyrator.views.GamePlay.open;
import static com.cyrator.views.GamePlay.run;
import static com.cyrator.views.GamePlay.runUntil;
import static com.cyrator.views.GamePlay.tap;
import static com.cyrator.views.GamePlay.tapStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyrator.objects.Bomb;
import com.cyrator.objects.LandTile;
import com.cyrator.objects.Track;

import org.anddev.andengine.entity.IEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragDropTest {

	/**
	 * A tile's position is its top-left corner, half a 74-pixel cell (37) up and left of the cell
	 * centre; for column 0 that puts x at the board's own x.
	 */
	private static void assertAtCell(BPMainGameActivity game, IEntity tile, int row, int column) {
		float[] centre = GamePlay.cell(game, row, column);
		assertEquals(centre[0] - 37, tile.getX(), 0.01f);
		assertEquals(centre[1] - 37, tile.getY(), 0.01f);
	}

	@Test
	public void aBombBlastsATrackAndAMovableTrackSnapsIntoAnEmptyCell() {
		// Episode 5 level 2: a bomb at row 0 column 1, a movable track at row 1 column 8
		BPMainGameActivity game = open(5, 2);
		LandTile[][] grid = game.getLevelManager().mLandTiles;
		assertTrue(grid[0][1] instanceof Bomb);
		Track target = (Track) grid[0][6];
		drag(game, 0, 1, 0, 6);
		run(0.1f);
		// After 0.1 s the blasted track is out of the grid and detached from its parent.
		assertNull(grid[0][6]);
		assertNull(target.getParent());
		// The spent bomb leaves its cell: a drag from there moves nothing
		assertNull(grid[0][1]);
		Track next = (Track) grid[0][7];
		drag(game, 0, 1, 0, 7);
		run(0.1f);
		assertSame(next, grid[0][7]);

		Track movable = (Track) grid[1][8];
		assertTrue(movable.isMoveAble());
		// A building is no place for it: it goes back where it was
		drag(game, 1, 8, 0, 3);
		// Both the grid entry and the sprite position are restored to row 1 column 8.
		assertSame(movable, grid[1][8]);
		assertAtCell(game, movable, 1, 8);

		drag(game, 1, 8, 0, 6);
		assertSame(movable, grid[0][6]);
		assertNull(grid[1][8]);
		assertAtCell(game, movable, 0, 6);
		// The track's green rectangle moves with it.
		assertAtCell(game, movable.getGreenRectangle(), 0, 6);

		// Tapping the switch at row 2 column 4 and starting lets the train finish on the changed
		// board.
		tap(game, 2, 4);
		tapStart(game);
		assertTrue(runUntil(() -> game.getLevelManager().isLevelComplete(), 60));
	}
}
