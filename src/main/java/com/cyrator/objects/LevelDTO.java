/*
 * Plain holder for one level's theme type and its two-dimensional grid of land tiles, stored
 * exactly as given.
 */
package com.cyrator.objects;

public class LevelDTO
{
	private int			mThemeType;
	private LandTile[][]	mLandTiles;

	public LandTile[][] getLandTiles()
	{
		return mLandTiles;
	}

	public int getThemeType()
	{
		return mThemeType;
	}

	public void setLandTiles(LandTile[][] mLandTiles)
	{
		this.mLandTiles = mLandTiles;
	}

	public void setThemeType(int mThemeType)
	{
		this.mThemeType = mThemeType;
	}

}
