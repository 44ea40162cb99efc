/*
 * Defines an animated sprite that moves at a constant velocity through an AndEngine
 * PhysicsHandler. rideBus starts its animation and motion. On each update a visible instance tests
 * for a hit against child 0 of every train's engine bogie. On a hit it hides itself and increments
 * the HUD's vagabond count.
 */
package com.cyrator.objects;

import com.cyrator.refurbished.BPAnimatedSprite;
import com.cyrator.views.BPMainGameActivity;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Vagabond extends BPAnimatedSprite {

	private BPMainGameActivity mMain;

	/////////////////////////////////////////////////////////////////////////////////////////
	// Physics Related
	/////////////////////////////////////////////////////////////////////////////////////////

	private PhysicsHandler mPhysicsHandler;
	/**
	 * A velocity in pixels per second, passed to the PhysicsHandler.
	 */
	private float VAGABOND_SPEED = 40;
	/**
	 * true makes rideBus move right along X; false makes it move up, as negative Y.
	 */
	private boolean isBT = true;

	/////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	/////////////////////////////////////////////////////////////////////////////////////////
	public Vagabond(final BPMainGameActivity pMainActivity, boolean isBT,float pX, float pY,
			TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		mMain = pMainActivity;
		this.isBT = isBT;
		mPhysicsHandler = new PhysicsHandler(this);
		// The handler is registered so its velocity moves the sprite on every engine update.
		this.registerUpdateHandler(mPhysicsHandler);
		
	}

	public void rideBus() {
		
		// Each animation frame lasts 100 ms.
		animate(100);
		
		if(isBT) {
			mPhysicsHandler.setVelocityX(VAGABOND_SPEED);
		} else {
			mPhysicsHandler.setVelocityY(-VAGABOND_SPEED);
		}
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		boolean collide = false;
		// Hidden sprites skip the test, so a sprite that was hit is not counted again in later
		// frames.
		if (isVisible()) {
			for (int j = 0; j < mMain.getEntitiesManager().getTrainList()
					.size(); j++) {
					collide = collidesWith((IShape) mMain.getEntitiesManager()
							.getTrainList().get(j).getBoggies()[0].getChild(0));
				
				if (collide == true) {
					this.setVisible(false);
					mMain.getGameHud().vagabondPlusPlus();
				}
				
			}
		}

		// The base update must still run so the physics handler and the animation advance.
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	
}
