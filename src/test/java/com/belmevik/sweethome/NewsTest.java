/*
 * Follows the news list to one item's page. The list shows the three synced items, and a row shows
 * a title, date and image. Tapping row 1 starts that item's page, which shows its texts, opens the
 * more panel, shares its title and link, and finishes on Retour.
 */
package com.belmevik.sweethome;

import static com.belmevik.sweethome.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class NewsTest extends AppTestCase {

	@Test
	public void listShowsEachItemAndATapOpensItsPage() throws Exception {
		listNews news = fromMenu(Start.launch(null), "Actualités", listNews.class);
		ListView list = (ListView) news.findViewById(R.id.ListeNews);
		assertEquals(3, list.getAdapter().getCount());
		// getView is called with no recycled view and builds the row the list would show at
		// position 1, the second item.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Atelier couronnes de Noël", ((TextView) row.findViewById(R.id.titreActuItem)).getText().toString());
		assertEquals("15/11/2026", ((TextView) row.findViewById(R.id.descActuItem)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.imageActu)).getDrawable());

		// Both the position and the id passed are 1, the row built above.
		list.performItemClick(row, 1, 1);
		fiche_news page = open(fiche_news.class, next(news));
		assertEquals("15/11/2026", text(page, R.id.date));
		assertEquals("Atelier couronnes de Noël", text(page, R.id.titre));
		assertEquals("Un atelier gratuit le samedi 12 décembre à 15h.", text(page, R.id.description));
		assertEquals("Sweet Home", text(page, R.id.titreApp));
		assertNotNull(((ImageView) page.findViewById(R.id.imageNews)).getDrawable());
		click(page, "Plus");
		assertEquals(View.VISIBLE, page.findViewById(R.id.linear_plus).getVisibility());
		click(page, "Partager");
		assertEquals("Sweet Home : Atelier couronnes de Noël \n\nhttp://www.sweethome.example/actualite/2", shared(page));
		click(page, "Retour");
		assertTrue(page.isFinishing());
	}
}
