/*
 * Shows a sprite animated from a tiled texture region. When a child or the sprite itself is
 * detached, it first asks the active buffer object manager to unload the GPU buffers, then lets
 * the parent class do the detach. Failures while unloading are only logged, so the detach always
 * goes ahead.
 */
package com.cyrator.refurbished;

import com.cyrator.utils.BPLog;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

//AnimatedSprite that unloads its buffer objects when detached
public class BPAnimatedSprite extends AnimatedSprite {
	public BPAnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pRectangleVertexBuffer);
	}

	public BPAnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public BPAnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			RectangleVertexBuffer pRectangleSpriteVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pRectangleSpriteVertexBuffer);
	}

	public BPAnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		try {
			// The child is cast to this class to reach its vertex buffer. A child of any other
			// type throws, which is caught and logged, and super.detachChild still runs.
			BufferObjectManager.getActiveInstance().unloadBufferObject(((BPAnimatedSprite) pEntity).getVertexBuffer());
		} catch (Exception e) {
			BPLog.e("Eception occured in detachChild(IEntity pEntity) -> " + getClass());
		}
		return super.detachChild(pEntity);
	}

	@Override
	public boolean detachSelf() {
		try {
			// Both the sprite's vertex buffer and its texture region's texture buffer are unloaded
			// before super.detachSelf removes the sprite from its parent.
			BufferObjectManager.getActiveInstance().unloadBufferObject(getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(getTextureRegion().getTextureBuffer());
		} catch (Exception e) {
			BPLog.e("Eception occured in detachSelf() -> " + getClass());
		}
		return super.detachSelf();
	}

}
