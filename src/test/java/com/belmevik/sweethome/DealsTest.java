/*
 * Drives the deal page, ficheBonPlan, which shows the synced deal chosen by the int extra index.
 * It covers the page's texts and image, the more panel, sharing, and the three forms of the date
 * line. It also covers moving to the next or previous deal by button or swipe, which stops at the
 * first and last deals.
 */
package com.belmevik.sweethome;

import static com.belmevik.sweethome.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

public class DealsTest extends AppTestCase {

	static ficheBonPlan deal(int index) {
		// Opens the page directly at an index; a launch must run first so that the database holds
		// the deals.
		return open(ficheBonPlan.class, new Intent().putExtra("index", index));
	}

	@Test
	public void menuOpensTheFirstDealAndNextTheFollowingOne() throws Exception {
		ficheBonPlan first = fromMenu(Start.launch(null), "Bons plans", ficheBonPlan.class);
		assertEquals("-20 % sur le linge de maison", text(first, R.id.titreBonPlan));
		assertEquals("Sur tout le linge de maison, jusqu'à Noël.", text(first, R.id.descriptionBP));
		assertEquals("Sweet Home", text(first, R.id.titre));
		assertNotNull(((ImageView) first.findViewById(R.id.imageBP)).getDrawable());
		click(first, "Plus");
		assertEquals(View.VISIBLE, first.findViewById(R.id.linear_plus).getVisibility());
		click(first, "Partager");
		assertEquals("Sweet Home : -20 % sur le linge de maison \n\nhttp://www.sweethome.example/bonplan/1", shared(first));

		click(first, "Suivant");
		assertEquals(1, next(first).getIntExtra("index", -1));
	}

	@Test
	public void dateLineHasThreeForms() throws Exception {
		Start.launch(null);
		// Both dates give a range and a start date alone gives a from-date line. The third deal
		// gets an empty line.
		assertEquals("du 01/12/2026 au 24/12/2026", text(deal(0), R.id.date));
		assertEquals("a partir du 10/12/2026", text(deal(1), R.id.date));
		assertEquals("", text(deal(2), R.id.date));
	}

	@Test
	public void nextAndPrevStopAtTheEnds() throws Exception {
		Start.launch(null);
		ficheBonPlan first = deal(0);
		click(first, "Précédent");
		// On the first deal, Précédent and a rightward swipe leave the page open. On the middle
		// deal the same swipe finishes the page, going back to the previous one.
		swipe(first.findViewById(R.id.contentPrincipal), 300);
		assertFalse(first.isFinishing());

		ficheBonPlan last = deal(2);
		click(last, "Suivant");
		swipe(last.findViewById(R.id.contentPrincipal), -300);
		assertNull(next(last));

		ficheBonPlan middle = deal(1);
		swipe(middle.findViewById(R.id.contentPrincipal), -300);
		assertEquals(2, next(middle).getIntExtra("index", -1));
		swipe(middle.findViewById(R.id.contentPrincipal), 300);
		assertTrue(middle.isFinishing());
	}
}
