/*
 * A sprite driven by its own physics handler. While visible, it is collected when it overlaps the
 * first child of the first boggy of any train: it hides, plays the collect sound and increments
 * the HUD passenger count. rideBus starts its animation and its movement.
 */
package com.cyrator.objects;

import com.cyrator.managers.BPSoundManager;
import com.cyrator.refurbished.BPAnimatedSprite;
import com.cyrator.views.BPMainGameActivity;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Passenger extends BPAnimatedSprite
{
	private BPMainGameActivity	mMain;
	private PhysicsHandler		mPhysicsHandler;
	/**
	 * Picks the direction in rideBus: true moves right along x, and false moves up through a
	 * negative y velocity.
	 */
	private boolean				isBT				= true;

	public Passenger(BPMainGameActivity base, boolean isBT, float x, float y,
			TiledTextureRegion pTiledTextureRegion)
	{
		super(x, y, pTiledTextureRegion);
		mMain = base;
		this.isBT = isBT;

		mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(mPhysicsHandler);
	}

	private float	PASSENGER_SPEED	= 20f;

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		if (this.isVisible())
		{
			for (int i = 0; i < mMain.getEntitiesManager().getTrainList().size(); i++)
			{
				// Only child 0 of boggy 0 of each train is tested, and the cast requires that
				// child to be a shape.
				if (this.collidesWith((IShape) mMain.getEntitiesManager().getTrainList().get(i)
						.getBoggies()[0].getChild(0)))
				{
					// Later frames skip the check, but this pass continues over the remaining
					// trains.
					this.setVisible(false);
					mMain.getSoundManagerCE().playSound(BPSoundManager.PASSENGER_COLLECT);
					mMain.getGameHud().passengerPlusPlus();
				}
			}
		}

		// This runs even when hidden, so the physics handler keeps moving the sprite and its
		// animation keeps advancing.
		super.onManagedUpdate(pSecondsElapsed);
	}

	public void rideBus()
	{
		// Each frame lasts 200 ms.
		this.animate(200);

		if (isBT)
			mPhysicsHandler.setVelocityX(PASSENGER_SPEED);
		else
			mPhysicsHandler.setVelocityY(-PASSENGER_SPEED);
	}
}
