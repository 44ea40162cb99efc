/*
 * Checks the SDK helpers one rule at a time. It covers a round trip through the object store,
 * ConfigParser on a full and a stripped-down XML, and rejection of a game with no imageURL. It
 * also runs ImageDownloader and HttpPoster against an in-process HttpServer, and checks that
 * HttpPoster fails on a port nothing listens on.
 */
package com.zenlenix.crazymarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sun.net.httpserver.HttpServer;
import com.zenlenix.cm.model.AdConfig;
import com.zenlenix.cm.model.GameInfo;
import com.zenlenix.cm.net.HttpPoster;
import com.zenlenix.cm.util.AppUtil;
import com.zenlenix.cm.util.ConfigParser;
import com.zenlenix.cm.util.ImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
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
		// Even before anything is stored, a map comes back that can be written to.
		HashMap cfg = AppUtil.loadUserConfig(app);
		cfg.put("last_display_time", 42L);
		// Saved under "user.cfg", the name loadUserConfig reads back, as the next line shows.
		assertTrue(AppUtil.saveObject(app, "user.cfg", cfg));
		assertEquals(42L, AppUtil.loadUserConfig(app).get("last_display_time"));
	}

	// Missing counts read as 0; a game's optional tags may be left out.
	@Test
	public void configParserReadsCountsAndGames() throws Exception {
		// maxPackageInstallAdCount is left out, and the first imageURL has spaces around it; the
		// getter later returns it trimmed.
		AdConfig config = ConfigParser.getInstance().parseConfig("<data>"
				+ "<downloadInterval>3600000</downloadInterval><showInterval>7200000</showInterval>"
				+ "<minShowInterval>60000</minShowInterval><maxAdCount>5</maxAdCount><maxWifiAdCount>2</maxWifiAdCount>"
				+ "<maxBootAdCount>3</maxBootAdCount><delayWifiAd>1000</delayWifiAd><delayBootAd>2000</delayBootAd>"
				+ "<delayPackageInstallAd>3000</delayPackageInstallAd>"
				+ "<game><name>Promo</name><imageURL> http://127.0.0.1/promo.png </imageURL><package>com.example.promo</package>"
				+ "<webURL>http://127.0.0.1/promo</webURL><priority>7</priority><countries>US,IN</countries></game>"
				+ "<game><imageURL>http://127.0.0.1/other.png</imageURL><package>com.example.other</package></game>"
				+ "</data>");
		// The getters are listed in the same order as the expected values, so the seventh value,
		// 0, is the missing maxPackageInstallAdCount.
		assertEquals(Arrays.asList(3600000, 7200000, 60000, 5, 2, 3, 0, 1000, 2000, 3000), Arrays.asList(
				config.getDownloadInterval(), config.getShowInterval(), config.getMinShowInterval(), config.getMaxAdCount(),
				config.getMaxWifiAdCount(), config.getMaxBootAdCount(), config.getMaxPackageInstallAdCount(),
				config.getDelayWifiAd(), config.getDelayBootAd(), config.getDelayPackageInstallAd()));
		assertEquals(2, config.getGames().size());
		GameInfo promo = (GameInfo) config.getGames().get(0);
		assertEquals("http://127.0.0.1/promo.png", promo.getImageURL());
		assertEquals("com.example.promo", promo.getPackageName());
		assertEquals("http://127.0.0.1/promo", promo.getWebURL());
		assertEquals(7, promo.getPriority());
		assertEquals(Arrays.asList("US", "IN"), promo.getCountries());
		GameInfo other = (GameInfo) config.getGames().get(1);
		assertEquals("com.example.other", other.getPackageName());
		// The second game has no name, webURL, priority or countries tag: the missing webURL gives
		// null and the missing priority gives 0.
		assertNull(other.getWebURL());
		assertEquals(0, other.getPriority());
	}

	// A game it could not show is refused, with the missing tag as the message.
	@Test
	public void configParserRefusesGameWithoutImage() {
		// A game with a package but no imageURL throws, and the message is just the name of the
		// missing tag.
		Exception refused = assertThrows(Exception.class, () -> ConfigParser.getInstance()
				.parseConfig("<data><game><package>com.example.promo</package></game></data>"));
		assertEquals("imageURL", refused.getMessage());
	}

	// The ad image and a post go to a server on this machine; a closed port fails the post.
	@Test
	public void downloadsImageAndPostsToLocalServer() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 6 by 4 PNG; the downloader stores it as the package name plus ".jpg", and decoding
		// that file must give back 6 by 4.
		Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// Port 0 lets the system pick a free port, which is read back when the base URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/promo.png", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.createContext("/post", exchange -> {
			// Echoes the request body after "got ", so the assertion shows that HttpPoster.post
			// returns the response body.
			byte[] answer = ("got " + new String(exchange.getRequestBody().readAllBytes())).getBytes();
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ads");
			assertTrue(ImageDownloader.downloadImage(base + "/promo.png", "com.example.promo", dir.getPath()));
			Bitmap saved = BitmapFactory.decodeFile(new File(dir, "com.example.promo.jpg").getPath());
			assertEquals(6, saved.getWidth());
			assertEquals(4, saved.getHeight());

			assertEquals("got {\"a\":1}", HttpPoster.post(base + "/post", "{\"a\":1}"));
		} finally {
			server.stop(0);
		}
		int closed;
		// Binding and then closing a socket yields a port that, right afterwards, nothing listens
		// on.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			closed = socket.getLocalPort();
		}
		Exception failed = assertThrows(Exception.class, () -> HttpPoster.post("http://127.0.0.1:" + closed + "/post", "x"));
		// The failure is thrown with the ConnectException as its cause, not as itself.
		assertTrue(failed.getCause() instanceof ConnectException);
	}
}
