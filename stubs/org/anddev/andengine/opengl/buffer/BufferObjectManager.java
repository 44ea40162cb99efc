// Stand-in for the AndEngine GLES1 engine: unloads buffer objects.
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {
	private static final BufferObjectManager ACTIVE_INSTANCE = new BufferObjectManager();

	public static BufferObjectManager getActiveInstance() {
		return ACTIVE_INSTANCE;
	}

	public void unloadBufferObject(final BufferObject pBufferObject) {
		pBufferObject.mLoaded = false;
	}
}
