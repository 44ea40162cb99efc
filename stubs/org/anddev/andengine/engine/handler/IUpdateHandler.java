// Stand-in for the AndEngine GLES1 engine: something run on every engine update.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
