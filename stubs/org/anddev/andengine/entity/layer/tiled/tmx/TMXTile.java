// Stand-in for the AndEngine GLES1 engine: one cell of a TMX layer.
package org.anddev.andengine.entity.layer.tiled.tmx;

/**
 * This tile has no texture region, whereas AndEngine's TMXTile also gives the region of its
 * tileset that it shows.
 */
public class TMXTile {
	private final int mGlobalTileID;
	private final int mTileColumn;
	private final int mTileRow;
	private final int mTileWidth;
	private final int mTileHeight;

	TMXTile(final int pGlobalTileID, final int pTileColumn, final int pTileRow, final int pTileWidth, final int pTileHeight) {
		mGlobalTileID = pGlobalTileID;
		mTileColumn = pTileColumn;
		mTileRow = pTileRow;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
	}

	public int getGlobalTileID() {
		return mGlobalTileID;
	}

	public int getTileColumn() {
		return mTileColumn;
	}

	public int getTileRow() {
		return mTileRow;
	}

	// Position within the layer
	public int getTileX() {
		return mTileColumn * mTileWidth;
	}

	public int getTileY() {
		return mTileRow * mTileHeight;
	}
}
