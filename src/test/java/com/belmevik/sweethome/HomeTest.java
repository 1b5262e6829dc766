/*
 * Covers the home screen, accueil, after a launch. It toggles the hours and more panels, opens and
 * closes the side menu by button and swipe, and flips the photos. It checks the share and call
 * buttons, including their fallbacks once the local data is edited and setData reloads the screen.
 */
package com.belmevik.sweethome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.belmevik.UntourEnVille.SGBD.lib_sgbd;

import org.junit.Test;

public class HomeTest extends AppTestCase {

	@Test
	public void panelsSideMenuAndPhotosFollowTheUser() throws Exception {
		accueil home = Start.launch(null);
		View hours = home.findViewById(R.id.hiddenHorraires);
		View more = home.findViewById(R.id.linear_plus);
		View menu = home.findViewById(R.id.deroulantMenu);

		click(home, "Horaires");
		assertEquals(View.VISIBLE, hours.getVisibility());
		click(home, "Horaires");
		// A closed panel is INVISIBLE, not GONE, so it keeps its place in the layout.
		assertEquals(View.INVISIBLE, hours.getVisibility());
		click(home, "Plus");
		assertEquals(View.VISIBLE, more.getVisibility());
		click(home, "Fermer");
		assertEquals(View.INVISIBLE, more.getVisibility());
		click(home, "Menu");
		assertEquals(View.VISIBLE, menu.getVisibility());
		// A leftward swipe on the menu hides it, and a rightward swipe on the main content shows
		// it again.
		swipe(menu, -300);
		assertEquals(View.INVISIBLE, menu.getVisibility());
		swipe(home.findViewById(R.id.contentPrincipal), 300);
		assertEquals(View.VISIBLE, menu.getVisibility());

		ViewFlipper photos = (ViewFlipper) home.findViewById(R.id.flipper);
		// A rightward swipe of 300 pixels shows the second of the two synced photos, and a
		// leftward swipe goes back to the first.
		swipe(photos, 300);
		assertEquals(1, photos.getDisplayedChild());
		swipe(photos, -300);
		assertEquals(0, photos.getDisplayedChild());
	}

	@Test
	public void shareSendsTheStoreLinksElseTheWebAddress() throws Exception {
		accueil home = Start.launch(null);
		click(home, "Partager");
		assertEquals("j'utilise l'application Sweet Home : \n\n"
				+ "http://play.google.com/store/apps/details?id=com.belmevik.sweethome\n\n"
				+ "http://itunes.apple.com/app/sweet-home/id100000042", shared(home));

		// With the url table empty, the share text falls back to the shop's web address, with a
		// different opening phrase.
		new lib_sgbd(home).exeSQL("delete from url");
		home.setData();
		click(home, "Partager");
		assertEquals("Voici Sweet Home : \n\nhttp://www.sweethome.example", shared(home));
	}

	@Test
	public void callDialsTheShopAndNothingWithoutANumber() throws Exception {
		accueil home = Start.launch(null);
		click(home, "Appeler");
		Intent call = next(home);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0299000000", call.getDataString());

		// An empty phone number makes the call button start nothing.
		new lib_sgbd(home).exeSQL("update client set telephone = ''");
		home.setData();
		click(home, "Appeler");
		assertNull(next(home));
	}
}
