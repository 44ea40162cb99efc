// Stand-in for the AndEngine GLES1 engine: turns an entity by an angle from where it stands when it starts.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationByModifier extends BaseEntityModifier {
	private final float mBy;
	private float mFrom;

	public RotationByModifier(final float pDuration, final float pBy) {
		super(pDuration, null, null);
		mBy = pBy;
	}

	@Override
	protected void onStarted(final IEntity pItem) {
		mFrom = pItem.getRotation();
	}

	@Override
	protected void onValue(final IEntity pItem, final float pPercentage) {
		pItem.setRotation(mFrom + mBy * pPercentage);
	}
}
