// Stand-in for the AndEngine GLES1 engine: a shape showing a texture region, sized like the region unless told.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * Only holds the texture region and vertex buffer and never draws them, unlike AndEngine's Sprite,
 * which renders its region each frame.
 */
public class Sprite extends Shape {
	private final TextureRegion mTextureRegion;
	private final RectangleVertexBuffer mVertexBuffer;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion) {
		this(pX, pY, pWidth, pHeight, pTextureRegion, new RectangleVertexBuffer());
	}

	Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion,
			final RectangleVertexBuffer pVertexBuffer) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
		mVertexBuffer = pVertexBuffer;
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public RectangleVertexBuffer getVertexBuffer() {
		return mVertexBuffer;
	}
}
