// Stand-in for the AndEngine GLES1 engine: a rectangular entity; turns and scales about its centre.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Width, height, the box tests and the size setters sit in this class here, while AndEngine keeps
 * them in RectangularShape, between Shape and Rectangle or Sprite.
 */
public abstract class Shape extends Entity implements IShape {
	private float mWidth;
	private float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		setSize(pWidth, pHeight);
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		setSize(pWidth, mHeight);
	}

	public void setHeight(final float pHeight) {
		setSize(mWidth, pHeight);
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		setRotationCenter(pWidth / 2, pHeight / 2);
		setScaleCenter(pWidth / 2, pHeight / 2);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	// Box against box in scene coordinates, rotation included (separating axes); touching counts
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		final float[] a = getSceneCorners(this);
		final float[] b = getSceneCorners(pOtherShape);
		return !hasSeparatingAxis(a, b) && !hasSeparatingAxis(b, a);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	private static float[] getSceneCorners(final IShape pShape) {
		final float[] corners = new float[8];
		final float[][] local = { { 0, 0 }, { pShape.getWidth(), 0 }, { pShape.getWidth(), pShape.getHeight() }, { 0, pShape.getHeight() } };
		for (int i = 0; i < 4; i++) {
			final float[] scene = pShape.convertLocalToSceneCoordinates(local[i][0], local[i][1]);
			corners[2 * i] = scene[0];
			corners[2 * i + 1] = scene[1];
		}
		return corners;
	}

	// Tries the normals of the edges of pEdges as axes
	private static boolean hasSeparatingAxis(final float[] pEdges, final float[] pOther) {
		for (int i = 0; i < 4; i++) {
			final int j = (i + 1) % 4;
			final float axisX = pEdges[2 * i + 1] - pEdges[2 * j + 1];
			final float axisY = pEdges[2 * j] - pEdges[2 * i];
			if (axisX == 0 && axisY == 0) {
				continue;
			}
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int k = 0; k < 4; k++) {
				final float a = pEdges[2 * k] * axisX + pEdges[2 * k + 1] * axisY;
				final float b = pOther[2 * k] * axisX + pOther[2 * k + 1] * axisY;
				minA = Math.min(minA, a);
				maxA = Math.max(maxA, a);
				minB = Math.min(minB, b);
				maxB = Math.max(maxB, b);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
