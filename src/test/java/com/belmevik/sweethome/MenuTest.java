/*
 * Checks the side menu of each of the four screens: every entry opens its screen's class, and a
 * screen's own entry starts nothing.
 */
package com.belmevik.sweethome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class MenuTest extends AppTestCase {

	static final String[] ENTRIES = { "Accueil", "Actualités", "Bons plans", "Accès" };
	/**
	 * Indexes line up with ENTRIES, and own is the tested screen's position in both arrays.
	 */
	static final Class<?>[] SCREENS = { accueil.class, listNews.class, ficheBonPlan.class, acces.class };

	/** Each entry of the screen's menu opens its screen; the screen's own entry only closes the menu. */
	static void checkMenu(Activity screen, int own) {
		for (int i = 0; i < ENTRIES.length; i++) {
			click(screen, "Menu");
			click(screen, ENTRIES[i]);
			Intent opened = next(screen);
			if (i == own) {
				assertNull(opened);
			} else {
				assertEquals(SCREENS[i].getName(), opened.getComponent().getClassName());
			}
		}
	}

	@Test
	public void entriesOpenHomeNewsDealsAndAccess() throws Exception {
		// The launch syncs the data that the other screens read when they are opened directly.
		checkMenu(Start.launch(null), 0);
		checkMenu(open(listNews.class, null), 1);
		checkMenu(open(ficheBonPlan.class, new Intent().putExtra("index", 0)), 2);
		checkMenu(open(acces.class, null), 3);
	}
}
