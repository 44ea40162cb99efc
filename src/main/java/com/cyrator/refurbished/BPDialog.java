/*
 * Registers itself as its own dismiss listener, so each dismissal unbinds the drawables of the
 * subclass's root view and requests a garbage collection. Any exception there is logged, not
 * thrown.
 */
package com.cyrator.refurbished;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.cyrator.utils.BPLog;

//Base Dialog that unbinds the drawables of its root view when dismissed
public abstract class BPDialog extends Dialog implements DialogInterface.OnDismissListener {
	public BPDialog(Context context) {
		super(context);
		setOnDismissListener(this);
	}

	public BPDialog(Context context, int theme) {
		super(context, theme);
		setOnDismissListener(this);
	}

	protected abstract View getRootView();

	public void onDismiss(DialogInterface dialog) {
		try {
			BPRefurbishedUtil.unbindDrawables(getRootView());
			System.gc();
		} catch (Exception e) {
			BPLog.i("Some Exception occured in unbinding drawables in onDestroy()->");
		}
	}
}
