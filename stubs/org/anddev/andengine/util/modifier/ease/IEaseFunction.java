// Stand-in for the AndEngine GLES1 engine: maps elapsed time to the share of a modifier's change.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	// Linear
	public static final IEaseFunction DEFAULT = new IEaseFunction() {
		@Override
		public float getPercentage(final float pSecondsElapsed, final float pDuration) {
			return pSecondsElapsed / pDuration;
		}
	};

	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
