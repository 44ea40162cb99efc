// Stand-in for the AndEngine GLES1 engine: the vertex buffer of a rectangle.
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.buffer.BufferObject;

public class RectangleVertexBuffer extends BufferObject {
}
