// Stand-in for the AndEngine GLES1 engine: an entity with a box that can be touched and can collide.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.input.touch.TouchEvent;

public interface IShape extends IEntity {
	public float getWidth();

	public float getHeight();

	// True when the scene point lies inside the box
	public boolean contains(final float pX, final float pY);

	public boolean collidesWith(final IShape pOtherShape);

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
