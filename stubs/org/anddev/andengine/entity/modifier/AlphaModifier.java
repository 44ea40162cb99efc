// Stand-in for the AndEngine GLES1 engine: fades an entity's alpha.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class AlphaModifier extends BaseEntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onValue(final IEntity pItem, final float pPercentage) {
		pItem.setAlpha(between(mFrom, mTo, pPercentage));
	}
}
