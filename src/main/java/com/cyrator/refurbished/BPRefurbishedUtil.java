package com.cyrator.refurbished;

import android.view.View;
import android.view.ViewGroup;

//Frees the drawables of a view tree so that a closed screen can be collected
public class BPRefurbishedUtil {

	public static void unbindDrawables(View view) {
		if (view == null) {
			return;
		}
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
}
