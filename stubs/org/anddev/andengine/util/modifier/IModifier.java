// Stand-in for the AndEngine GLES1 engine: a change that runs over time on an item.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	// Advances by at most pSecondsElapsed and returns the seconds it used
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	public void reset();
}
