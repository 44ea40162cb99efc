/*
 * Starts the local RegistrationServer, points the static Settings.registrationUrl at it and opens
 * the main menu, then polls until a body arrives and checks its JSON fields. After the server
 * stops, registerUser is called directly on the same URL and must return false. Each try restores
 * the default URL in finally, so a failure does not leave later tests pointing at a dead port.
 */
package com.zenlenix.crazymarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cyrator.views.BPNewMainMenu;
import com.zenlenix.cm.stub.RegistrationServer;
import com.zenlenix.cm.util.AppUtil;
import com.zenlenix.cm.util.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Job 12: opening the main menu registers the device with the registration server.
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

	@Test
	public void mainMenuRegisters() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A fixed device id lets the user_imei field be compared exactly.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		RegistrationServer server = new RegistrationServer();
		server.start();
		String defaultUrl = Settings.registrationUrl;
		String url = server.getUrl();
		Settings.registrationUrl = url;
		try {
			Robolectric.buildActivity(BPNewMainMenu.class).setup();
			// Polls at most 100 times with 50 ms sleeps, about 5 seconds, and idles the main
			// looper each round so callbacks posted from the background work can run.
			for (int i = 0; i < 100 && server.getBodies().isEmpty(); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertFalse("nothing registered", server.getBodies().isEmpty());
			JSONObject body = new JSONObject(server.getBodies().get(0));
			assertEquals(app.getPackageName(), body.getString("game_name"));
			assertFalse(body.getString("user_token").isEmpty());
			assertEquals("356938035643809", body.getString("user_imei"));
		} finally {
			Settings.registrationUrl = defaultUrl;
			server.stop();
		}
		// With the server gone, registering reports the failure
		Settings.registrationUrl = url;
		try {
			assertFalse(AppUtil.registerUser("token", app.getPackageName(), "356938035643809"));
		} finally {
			Settings.registrationUrl = defaultUrl;
		}
	}
}
