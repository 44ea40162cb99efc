// Stand-in for the AndEngine GLES1 engine: the root entity; layers, touch areas and the scene touch listener.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<IShape> mTouchAreas = new ArrayList<IShape>();
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene() {
		this(0);
	}

	// Starts with pChildCount plain entities as layers
	public Scene(final int pChildCount) {
		for (int i = 0; i < pChildCount; i++) {
			attachChild(new Entity());
		}
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void registerTouchArea(final IShape pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final IShape pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	// Touch areas first, the last registered first; an area answering true ends the dispatch.
	// Then the scene touch listener.
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final IShape[] areas = mTouchAreas.toArray(new IShape[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			final IShape area = areas[i];
			if (mTouchAreas.contains(area) && area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				final float[] local = area.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return (mOnSceneTouchListener != null) && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
	}
}
