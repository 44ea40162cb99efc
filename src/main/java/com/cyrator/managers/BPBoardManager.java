/*
 * Loads the board tile map from the asset tmx/board.tmx and places its first layer at x 45 on the
 * scene's board layer. Call init() once the activity's engine and scene exist. Until then the
 * layer and map getters return null and getX_TMXLayer() returns 0. isTileOutOfBound ignores the
 * loaded map and tests indexes against a fixed 6-by-10 grid.
 */
package com.cyrator.managers;

import com.cyrator.views.BPMainGameActivity;

import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class BPBoardManager {

	private float mX_TMXLayer;
	private TMXLayer mTMXLayer;
	private TMXTiledMap mTMXTiledMap;
	
	private BPMainGameActivity mMain;

	public BPBoardManager(BPMainGameActivity pMain) {
		this.mMain = pMain;
	}

	public TMXLayer getTMXLayer() {
		return mTMXLayer;
	}

	public TMXTiledMap getTMXTiledMap() {
		return mTMXTiledMap;
	}

	public float getX_TMXLayer() {
		return mX_TMXLayer;
	}

	public void init() throws TMXLoadException {

		this.mTMXTiledMap = new TMXLoader(mMain,mMain.getEngine()
				.getTextureManager(), TextureOptions.BILINEAR).loadFromAsset(
				mMain, "tmx/board.tmx");

		this.mTMXLayer = this.mTMXTiledMap.getTMXLayers().get(0);

		// The board sits at x 45
		mX_TMXLayer = 45;
		mTMXLayer.setPosition(mX_TMXLayer, BPScreenManager
				.getCameraY(5.6f));
		// Layer 1 of the scene holds the board
		mMain.getScene().getChild(1)
				.attachChild(mTMXLayer);

	}
	/**
	 * Valid tiles have x in 0..5 and y in 0..9. For example, (6, 3) and (0, -1) return true, while
	 * (5, 9) returns false.
	 */
	public boolean isTileOutOfBound(int xTileIndex, int yTileIndex) {

		return (xTileIndex < 0 || yTileIndex < 0
				|| xTileIndex >= 6 || yTileIndex >= 10);
	}
	
	public void setTMXLayer(TMXLayer mTMXLayer) {
		this.mTMXLayer = mTMXLayer;
	}
	
	

	public void setTMXTiledMap(TMXTiledMap mTMXTiledMap) {
		this.mTMXTiledMap = mTMXTiledMap;
	}

}
