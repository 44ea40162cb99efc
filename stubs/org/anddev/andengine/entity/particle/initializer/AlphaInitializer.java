// Stand-in for the AndEngine GLES1 engine: particle initializer that sets the starting alpha.
package org.anddev.andengine.entity.particle.initializer;

public class AlphaInitializer implements IParticleInitializer {
	private final float mAlpha;

	public AlphaInitializer(final float pAlpha) {
		mAlpha = pAlpha;
	}
}
