package com.cyrator.constants;

import com.cyrator.objects.Path;

/**
 * The track paths by id. For a train entering from a side, each side gives the side it leaves by
 * (1 left, 2 right, 3 top, 4 bottom; 0 no entry). Id 0 is no path.
 */
public class BPPaths {

	private static final Path[] PATHS = { null,
			new Path(1, 0, 0, 4, 3),
			new Path(2, 2, 1, 0, 0),
			new Path(3, 2, 1, 4, 3),
			new Path(4, 0, 4, 0, 2),
			new Path(5, 4, 0, 0, 1),
			new Path(6, 0, 3, 2, 0),
			new Path(7, 3, 0, 1, 0),
			new Path(8, 3, 4, 1, 2),
			new Path(9, 4, 3, 2, 1) };

	// The id each path becomes when its tile turns 90 degrees clockwise
	private static final int[] NEXT_ROTATING_IDS = { 0, 2, 1, 3, 5, 7, 4, 6, 9, 8 };

	public static Path getPath(int id) {
		return PATHS[id];
	}

	public static int getNextRotatingPathId(int id) {
		return NEXT_ROTATING_IDS[id];
	}
}
