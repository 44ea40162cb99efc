// Stand-in for the AndEngine GLES1 engine: a font that measures text from its size (no glyphs are drawn).
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
	private final BitmapTextureAtlas mTexture;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;

	Font(final BitmapTextureAtlas pTexture, final float pSize, final boolean pAntiAlias, final int pColor) {
		mTexture = pTexture;
		mSize = pSize;
		mAntiAlias = pAntiAlias;
		mColor = pColor;
	}

	public int getLineHeight() {
		return Math.round(mSize);
	}

	// Each character is taken as 0.6 of the size wide
	public int getStringWidth(final String pText) {
		return Math.round(mSize * 0.6f * pText.length());
	}
}
