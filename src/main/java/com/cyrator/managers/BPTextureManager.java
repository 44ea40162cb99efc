/*
 * Loads the game's images from the gfx asset folder into AndEngine texture atlases, exposes the
 * resulting regions as public fields, and later unloads them. initializeAndLoadTextures places
 * each fixed image at a hand-chosen pixel offset on one of several shared atlases and builds one
 * small atlas per building image. Only then does it hand the atlases to the engine's texture
 * manager. getTilledTextureRegions and getTextureRegions turn numeric track and zone codes into
 * clones of those loaded regions. They therefore work only after initialization and before
 * unloadTextureAtlas clears the fields. The activity's episode number picks the background and
 * mountain files at load time.
 */
package com.cyrator.managers;

import com.cyrator.views.BPMainGameActivity;

import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

/**
 * Regions are public fields read directly by other code; the atlases behind them are private, and
 * only this class loads and unloads them.
 */
public class BPTextureManager {

	// ===========================================================
	// Constants
	// ===========================================================
	public static final String ASSETS_PATH = "gfx/";

	// ===========================================================
	// Fields
	// ===========================================================

	private int random = 1;

	/**
	 * Menu, play and replay buttons share taMainGameMenu with the background, stacked at x 800
	 * with y offsets 0, 110 and 180; mBtn_Play_TextureRegion1 is a second play button placed on
	 * the tunnel atlas instead.
	 */
	public TextureRegion mBtn_Menu_TextureRegion;
	public TextureRegion mBtn_Play_TextureRegion;
	public TextureRegion mBtn_Play_TextureRegion1;
	/**
	 * Sits on the HUD atlas at x 660, to the right of the info bar that starts at x 0, so the bar
	 * image must stay narrower than 660 pixels or the two overlap on the atlas.
	 */
	public TextureRegion mBtnPauseTextureRegion;

	public TextureRegion mBtn_Replay_TextureRegion;

	/**
	 * Instructions image on taMainGameMenu at (800, 250), below the replay button.
	 */
	public TextureRegion mHow_to_solve_TextureRegion;
	/**
	 * Point image for particle effects, a plain non-tiled region on taEngine at (150, 150).
	 */
	public TextureRegion mParticle;

	/**
	 * Text backing image, alone on its own 256 by 128 atlas.
	 */
	public TextureRegion mTxt_bg;

	/**
	 * Background file chosen by getBGName at load time and placed at the origin of the 1024 by 512
	 * menu atlas; other images on that atlas start at x 800, so the background must be at most 800
	 * pixels wide.
	 */
	public TextureRegion mGameBGTextureRegion;
	public TextureRegion mHudBarTextureRegion;

	/**
	 * Fixed land tiles on taLand, one frame each; onlyOnePathCase1 maps codes 1 to 9 onto these
	 * nine regions, and the rotatable selector reuses this one for code 3.
	 */
	public TiledTextureRegion mT_S_LRTB_TiledTextureRegion;

	public TiledTextureRegion mT_S_TB_TiledTextureRegion;

	public TiledTextureRegion mT_S_LR_TiledTextureRegion;

	public TiledTextureRegion mT_C_RB_TiledTextureRegion;

	public TiledTextureRegion mT_C_LB_TiledTextureRegion;

	public TiledTextureRegion mT_C_RT_TiledTextureRegion;

	public TiledTextureRegion mT_C_LT_TiledTextureRegion;

	/**
	 * The two fixed double-curve tiles, returned for codes 8 and 9 by onlyOnePathCase1.
	 */
	public TiledTextureRegion mT_DC_LB_RT_TiledTextureRegion;

	public TiledTextureRegion mT_DC_LT_RB_TiledTextureRegion;

	/**
	 * Activity used as the asset context and as the route to the engine's texture manager and the
	 * episode number; releaseResources sets it to null, and every method that reaches the engine
	 * or episode through it needs it non-null.
	 */
	private BPMainGameActivity mMain;

	/**
	 * Small circle image on the menu atlas at (800, 350).
	 */
	public TextureRegion mCircle;

	/**
	 * Tunnel images on the 256 by 256 tunnel atlas, laid out on a 75-pixel grid: tunnels 1 to 3
	 * along y 0, tunnels 4 and 5 along y 75.
	 */
	public TextureRegion mTunnel1;

	public TextureRegion mTunnel2;

	public TextureRegion mTunnel3;

	public TextureRegion mTunnel4;

	public TextureRegion mTunnel5;
	/**
	 * Tiled 2 columns by 1 row at (150, 75) on the tunnel atlas, so its two frames can be switched
	 * through the tile index.
	 */
	public TiledTextureRegion mTrafficSignal;

	/**
	 * Two-frame tiles on taLand for double-track pieces; each starts 150 pixels from its neighbour
	 * to fit two 75-pixel cells, and twoPathsCase picks one from a straight code and a curve code.
	 */
	public TiledTextureRegion mDT_LR_RB_TiledTextureRegion;

	public TiledTextureRegion mDT_LR_RT_TiledTextureRegion;

	public TiledTextureRegion mDT_LR_LT_TiledTextureRegion;

	public TiledTextureRegion mDT_LR_LB_TiledTextureRegion;

	public TiledTextureRegion mDT_TB_RB_TiledTextureRegion;

	public TiledTextureRegion mDT_TB_RT_TiledTextureRegion;

	public TiledTextureRegion mDT_TB_LT_TiledTextureRegion;

	public TiledTextureRegion mDT_TB_LB_TiledTextureRegion;

	/**
	 * Train and station pieces on taEngine, one frame each, packed on a 75-pixel grid three cells
	 * wide (x 0, 75, 150) that runs down to y 450 for the mine image.
	 */
	public TiledTextureRegion mSTART_TiledTextureRegion;
	public TiledTextureRegion mFINISH_TiledTextureRegion;
	public TiledTextureRegion mBoggy_1_TiledTextureRegion;
	public TiledTextureRegion mBoggy_2_TiledTextureRegion;
	public TiledTextureRegion mEngine_TiledTextureRegion;

	/**
	 * Numbered start, finish and engine variants continue the same taEngine grid on rows 225, 300
	 * and 375.
	 */
	public TiledTextureRegion mSTART1_TiledTextureRegion;
	public TiledTextureRegion mFINISH1_TiledTextureRegion;
	public TiledTextureRegion mSTART2_TiledTextureRegion;
	public TiledTextureRegion mFINISH2_TiledTextureRegion;
	public TiledTextureRegion mSTART3_TiledTextureRegion;
	public TiledTextureRegion mFINISH3_TiledTextureRegion;

	public TiledTextureRegion mEngine1_TiledTextureRegion;
	public TiledTextureRegion mEngine2_TiledTextureRegion;
	public TiledTextureRegion mEngine3_TiledTextureRegion;

	/**
	 * Second set of start, engine and boggy images, on rows 75 and 150 of taEngine.
	 */
	public TiledTextureRegion mP_START_TiledTextureRegion;
	public TiledTextureRegion mP_Engine_TiledTextureRegion;
	public TiledTextureRegion mP_Boggy_1_TiledTextureRegion;

	/**
	 * Scenery on taHurdles; both mountain regions load the file returned by getMountainName at
	 * different atlas offsets, so for one episode they show the same image.
	 */
	public TiledTextureRegion mTree_1_TiledTextureRegion;

	public TiledTextureRegion mTree_2_TiledTextureRegion;

	public TiledTextureRegion mMountain_1_TiledTextureRegion;

	public TiledTextureRegion mMountain_2_TiledTextureRegion;

	/**
	 * Rotatable variants of the straight, curve and double-curve tiles on taLand;
	 * OnePathCase1RotateAble maps codes 1, 2 and 4 to 9 onto them, and there is no rotatable
	 * counterpart for code 3.
	 */
	public TiledTextureRegion mRT_S_TB_TiledTextureRegion;

	public TiledTextureRegion mRT_S_LR_TiledTextureRegion;

	public TiledTextureRegion mRT_C_RB_TiledTextureRegion;

	public TiledTextureRegion mRT_C_LB_TiledTextureRegion;

	public TiledTextureRegion mRT_C_RT_TiledTextureRegion;

	public TiledTextureRegion mRT_C_LT_TiledTextureRegion;

	public TiledTextureRegion mRT_DC_LT_RB_TiledTextureRegion;

	public TiledTextureRegion mRT_DC_LB_RT_TiledTextureRegion;

	/**
	 * Shared atlases, each created with a fixed power-of-two size in initializeAndLoadTextures;
	 * every region placed on one must fit inside its bounds.
	 */
	private BitmapTextureAtlas taHud;

	private BitmapTextureAtlas taMainGameMenu;

	private BitmapTextureAtlas taLand;

	private BitmapTextureAtlas taHurdles;
	private BitmapTextureAtlas taEngine;
	private BitmapTextureAtlas txtBgBitmapTextureAtlas;
	private BitmapTextureAtlas tunnel;

	/**
	 * Parallel arrays of 34 entries: slot i holds the atlas and region for the file building i,
	 * filled by loadBuildingsTextureAndRegions and indexed by getTextureRegions.
	 */
	private BitmapTextureAtlas[] buildingsTextures;

	private TiledTextureRegion[] buildingsTextureRegions;

	/**
	 * Walker animations, each a 3 by 3 grid of frames on its own 256 by 256 atlas, in separate
	 * left-right and bottom-top versions.
	 */
	public TiledTextureRegion mPassengerLR;
	public TiledTextureRegion mPassengerBT;
	public TiledTextureRegion mVagabondLR;
	public TiledTextureRegion mVagabondBT;

	private BitmapTextureAtlas passengerLRTexture;
	private BitmapTextureAtlas passengerBTTexture;
	private BitmapTextureAtlas vagabondLRTexture;
	private BitmapTextureAtlas vagabondBTTexture;

	/**
	 * Arrow image alone on a 64 by 64 atlas, so the file must be at most 64 pixels on each side.
	 */
	public TextureRegion mArrowTR;
	private BitmapTextureAtlas arrowTexture;
	/**
	 * Mine image at (0, 450) on taEngine, the bottom cell of that 512-pixel-high atlas.
	 */
	public TiledTextureRegion mMineTextureRegion;

	/**
	 * Track cover image on the tunnel atlas at (0, 150).
	 */
	public TiledTextureRegion mHurdle_on_Track;

	/**
	 * Bomb and its blast on taHurdles; the blast is tiled 3 columns by 1 row at (0, 150), giving
	 * three frames.
	 */
	public TiledTextureRegion mBomb_TiledTextureRegion;
	public TiledTextureRegion mBomb_Blast_TiledTextureRegion;

	public TiledTextureRegion mBomb_Container_TiledTextureRegion;

	private BitmapTextureAtlas taBombContainer;

	// ===========================================================
	// Constructors
	// ===========================================================

	public BPTextureManager(BPMainGameActivity pmain) {
		// Only keeps the activity; no atlas or region exists until initializeAndLoadTextures runs,
		// so every region field is null before then.
		mMain = pmain;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	private TiledTextureRegion twoPathsCase(int firstPart, int secondPart) {

		// Builds a double-track tile from two codes. firstPart 1 means the top-bottom straight and
		// 2 the left-right straight. secondPart 4, 5, 6 or 7 picks the added curve as
		// right-bottom, left-bottom, right-top or left-top, the same order onlyOnePathCase1 uses
		// for single curves. For example, (1, 6) returns a clone of mDT_TB_RT_TiledTextureRegion;
		// any other pair leaves the result null.
		TiledTextureRegion tiledTextureRegion = null;
		switch (firstPart) {
		case 1:

			switch (secondPart) {

			case 4:
				// clone gives the caller a separate region object, so changing its current tile
				// does not affect the shared field or other pieces built from it.
				tiledTextureRegion = mDT_TB_RB_TiledTextureRegion.clone();
				break;
			case 5:
				tiledTextureRegion = mDT_TB_LB_TiledTextureRegion.clone();
				break;

			case 6:
				tiledTextureRegion = mDT_TB_RT_TiledTextureRegion.clone();
				break;
			case 7:
				tiledTextureRegion = mDT_TB_LT_TiledTextureRegion.clone();
				break;

			}

			break;
		case 2:
			switch (secondPart) {

			case 4:
				tiledTextureRegion = mDT_LR_RB_TiledTextureRegion.clone();
				break;
			case 5:
				tiledTextureRegion = mDT_LR_LB_TiledTextureRegion.clone();
				break;

			case 6:
				tiledTextureRegion = mDT_LR_RT_TiledTextureRegion.clone();
				break;
			case 7:
				tiledTextureRegion = mDT_LR_LT_TiledTextureRegion.clone();
				break;

			}
			break;

		}
		return tiledTextureRegion;

	}

	private TiledTextureRegion onlyOnePathCase1(int onlyOnePath) {
		// Maps a single-track code to a fixed tile: 1 top-bottom straight, 2 left-right straight,
		// 3 the four-way piece, 4 to 7 the curves right-bottom, left-bottom, right-top and
		// left-top, and 8 and 9 the two double curves. Codes outside 1 to 9, including 0, give
		// null.
		TiledTextureRegion tiledTextureRegion = null;
		switch (onlyOnePath) {

		case 1:
			tiledTextureRegion = mT_S_TB_TiledTextureRegion.clone();
			break;

		case 2:
			tiledTextureRegion = mT_S_LR_TiledTextureRegion.clone();
			break;

		case 3:
			tiledTextureRegion = mT_S_LRTB_TiledTextureRegion.clone();
			break;

		case 4:
			tiledTextureRegion = mT_C_RB_TiledTextureRegion.clone();
			break;

		case 5:
			tiledTextureRegion = mT_C_LB_TiledTextureRegion.clone();
			break;

		case 6:
			tiledTextureRegion = mT_C_RT_TiledTextureRegion.clone();
			break;

		case 7:
			tiledTextureRegion = mT_C_LT_TiledTextureRegion.clone();
			break;

		case 8:
			tiledTextureRegion = mT_DC_LT_RB_TiledTextureRegion.clone();
			break;

		case 9:
			tiledTextureRegion = mT_DC_LB_RT_TiledTextureRegion.clone();
			break;

		}

		return tiledTextureRegion;

	}

	private TiledTextureRegion OnePathCase1RotateAble(int onlyOnePath) {
		// Same code table as onlyOnePathCase1 but returns the rotatable tiles; code 3 returns the
		// same four-way tile as the fixed table because no rotatable version is loaded.
		TiledTextureRegion tiledTextureRegion = null;
		switch (onlyOnePath) {

		case 1:
			tiledTextureRegion = mRT_S_TB_TiledTextureRegion.clone();
			break;

		case 2:
			tiledTextureRegion = mRT_S_LR_TiledTextureRegion.clone();
			break;

		case 3:
			tiledTextureRegion = mT_S_LRTB_TiledTextureRegion.clone();
			break;

		case 4:
			tiledTextureRegion = mRT_C_RB_TiledTextureRegion.clone();
			break;

		case 5:
			tiledTextureRegion = mRT_C_LB_TiledTextureRegion.clone();
			break;

		case 6:
			tiledTextureRegion = mRT_C_RT_TiledTextureRegion.clone();
			break;

		case 7:
			tiledTextureRegion = mRT_C_LT_TiledTextureRegion.clone();
			break;

		case 8:
			tiledTextureRegion = mRT_DC_LT_RB_TiledTextureRegion.clone();
			break;

		case 9:
			tiledTextureRegion = mRT_DC_LB_RT_TiledTextureRegion.clone();
			break;

		}

		return tiledTextureRegion;

	}

	private BitmapTextureAtlas getTexture(String textrueName) {
		// Creates an RGBA_8888 atlas sized from the image's own dimensions, reading the file from
		// the gfx folder; it is not loaded here, which the two getLoaded methods do after adding
		// their region.
		return BitmapTextureAtlasFactory.createForTextureAtlasSourceSize(BitmapTextureAtlas.BitmapTextureFormat.RGBA_8888, new AssetBitmapTextureAtlasSource(this.mMain, ASSETS_PATH + textrueName),
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}

	private void loadBuildingsTextureAndRegions() {
		// Builds one 128 by 128 atlas per building, so each building file must fit within 128
		// pixels on each side; the length 34 must be one more than the highest index
		// getTextureRegions can pick, 33.
		buildingsTextures = new BitmapTextureAtlas[34];
		buildingsTextureRegions = new TiledTextureRegion[34];
		for (int i = 0; i < buildingsTextures.length; i++) {
			buildingsTextures[i] = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		}

		for (int i = 0; i < buildingsTextures.length; i++) {
			// File names run from building0.png to building33.png; each atlas is handed to the
			// texture manager right after its region is created, separately from the shared
			// atlases loaded at the end of initializeAndLoadTextures.
			buildingsTextureRegions[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buildingsTextures[i], mMain, "building" + i + ".png", 0, 0, 1, 1);
			mMain.getEngine().getTextureManager().loadTextures(buildingsTextures[i]);
		}

	}

	// ===========================================================
	// Get Texture

	public TextureRegion getLoadedTextureRegion(String textureName) {

		// Loads one standalone image outside the shared atlases: the atlas is sized to the file,
		// the region covers it from (0, 0), and the atlas is handed to the engine before the
		// region is returned. The region factory resolves textureName against its asset base path,
		// which initializeAndLoadTextures sets to gfx/, so that call must come first for both
		// lookups to reach the same file. The atlas is kept in no field; only the returned region
		// refers to it.
		BitmapTextureAtlas texture = getTexture(textureName);
		TextureRegion textRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, this.mMain, textureName, 0, 0);
		this.mMain.getEngine().getTextureManager().loadTexture(texture);
		return textRegion;

	}

	public TiledTextureRegion getLoadedTiledTextureRegion(String textureName, int column, int row) {

		// Works like getLoadedTextureRegion but cuts the image into column by row equal frames;
		// for example, column 3 and row 1 on a 225-pixel-wide file give three 75-pixel frames.
		BitmapTextureAtlas texture = getTexture(textureName);
		TiledTextureRegion tiledTextRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, this.mMain, textureName, 0, 0, column, row);
		this.mMain.getEngine().getTextureManager().loadTexture(texture);
		return tiledTextRegion;

	}

	public void initializeAndLoadTextures() {

		// Sets the folder that every createFromAsset and createTiledFromAsset call below, and
		// later in the getLoaded methods, prefixes to file names.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(ASSETS_PATH);
		// Creates the shared atlases empty; the regions below are placed by pixel offset, and the
		// atlases are loaded only once all of them are added.
		this.taHud = new BitmapTextureAtlas(1024, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.taMainGameMenu = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.taLand = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.taEngine = new BitmapTextureAtlas(256, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.txtBgBitmapTextureAtlas = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tunnel = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.taHurdles = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.passengerLRTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.passengerBTTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.vagabondLRTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.vagabondBTTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.arrowTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mTxt_bg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.txtBgBitmapTextureAtlas, this.mMain, "txt_bg.png", 0, 0);

		// taEngine layout: three 75-pixel columns at x 0, 75 and 150, with rows every 75 pixels
		// from y 0.
		this.mEngine_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "engine.png", 0, 0, 1, 1);
		this.mBoggy_1_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "bogi_1.png", 75, 0, 1, 1);
		this.mBoggy_2_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "bogi_2.png", 150, 0, 1, 1);
		this.mSTART_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "start.png", 0, 75, 1, 1);
		this.mFINISH_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "finish.png", 75, 75, 1, 1);
		this.mP_START_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "p_start.png", 150, 75, 1, 1);
		this.mP_Engine_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "p_engine.png", 0, 150, 1, 1);
		this.mP_Boggy_1_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "p_boggie.png", 75, 150, 1, 1);
		this.mParticle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.taEngine, this.mMain, "particle_point.png", 150, 150);

		this.mSTART1_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "start1.png", 0, 225, 1, 1);
		this.mFINISH1_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "finish1.png", 75, 225, 1, 1);
		this.mSTART2_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "start2.png", 150, 225, 1, 1);
		this.mFINISH2_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "finish2.png", 0, 300, 1, 1);
		this.mSTART3_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "start3.png", 75, 300, 1, 1);
		this.mFINISH3_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "finish3.png", 150, 300, 1, 1);

		this.mEngine1_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "engine1.png", 0, 375, 1, 1);
		this.mEngine2_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "engine2.png", 75, 375, 1, 1);
		this.mEngine3_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "engine3.png", 150, 375, 1, 1);
		
		this.mMineTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taEngine, this.mMain, "mines.png", 0, 450, 1, 1);

		this.mTunnel1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tunnel, this.mMain, "tunnel1.png", 0, 0);
		this.mTunnel2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tunnel, this.mMain, "tunnel2.png", 75, 0);
		this.mTunnel3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tunnel, this.mMain, "tunnel3.png", 150, 0);
		this.mTunnel4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tunnel, this.mMain, "tunnel4.png", 0, 75);
		this.mTunnel5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tunnel, this.mMain, "tunnel5.png", 75, 75);
		this.mTrafficSignal = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.tunnel, this.mMain, "signal1.png", 150, 75, 2, 1);
		// The 3 by 3 tiling splits each walker sheet into 9 frames; on a 256-pixel atlas each
		// frame can be up to 85 pixels square.
		this.mPassengerLR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.passengerLRTexture, this.mMain, "passenger_lr.png", 0, 0, 3, 3);
		this.mPassengerBT = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.passengerBTTexture, this.mMain, "passenger_bt.png", 0, 0, 3, 3);
		this.mVagabondLR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.vagabondLRTexture, this.mMain, "vagabond_lr.png", 0, 0, 3, 3);
		this.mVagabondBT = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.vagabondBTTexture, this.mMain, "vagabond_bt.png", 0, 0, 3, 3);
		this.mArrowTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.arrowTexture, this.mMain, "arrow.png", 0, 0);

		this.mHurdle_on_Track = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.tunnel, this.mMain, "track_wraper.png", 0, 150, 1, 1);
		// Second play button, beside the track cover on the tunnel atlas at (75, 150).
		this.mBtn_Play_TextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tunnel, this.mMain, "btn_play1.png", 75, 150);
		// hud

		this.mHudBarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.taHud, this.mMain, "hud_info_bar.png", 0, 0);
		this.mBtnPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.taHud, this.mMain, "btn_pause.png", 660, 0);

		// getBGName reads the episode number at this moment, so a different episode's background
		// needs a fresh load.
		this.mGameBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.taMainGameMenu, this.mMain, getBGName(), 0, 0);
		this.mBtn_Menu_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.taMainGameMenu, this.mMain, "btn_menu.png", 800, 0);
		this.mBtn_Play_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.taMainGameMenu, this.mMain, "btn_play.png", 800, 110);
		this.mBtn_Replay_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.taMainGameMenu, this.mMain, "btn_replay.png", 800, 180);
		this.mHow_to_solve_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.taMainGameMenu, this.mMain, "txt_how_to_solve.png", 800, 250);
		this.mCircle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.taMainGameMenu, this.mMain, "s_circle.png", 800, 350);

		// taLand layout: single tiles step by 75 pixels from x 0 to 375 on rows 0, 75 and 150,
		// while the two-frame double-track tiles below step by 150 on rows 225, 300 and 375.
		this.mT_S_LRTB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "t_s_lrtb.png", 0, 0, 1, 1);

		this.mT_S_TB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "t_s_tb.png", 75, 0, 1, 1);

		this.mT_S_LR_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "t_s_lr.png", 150, 0, 1, 1);

		this.mT_C_RB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "t_c_rb.png", 225, 0, 1, 1);

		this.mT_C_LB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "t_c_lb.png", 300, 0, 1, 1);

		this.mT_C_RT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "t_c_rt.png", 375, 0, 1, 1);

		this.mT_C_LT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "t_c_lt.png", 0, 75, 1, 1);

		this.mT_DC_LT_RB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "t_dc_lt_rb.png", 75, 75, 1, 1);

		this.mRT_S_LR_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "rt_s_lr.png", 150, 75, 1, 1);
		this.mRT_S_TB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "rt_s_tb.png", 225, 75, 1, 1);

		// Together with the tile at (75, 75), this gives the two fixed double curves, placed on
		// either side of the rotatable straights.
		this.mT_DC_LB_RT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "t_dc_lb_rt.png", 300, 75, 1, 1);

		this.mTree_1_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taHurdles, this.mMain, "tree_1.png", 0, 0, 1, 1);
		this.mTree_2_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taHurdles, this.mMain, "tree_2.png", 75, 0, 1, 1);
		// getMountainName is called once per region; both calls read the same episode and so
		// return the same file.
		this.mMountain_1_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taHurdles, this.mMain, getMountainName(), 150, 0, 1, 1);
		this.mMountain_2_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taHurdles, this.mMain, getMountainName(), 0, 75, 1, 1);
		this.mBomb_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taHurdles, this.mMain, "bomb.png", 75, 75, 1, 1);
		// The 3 by 1 tiling lets the explosion step through frames; it sits at y 150, below the
		// single-cell images on this atlas.
		this.mBomb_Blast_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taHurdles, this.mMain, "bomb_blast.png", 0, 150, 3, 1);

		this.mRT_C_RB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "rt_c_rb.png", 75, 150, 1, 1);

		this.mRT_C_LB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "rt_c_lb.png", 150, 150, 1, 1);

		this.mRT_C_RT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "rt_c_rt.png", 225, 150, 1, 1);

		this.mRT_C_LT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "rt_c_lt.png", 300, 150, 1, 1);

		this.mRT_DC_LT_RB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "rt_dc_lt_rb.png", 375, 150, 1, 1);

		this.mDT_LR_RB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "dt_lr_rb.png", 0, 225, 2, 1);
		this.mDT_LR_RT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "dt_lr_rt.png", 150, 225, 2, 1);
		this.mDT_LR_LT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "dt_lr_lt.png", 300, 225, 2, 1);

		this.mDT_LR_LB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "dt_lr_lb.png", 0, 300, 2, 1);

		this.mDT_TB_RB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "dt_tb_rb.png", 150, 300, 2, 1);
		this.mDT_TB_RT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "dt_tb_rt.png", 300, 300, 2, 1);

		this.mDT_TB_LT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "dt_tb_lt.png", 0, 375, 2, 1);
		this.mDT_TB_LB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "dt_tb_lb.png", 150, 375, 2, 1);

		this.mRT_DC_LB_RT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.taLand, this.mMain, "rt_dc_lb_rt.png", 300, 375, 1, 1);

		// The building atlases are loaded inside this call, before the shared atlases below.
		loadBuildingsTextureAndRegions();

		// Hands every shared atlas to the engine's texture manager in one call; an atlas left out
		// of this list would keep its regions but never be uploaded.
		this.mMain.getEngine().getTextureManager().loadTextures(this.taMainGameMenu, this.taLand, this.taHurdles, this.taEngine, this.txtBgBitmapTextureAtlas, this.tunnel, this.taHud,
				this.passengerLRTexture, this.passengerBTTexture, this.vagabondLRTexture, this.vagabondBTTexture, this.arrowTexture);

	}

	public void releaseResources() {
		// Unloads first because unloadTextureAtlas reaches the engine through mMain, which is
		// cleared right after.
		unloadTextureAtlas();
		this.mMain = null;
	}

	public void unloadTextureAtlas() {

		// Unloads the same twelve shared atlases that initializeAndLoadTextures loaded, then each
		// building atlas in turn.
		this.mMain.getEngine().getTextureManager().unloadTextures(this.taHurdles, this.tunnel, this.taMainGameMenu, this.taLand, this.taEngine, this.txtBgBitmapTextureAtlas, this.taHud,
				this.passengerLRTexture, this.passengerBTTexture, this.vagabondLRTexture, this.vagabondBTTexture, this.arrowTexture);

		for (int i = 0; i < buildingsTextures.length; i++) {
			this.mMain.getEngine().getTextureManager().unloadTextures(buildingsTextures[i]);
		}

		for (int i = 0; i < buildingsTextureRegions.length; i++) {
			// Frees each region's texture-coordinate buffer through the active
			// BufferObjectManager; these calls read buildingsTextureRegions and the region fields,
			// so they must run before those fields are set to null below.
			BufferObjectManager.getActiveInstance().unloadBufferObject(buildingsTextureRegions[i].getTextureBuffer());
		}

		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mGameBGTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mBtn_Menu_TextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mBtn_Play_TextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mBtn_Replay_TextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mHow_to_solve_TextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mParticle.getTextureBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mTxt_bg.getTextureBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mTunnel1.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mTunnel2.getTextureBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mT_S_LRTB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mT_S_TB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mT_S_LR_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mT_C_RB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mT_C_RT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mT_C_LT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mT_C_LB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mT_DC_LB_RT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mT_DC_LT_RB_TiledTextureRegion.getTextureBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mDT_LR_RB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mDT_LR_RT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mDT_LR_LT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mDT_LR_LB_TiledTextureRegion.getTextureBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mDT_TB_RB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mDT_TB_RT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mDT_TB_LT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mDT_TB_LB_TiledTextureRegion.getTextureBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mSTART_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mFINISH_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mBoggy_1_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mBoggy_2_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mEngine_TiledTextureRegion.getTextureBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mP_START_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mP_Engine_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mP_Boggy_1_TiledTextureRegion.getTextureBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mTree_1_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mTree_2_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mMountain_1_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mMountain_2_TiledTextureRegion.getTextureBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mTree_1_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mTree_2_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mMountain_1_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mMountain_2_TiledTextureRegion.getTextureBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mRT_S_TB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mRT_S_LR_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mRT_C_RB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mRT_C_LB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mRT_C_RT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mRT_C_LT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mRT_DC_LT_RB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.mRT_DC_LB_RT_TiledTextureRegion.getTextureBuffer());

		// Clears the region fields; reading one of them afterwards gives null until
		// initializeAndLoadTextures runs again.
		this.mGameBGTextureRegion = null;
		this.mBtn_Menu_TextureRegion = null;
		this.mBtn_Play_TextureRegion = null;
		this.mBtn_Replay_TextureRegion = null;
		this.mHow_to_solve_TextureRegion = null;
		this.mParticle = null;

		this.mTxt_bg = null;
		this.mTunnel1 = null;
		this.mTunnel2 = null;
		this.buildingsTextureRegions = null;

		this.mT_S_LRTB_TiledTextureRegion = null;
		this.mT_S_TB_TiledTextureRegion = null;
		this.mT_S_LR_TiledTextureRegion = null;
		this.mT_C_RB_TiledTextureRegion = null;
		this.mT_C_RT_TiledTextureRegion = null;
		this.mT_C_LT_TiledTextureRegion = null;
		this.mT_C_LB_TiledTextureRegion = null;
		this.mT_DC_LB_RT_TiledTextureRegion = null;
		this.mT_DC_LT_RB_TiledTextureRegion = null;

		this.mDT_LR_RB_TiledTextureRegion = null;
		this.mDT_LR_RT_TiledTextureRegion = null;
		this.mDT_LR_LT_TiledTextureRegion = null;
		this.mDT_LR_LB_TiledTextureRegion = null;
		this.mDT_TB_RB_TiledTextureRegion = null;
		this.mDT_TB_RT_TiledTextureRegion = null;
		this.mDT_TB_LT_TiledTextureRegion = null;
		this.mDT_TB_LB_TiledTextureRegion = null;
		this.mSTART_TiledTextureRegion = null;
		this.mFINISH_TiledTextureRegion = null;
		this.mBoggy_1_TiledTextureRegion = null;
		this.mBoggy_2_TiledTextureRegion = null;
		this.mEngine_TiledTextureRegion = null;

		this.mP_START_TiledTextureRegion = null;
		this.mP_Engine_TiledTextureRegion = null;
		this.mP_Boggy_1_TiledTextureRegion = null;

		this.mTree_1_TiledTextureRegion = null;
		this.mTree_2_TiledTextureRegion = null;
		this.mMountain_1_TiledTextureRegion = null;
		this.mMountain_2_TiledTextureRegion = null;

		this.mRT_S_TB_TiledTextureRegion = null;

		this.mRT_S_LR_TiledTextureRegion = null;

		this.mRT_C_RB_TiledTextureRegion = null;

		this.mRT_C_LB_TiledTextureRegion = null;

		this.mRT_C_RT_TiledTextureRegion = null;

		this.mRT_C_LT_TiledTextureRegion = null;

		this.mRT_DC_LT_RB_TiledTextureRegion = null;

		this.mRT_DC_LB_RT_TiledTextureRegion = null;

		this.mArrowTR = null;

	}

	String getMountainName() {
		// Episodes cycle through three mountain files with a period of three: 1, 4 and 7 give
		// mountain_1.png; 2, 5 and 8 give mountain_1_1.png; 3, 6, 9 and any other number give
		// mountain_1_2.png.
		switch (this.mMain.getEpisodeNo()) {

		case 1:
		case 4:
		case 7:
			return "mountain_1.png";
		case 2:
		case 5:
		case 8:
			return "mountain_1_1.png";
		case 3:
		case 6:
		case 9:
			return "mountain_1_2.png";
		}
		return "mountain_1_2.png";
	}

	String getBGName() {
		// Episodes 1, 4 and 7 use bg_game.png; 2, 5, 8 and 9 use bg_game1.png; every other number,
		// such as 3 or 6, falls through to bg_game2.png.
		switch (this.mMain.getEpisodeNo()) {

		case 1:
		case 4:
		case 7:
			return "bg_game.png";
		case 2:
		case 5:
		case 8:
		case 9:
			return "bg_game1.png";
		}
		return "bg_game2.png";
	}

	// Picks a random building for the given zone; null for zones without buildings
	TiledTextureRegion getTextureRegions(int id) {

		// Each zone id owns a fixed slice of building indexes, and MathUtils.random picks
		// inclusively within it, so zone 5 yields one of 12 to 16 and zone 10 one of 31 to 33. Ids
		// 1 and 6, and any id not listed, return before the array is touched.
		switch (id) {

		case 2:
			// The chosen index is stored in the random field, overwriting the previous pick; no
			// slice goes past 33, which keeps it within the 34-entry arrays.
			this.random = MathUtils.random(1, 3);
			break;
		case 3:
			this.random = MathUtils.random(4, 7);
			break;
		case 4:
			this.random = MathUtils.random(8, 11);
			break;
		case 5:
			this.random = MathUtils.random(12, 16);
			break;
		case 7:
			this.random = MathUtils.random(17, 20);
			break;
		case 8:
			this.random = MathUtils.random(21, 25);
			break;
		case 9:
			this.random = MathUtils.random(26, 30);
			break;
		case 10:
			this.random = MathUtils.random(31, 33);
			break;
		default:
			return null;
		}

		// Returns a clone so each placed building has its own region; this reads
		// buildingsTextureRegions, which is null after unloadTextureAtlas.
		return this.buildingsTextureRegions[random].clone();

	}

	public TiledTextureRegion getTilledTextureRegions(int firstPart, int secondPart, boolean isRotateable) {

		// A secondPart of 0 means a single track, chosen from the rotatable or fixed table by
		// firstPart; any other secondPart selects a double-track tile and ignores isRotateable.
		// For example, (4, 0, true) gives a clone of mRT_C_RB_TiledTextureRegion, while (2, 5,
		// true) gives a clone of mDT_LR_LB_TiledTextureRegion.
		TiledTextureRegion tiledTextureRegion = null;

		if (secondPart == 0) {
			if (isRotateable) {
				tiledTextureRegion = OnePathCase1RotateAble(firstPart);

			} else {
				tiledTextureRegion = this.onlyOnePathCase1(firstPart);
			}
		} else {

			tiledTextureRegion = this.twoPathsCase(firstPart, secondPart);

		}
		// Null when the codes match no case, so callers must check before building a sprite from
		// it.
		return tiledTextureRegion;

	}
}
