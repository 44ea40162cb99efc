/*
 * An Application subclass whose onCreate adds nothing beyond the superclass call.
 */
package com.cyrator.utils;

import android.app.Application;

public class UAirShip extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
