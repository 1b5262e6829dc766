/*
 * Home screen that first launches the loading activity for a result and, when it returns, fills
 * the page from the local database. _notifType carries a notification type from the launch intent
 * to onActivityResult, which opens the matching screen once and then clears it. Three panels
 * (extra description, left menu, opening hours) are inflated into their containers and start
 * INVISIBLE. Their visibility is the only record of whether each one is open, so every slide
 * method toggles by reading it. setData must run before share or telephone, since it is what loads
 * client and url.
 */
package com.belmevik.sweethome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belmevik.UntourEnVille.SGBD.cla_sql;
import com.belmevik.UntourEnVille.SGBD.lib_fichiers;
import com.belmevik.UntourEnVille.SGBD.obj_client;
import com.belmevik.UntourEnVille.SGBD.obj_images;
import com.belmevik.UntourEnVille.SGBD.obj_url;

import java.io.File;

public class accueil extends Activity {
	
	/**
	 *  Quand on click sur une notification android.
	 *  Ce champs permet (au onActivityResult) de savoir si on doit ouvrir
	 *  une nouvelle activity de la suite
	 */
	public static String _notifType = "";
	
	//Declarations********************************
	Context c;
	  
	private ViewFlipper viewFlipper;
	private Handler progressBarHandler = new Handler();

	private obj_client client;
	private obj_url url;
	
	private LinearLayout contentPrincipal;
	
	ViewGroup root;
	private LinearLayout deroulant;
	private View hiddenPanel;
	
	ViewGroup rootHoraires;
	private RelativeLayout deroulantHorraires;
	private View HiddenHoraires;
	
	ViewGroup root_plus;
	private LinearLayout deroulant_plus;
	private View HiddenPlus;
	//********************************************
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.accueil );		
		c = this;
		Intent notifIntent = getIntent();
		// A missing type key makes get return null, which String.valueOf turns into the text
		// "null"; that matches neither type checked in onActivityResult, so nothing extra opens.
		if( null != notifIntent && notifIntent.getExtras()!=null )
			_notifType = String.valueOf(notifIntent.getExtras().get( GCMNotificationIntentService.BUNDLE_TYPE ));
		Intent intent = new Intent( c, chargement.class );
		Bundle bundle = new Bundle();
		bundle.putString("Arg", "");
		intent.putExtras(bundle);
		// Request code 1 is the one onActivityResult checks before calling setData; the "Arg"
		// extra is always empty here.
		startActivityForResult( intent, 1 );
		
		root_plus = (ViewGroup) findViewById(R.id.contentPopText);
	    HiddenPlus = getLayoutInflater().inflate(R.layout.vue_plus, root_plus, false);
	    deroulant_plus = (LinearLayout) HiddenPlus.findViewById(R.id.linear_plus);
	    // Starting INVISIBLE makes isSlidePlusShown return false, so the first slidePlus call
	    // opens the panel.
	    deroulant_plus.setVisibility(View.INVISIBLE);
	    root_plus.addView(HiddenPlus);
		
	    root = (ViewGroup) findViewById(R.id.menuGauche);
	    hiddenPanel = getLayoutInflater().inflate(R.layout.menu, root, false);
	    deroulant = (LinearLayout) hiddenPanel.findViewById(R.id.deroulantMenu);
	    deroulant.setVisibility(View.INVISIBLE);
	    root.addView(hiddenPanel);
	    
	    contentPrincipal = (LinearLayout) findViewById( R.id.contentPrincipal );
	    // Both swipe listeners call the same toggle, so the gesture direction does not decide
	    // whether the menu opens or closes; it flips whatever state deroulant has.
	    contentPrincipal.setOnTouchListener(new OnSwipeTouchListener() {
            public void onSwipeRight() {
                slideLeftRight(null);
            }
	    });
	    
 		deroulant.setOnTouchListener(new OnSwipeTouchListener() {
            public void onSwipeLeft() {
 				slideLeftRight(null);
            }
	    });
 		
 		/** HORRAIRES **/
 		
 		rootHoraires = (ViewGroup) findViewById(R.id.ContentHorraires);
 		HiddenHoraires = getLayoutInflater().inflate(R.layout.horraires_accueil, rootHoraires, false);
 		deroulantHorraires = (RelativeLayout) HiddenHoraires.findViewById(R.id.hiddenHorraires);
 		deroulantHorraires.setVisibility(View.INVISIBLE);
 		rootHoraires.addView(HiddenHoraires);
 		      
	    // Diagnostic log only; the result does not change the flow.
	    Log.w("cap6","exist?:"+ new cla_sql(c).base_exist());
	}
	
	//-----------------------------------------------------------------------------------------------------------
	
	private void setFlipperImage(Bitmap bmp)
	{
	  // Each image is appended to the end of the flipper, so images appear in the order of the
	  // database list.
	  ResizableImageView image = new ResizableImageView(c, null);
	  image.setImageBitmap(bmp);

	  viewFlipper.addView(image);
	  
	}
	
	/**
	 * Called from onActivityResult after the loading activity finishes. It reads the client
	 * record, the share links and the image list from the local database, writes the client texts
	 * into the views, and fills the flipper with the images found on disk.
	 */
	public void setData()
	{	
		
		client = new obj_client();
		client = new cla_sql(c).get_client();
		url = new obj_url();
		url = new cla_sql(c).get_url();
		
		TextView titre = (TextView)findViewById( R.id.titre );
		TextView titre2 = (TextView)findViewById( R.id.titre2 );
		TextView description = (TextView)findViewById( R.id.description );
		TextView description_plus = (TextView)findViewById( R.id.descriptif_plus );
		TextView addresse = (TextView)findViewById( R.id.addresse );	
		TextView lundi = (TextView)findViewById( R.id.lundi );
		TextView mardi = (TextView)findViewById( R.id.mardi );
		TextView mercredi = (TextView)findViewById( R.id.mercredi );
		TextView jeudi = (TextView)findViewById( R.id.jeudi );
		TextView vendredi = (TextView)findViewById( R.id.vendredi );
		TextView samedi = (TextView)findViewById( R.id.samedi );
		TextView dimanche = (TextView)findViewById( R.id.dimanche );
		TextView descHorraires = (TextView)findViewById( R.id.descHorraires );
		
		titre.setText(client.enseigne);
		titre2.setText(client.enseigne);
		
		description.setText(client.descrapp);
		description_plus.setText(client.descrapp);
		addresse.setText(client.adresse);
		
		lundi.setText(client.horaires_lundi);
		mardi.setText(client.horaires_mardi);
		mercredi.setText(client.horaires_mercredi);
		jeudi.setText(client.horaires_jeudi);
		vendredi.setText(client.horaires_vendredi);
		samedi.setText(client.horaires_samedi);
		dimanche.setText(client.horaires_dimanche);
		descHorraires.setText(client.horaires_texte);
		
		viewFlipper = (ViewFlipper)findViewById( R.id.flipper );
		// Swiping right advances to the next image and swiping left goes back.
		viewFlipper.setOnTouchListener(new OnSwipeTouchListener() {
            public void onSwipeRight() {
            	viewFlipper.showNext();
            }
            public void onSwipeLeft() {
            	viewFlipper.showPrevious();
            }
	    });
		
			obj_images[] Images = new cla_sql(c).get_liste_images();
			
			for(int i = 0; i < Images.length ; i++)
			{
				System.err.println("Url images === [ "+ Images[i].url_image +" ]");

				String fichier_image;
				// This local shadows the url field for the rest of the loop body.
				String url = Images[i].url_image;
				if (url.contains("http://"))
				{
					String[] parts = url.split("/");
					fichier_image = parts[parts.length-1];
				}
				else
				{
					fichier_image = url;
				}
				
				// Resolves the name in the app's private files directory; images not stored there
				// are skipped, so the flipper can stay empty.
				File file = c.getFileStreamPath(fichier_image);	
				if(file.exists()){
					lib_fichiers  t = new lib_fichiers(this);
					Bitmap bmp = t.readBitmap(fichier_image,this);
					
					setFlipperImage(bmp);
				}
			}
			
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		
		// Runs for any request and result code, before setData, and the reset lets a notification
		// type open its screen only once.
		if (_notifType.equals(GCMNotificationIntentService.TYPE_PLAN))
			MyMenuListener.showBonPlans(c);
		if (_notifType.equals(GCMNotificationIntentService.TYPE_ACTU))
			MyMenuListener.showNews(c);
		_notifType = "";

	    // setData runs whatever resultCode the loading activity returned.
	    if (requestCode == 1){
	    	setData();
	    }
	}	
	
	/**
	 * Toggles the hours panel with the bottom_up or bottom_down animation; the visibility set
	 * after the animation starts is the state the next call reads.
	 */
	public void slideHorraires(View view) {
		
		if (!isHorrairesShown())
		{
			Animation bottom_up = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
			deroulantHorraires.startAnimation(bottom_up);
			deroulantHorraires.setVisibility(View.VISIBLE);
		}		
		else
		{
			Animation bottom_down = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
			deroulantHorraires.startAnimation(bottom_down);
			deroulantHorraires.setVisibility(View.INVISIBLE);
		}
		
	}
	
	private boolean isHorrairesShown() {
		return deroulantHorraires.getVisibility() == View.VISIBLE;
	}	
	
	public void slidePlus(View view) {
		
		if (!isSlidePlusShown())
		{
			Animation bottom_up = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
			deroulant_plus.startAnimation(bottom_up);
			deroulant_plus.setVisibility(View.VISIBLE);
		}		
		else
		{
			Animation bottom_down = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
			deroulant_plus.startAnimation(bottom_down);
			deroulant_plus.setVisibility(View.INVISIBLE);
		}
		
	}
	
	private boolean isSlidePlusShown() {
		return deroulant_plus.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * Opens or closes the left menu. Opening pushes the main content (and the hours panel when
	 * open) 250 dp to the right while setting its width to the full screen width, so it slides
	 * partly off-screen; closing sets the margin back to 0. Each case starts a 200 ms
	 * TranslateAnimation from the old offset, so the view seems to move from where it was: at
	 * density 2.0, 250 dp is 500 px, and opening animates from -500 to 0.
	 */
	public void slideLeftRight(View view) {
		if (!isPanelShown())
		{
		    Animation left_right = AnimationUtils.loadAnimation(this, R.anim.left_right);
		    deroulant.startAnimation(left_right);
		    deroulant.setVisibility(View.VISIBLE);
		    
		    // Hidden while its layout params change, then shown again once its animation has
		    // started.
		    contentPrincipal.setVisibility(View.INVISIBLE);
		    
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentPrincipal.getLayoutParams();
			params.leftMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
			params.width=displayMetrics.widthPixels;

			TranslateAnimation anim = new TranslateAnimation(-(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics()), 0, 0, 0);
			anim.setDuration(200);
			contentPrincipal.setLayoutParams(params);
			contentPrincipal.startAnimation(anim) ;
			contentPrincipal.setVisibility(View.VISIBLE);
			
			
			// The hours panel follows the content only when it is open.
			if (isHorrairesShown())
			{
				LinearLayout.LayoutParams paramsH = (LinearLayout.LayoutParams) deroulantHorraires.getLayoutParams();
				paramsH.leftMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
				paramsH.width=displayMetrics.widthPixels;
	
				TranslateAnimation animH = new TranslateAnimation(-(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics()), 0, 0, 0);
				animH.setDuration(200);
				deroulantHorraires.setLayoutParams(paramsH);
				deroulantHorraires.startAnimation(animH);
				deroulantHorraires.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			Animation right_left = AnimationUtils.loadAnimation(this, R.anim.right_left);
			deroulant.startAnimation(right_left);
			deroulant.setVisibility(View.INVISIBLE);

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentPrincipal.getLayoutParams();
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deroulant.getLayoutParams();
				
			// Resetting the margin before the animation makes the +250 dp start offset match the
			// position the view had while the menu was open.
			params.leftMargin=0;
			contentPrincipal.setLayoutParams(params);	 
			
			TranslateAnimation anim = new TranslateAnimation((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics()), 0, 0, 0);
			anim.setDuration(200);
			contentPrincipal.startAnimation(anim) ;
			
			if (isHorrairesShown())
			{
				LinearLayout.LayoutParams paramsH = (LinearLayout.LayoutParams) deroulantHorraires.getLayoutParams();
					
				paramsH.leftMargin=0;
				
				// Hidden during the layout change and shown again once its animation has started,
				// so it ends visible.
				deroulantHorraires.setVisibility(View.INVISIBLE);
				deroulantHorraires.setLayoutParams(paramsH);
				
				TranslateAnimation animH = new TranslateAnimation((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics()), 0, 0, 0);
				animH.setDuration(200);
				deroulantHorraires.startAnimation(animH);
				deroulantHorraires.setVisibility(View.VISIBLE);
			}
			
		}
	}
	
	private boolean isPanelShown() {
		return deroulant.getVisibility() == View.VISIBLE;
	}
	
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	/** Click sur 1er element du menu **/
	public void Tab1(View view) {
		// Tab1 only toggles the menu; Tab2 to Tab4 also open their screen through MyMenuListener.
		slideLeftRight(view);
	}	
	
	/** Click sur 2eme element du menu **/
	public void Tab2(View view) {
		slideLeftRight(view);
		MyMenuListener.showNews(c);
	}
	
	/** Click sur 3eme element du menu **/
	public void Tab3(View view) {
		slideLeftRight(view);
		MyMenuListener.showBonPlans(c);
	}
	
	/** Click sur 4eme element du menu **/
	public void Tab4(View view) {
		slideLeftRight(view);
		MyMenuListener.showAcces(c);
	}
	
	public void share(View view) 
	{	
		// When both store links are empty, the shared text gives the web address; otherwise it
		// gives both links, separated by blank lines. A null link fails the "" check and takes the
		// second branch.
		if("".equals(url.lien_android) && "".equals(url.lien_ios))
		{

			String message = "Voici "+ client.nomapp +" : \n\n"+ client.urlweb ;
			
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, message);
			startActivity(Intent.createChooser(share, "Partager "+ client.nomapp +" avec :"));
		}
		else {
			String message = "j'utilise l'application "+ client.nomapp +" : \n\n"+ url.lien_android + "\n\n" + url.lien_ios;
			
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, message);
			startActivity(Intent.createChooser(share, "Partager "+ client.nomapp +" avec :"));
		}
	}
	
	public void telephone(View view) {
		
		// ACTION_CALL places the call directly rather than opening the dialler, and Android
		// requires the CALL_PHONE permission for it; an empty number does nothing.
		if (!"".equals(client.telephone)){
		
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:"+ client.telephone));
				c.startActivity(intent);
		}
		
	}
}
