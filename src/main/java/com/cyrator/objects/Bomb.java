/*
 * A land tile that carries a hidden blast animation centred on itself. Calling blastBomb shows the
 * blast and plays it, and when that animation ends the whole bomb detaches itself from its parent
 * on the update thread.
 */
package com.cyrator.objects;

import com.cyrator.refurbished.BPAnimatedSprite;
import com.cyrator.utils.BPLog;
import com.cyrator.utils.BPUtil;
import com.cyrator.views.BPMainGameActivity;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Bomb extends LandTile
{
	private BPAnimatedSprite	mBombBlast;
	BPMainGameActivity			mMain;

	public Bomb(float left, float top, BPMainGameActivity base, TiledTextureRegion pTiledTextureRegion)
	{
		super(left, top, pTiledTextureRegion);

		mMain = base;

		// The offsets centre the blast tile on the bomb, so a 64-wide bomb with a 96-wide blast
		// tile gives x = 32 - 48 = -16. Cloning the region gives this blast its own frame state,
		// apart from other sprites that use the shared region.
		mBombBlast = new BPAnimatedSprite((getWidth() / 2) - (mMain.getTextureManager().mBomb_Blast_TiledTextureRegion.getTileWidth() / 2),
				(getHeight() / 2) - (mMain.getTextureManager().mBomb_Blast_TiledTextureRegion.getTileHeight() / 2),
				mMain.getTextureManager().mBomb_Blast_TiledTextureRegion.clone());

		attachChild(mBombBlast);
		// The blast stays hidden until blastBomb runs.
		mBombBlast.setVisible(false);
	}

	public void blastBomb()
	{
		BPLog.i("Bomb Animation");

		mBombBlast.setVisible(true);

		BPUtil.showAnim(mBombBlast, 0, 2, 100L, 2, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite)
			{
				BPLog.i("Bomb Animation End");
				// The detach is posted to the update thread rather than done inside the animation
				// callback, so the scene graph changes outside the current sprite update.
				mMain.runOnUpdateThread(new Runnable() {

					@Override
					public void run()
					{
						detachSelf();
					}
				});
			}
		});
	}
}
