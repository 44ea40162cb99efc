// Stand-in for the AndEngine GLES1 engine: changes an entity's colour.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ColorModifier extends BaseEntityModifier {
	private final float mFromRed, mToRed, mFromGreen, mToGreen, mFromBlue, mToBlue;

	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen,
			final float pToGreen, final float pFromBlue, final float pToBlue) {
		super(pDuration, null, null);
		mFromRed = pFromRed;
		mToRed = pToRed;
		mFromGreen = pFromGreen;
		mToGreen = pToGreen;
		mFromBlue = pFromBlue;
		mToBlue = pToBlue;
	}

	@Override
	protected void onValue(final IEntity pItem, final float pPercentage) {
		pItem.setColor(between(mFromRed, mToRed, pPercentage), between(mFromGreen, mToGreen, pPercentage),
				between(mFromBlue, mToBlue, pPercentage));
	}
}
