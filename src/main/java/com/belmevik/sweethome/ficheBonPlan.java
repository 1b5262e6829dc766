/*
 * Shows one deal, chosen by the "index" int extra out of the full list that cla_sql returns, with
 * its title, a date line built from its start and end dates, its description, the client's sign
 * name and a picture read from the app's private files. Two panels are inflated into the layout
 * hidden: a bottom text panel toggled by slidePlus and a left menu toggled by slideLeftRight, and
 * each uses its own visibility as its open or closed state. Swiping the content left pushes a new
 * copy of this screen for the next index, swiping right closes this one, and share sends sign
 * name, title and link as plain text.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevik.UntourEnVille.SGBD.cla_sql;
import com.belmevik.UntourEnVille.SGBD.lib_fichiers;
import com.belmevik.UntourEnVille.SGBD.obj_bon_plan;
import com.belmevik.UntourEnVille.SGBD.obj_client;

import java.io.File;

public class ficheBonPlan extends Activity {
    private LinearLayout contentPrincipal;
    /**
     * Loaded once in onCreate; index points into it and Next compares against its length so it
     * stops at the last deal.
     */
    private obj_bon_plan[] liste_bonplans;
    private LinearLayout deroulant;
    private View hiddenPanel;
    ViewGroup root;
    private Handler progressBarHandler = new Handler();
    Intent NextIntent, PrevIntent;
    Context c;
    /**
     * Position of the shown deal in liste_bonplans as read from the extras; 0 is the first deal,
     * where Prev does nothing.
     */
    int index;
    private obj_client client;
    private LinearLayout deroulant_plus;

    private View HiddenPlus;
    ViewGroup root_plus;
    /**
     * Kept from the shown deal so share can build its message after onCreate has returned.
     */
    private String titreBonP;
    private String url_partage;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, otherwise the window
        // refuses it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fiche_bon_plan);
        c = this;
        root_plus = (ViewGroup) this.findViewById(R.id.contentPopText);
        // Inflated without attaching so it takes root_plus's layout params, then set invisible
        // before being added so isSlidePlusShown reads false on the first tap.
        HiddenPlus =  getLayoutInflater().inflate(R.layout.vue_plus, root_plus, false);
        deroulant_plus = (LinearLayout) HiddenPlus.findViewById(R.id.linear_plus);
        deroulant_plus.setVisibility(View.INVISIBLE);
        root_plus.addView(HiddenPlus);

        root = (ViewGroup) this.findViewById(R.id.menuGauche);
        hiddenPanel =getLayoutInflater().inflate(R.layout.menu, root, false);
        deroulant = (LinearLayout) hiddenPanel.findViewById(R.id.deroulantMenu);
        deroulant.setVisibility(View.INVISIBLE);
        root.addView(hiddenPanel);
        contentPrincipal = (LinearLayout) findViewById(R.id.contentPrincipal);
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        // The starting intent must carry the "index" extra; a value outside the list length makes
        // the array access below throw.
        index = mBundle.getInt("index");
        liste_bonplans = new cla_sql(this).get_liste_bon_plans();
        obj_bon_plan bonplan = liste_bonplans[index];
        TextView titreBP = (TextView)findViewById(R.id.titreBonPlan);
        TextView date= (TextView)findViewById(R.id.date);
        TextView description = (TextView)findViewById(R.id.descriptionBP);
        TextView description_plus = (TextView)findViewById(R.id.descriptif_plus);
        TextView titre= (TextView)findViewById(R.id.titre);
        ImageView image = (ImageView)findViewById(R.id.imageBP);
        titreBP.setText(bonplan.titre);
        // With placeholder dates D1 and D2: an empty or all-zero start clears the line even when
        // an end exists, start D1 with no end gives "a partir du D1", and both give "du D1 au D2".
        if (bonplan.datedeb.equals("") ||bonplan.datedeb.equals("00/00/0000") ) {
            date.setText("");
        } else {
        if (bonplan.datefin.equals("") || bonplan.datefin.equals("00/00/0000")) {
            date.setText("a partir du "+bonplan.datedeb);
        } else {
            date.setText("du " + bonplan.datedeb + " au " +bonplan.datefin);
        }
        }
        description.setText(bonplan.description);
        // The same text fills the main view and the bottom panel that slidePlus reveals.
        description_plus.setText(bonplan.description);
        titreBonP = bonplan.titre;
        url_partage = bonplan.url_partage;

        client = new obj_client();
        // Client record from the database; its enseigne fills the title here and starts the share
        // message.
        client = new cla_sql(c).get_client();

        titre.setText(client.enseigne);
        //Surrcharge l'image
        String url = bonplan.image ;
        String fichier_image ;
        if(url.contains("http://")){
            fichier_image = url.split("/")[url.split("/").length-1];
        }
        else
        {
            fichier_image = url ;
        }
        // Resolved inside the app's private files directory; when the file is absent the ImageView
        // keeps whatever the layout gives it.
        File file = c.getFileStreamPath(fichier_image);
        if (file.exists()) {
            lib_fichiers lf = new lib_fichiers(this);
            Bitmap bmp = lf.readBitmap(fichier_image,this);
            image.setImageBitmap(bmp);
        }

        NextIntent = new Intent(c,ficheBonPlan.class);
        // Neither Prev nor Next reads its View argument, so null is passed from the swipe
        // callbacks.
        contentPrincipal.setOnTouchListener(new OnSwipeTouchListener(){
            public void onSwipeRight() {
                Prev(null);
            }
            public void onSwipeLeft() {
                Next(null);
            }
        });
    }

    /**
     * The animation starts before the visibility changes, and that visibility is the state read on
     * the next call, so taps alternate between showing and hiding.
     */
    public void slidePlus(View v) {
        if (!isSlidePlusShown()) {
            // Show the panel
            Animation bottomUp = AnimationUtils.loadAnimation(ficheBonPlan.this, R.anim.bottom_up);
            deroulant_plus.startAnimation(bottomUp);
            deroulant_plus.setVisibility(View.VISIBLE);
        }
        else {
            // Hide the Panel
            Animation bottomDown = AnimationUtils.loadAnimation(ficheBonPlan.this, R.anim.bottom_down);
            deroulant_plus.startAnimation(bottomDown);
            deroulant_plus.setVisibility(View.INVISIBLE);
        }
    }


    private boolean isSlidePlusShown() {
        return deroulant_plus.getVisibility() == View.VISIBLE;
    }

    /**
     * Opening shows the menu, pushes the content right by a 250dp margin and animates it in;
     * closing resets the margin to 0 and animates the content back, both moves lasting 200 ms.
     */
    public void slideLeftRight(View v) {

        if (!isPanelShown()) {
            // Show the panel
            Animation leftRight = AnimationUtils.loadAnimation(ficheBonPlan.this, R.anim.left_right);
            deroulant.startAnimation(leftRight);
            deroulant.setVisibility(View.VISIBLE);
            // Hidden while its layout params change so the jump to the new margin is not seen
            // before the slide animation starts.
            contentPrincipal.setVisibility(View.INVISIBLE);

            //On récupère la largeur de l'écran.
            DisplayMetrics metrics = getResources().getDisplayMetrics();

            //on conserve les params du Frame pour les swaper avec le contenu du LinearLayout.
            FrameLayout.LayoutParams frameParams=(FrameLayout.LayoutParams) contentPrincipal.getLayoutParams();
            // 250dp converted to pixels with the screen density; at density 2.0 that is 500 px.
            frameParams.leftMargin= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
            // Width forced to the full screen width so the content is shifted off the right edge
            // instead of being squeezed; on a 1080 px screen at density 2.0 it spans 500 to 1580.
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
            Animation rightLeft = AnimationUtils.loadAnimation(ficheBonPlan.this, R.anim.right_left);
            deroulant.startAnimation(rightLeft);
            deroulant.setVisibility(View.INVISIBLE);

            //On "swape" les parametres
            FrameLayout.LayoutParams frameParams=(FrameLayout.LayoutParams) contentPrincipal.getLayoutParams();

            LinearLayout.LayoutParams frameParams2=(LinearLayout.LayoutParams) deroulant.getLayoutParams();
            // The width set on opening is kept; only the margin returns to 0.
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
    public void Retour(View v) {
        finish();
    }

    /**
     * slideLeftRight toggles, so the menu changes state before MyMenuListener is asked to open the
     * target section.
     */
    public void Tab1(View v)
    {
        slideLeftRight(v);
        MyMenuListener.showAccueil(c);
    }

    public void Tab2(View v)
    {
        slideLeftRight(v);
        MyMenuListener.showNews(c);
    }

    /**
     * Only toggles the menu and starts no other screen.
     */
    public void Tab3(View v)
    {
        slideLeftRight(v);
    }

    public void Tab4(View v)
    {
        slideLeftRight(v);
        MyMenuListener.showAcces(c);
    }

    /**
     * At index 0 nothing happens; otherwise finishing reveals the screen below in the back stack,
     * which is the previous deal when this one was opened by Next.
     */
    public void Prev(View v)
    {
        if (index == 0){}
        else
        {finish();}
    }

    /**
     * Each call pushes another instance for index+1; with 3 deals and index 2, 2 < 2 fails and
     * nothing opens.
     */
    public void Next(View v)
    {
        if (index < liste_bonplans.length-1){
            Intent nB = new Intent(c,ficheBonPlan.class);
            Bundle nBun = new Bundle();
            nBun.putInt("index",index+1);
            nB.putExtras(nBun);
            c.startActivity( nB );
        }
    }

    public void share(View v){
    //Navigation vers l'application disponibles
        String sharemsg="";
        // Sign name, " : ", title, a blank line, then the share link.
        sharemsg=client.enseigne+" : "+titreBonP+" \n\n"+url_partage;
        Intent iBonPlan = new Intent(Intent.ACTION_SEND);
        iBonPlan.setType("text/plain");
        iBonPlan.putExtra(Intent.EXTRA_TEXT, sharemsg);
        // The chooser lets the user pick which installed app receives the text.
        startActivity(Intent.createChooser(iBonPlan, "Partager le bon plan avec :"));
    }

}
