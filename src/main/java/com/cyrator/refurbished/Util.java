package com.cyrator.refurbished;

import org.anddev.andengine.engine.camera.Camera;

public class Util {

	//Camera that can shake: its centre jiggles for a while and then goes back
	public static class ShakeCamera extends Camera {
		private float mDuration;
		private float mIntensity;
		private float mTimeLeft;
		private float mCenterX;
		private float mCenterY;

		public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
			super(pX, pY, pWidth, pHeight);
		}

		public void shake(float pDuration, float pIntensity) {
			if (mTimeLeft <= 0) {
				mCenterX = getCenterX();
				mCenterY = getCenterY();
			}
			mDuration = pDuration;
			mIntensity = pIntensity;
			mTimeLeft = pDuration;
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			super.onUpdate(pSecondsElapsed);
			if (mTimeLeft <= 0) {
				return;
			}
			mTimeLeft -= pSecondsElapsed;
			if (mTimeLeft <= 0) {
				setCenter(mCenterX, mCenterY);
			} else {
				// The shake fades out as its time runs down
				float range = mIntensity * mTimeLeft / mDuration;
				setCenter(mCenterX + (float) (Math.random() * 2 - 1) * range, mCenterY + (float) (Math.random() * 2 - 1) * range);
			}
		}
	}
}
