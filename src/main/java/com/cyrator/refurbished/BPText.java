/*
 * Shows a label over one tile of the board's TMX layer, with a background sprite attached to scene
 * child 8. The background follows the label's visibility. Hiding slides both off the nearer side
 * of the screen, and showing fades both in.
 */
package com.cyrator.refurbished;

import com.cyrator.managers.BPScreenManager;
import com.cyrator.views.BPMainGameActivity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.IModifier;

public class BPText extends Text {
	BPSprite mBg;
	private int row, column;
	private float x, y;

	public BPText(final int aRow, final int aColumn, BPMainGameActivity mainGameActivity, final Font font,
			final String aString) {
		// The text starts at the origin and is placed once the tile point is known. That point is
		// the tile position plus the layer offset, shifted 54 right (74 - 20) and 37 up.
		super(0, 0, font, aString);
		// Auto x,y from row,column
		x = mainGameActivity.getBoardManager().getTMXLayer().getTMXTile(aColumn, aRow).getTileX()
				+ mainGameActivity.getBoardManager().getTMXLayer().getX() + 74 - 20;
		y = mainGameActivity.getBoardManager().getTMXLayer().getTMXTile(aColumn, aRow).getTileY()
				+ mainGameActivity.getBoardManager().getTMXLayer().getY() - 37;

		mBg = new BPSprite(x, y - mainGameActivity.getTextureManager().mTxt_bg.getHeight() / 3,
				mainGameActivity.getTextureManager().mTxt_bg.clone());
		mainGameActivity.getScene().getChild(8).attachChild(mBg);
		setPosition(x + 20f, y - 10f);
		// The text sits 20 right of the background's x, so 40 extra width leaves a 20-pixel margin
		// on each side.
		mBg.setWidth(getWidth() + 40f);
		this.row = aRow;
		this.column = aColumn;
	}

	void moveLeft(final boolean visible) {
		// The slide ends at -width, fully past the left edge. The time is the distance x + width
		// at 350 pixels per second, e.g. x 300 and width 50 gives 1 s.
		float duration = Math.abs(getX() + getWidth()) / 350f;
		this.registerEntityModifier(new MoveXModifier(duration, getX(), -getWidth(), new IEntityModifierListener() {

			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// BPText.super.setVisible changes only the text, because this class's own
				// setVisible would also toggle the background, which has its own listener.
				BPText.super.setVisible(visible);
			}
		}));
		if (mBg != null)
			mBg.registerEntityModifier(new MoveXModifier(duration, getX(), -getWidth(), new IEntityModifierListener() {

				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

				}

				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					BPText.this.mBg.setVisible(visible);
				}
			}));
	}

	void moveRight(final boolean visible) {
		// Slides to CAMERA_WIDTH, just past the right edge, at the same 350 pixels per second.
		float duration = Math.abs(getX() - BPScreenManager.CAMERA_WIDTH) / 350f;
		this.registerEntityModifier(new MoveXModifier(duration, getX(), BPScreenManager.CAMERA_WIDTH, new IEntityModifierListener() {

			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				BPText.super.setVisible(visible);
			}
		}));
		if (mBg != null)
			mBg.registerEntityModifier(new MoveXModifier(duration, getX(), BPScreenManager.CAMERA_WIDTH, new IEntityModifierListener() {

				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

				}

				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					BPText.this.mBg.setVisible(visible);
				}
			}));

	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		if (mBg != null)
			mBg.setVisible(pVisible);
	}

	public void setVisibleAnimated(final boolean visible) {
		if (!visible) {
			// Labels right of x 400 leave rightwards and those left of it leftwards. A label at
			// exactly 400 gets no animation and stays visible.
			if (getX() > 400) {
				moveRight(visible);
			}
			if (getX() < 400) {
				moveLeft(visible);
			}
		} else {
			// The text fades in over 2 s and the background over 2.5 s, and each becomes visible
			// as its fade starts.
			this.registerEntityModifier(new AlphaModifier(2, 0, 1, new IEntityModifierListener() {

				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					BPText.super.setVisible(visible);
				}

				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

				}
			}));
			mBg.registerEntityModifier(new AlphaModifier(2.5f, 0, 1, new IEntityModifierListener() {

				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					BPText.this.mBg.setVisible(visible);
				}

				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

				}
			}));
		}

	}

	public void setRow(int row) {
		this.row = row;
	}
}
