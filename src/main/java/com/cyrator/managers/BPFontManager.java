/*
 * Builds four black, antialiased fonts from two TrueType assets, each backed by its own 256x256
 * bilinear texture atlas, and registers the atlases and fonts with the engine of the activity
 * given to the constructor. The public font fields stay null until initializeAndLoadFonts runs.
 */
package com.cyrator.managers;

import android.graphics.Color;

import com.cyrator.views.BPMainGameActivity;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class BPFontManager {
	public Font mFont;

	public Font mFont1;
	public Font mFontHudLarge;

	public Font mFontHudSmall;

	private BPMainGameActivity mMain;

	private BitmapTextureAtlas mFontTexture, mFontTexture1;

	private BitmapTextureAtlas mHudFontTexture, mHudFontTexture1;

	public BPFontManager(BPMainGameActivity activity) {
		this.mMain = activity;
	}

	/**
	 * Initializes and loads the Fonts from assets
	 */
	public void initializeAndLoadFonts(){
		// Must come before the createFromAsset calls, which look up their file names relative to
		// this folder.
		FontFactory.setAssetBasePath("fonts/");
		mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontTexture1 = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mHudFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mHudFontTexture1 = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mFont = FontFactory.createFromAsset(mFontTexture, mMain,
				"animeace2_reg.ttf", 18, true, Color.BLACK);
		mFont1 = FontFactory.createFromAsset(mFontTexture1, mMain,
				"animeace2_reg.ttf", 15, true, Color.BLACK);
		// The large HUD font draws into the second HUD atlas and the small one into the first.
		mFontHudLarge = FontFactory.createFromAsset(mHudFontTexture1, mMain,
				"GRETOON.TTF", 20, true, Color.BLACK);
		mFontHudSmall = FontFactory.createFromAsset(mHudFontTexture, mMain,
				"GRETOON.TTF", 14, true, Color.BLACK);

		// The atlases go to the engine's texture manager first, then the fonts go to its font
		// manager.
		mMain.getEngine().getTextureManager().loadTextures(mFontTexture,
				mFontTexture1, mHudFontTexture, mHudFontTexture1);
		mMain.getEngine().getFontManager()
				.loadFonts(mFont, mFont1, mFontHudSmall, mFontHudLarge);
	}
}
