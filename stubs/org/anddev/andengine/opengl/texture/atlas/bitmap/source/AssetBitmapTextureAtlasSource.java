// Stand-in for the AndEngine GLES1 engine: a PNG in the assets; its size is read from the file's IHDR header.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class AssetBitmapTextureAtlasSource {
	private static final byte[] PNG_SIGNATURE = { (byte) 137, 'P', 'N', 'G', '\r', '\n', 26, '\n' };

	private final int mWidth;
	private final int mHeight;

	// A missing or unreadable image throws UncheckedIOException
	public AssetBitmapTextureAtlasSource(final Context pContext, final String pAssetPath) {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			final DataInputStream data = new DataInputStream(in);
			final byte[] signature = new byte[8];
			data.readFully(signature);
			data.readInt();
			final int chunkType = data.readInt();
			if (!java.util.Arrays.equals(signature, PNG_SIGNATURE) || chunkType != 0x49484452) {
				throw new IOException("Not a PNG image: " + pAssetPath);
			}
			mWidth = data.readInt();
			mHeight = data.readInt();
		} catch (final IOException e) {
			throw new UncheckedIOException("Failed loading image asset: " + pAssetPath, e);
		}
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
