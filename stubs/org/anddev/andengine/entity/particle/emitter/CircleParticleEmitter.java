// Stand-in for the AndEngine GLES1 engine: where particles would spawn, a circle.
package org.anddev.andengine.entity.particle.emitter;

public class CircleParticleEmitter {
	private float mCenterX;
	private float mCenterY;
	private final float mRadius;

	public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mRadius = pRadius;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
