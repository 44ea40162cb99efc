// Stand-in for the AndEngine GLES1 engine: the view the game is shown in; passes its touches to the engine (nothing is drawn).
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine) {
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		if (mEngine == null) {
			return super.onTouchEvent(pMotionEvent);
		}
		mEngine.onTouch(this, pMotionEvent);
		// Keeps receiving the rest of the gesture
		return true;
	}
}
