/*
 * A land tile with no behaviour of its own. Each of its four constructors forwards to the matching
 * LandTile constructor, so a hurdle can be sized from its texture region or by an explicit width
 * and height, with or without a vertex buffer supplied by the caller.
 */
package com.cyrator.objects;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class Hurdle extends LandTile
{
	public Hurdle(float left, float top, float width, float height, TiledTextureRegion pTiledTextureRegion)
	{
		super(left, top, width, height, pTiledTextureRegion);
	}

	public Hurdle(final float left, final float top, final float width, final float height,
			final TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pVertexBuffer)
	{
		super(left, top, width, height, pTiledTextureRegion, pVertexBuffer);
	}

	public Hurdle(float left, float top, TiledTextureRegion pTiledTextureRegion)
	{
		super(left, top, pTiledTextureRegion);
	}

	public Hurdle(float left, float top, TiledTextureRegion pTiledTextureRegion,
			RectangleVertexBuffer pVertexBuffer)
	{
		super(left, top, pTiledTextureRegion, pVertexBuffer);
	}
}
