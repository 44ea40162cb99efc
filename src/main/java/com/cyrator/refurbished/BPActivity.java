package com.cyrator.refurbished;

import android.app.Activity;
import android.util.Log;
import android.view.View;

//Base Activity that unbinds the drawables of its root view when destroyed
public abstract class BPActivity extends Activity {
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Runs after super.onDestroy(); any exception from unbinding is only logged, never
			// rethrown.
			BPRefurbishedUtil.unbindDrawables(getRootView());
			System.gc();
		} catch (Exception e) {
			Log.e("TGB", "Some Exception occured in unbinding drawables in onDestroy()->" + getClass());
		}
	}

	protected abstract View getRootView();
}
