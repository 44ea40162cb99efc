/*
 * Fixed record of a numbered rectangle given by left, right, top and bottom edges; it is only read
 * through getters, and nothing checks that the edges are ordered.
 */
package com.cyrator.objects;

public class Path
{
	private int	mId;
	private int	mLeft;
	private int	mRight;
	private int	mTop;
	private int	mBottom;

	public Path(int id, int left, int right, int top, int bottom)
	{
		this.mId = id;
		this.mLeft = left;
		this.mRight = right;
		this.mTop = top;
		this.mBottom = bottom;

	}

	public int getBottom()
	{
		return mBottom;
	}

	public int getId()
	{
		return mId;
	}

	public int getLeft()
	{
		return mLeft;
	}

	public int getRight()
	{
		return mRight;
	}

	public int getTop()
	{
		return mTop;
	}
}
