// Stand-in for the AndEngine GLES1 engine: a GPU buffer; here only whether it is still loaded.
package org.anddev.andengine.opengl.buffer;

public class BufferObject {
	boolean mLoaded = true;
}
