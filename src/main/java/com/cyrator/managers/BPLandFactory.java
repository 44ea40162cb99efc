package com.cyrator.managers;

import com.csvreader.CsvReader;
import com.cyrator.objects.Bomb;
import com.cyrator.objects.Hurdle;
import com.cyrator.objects.LandTile;
import com.cyrator.objects.LevelDTO;
import com.cyrator.objects.Track;
import com.cyrator.utils.BPLog;
import com.cyrator.views.BPMainGameActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;

public class BPLandFactory {

	public BPMainGameActivity mMain;

	public BPLandFactory(BPMainGameActivity mMain) {
		this.mMain = mMain;
	}

	/*==========================================================================================
	 Utility methods to get the data from string.
	 ==========================================================================================*/
	private static boolean getBool(String text) {
		// Only a case-insensitive "True" gives true; null and any other text give false.
		boolean ans = false;
		if (text != null && text.equalsIgnoreCase("True"))
			ans = true;
		else
			ans = false;
		return ans;
	}

	/**
	 * Accepts "key=value" or a bare number: "speed=5" gives 5, and "7" gives 7 once reading the
	 * missing second part fails. Null, empty or unparsable input gives 0, and unparsable input is
	 * also logged.
	 */
	private static int getInt(String text) {
		int ans = 0;
		if (text != null && !text.equalsIgnoreCase("")) {
			String data[] = text.split("=");
			try {
				ans = Integer.parseInt(data[1]);
			} catch (Exception e) {
				try {
					ans = Integer.parseInt(data[0]);
				} catch (Exception ex) {
					BPLog.e("Unable to convert Int value from String " + text);
				}
			}
		}
		return ans;
	}

	/**
	 * Instantiates and returns an object which represents the {@link LandTile}
	 * implementation.
	 * 
	 * @param activity
	 *            The activity to be passed as context to the object.
	 * @param tmxTile
	 *            The {@link TMXTile} associated with the {@link LandTile}
	 *            object.
	 * @param type
	 *            The type of Tile we will be instantiating (Track, Hurdle,
	 *            Bomb)
	 * @param reader
	 *            CSV reader for reading the data from the file.
	 * @return {@link LandTile} object, or null for an unknown type.
	 */
	private LandTile getLandTile(BPMainGameActivity activity,
			TMXTile tmxTile, int type, CsvReader reader, int langrangeId) throws IOException {
		LandTile landTile = null;
		// Tile position offset by the layer's position; hurdles and bombs use it, Track does not.
		float pX = tmxTile.getTileX()
				+ mMain.getBoardManager().getTMXLayer().getX();
		float pY = tmxTile.getTileY()
				+ mMain.getBoardManager().getTMXLayer().getY();
		switch (type) {
		case 1:
			// Track properties come from columns 2 to 17 of the record
			landTile = new Track(activity, tmxTile, getInt(reader.get(2)),
					getInt(reader.get(3)), getInt(reader.get(4)),
					getBool(reader.get(5)), getBool(reader.get(6)),
					getInt(reader.get(7)), getInt(reader.get(8)),
					getInt(reader.get(9)), getBool(reader.get(10)),
					getInt(reader.get(11)), getBool(reader.get(12)),
					getBool(reader.get(13)), getInt(reader.get(14)),
					getBool(reader.get(15)), getBool(reader.get(16)),
					getInt(reader.get(17)));
			break;
		case 2:
			// For hurdles the texture region index equals the type code.
			landTile = new Hurdle(pX, pY, mMain.getTextureManager()
					.getTextureRegions(2));
			break;
		case 3:
			landTile = new Hurdle(pX, pY, mMain.getTextureManager()
					.getTextureRegions(3));
			break;
		case 4:
			landTile = new Hurdle(pX, pY, mMain.getTextureManager()
					.getTextureRegions(4));
			break;
		case 5:
			landTile = new Hurdle(pX, pY, mMain.getTextureManager()
					.getTextureRegions(5));
			break;
		case 6:
			// Each bomb gets its own clone of the tiled region rather than the region itself.
			landTile = new Bomb(pX, pY, mMain, mMain.getTextureManager()
					.mBomb_TiledTextureRegion.clone());
			break;
		case 7:
			landTile = new Hurdle(pX, pY, mMain.getTextureManager()
					.getTextureRegions(7));
			break;
		case 8:
			landTile = new Hurdle(pX, pY, mMain.getTextureManager()
					.getTextureRegions(8));
			break;
		case 9:
			landTile = new Hurdle(pX, pY, mMain.getTextureManager()
					.getTextureRegions(9));
			break;
		case 10:
			landTile = new Hurdle(pX, pY, mMain.getTextureManager()
					.getTextureRegions(10));
			break;

		}
		// Null for any type outside 1 to 10, which leaves a null cell in the level grid.
		return landTile;
	}

	/********************************************************************************
	 * Read the level details from the file and returns a populated LevelDTO
	 * class. Note: File Name = data/"Level Group"/"Level_Number".csv in the
	 * assets.
	 * 
	 ********************************************************************************
	 * @param context
	 *            instance of {@link BPMainGameActivity}
	 * @param levelGroup
	 *            : Level group of level to read data from
	 * @param levelNumber
	 *            : Level number of level to read data from
	 * @return : Returns an {@link LevelDTO} object which contains the details
	 *         of the all components, or null if the header is empty.
	 * @throws IOException
	 *             if the level file can't be opened or read
	 */
	public LevelDTO readLevelFromFile(BPMainGameActivity context,
			int levelGroup, int levelNumber) throws IOException {
		LevelDTO lvlDTO = new LevelDTO();

		InputStream is = context.getAssets().open(
				"data/" + levelGroup + '/' + levelNumber
						+ ".csv");
		CsvReader reader = new CsvReader(is, Charset.defaultCharset());

		reader.readRecord();

		String[] data = reader.getValues();
		// The first record is the header: column 0 is the theme type and column 1 the langrangeId.
		// An empty first field is logged and gives null.
		if (data[0] != null && data[0].length() > 0) {
			int landType = getInt(data[0]);
			int langrangeId = getInt(data[1]);

			int rows = 6, columns = 10;
			// The second record is read and discarded.
			reader.readRecord();
			LandTile[][] landTiles = new LandTile[rows][columns];

			// The grid is 6 rows by 10 columns, one record per tile in row-major order. Tile (i,
			// j) is record 3 + i*10 + j, so row 1, column 2 is the 15th record. Column 1 of each
			// record holds the tile type.
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < columns; j++) {
					reader.readRecord();
					int type = getInt(reader.get(1));
					// The TMX layer takes the column first, then the row.
					TMXTile tmxTile = context.getBoardManager().getTMXLayer()
							.getTMXTile(j, i);
					landTiles[i][j] = getLandTile(context, tmxTile, type,
							reader, langrangeId);

				}
			}
			reader.close();
			lvlDTO.setThemeType(landType);
			lvlDTO.setLandTiles(landTiles);
			return lvlDTO;
		}
		reader.close();
		BPLog.e("Unable to read Shelf Components data");
		return null;
	}
}
