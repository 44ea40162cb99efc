// Stand-in for the AndEngine GLES1 engine: turns an entity from one angle to another (degrees, clockwise).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationModifier extends BaseEntityModifier {
	private final float mFrom, mTo;

	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null);
	}

	public RotationModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onValue(final IEntity pItem, final float pPercentage) {
		pItem.setRotation(between(mFrom, mTo, pPercentage));
	}
}
