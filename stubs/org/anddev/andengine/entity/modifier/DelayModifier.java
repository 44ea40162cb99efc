// Stand-in for the AndEngine GLES1 engine: waits, then tells its listener.
package org.anddev.andengine.entity.modifier;

public class DelayModifier extends BaseEntityModifier {
	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
	}
}
