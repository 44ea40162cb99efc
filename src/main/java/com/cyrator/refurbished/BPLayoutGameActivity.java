package com.cyrator.refurbished;

import android.util.Log;
import android.view.View;

import org.anddev.andengine.ui.activity.LayoutGameActivity;

//Base game Activity that unbinds the drawables of its root view when destroyed
public abstract class BPLayoutGameActivity extends LayoutGameActivity {

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Runs after super.onDestroy(); any unbinding exception is logged with the concrete
			// class name, never rethrown.
			BPRefurbishedUtil.unbindDrawables(getRootView());
			System.gc();
		} catch (Exception e) {
			Log.e("TGB", "Some Exception occured in unbinding drawables in onDestroy()->" + getClass());
		}
	}

	protected abstract View getRootView();

}
