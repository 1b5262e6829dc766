/*
 * Checks the access screen, reached through the home screen's side menu. It covers the shop's
 * name, phone and address, the map centred on and marked at the shop's coordinates, and the
 * intents of the call and route buttons. A second case blanks the coordinates in the local
 * database and expects no marker and no route.
 */
package com.belmevik.sweethome;

import static com.belmevik.sweethome.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belmevik.UntourEnVille.SGBD.lib_sgbd;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;

public class AccessTest extends AppTestCase {

	@Test
	public void showsTheShopOnTheMapWithCallAndRoute() throws Exception {
		acces access = fromMenu(Start.launch(null), "Accès", acces.class);
		assertEquals("Sweet Home", text(access, R.id.titre));
		assertEquals("Tél. : 0299000000", text(access, R.id.numeroTel));
		assertEquals("12 rue des Lilas, 35000 Rennes", text(access, R.id.addresse));

		GoogleMap map = ((SupportMapFragment) access.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		// A delta of 0 demands exact equality, so the coordinates must come through the sync
		// without rounding.
		assertEquals(48.1113, map.getCameraTarget().latitude, 0);
		assertEquals(-1.68, map.getCameraTarget().longitude, 0);
		assertEquals(48.1113, map.getMarkers().get(0).getPosition().latitude, 0);
		assertEquals(-1.68, map.getMarkers().get(0).getPosition().longitude, 0);

		click(access, "Appeler");
		assertEquals("tel:0299000000", next(access).getDataString());
		click(access, "Itinéraire");
		Intent route = next(access);
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		assertEquals("http://maps.google.com/maps?daddr=48.1113,-1.68", route.getDataString());
	}

	@Test
	public void aShopWithoutCoordinatesHasNoMarkerAndNoRoute() throws Exception {
		accueil home = Start.launch(null);
		// The edit comes after the launch so that the synced client row exists. The access screen
		// opened afterwards reads the blanked values.
		new lib_sgbd(home).exeSQL("update client set latitude = '', longitude = ''");
		acces access = fromMenu(home, "Accès", acces.class);
		assertEquals("Sweet Home", text(access, R.id.titre));
		assertTrue(((SupportMapFragment) access.getSupportFragmentManager().findFragmentById(R.id.map)).getMap().getMarkers().isEmpty());
		click(access, "Itinéraire");
		assertNull(next(access));
	}
}
