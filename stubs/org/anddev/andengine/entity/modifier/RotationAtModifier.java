// Stand-in for the AndEngine GLES1 engine: turns an entity about a given local point.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class RotationAtModifier extends BaseEntityModifier {
	private final float mFrom, mTo, mCenterX, mCenterY;

	public RotationAtModifier(final float pDuration, final float pFrom, final float pTo, final float pRotationCenterX,
			final float pRotationCenterY, final IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction);
		mFrom = pFrom;
		mTo = pTo;
		mCenterX = pRotationCenterX;
		mCenterY = pRotationCenterY;
	}

	@Override
	protected void onStarted(final IEntity pItem) {
		pItem.setRotationCenter(mCenterX, mCenterY);
	}

	@Override
	protected void onValue(final IEntity pItem, final float pPercentage) {
		pItem.setRotation(between(mFrom, mTo, pPercentage));
	}
}
