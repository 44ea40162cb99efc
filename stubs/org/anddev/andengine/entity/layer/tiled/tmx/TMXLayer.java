// Stand-in for the AndEngine GLES1 engine: a layer of a TMX map, a rectangle of columns x rows tiles (not drawn).
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.shape.Shape;

public class TMXLayer extends Shape {
	private final TMXTile[][] mTMXTiles;
	private final int mTileWidth;
	private final int mTileHeight;

	TMXLayer(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight, final int[] pGlobalTileIDs) {
		super(0, 0, pTileColumns * pTileWidth, pTileRows * pTileHeight);
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
		mTMXTiles = new TMXTile[pTileRows][pTileColumns];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				mTMXTiles[row][column] = new TMXTile(pGlobalTileIDs[row * pTileColumns + column], column, row, pTileWidth, pTileHeight);
			}
		}
	}

	public TMXTile getTMXTile(final int pTileColumn, final int pTileRow) {
		return mTMXTiles[pTileRow][pTileColumn];
	}

	// The tile under a scene point (brought into the layer's own coordinates), or null off the layer
	public TMXTile getTMXTileAt(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		final float x = local[0];
		final float y = local[1];
		if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
			return null;
		}
		return mTMXTiles[(int) (y / mTileHeight)][(int) (x / mTileWidth)];
	}
}
