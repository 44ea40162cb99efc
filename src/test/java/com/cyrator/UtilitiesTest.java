/*
 * Robolectric tests that call the game's helpers directly: a value written to a private file and
 * read back, a message dialog shown and closed, and a splash scene whose sprite scale and turn are
 * checked against elapsed time.
 */
package com.cyrator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.cyrator.objects.WriteKey;
import com.cyrator.refurbished.BPSplashScene;
import com.cyrator.refurbished.BPSprite;
import com.cyrator.utils.BPPopUp;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// Job 14: the game's own utilities work when called.
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

	@Test
	public void keyRoundTripsThroughPrivateFile() {
		// Writing returns true, and reading gives the number back as an Integer.
		assertTrue(WriteKey.writeChabiInFile(RuntimeEnvironment.getApplication(), "42"));
		assertEquals(Integer.valueOf(42), WriteKey.readChabiFromFile(RuntimeEnvironment.getApplication()));
	}

	// Ok only closes the message; the activity goes on.
	@Test
	public void msgDialogShowsMessageAndKeepsActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BPPopUp.displayMsgDialog(activity, "Coming Soon!!");
		// The title is "Error!" even for this message.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Error!", shadowOf(dialog).getTitle().toString());
		assertEquals("Coming Soon!!", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dismiss run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	// The sprite covers the camera; scaling and a 362 degree turn take the given duration.
	@Test
	public void splashSceneScalesAndTurnsOverItsDuration() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR), RuntimeEnvironment.getApplication(), "bg_game.png", 0, 0);
		Camera camera = new Camera(10, 20, 800, 480);
		// The widths checked below match a 2 second run from 0.5 to 1.5 times the camera width.
		BPSplashScene scene = new BPSplashScene(camera, region, 2, 0.5f, 1.5f);
		BPSprite sprite = scene.loadingScreenSprite;
		// The sprite starts at the camera's own position and size.
		assertArrayEquals(new float[] { 10, 20, 800, 480 },
				new float[] { sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight() }, 0);
		// 800 wide at half scale gives 400.
		assertEquals(400, sceneWidth(scene), 0.01);

		scene.onUpdate(1);
		// Half of the 2 seconds gives half of 362, so 181.
		assertEquals(181, sprite.getRotation(), 0.01);
		// This brings the total time to 2.5 seconds, past the end, so the turn stops at 362 and
		// the width at 800 × 1.5 = 1200.
		scene.onUpdate(1.5f);
		assertEquals(362, sprite.getRotation(), 0.01);
		assertEquals(1200, sceneWidth(scene), 0.01);

		BPSplashScene still = new BPSplashScene(camera, region);
		// Without those arguments nothing turns or scales, even after 5 seconds.
		still.onUpdate(5);
		assertEquals(0, still.loadingScreenSprite.getRotation(), 0);
		assertEquals(800, sceneWidth(still), 0.01);
	}

	// Length of the sprite's top edge on the scene, whatever its turn
	private static float sceneWidth(BPSplashScene scene) {
		// Two points of the top edge go to scene coordinates, and the distance between them is the
		// edge length, so rotation does not change the result.
		float[] left = scene.loadingScreenSprite.convertLocalToSceneCoordinates(0, 0);
		float[] right = scene.loadingScreenSprite.convertLocalToSceneCoordinates(scene.loadingScreenSprite.getWidth(), 0);
		return (float) Math.hypot(right[0] - left[0], right[1] - left[1]);
	}
}
