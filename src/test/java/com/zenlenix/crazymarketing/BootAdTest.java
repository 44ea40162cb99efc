/*
 * Stores a small JPEG named after a package in the SDK's storage directory, fires the boot
 * receiver directly, and steps the main looper to the boot-ad delay to check exactly when
 * ShowAdActivity starts. The started intent then builds the activity, whose first content child
 * must show the image; a tap records the file name in the "cm.log" object and opens the market
 * page for that package. With no stored image the activity finishes as soon as it is set up.
 */
package com.zenlenix.crazymarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlenix.cm.util.AppUtil;
import com.zenlenix.cm.util.DefaultConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Job 13: the boot broadcast shows the stored ad image after the delay; a tap logs it and
// opens the promoted game's store page.
@RunWith(RobolectricTestRunner.class)
public class BootAdTest {

	@Test
	public void bootShowsStoredAd() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File dir = new File(AppUtil.getStorageDir(app));
		dir.mkdirs();
		// The file name is the package name plus ".jpg"; the market link at the end of the test is
		// built from the same package.
		try (FileOutputStream out = new FileOutputStream(new File(dir, "com.example.promo.jpg"))) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 50, out);
		}

		new CMShowAdBroadcaster().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling 1 ms short of defaultDelayBootAd makes the null check prove nothing starts early;
		// the next 1 ms reaches the delay exactly.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DefaultConfig.defaultDelayBootAd - 1));
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ShowAdActivity.class.getName(), started.getComponent().getClassName());
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
		// context such as this application.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		ShowAdActivity activity = Robolectric.buildActivity(ShowAdActivity.class, started).setup().get();
		ImageView image = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(image.getDrawable());
		// Showing the ad leaves a file named with a leading underscore beside the stored image.
		assertTrue(new File(dir, "_com.example.promo.jpg").exists());

		image.performClick();
		assertEquals(Collections.singletonList("com.example.promo.jpg"), AppUtil.loadObject(app, "cm.log"));
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.promo"), store.getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noImageClosesAtOnce() {
		// A fresh environment has no stored image, so the activity has nothing to show.
		assertTrue(Robolectric.buildActivity(ShowAdActivity.class).setup().get().isFinishing());
	}
}
