/*
 * Exercises the data layer directly after a launch has synced the shop. It reads a deal and the
 * store links, fills a spinner from a query and reads a synced file back with both readers. It
 * also drops the database and checks an image the server does not have.
 */
package com.belmevik.sweethome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Spinner;

import com.belmevik.UntourEnVille.SGBD.cla_sql;
import com.belmevik.UntourEnVille.SGBD.cla_synchro;
import com.belmevik.UntourEnVille.SGBD.lib_fichiers;
import com.belmevik.UntourEnVille.SGBD.lib_sgbd;
import com.belmevik.UntourEnVille.SGBD.lib_util;
import com.belmevik.UntourEnVille.SGBD.obj_bon_plan;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DataLayerTest extends AppTestCase {

	@Test
	public void getBonplanAndGetUrlReadTheSyncedColumns() throws Exception {
		accueil home = Start.launch(null);
		obj_bon_plan deal = new cla_sql(home).get_bonplan("1");
		assertEquals("10/12/2026", deal.datedeb);
		// The deal under key "1" has a start date but no end date, and the missing end date is
		// stored as 00/00/0000.
		assertEquals("00/00/0000", deal.datefin);
		assertEquals("http://www.citysync.example/medias/customers/1042/bonplan2.png", deal.image);
		assertEquals("Une bougie offerte", deal.titre);
		assertEquals("http://www.sweethome.example/bonplan/2", deal.url_partage);
		assertEquals("http://itunes.apple.com/app/sweet-home/id100000042", new cla_sql(home).get_url().lien_ios);
	}

	@Test
	public void listsFilesAndDelBase() throws Exception {
		accueil home = Start.launch(null);
		cla_sql sql = new cla_sql(home);
		assertEquals(3, sql.getTable("actualite").getCount());
		Spinner spinner = new Spinner(home);
		new lib_util(home).charge_liste(spinner, "select id_bonplan, titre from bonplan");
		// The spinner holds three rows, and its items print as the query's second column, the
		// title, not the id.
		assertEquals(3, spinner.getAdapter().getCount());
		assertEquals("Une bougie offerte", spinner.getAdapter().getItem(1).toString());
		// Both file readers must return the same synced text, so a change to how files are saved
		// has to keep the older reader working.
		assertTrue(lib_fichiers.readSavedDataOld("synchro_actu.txt", home).contains("<horaires_lundi>Fermé</horaires_lundi>"));
		assertTrue(lib_fichiers.readSavedData("synchro_actu.txt", home).contains("<horaires_lundi>Fermé</horaires_lundi>"));

		assertTrue(sql.base_exist());
		new cla_synchro(home, null, "1042").delBase();
		// base_exist turns false, and sqlite_master then lists none of the three tables, so
		// delBase drops the tables rather than just emptying them.
		assertFalse(sql.base_exist());
		assertEquals(0, new lib_sgbd(home).getCursor("select name from sqlite_master where name in ('actualite', 'bonplan', 'client')").getCount());
	}

	@Test
	public void aFailedImageDownloadLeavesNoFileAndIsNotASave() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The server has no absente.png, so the download fails. No file may be left behind, and
		// saveBitmap with a null bitmap answers -1 instead of saving.
		new cla_synchro(app, null, "1042").synchroMedia("http://www.citysync.example/medias/customers/1042/absente.png");
		assertFalse(app.getFileStreamPath("absente.png").exists());
		assertEquals("-1", lib_fichiers.saveBitmap("absente.png", null, app));
	}
}
