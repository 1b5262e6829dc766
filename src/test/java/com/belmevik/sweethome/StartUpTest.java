/*
 * Checks what the start-up sync puts on the home screen: the shop's texts and hours, two photos
 * and a saved logo file. The home screen must still open, empty, when the server has no content
 * for the shop, and a shop name containing an apostrophe must sync.
 */
package com.belmevik.sweethome;

import static com.belmevik.sweethome.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartUpTest extends AppTestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void syncFillsTheHomeScreenWithTheShop() throws Exception {
		accueil home = Start.launch(null);

		assertEquals("Sweet Home", text(home, R.id.titre));
		assertTrue(text(home, R.id.description).startsWith("Sweet Home, la boutique de décoration"));
		assertEquals("12 rue des Lilas, 35000 Rennes", text(home, R.id.addresse));
		assertEquals("Fermé", text(home, R.id.lundi));
		assertEquals("9h30 - 20h", text(home, R.id.samedi));
		assertEquals("Ouvert les dimanches de décembre.", text(home, R.id.descHorraires));
		assertEquals(2, ((ViewGroup) home.findViewById(R.id.flipper)).getChildCount());
		assertTrue(home.getFileStreamPath("attente_logo.png").exists());
	}

	@Test
	public void homeScreenOpensWhenTheServerDoesNotKnowTheShop() throws Exception {
		// An empty folder as the server's content leaves no files for shop 1042, so the sync
		// receives nothing.
		servers.content = folder.newFolder();
		accueil home = Start.launch(null);

		assertEquals("", text(home, R.id.titre));
		assertEquals(0, ((ViewGroup) home.findViewById(R.id.flipper)).getChildCount());
	}

	@Test
	public void aShopNameWithAnApostropheIsSynced() throws Exception {
		File shop = folder.newFolder("1042");
		// Empty news and deal lists plus one client whose name holds an apostrophe. The name must
		// survive being written to the database and read back.
		Files.writeString(new File(shop, "actualite.xml").toPath(), "<actualites/>");
		Files.writeString(new File(shop, "bonplan.xml").toPath(), "<bonplans/>");
		Files.writeString(new File(shop, "client.xml").toPath(), "<clients><client><nomapp>L'Atelier</nomapp><enseigne>L'Atelier</enseigne></client></clients>");
		servers.content = folder.getRoot();
		accueil home = Start.launch(null);

		assertEquals("L'Atelier", text(home, R.id.titre));
	}
}
