/*
 * Lists every news item from cla_sql in a ListView, each row showing title, date and a thumbnail
 * read from the app's private files, and opens fiche_news for a tapped row by passing its id. A
 * left menu is inflated hidden and toggled by slideLeftRight, from a right swipe on the content, a
 * left swipe on the menu or a Tab method. Tab1, Tab3 and Tab4 also ask MyMenuListener to open
 * another section after toggling.
 */
package com.belmevik.sweethome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmevik.UntourEnVille.SGBD.cla_sql;
import com.belmevik.UntourEnVille.SGBD.lib_fichiers;
import com.belmevik.UntourEnVille.SGBD.obj_actualite;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class listNews extends Activity {
    private LinearLayout contentPrincipal;
    private LinearLayout deroulant;
    private View hiddenPanel;
    ViewGroup root;
    private Handler progressBarHandler = new Handler();
    Context c;
@Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature is only accepted before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.news);
        c = this;
        root = (ViewGroup) this.findViewById(R.id.menuGauche);
        // Inflated without attaching so it gets root's layout params, and hidden before being
        // added so isPanelShown starts false.
        hiddenPanel =getLayoutInflater().inflate(R.layout.menu, root, false);
        deroulant = (LinearLayout) hiddenPanel.findViewById(R.id.deroulantMenu);
        deroulant.setVisibility(View.INVISIBLE);
        root.addView(hiddenPanel);
        contentPrincipal = (LinearLayout) findViewById(R.id.contentPrincipal);
        // A right swipe on the content toggles the menu; since the content is moved aside when the
        // menu opens, this is the usual way to open it.
        contentPrincipal.setOnTouchListener(new OnSwipeTouchListener(){
            public void onSwipeRight() {
                slideLeftRight(null);
            }
        });

        // A left swipe on the open menu toggles it closed.
        deroulant.setOnTouchListener(new OnSwipeTouchListener(){
            public void onSwipeLeft() {
                slideLeftRight(null);
            }
        });

        //Action lors de l'appui sur un item
        ListView lvListe = (ListView) findViewById(R.id.ListeNews);
        // Built once here, so the rows reflect the database as it was when the screen was created.
        lvListe.setAdapter(this.get_liste_actu());

        lvListe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Each row item is the map built in get_liste_actu, and its "id_actu" entry is
                // passed to fiche_news.
                HashMap<String, String> map = (HashMap<String, String>)a.getItemAtPosition(position);
                Intent actu = new Intent(c,fiche_news.class);
                Bundle bActu = new Bundle();
                bActu.putString("id_actu",map.get("id_actu"));
                actu.putExtras( bActu );
                c.startActivity( actu );
            }
        });
    }

    /**
     * One map per news item: "titre", "soustitre" (the item's date) and "image" are bound to the
     * row views, while "id_actu" is kept only for the click handler.
     */
    public SimpleAdapter get_liste_actu() {
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        obj_actualite[] liste_actualite = new cla_sql(this).get_liste_actualites();

        // Runs from 0 to length-1, covering each item; an empty array yields an empty list.
        for (int i = 0; i <= liste_actualite.length -1; i++)
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("id_actu", liste_actualite[i].id_actualite);
            map.put("titre", liste_actualite[i].titre);
            map.put("soustitre", liste_actualite[i].date);
            String url = liste_actualite[i].miniature ;
            String fichier_image ;
            if(url.contains("http://")){
             fichier_image = url.split("/")[url.split("/").length-1];
            }
            else
            {
             fichier_image = url ;
            }
            File file = c.getFileStreamPath(fichier_image);
            // Rows whose thumbnail file is missing carry no "image" entry.
            if (file.exists()) {
                lib_fichiers lf = new lib_fichiers(this);
                Bitmap bmp = lf.readBitmap(fichier_image,this);
                map.put("image", bmp);
            }
            listItem.add(map);
        }

        //créé notre adapter en reliant chaque colonne avec les id des composants graphiques du layout
        SimpleAdapter mSchedule = new SimpleAdapter (c, listItem, R.layout.news_item,
                new String[] {"titre", "soustitre","image"}, new int[] {R.id.titreActuItem, R.id.descActuItem, R.id.imageActu});
        // SimpleAdapter's default binding fills an ImageView only from a resource id or a URI
        // string, so the Bitmap entries depend on this binder.
        mSchedule.setViewBinder(new MyViewBinder());

        return mSchedule;
    }
    /**
     * Same toggle as on the detail screens: the menu slides in and the content is pushed right by
     * 250dp at full screen width, or the margin returns to 0 and the content slides back, each in
     * 200 ms.
     */
    public void slideLeftRight(View v) {

        if (!isPanelShown()) {
            // Show the panel
            Animation leftRight = AnimationUtils.loadAnimation(listNews.this, R.anim.left_right);
            deroulant.startAnimation(leftRight);
            deroulant.setVisibility(View.VISIBLE);
            contentPrincipal.setVisibility(View.INVISIBLE);

            //On récupère la largeur de l'écran.
            DisplayMetrics metrics = getResources().getDisplayMetrics();

            //on conserve les params du Frame pour les swaper avec le contenu du LinearLayout.
            FrameLayout.LayoutParams frameParams=(FrameLayout.LayoutParams)contentPrincipal.getLayoutParams();
            frameParams.leftMargin= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
            frameParams.width=metrics.widthPixels;

            //On decale le contenu vers la droite
            TranslateAnimation ta = new TranslateAnimation(-(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics()),0, 0, 0);
            ta.setDuration(200);

            //on genere le layout
            contentPrincipal.setLayoutParams(frameParams);

            //on le fait apparaitre
            contentPrincipal.startAnimation(ta);
            contentPrincipal.setVisibility(View.VISIBLE);
        }
        else {
            // Hide the Panel
            Animation rightLeft = AnimationUtils.loadAnimation(listNews.this, R.anim.right_left);
            deroulant.startAnimation(rightLeft);
            deroulant.setVisibility(View.INVISIBLE);

            //On "swape" les parametres
            FrameLayout.LayoutParams frameParams=(FrameLayout.LayoutParams)contentPrincipal.getLayoutParams();

            LinearLayout.LayoutParams frameParams2=(LinearLayout.LayoutParams)deroulant.getLayoutParams();
            frameParams.leftMargin= 0;

            //on defini les params et on fait apparaitre le layout
            contentPrincipal.setLayoutParams(frameParams);

            //Et on le fait disparaitre
            TranslateAnimation ta = new TranslateAnimation((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics()), 0, 0, 0);
            ta.setDuration(200);
            contentPrincipal.startAnimation(ta);
        }
    }

    private boolean isPanelShown() {
        return deroulant.getVisibility() == View.VISIBLE;
    }

    public void onStart() {
        super.onStart();
    }

    public void Tab1(View v)
    {
        slideLeftRight(v);
        MyMenuListener.showAccueil(c);
    }

    /**
     * Only toggles the menu and starts no other screen.
     */
    public void Tab2(View v)
    {
        slideLeftRight(v);
    }

    public void Tab3(View v)
    {
        slideLeftRight(v);
        MyMenuListener.showBonPlans(c);
    }

    public void Tab4(View v)
    {
        slideLeftRight(v);
        MyMenuListener.showAcces(c);
    }
}
