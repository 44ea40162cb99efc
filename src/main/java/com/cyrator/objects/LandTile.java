/*
 * Abstract base for the tiles held in a level's grid, such as bombs, mines and hurdles. It adds no
 * state, and its four constructors only forward to BPAnimatedSprite. They cover sizing from the
 * region or from an explicit width and height, each with or without a vertex buffer supplied by
 * the caller.
 */
package com.cyrator.objects;

import com.cyrator.refurbished.BPAnimatedSprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public abstract class LandTile extends BPAnimatedSprite
{
	public LandTile(float left, float top, float width, float height, TiledTextureRegion pTiledTextureRegion)
	{
		super(left, top, width, height, pTiledTextureRegion);
	}

	public LandTile(final float left, final float top, final float width, final float height,
			final TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pVertexBuffer)
	{
		super(left, top, width, height, pTiledTextureRegion, pVertexBuffer);
	}

	public LandTile(float left, float top, TiledTextureRegion pTiledTextureRegion)
	{
		super(left, top, pTiledTextureRegion);
	}

	public LandTile(float left, float top, TiledTextureRegion pTiledTextureRegion,
			RectangleVertexBuffer pVertexBuffer)
	{
		super(left, top, pTiledTextureRegion, pVertexBuffer);
	}
}
