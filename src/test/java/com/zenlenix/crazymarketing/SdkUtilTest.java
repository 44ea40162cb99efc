package com.zenlenix.crazymarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenlenix.cm.util.AppUtil;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Job 14: rules of the SDK's utilities.
@RunWith(RobolectricTestRunner.class)
public class SdkUtilTest {

	// On a fresh install the storage directory does not exist yet.
	@Test
	public void objectStoreKeepsUserConfigOnFreshInstall() {
		Application app = RuntimeEnvironment.getApplication();
		HashMap cfg = AppUtil.loadUserConfig(app);
		cfg.put("last_display_time", 42L);
		assertTrue(AppUtil.saveObject(app, "user.cfg", cfg));
		assertEquals(42L, AppUtil.loadUserConfig(app).get("last_display_time"));
	}
}
