/*
 * Sprite whose detach calls first unload vertex and texture buffers from the active
 * BufferObjectManager, then run the engine's own detach. Any exception during unloading is logged,
 * and the detach still goes ahead.
 */
package com.cyrator.refurbished;

import com.cyrator.utils.BPLog;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

//Sprite that unloads its buffer objects when detached
public class BPSprite extends Sprite {
	public BPSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public BPSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		try {
			// The child is cast to BPSprite. A child of another type fails the cast and lands in
			// the catch, so only its ordinary detach happens.
			BufferObjectManager.getActiveInstance().unloadBufferObject(((BPSprite) pEntity).getVertexBuffer());
		} catch (Exception e) {
			BPLog.e("Eception occured in detachChild(IEntity pEntity) -> " + getClass());
		}
		return super.detachChild(pEntity);
	}

	@Override
	public boolean detachSelf() {
		try {
			BufferObjectManager.getActiveInstance().unloadBufferObject(getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(getTextureRegion().getTextureBuffer());
		} catch (Exception e) {
			BPLog.e("Eception occured in detachSelf() -> " + getClass());
		}
		return super.detachSelf();
	}

}
