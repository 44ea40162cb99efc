/*
 * Sends a boot broadcast through the application so any receiver registered for it runs, then
 * idles the main looper and expects the stub's counter to rise by exactly one.
 */
package com.zenlenix.crazymarketing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pad.android.xappad.AdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Job 13: a boot broadcast reaches the Leadbolt receiver, which asks for a notification.
@RunWith(RobolectricTestRunner.class)
public class LeadboltBootTest {

	@Test
	public void bootAsksLeadboltForNotification() {
		// The counter is static and outlives each test, so the check compares against this
		// snapshot rather than 0.
		int before = AdController.notificationsLoaded;
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 1, AdController.notificationsLoaded);
	}
}
