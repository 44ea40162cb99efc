package com.cyrator.views;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.util.modifier.IModifier;

class BPMainGameActivity$6 implements IEntityModifierListener {
	final BPMainGameActivity activity;

	BPMainGameActivity$6(final BPMainGameActivity paramBPMainGameActivity) {
		this.activity = paramBPMainGameActivity;
	}

	/**
	 * When the modifier ends, the dialog work moves to the UI thread because it builds and shows a
	 * dialog.
	 */
	public void onModifierFinished(
			final IModifier<IEntity> iModifier,
			final IEntity iEntity) {
		activity.runOnUiThread(new BPMainGameActivity$6$1(
								this));
	}

	public void onModifierStarted(
			final IModifier<IEntity> iModifier,
			final IEntity iEntity) {

	}
}
