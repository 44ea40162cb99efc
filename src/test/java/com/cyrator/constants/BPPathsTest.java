package com.cyrator.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyrator.objects.Path;

import org.junit.Test;

public class BPPathsTest {

	// Exits by entry side: 1 left, 2 right, 3 top, 4 bottom (0 no entry)
	private static int[] exits(Path path) {
		return new int[] { 0, path.getLeft(), path.getRight(), path.getTop(), path.getBottom() };
	}

	@Test
	public void pathsRunBothWaysAndTurnIntoTheirNextRotatingId() {
		assertNull(BPPaths.getPath(0));
		// A quarter turn clockwise takes left to top, top to right, right to bottom, bottom to left
		int[] turned = { 0, 3, 4, 2, 1 };
		for (int id = 1; id <= 9; id++) {
			int[] exits = exits(BPPaths.getPath(id));
			assertEquals(id, BPPaths.getPath(id).getId());
			int[] next = exits(BPPaths.getPath(BPPaths.getNextRotatingPathId(id)));
			for (int side = 1; side <= 4; side++) {
				if (exits[side] != 0) {
					// A train entering where it would have left goes back the same way
					assertEquals("path " + id, side, exits[exits[side]]);
					assertEquals("path " + id + " turned", turned[exits[side]], next[turned[side]]);
				}
			}
			int turnedId = id;
			for (int i = 0; i < 4; i++) {
				turnedId = BPPaths.getNextRotatingPathId(turnedId);
			}
			assertEquals(id, turnedId);
		}
	}
}
