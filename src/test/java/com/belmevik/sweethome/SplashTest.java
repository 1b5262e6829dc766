/*
 * Checks the splash screen, chargement. It registers for push once per app version and keeps the
 * id in its preferences, and registerGCM returns the id it stores. The install count for shop 1042
 * goes up once, on the first start that reaches the server.
 */
package com.belmevik.sweethome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import servers.VendorServers;

public class SplashTest extends AppTestCase {

	@Test
	public void registersForPushOncePerAppVersion() throws Exception {
		servers.registrations.clear();
		accueil home = Start.launch(null);
		assertEquals(1, servers.registrations.size());
		Map<String, String> registration = servers.registrations.get(0);
		assertEquals("Sweet Home", registration.get("appName"));
		assertEquals("1.0", registration.get("appVersion"));
		assertEquals(Build.VERSION.RELEASE, registration.get("androidVersion"));
		assertEquals(registration.get("regId"), home.getSharedPreferences("chargement", Context.MODE_PRIVATE)
				.getString(chargement.REG_ID, ""));

		Start.launch(null);
		assertEquals(1, servers.registrations.size());

		// Raising the installed package's versionCode to 2 makes the next start register again.
		shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionCode = 2;
		Start.launch(null);
		assertEquals(2, servers.registrations.size());
	}

	@Test
	public void registerGCMAnswersTheIdThatItRegisters() throws Exception {
		chargement splash = Robolectric.buildActivity(chargement.class).setup().get();
		for (int i = 0; i < 3000 && !splash.isFinishing(); i++) {
			Thread.sleep(10);
		}
		SharedPreferences prefs = splash.getSharedPreferences("chargement", Context.MODE_PRIVATE);
		// With the preferences cleared, any id stored afterwards can only come from this call.
		prefs.edit().clear().commit();
		String regId = splash.registerGCM();
		assertFalse(regId.isEmpty());
		assertEquals(prefs.getString(chargement.REG_ID, ""), regId);
	}

	@Test
	public void onlyTheFirstStartThatReachesTheServerCountsTheInstall() throws Exception {
		// The first start runs with the server stopped, so it cannot count the install. The second
		// start, against a fresh server, must count it once.
		servers.stop();
		Start.launch(null);
		servers = new VendorServers(VendorServers.CONTENT);
		Start.launch(null);
		// The count arrives asynchronously, so the test waits up to about five seconds (500 × 10
		// ms) for it.
		for (int i = 0; i < 500 && !servers.installs.containsKey("1042"); i++) {
			Thread.sleep(10);
		}
		assertEquals(Integer.valueOf(1), servers.installs.get("1042"));

		Start.launch(null);
		Thread.sleep(200);
		assertEquals(Integer.valueOf(1), servers.installs.get("1042"));
	}
}
