// Stand-in for the AndEngine GLES1 engine: makes fonts from font files in the assets.
package org.anddev.andengine.opengl.font;

import android.content.Context;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	// A missing font file throws UncheckedIOException
	public static Font createFromAsset(final BitmapTextureAtlas pTexture, final Context pContext, final String pAssetPath,
			final float pSize, final boolean pAntiAlias, final int pColor) {
		try {
			pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		} catch (final IOException e) {
			throw new UncheckedIOException("Failed loading font asset: " + sAssetBasePath + pAssetPath, e);
		}
		return new Font(pTexture, pSize, pAntiAlias, pColor);
	}
}
