// Stand-in for the AndEngine GLES1 engine: particle modifier that turns particles over a span of their life.
package org.anddev.andengine.entity.particle.modifier;

public class RotationModifier implements IParticleModifier {
	private final float mFromRotation;
	private final float mToRotation;
	private final float mFromTime;
	private final float mToTime;

	public RotationModifier(final float pFromRotation, final float pToRotation, final float pFromTime, final float pToTime) {
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
		mFromTime = pFromTime;
		mToTime = pToTime;
	}
}
