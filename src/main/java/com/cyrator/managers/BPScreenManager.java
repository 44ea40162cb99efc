/*
 * Holds fixed camera dimensions of 800 by 480, zoom limits and centre coordinates, and converts
 * percentage positions into camera pixels.
 */
package com.cyrator.managers;

import android.app.Activity;

public class BPScreenManager {

	public static final int CAMERA_MIN_WIDTH = 800;
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	public static int CENTER_X = CAMERA_MIN_WIDTH / 2;
	public static  int CENTER_Y = CAMERA_HEIGHT / 2;

	public final static float DEFAULT_ZOOM = 1.0f;
	public static final float ZOOM_IN_LIMIT = 1.25f;
	public static final float ZOOM_OUT_LIMIT = 0.25f;

	
	/**
	 * Treats the argument as a percentage of camera width, so 25 gives 800 * 25 / 100 = 200.
	 */
	public static float getCameraX(float pCamX) {
		return (CAMERA_WIDTH * pCamX) / 100;
	}

	public static float getCameraY(float pCamY) {
		return (CAMERA_HEIGHT * pCamY) / 100;
	}

	/**
	 * Recomputes the centre from the constants, giving 400 and 240.
	 */
	public static void initalizeScreenConstants(Activity act) {
		int width, height;

		try {

			width = CAMERA_WIDTH;
			height = CAMERA_HEIGHT;
			CENTER_X = width / 2;
			CENTER_Y = height / 2;

		} catch (Exception e) {
		}

	}

}
