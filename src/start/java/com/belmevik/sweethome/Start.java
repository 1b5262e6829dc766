/*
 * The start: Robolectric is the app's host here. This runs the launcher activity
 * with the vendor's servers' replacement running, lets the splash that it asks
 * for run to its end, hands the splash's result back as Android would, and
 * prints what the home screen then shows.
 */
package com.belmevik.sweethome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import servers.VendorServers;

@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Starts accueil with the given intent (null: from the launcher) and runs its start-up sync. */
	public static accueil launch(Intent intent) throws InterruptedException {
		accueil home = Robolectric.buildActivity(accueil.class, intent).setup().get();
		ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
		shadowOf(home).getNextStartedActivity();
		chargement splash = Robolectric.buildActivity(chargement.class, forResult.intent).setup().get();
		for (int i = 0; i < 3000 && !splash.isFinishing(); i++) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(home).receiveResult(forResult.intent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void start() throws Exception {
		VendorServers servers = new VendorServers(VendorServers.CONTENT);
		try {
			accueil home = launch(null);
			System.out.println("== " + text(home, R.id.titre) + " ==");
			System.out.println(text(home, R.id.description));
			System.out.println(text(home, R.id.addresse));
			int[] days = { R.id.lundi, R.id.mardi, R.id.mercredi, R.id.jeudi, R.id.vendredi, R.id.samedi, R.id.dimanche };
			for (int day : days) {
				System.out.println(home.getResources().getResourceEntryName(day) + " : " + text(home, day));
			}
			System.out.println(text(home, R.id.descHorraires));
			System.out.println("photos : " + ((ViewGroup) home.findViewById(R.id.flipper)).getChildCount());
		} finally {
			servers.stop();
		}
	}
}
