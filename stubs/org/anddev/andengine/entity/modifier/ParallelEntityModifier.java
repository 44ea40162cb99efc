// Stand-in for the AndEngine GLES1 engine: runs modifiers together; done when all are done.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ParallelEntityModifier extends BaseEntityModifier {
	private final IEntityModifier[] mModifiers;

	/**
	 * An empty list is accepted and finishes on its first update, whereas AndEngine's parallel
	 * modifier throws IllegalArgumentException when given no modifiers.
	 */
	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		super(0, null, null);
		mModifiers = pModifiers;
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		for (final IEntityModifier modifier : mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		for (final IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
