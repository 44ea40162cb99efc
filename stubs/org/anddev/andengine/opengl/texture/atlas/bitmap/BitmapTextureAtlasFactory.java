// Stand-in for the AndEngine GLES1 engine: makes an atlas just the size of an image.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas.BitmapTextureFormat;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public class BitmapTextureAtlasFactory {
	public static BitmapTextureAtlas createForTextureAtlasSourceSize(final BitmapTextureFormat pFormat,
			final AssetBitmapTextureAtlasSource pSource, final TextureOptions pTextureOptions) {
		return new BitmapTextureAtlas(pSource.getWidth(), pSource.getHeight(), pFormat, pTextureOptions);
	}
}
