// Stand-in for the AndEngine GLES1 engine: a sprite of a tiled region that steps through tiles on update.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * Tracks the animation in milliseconds on each managed update and only changes the region's
 * current tile index. AndEngine's AnimatedSprite does the same stepping, but its tile changes also
 * reach the drawn texture coordinates.
 */
public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mTileStep;
	private int mLoopsLeft;
	private long mAnimationDuration;
	private double mAnimationProgress;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion, new RectangleVertexBuffer());
	}

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion,
				pRectangleVertexBuffer);
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight,
			final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, new RectangleVertexBuffer());
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight,
			final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pRectangleVertexBuffer);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) super.getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return getTextureRegion().getCurrentTileIndex();
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		getTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	// Every tile for pFrameDuration milliseconds, for ever
	public void animate(final long pFrameDuration) {
		final long[] durations = new long[getTextureRegion().getTileCount()];
		Arrays.fill(durations, pFrameDuration);
		animate(durations, 0, durations.length - 1, LOOP_CONTINUOUS);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoopCount, null);
	}

	// Tiles pFirstTileIndex..pLastTileIndex, one duration (ms) each; pLoopCount repeats after the
	// first pass (0 plays once, -1 for ever). The listener hears the end of a finite animation.
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations.clone();
		mFirstTileIndex = pFirstTileIndex;
		// pLastTileIndex only sets the step direction. The frame count comes from
		// pFrameDurations.length, so a descending range plays backwards and a length mismatch goes
		// unchecked. AndEngine throws IllegalArgumentException when the range has fewer than two
		// tiles or when the durations do not match it.
		mTileStep = (pLastTileIndex >= pFirstTileIndex) ? 1 : -1;
		mLoopsLeft = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationDuration = 0;
		for (final long duration : mFrameDurations) {
			mAnimationDuration += duration;
		}
		mAnimationProgress = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			updateAnimation(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void updateAnimation(final float pSecondsElapsed) {
		mAnimationProgress += pSecondsElapsed * 1000.0;
		while (mAnimationProgress >= mAnimationDuration) {
			if (mLoopsLeft == 0 || mAnimationDuration <= 0) {
				mAnimationRunning = false;
				setCurrentTileIndex(mFirstTileIndex + mTileStep * (mFrameDurations.length - 1));
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationEnd(this);
				}
				return;
			}
			if (mLoopsLeft != LOOP_CONTINUOUS) {
				mLoopsLeft--;
			}
			mAnimationProgress -= mAnimationDuration;
		}
		int frame = 0;
		long frameEnd = mFrameDurations[0];
		while (mAnimationProgress >= frameEnd) {
			frame++;
			frameEnd += mFrameDurations[frame];
		}
		setCurrentTileIndex(mFirstTileIndex + mTileStep * frame);
	}

	public interface IAnimationListener {
		public void onAnimationEnd(final AnimatedSprite pAnimatedSprite);
	}
}
