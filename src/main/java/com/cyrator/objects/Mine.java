/*
 * A land tile that, while visible, checks every frame for overlap with each boggy of the normal
 * trains and of the pirate trains. On a hit it hides itself and moves the shared bomb particle
 * system's emitter to its own position. It then turns particle spawning on for 1.5 seconds through
 * a scene timer and reports a level failure with the boggy's pirate flag and its train.
 */
package com.cyrator.objects;

import com.cyrator.views.BPMainGameActivity;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Mine extends LandTile
{
	BPMainGameActivity	mMain;

	public Mine(float left, float top, BPMainGameActivity base, TiledTextureRegion pTiledTextureRegion)
	{
		super(left, top, pTiledTextureRegion);

		mMain = base;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		// Once hidden, nothing below runs, including super.onManagedUpdate, so a triggered mine
		// also stops updating its own animation and children.
		if (this.isVisible())
		{
			for (int i = 0; i < mMain.getEntitiesManager().getTrainList().size(); i++)
			{
				for (int j = 0; j < mMain.getEntitiesManager().getTrainList().get(i).getBoggies().length; j++)
				{
					if (this
							.collidesWith(mMain.getEntitiesManager().getTrainList().get(i)
									.getBoggies()[j]))
					{
						// Hiding comes first, but both loops still finish this pass, so a second
						// boggy overlapping in the same frame also reaches levelFail.
						setVisible(false);
						
						// With no particle system, only the failure is reported. The cast requires
						// the system's emitter to be a CircleParticleEmitter.
						if (mMain.getEntitiesManager().getBombParticleSystem() != null)
						{
							((CircleParticleEmitter) mMain.getEntitiesManager().getBombParticleSystem()
									.getParticleEmitter()).setCenter(this.getX(),
									this.getY());
							mMain.getEntitiesManager().getBombParticleSystem()
									.setParticlesSpawnEnabled(true);
							// Each hit registers its own timer on the scene, which switches
							// spawning back off 1.5 seconds later.
							mMain.getScene().registerUpdateHandler(
									new TimerHandler(1.5f, new ITimerCallback() {

										@Override
										public void onTimePassed(TimerHandler pTimerHandler)
										{
											mMain.getEntitiesManager().getBombParticleSystem()
													.setParticlesSpawnEnabled(false);
										}
									}));
						}

						mMain.getLevelManager().levelFail(
								mMain.getEntitiesManager().getTrainList().get(i)
										.getBoggies()[j].isPirateTrain,
								mMain.getEntitiesManager().getTrainList().get(i));
					}
				}
			}

			// Pirate trains get the same handling, and each failure passes that pirate train.
			for (int i = 0; i < mMain.getEntitiesManager().getPiratesTrains().size(); i++)
			{
				for (int j = 0; j < mMain.getEntitiesManager().getPiratesTrains().get(i)
						.getBoggies().length; j++)
				{
					if (this.collidesWith(mMain.getEntitiesManager().getPiratesTrains().get(i)
							.getBoggies()[j]))
					{
						setVisible(false);

						if (mMain.getEntitiesManager().getBombParticleSystem() != null)
						{
							((CircleParticleEmitter) mMain.getEntitiesManager().getBombParticleSystem()
									.getParticleEmitter()).setCenter(this.getX(),
									this.getY());
							mMain.getEntitiesManager().getBombParticleSystem()
									.setParticlesSpawnEnabled(true);
							mMain.getScene().registerUpdateHandler(
									new TimerHandler(1.5f, new ITimerCallback() {

										@Override
										public void onTimePassed(TimerHandler pTimerHandler)
										{
											mMain.getEntitiesManager().getBombParticleSystem()
													.setParticlesSpawnEnabled(false);
										}
									}));
						}

						mMain.getLevelManager()
								.levelFail(
										mMain.getEntitiesManager().getPiratesTrains()
												.get(i).getBoggies()[j].isPirateTrain,
										mMain.getEntitiesManager().getPiratesTrains()
												.get(i));
					}
				}
			}

			super.onManagedUpdate(pSecondsElapsed);
		}
	}

}
