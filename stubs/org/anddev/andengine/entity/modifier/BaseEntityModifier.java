// Stand-in for the AndEngine GLES1 engine: common part of the entity modifiers (duration, ease, listener calls).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseEntityModifier implements IEntityModifier {
	private final float mDuration;
	/**
	 * This holds a single listener, whereas AndEngine's modifiers keep a list of listeners that
	 * more can be added to.
	 */
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected BaseEntityModifier(final float pDuration, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mListener = pListener;
		mEaseFunction = (pEaseFunction == null) ? IEaseFunction.DEFAULT : pEaseFunction;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onStarted(pItem);
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = onStep(pSecondsElapsed, pItem);
		if (isDone()) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
		mSecondsElapsed = 0;
	}

	// Called once, before the first step
	protected void onStarted(final IEntity pItem) {
	}

	// Sets the value for the share of the duration that has passed
	protected void onValue(final IEntity pItem, final float pPercentage) {
	}

	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		final float used = Math.max(0, Math.min(pSecondsElapsed, mDuration - mSecondsElapsed));
		mSecondsElapsed += used;
		onValue(pItem, (mDuration > 0) ? mEaseFunction.getPercentage(mSecondsElapsed, mDuration) : 1);
		return used;
	}

	protected boolean isDone() {
		return mSecondsElapsed >= mDuration;
	}

	protected static float between(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
