// Stand-in for the AndEngine GLES1 engine: a texture atlas of a given size (no pixels are kept).
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final int mWidth;
	private final int mHeight;
	private final BitmapTextureFormat mFormat;
	private final TextureOptions mTextureOptions;

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this(pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	BitmapTextureAtlas(final int pWidth, final int pHeight, final BitmapTextureFormat pFormat, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
		mFormat = pFormat;
		mTextureOptions = pTextureOptions;
	}

	public enum BitmapTextureFormat {
		RGBA_8888
	}
}
