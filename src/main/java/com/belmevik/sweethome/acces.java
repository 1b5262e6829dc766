/*
 * Shows the shop's contact screen. onCreate loads the obj_client through cla_sql, fills the name,
 * phone and address views, and places a map marker when latitude text is present. A side menu
 * inflated into menuGauche is shown or hidden by slideLeftRight, which shifts contentPrincipal by
 * 250 dp, and the Tab handlers close it and switch screen through MyMenuListener. telephone and
 * Itineraire reuse the client and coordinates that onCreate stores in fields, so they depend on it
 * having run.
 */
package com.belmevik.sweethome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevik.UntourEnVille.SGBD.cla_sql;
import com.belmevik.UntourEnVille.SGBD.obj_client;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class acces extends FragmentActivity {
	
	ViewGroup root ;
	private View hiddenPanel;
	private LinearLayout contentPrincipal;
	private obj_client client;
	private LinearLayout deroulant;
	/**
	 * Left at 0.0 when the client has no latitude; the map and route steps test the same
	 * empty-latitude condition, so they never use those zeros.
	 */
	double lat;
	double longitude;
    private Handler progressBarHandler = new Handler();

	Context c;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.acces);
	    
	    this.c = this;
        root = (ViewGroup) findViewById(R.id.menuGauche);
        // Inflated with attachToRoot false and then added, so the menu becomes a child of
        // menuGauche with layout params built for that root.
        hiddenPanel = getLayoutInflater().inflate(R.layout.menu, root, false);
        deroulant = (LinearLayout) hiddenPanel.findViewById(R.id.deroulantMenu);
        // Starts hidden; isPanelShown reads this visibility, so the first slideLeftRight call
        // opens the menu.
        deroulant.setVisibility(View.INVISIBLE);
        root.addView(hiddenPanel);
        contentPrincipal = (LinearLayout) findViewById(R.id.contentPrincipal);
	    
        client =  new obj_client();
        // The first obj_client is replaced at once by the one read from the database.
        client = new cla_sql(c).get_client();
        
        TextView titre = (TextView) findViewById(R.id.titre);
        TextView titre2 = (TextView) findViewById(R.id.titre2);
        TextView tel = (TextView) findViewById(R.id.numeroTel);
        TextView addresse = (TextView) findViewById(R.id.addresse);
        
        titre.setText(client.enseigne);
        titre2.setText(client.enseigne);
        tel.setText("Tél. : " + client.telephone);
        addresse.setText(client.adresse);
    	        
		// Only latitude is tested; longitude is parsed under the same condition.
		if(!"".equals(client.latitude)){
			lat = Double.parseDouble(client.latitude);
			longitude = Double.parseDouble(client.longitude);
		}

		SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);	
    	// getMap can return null when the map is not ready, so both map calls below are guarded.
    	GoogleMap map = fm.getMap();
    	
        try {
        	
        	if(map != null && !"".equals(client.latitude)){
        		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, longitude), 16));
        		map.addMarker(new MarkerOptions().anchor(0.0f, 1.0f).position(new LatLng(lat,longitude)));
        	}

            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
        }
    	
    }
    
    /**
     * Toggles the menu, using deroulant's visibility as its only state.
     */
    public void slideLeftRight(View view) {
    	
		if(!isPanelShown()) 
		{			
			Animation bottomUp = AnimationUtils.loadAnimation(this,
					R.anim.left_right);
			
			deroulant.startAnimation(bottomUp);	        
	        deroulant.setVisibility(View.VISIBLE);
	        contentPrincipal.setVisibility(View.INVISIBLE);
	        DisplayMetrics display = getResources().getDisplayMetrics();
	        FrameLayout.LayoutParams llParams = (FrameLayout.LayoutParams) contentPrincipal.getLayoutParams();

	        // 250 dp in pixels: on a screen of density 2.0 this is 500 px. The close branch
	        // computes the same value.
	        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
			llParams.leftMargin = left;			
			// Width is set to the full screen width, so the content keeps its size and runs off
			// the right edge rather than shrinking.
			llParams.width = display.widthPixels;

	        
	        // The layout has already moved right by left, so starting the translation at -left
	        // draws the content in its old place and slides it to the new margin in 200 ms.
	        TranslateAnimation anim = new TranslateAnimation(-left, 0, 0, 0);
	        anim.setDuration(200);
	          contentPrincipal.setLayoutParams(llParams);
	      	  contentPrincipal.startAnimation(anim);
	      	  contentPrincipal.setVisibility(View.VISIBLE);
			
		}
		else 
		{			
			Animation bottomDown = AnimationUtils.loadAnimation(this,
					R.anim.right_left);
			deroulant.startAnimation(bottomDown);
			deroulant.setVisibility(View.INVISIBLE);		
					
	        LinearLayout.LayoutParams derLayout = (LinearLayout.LayoutParams) deroulant.getLayoutParams();
	        FrameLayout.LayoutParams contLayout = (FrameLayout.LayoutParams) contentPrincipal.getLayoutParams();
	        
	        // Reverse step: the margin goes back to 0, then a translation starting at +left draws
	        // the content where it was and slides it back.
	        contLayout.leftMargin = 0;
	          contentPrincipal.setLayoutParams(contLayout);
	          
	          int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
	          TranslateAnimation anim = new TranslateAnimation(left, 0, 0, 0);
	          anim.setDuration(200);
	      	  contentPrincipal.startAnimation(anim);
			
		}
	}
	
    private boolean isPanelShown() {
		return deroulant.getVisibility() == View.VISIBLE;
		
	}
	
    @Override
    public void onStart() {

    	 super.onStart();

    }
    
    public void Retour (View view) {    	
    	finish();
    }
    
    /**
     * Tab1 to Tab3 close the menu before opening the chosen screen; Tab4 only closes it, since it
     * matches the screen already shown.
     */
    public void Tab1 (View view) {
    	slideLeftRight(view);
    	MyMenuListener.showAccueil(c);
    }
    
    public void Tab2 (View view) {
    	slideLeftRight(view);
    	MyMenuListener.showNews(c);
    }
    
    public void Tab3 (View view) {
    	slideLeftRight(view);
    	MyMenuListener.showBonPlans(c);
    }
    
    public void Tab4 (View view) {
    	slideLeftRight(view);
    }
    
    public void telephone(View view){
    	if(!"".equals(client.telephone)){
	    	Intent intent = new Intent();
	    	// ACTION_CALL places the call without showing the dialer, which Android only allows
	    	// with the CALL_PHONE permission.
	    	intent.setAction(Intent.ACTION_CALL);
	    	intent.setData(Uri.parse("tel:"+client.telephone));
	    	
	    	c.startActivity(intent);
    	}
    }
    
    public void Itineraire(View view) {
		    if(!"".equals(client.latitude)){

				// The daddr parameter carries lat,longitude as the route destination, for example
				// 45.76,4.83, using the values parsed in onCreate.
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr="+lat+","+longitude));
				startActivity(intent);
		    }
	}
}
