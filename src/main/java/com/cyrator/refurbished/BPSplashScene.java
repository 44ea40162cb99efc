/*
 * Holds one sprite that covers the camera's whole rectangle with the loading texture. When the
 * start or end scale is not 1, the sprite also scales from sFrom to sTo while turning 362 degrees
 * about its centre over the given duration.
 */
package com.cyrator.refurbished;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationAtModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

//Splash Scene showing a full-camera loading sprite, optionally scaled and rotated
public class BPSplashScene extends Scene {
	public BPSprite loadingScreenSprite;

	public BPSplashScene(Camera camera, TextureRegion loadingTextureRegion) {
		// A scale of 1 to 1 skips the modifier, so the -1 duration is never used.
		this(camera, loadingTextureRegion, -1, 1, 1);
	}

	public BPSplashScene(Camera camera, TextureRegion loadingTextureRegion, float duration, float sFrom, float sTo) {
		loadingScreenSprite = new BPSprite(camera.getMinX(), camera.getMinY(), camera.getWidth(), camera.getHeight(),
				loadingTextureRegion);
		if (sFrom != 1 || sTo != 1) {
			loadingScreenSprite.setScale(sFrom);
			// The rotation point is half the camera's width and height, which is the sprite's
			// centre because the sprite is exactly camera-sized.
			loadingScreenSprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(duration, sFrom, sTo,
					IEaseFunction.DEFAULT), new RotationAtModifier(duration, 0, 362, camera.getWidth() / 2,
					camera.getHeight() / 2, IEaseFunction.DEFAULT)));
		}
		attachChild(loadingScreenSprite);
	}
}
