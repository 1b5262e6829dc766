/*
 * Loading screen that accueil starts for a result. It shows two cached waiting images when they
 * are present and sends an install statistics request through AsyncStatsFirstTime until one
 * succeeds. On its own thread it then gets a push registration id, runs the synchronisation,
 * copies the local database file to external storage and finishes, which hands control back to
 * accueil. The registration id, the app version it was obtained under and the statistics flag are
 * all kept in a SharedPreferences file named after this class.
 */
package com.belmevik.sweethome;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.belmevik.UntourEnVille.SGBD.cla_sql;
import com.belmevik.UntourEnVille.SGBD.cla_synchro;
import com.belmevik.UntourEnVille.SGBD.lib_fichiers;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class chargement extends Activity {
	  
	Context c;
	
	ViewGroup root;
	ViewGroup rootHoraires;
	private Handler progressBarHandler = new Handler();
	
	private Context context;
	private String id_synchro;
	private GoogleCloudMessaging gcm;
	private ShareExternalServer appUtil;
	private String regId;
	public static final String REG_ID = "regId";
	private static final String APP_VERSION = "appVersion";
		
	private static final String STATS_PREFS = "stats_prefs";
	private static final String STATS_FOUND = "stats_found";
	private static final String STATS_NOT_FOUND = "stats_not_found";
    
    protected boolean _active = true;
    protected int _splashTime = 2000;
    
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.chargement );
		c = this; 
	    
	    String url = "attente_photo.png";
		String fichier_image;
	    if (url.contains("http://"))
		{
			String[] parts = url.split("/");
			fichier_image = parts[parts.length-1];
		}
		else
		{
			fichier_image = url;
		}
			
		File file = c.getFileStreamPath(fichier_image);	
		if(file.exists()){
			lib_fichiers  t = new lib_fichiers(this);
			Bitmap bmp = t.readBitmap(fichier_image,this);
			ImageView attente_photo = (ImageView) findViewById( R.id.attente_photo );
			attente_photo.setImageBitmap(bmp);
		}
	    
		url = "attente_logo.png";
	    if (url.contains("http://"))
		{
			String[] parts = url.split("/");
			fichier_image = parts[parts.length-1];
		}
		else
		{
			fichier_image = url;
		}
			
		file = c.getFileStreamPath(fichier_image);	
		if(file.exists()){
			lib_fichiers  t = new lib_fichiers(this);
			Bitmap bmp = t.readBitmap(fichier_image,this);
			ImageView attente_photo = (ImageView) findViewById( R.id.attente_logo );
			attente_photo.setImageBitmap(bmp);
		}
	    
		Log.w("cap6","exist?:"+ new cla_sql(c).base_exist());
	    
		 context = getApplicationContext();
		 
		 appUtil = new ShareExternalServer();
		 id_synchro = getResources().getString(R.string.id);
		 
		 // Runs before the thread starts; its request runs in the AsyncTask, so the splash thread
		 // does not wait for it.
		 checkStatsFirstTime();
		
	    Thread splashTread = new Thread() {
	        @Override
	        public void run() {

				// Called on this thread rather than the UI thread because it may block on a
				// network registration.
				regId = registerGCM();
				
	            try {
	                	cla_synchro synchro = new cla_synchro(c,null,id_synchro);
	                	// The database copy below comes after this call in the same try block, so
	                	// an exception from the synchronisation skips the copy.
	                	synchro.synchro("-1");
	                	
	                	// Copie de la base locale sur le stockage externe
	                	File sd = Environment.getExternalStorageDirectory();
	            		File data = Environment.getDataDirectory();
	            		
	            		if (sd.canWrite()) {
	            			// This path is relative to the data directory, and File collapses the
	            			// doubled slashes. The copy is written to Mobicis/utev.db under
	            			// external storage; if the Mobicis folder is missing, FileOutputStream
	            			// throws and the outer catch logs it.
	            			String currentDBPath = "//data//com.belmevik.SapaBS//databases//utev.db";
	            			String backupDBPath = "/Mobicis/utev.db";
	            			File currentDB = new File(data, currentDBPath);
	            			File backupDB = new File(sd, backupDBPath);
	            			if (currentDB.exists()) {
	            				// try-with-resources closes both channels even if transferFrom
	            				// fails.
	            				try (FileChannel src = new FileInputStream(currentDB).getChannel();
	            						FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
	            					dst.transferFrom(src, 0, src.size());
	            				}
	            			}
	            		}
	            }catch (Exception e) {
	                e.printStackTrace();
	            }finally{
		            // Placed in finally so the loading screen closes on success or failure, which
		            // lets accueil.onActivityResult run and load the page.
		            finish();				
	            }
	        }	        
	    };
	    splashTread.start();
	}

	/**
	 * Sends the app label, the app version name, the Android release and the current regId to the
	 * app server; the version name stays "" if the package lookup fails.
	 */
	private void sendData() {
	    //get AppName   
	    int appName = this.getApplicationInfo().labelRes;
	    //Get Device OS version
	    String androidVersion = Build.VERSION.RELEASE;
	    //get app version name
	    String appVersion = "";
		try 
		{
			appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
	    //register device and Application with the server
	    appUtil.shareRegIdWithAppServer(context,getString(appName),appVersion,androidVersion,regId);
	}
	
    /**
     * Despite its name it runs synchronously on the calling thread, here the splash thread. The id
     * is stored and sent only when register succeeds; on IOException the stored preferences are
     * left unchanged.
     */
    private void registerInBackground() {
        String msg = "";
        try {
            if (gcm == null) {
                gcm = GoogleCloudMessaging.getInstance(context);
            }
            regId = gcm.register(Config.GOOGLE_PROJECT_ID);
            Log.d("RegisterActivity", "registerInBackground - regId: "
                    + regId);
            msg = "Device registered, registration ID=" + regId;

            storeRegistrationId(context, regId);
            sendData();
            
        } catch (IOException ex) {
            msg = "Error :" + ex.getMessage();
            Log.d("RegisterActivity", "Error: " + msg);
        }
        Log.d("RegisterActivity", "AsyncTask completed: " + msg);
    }
	

    /**
     * Saves the id together with the versionCode it was obtained under, so an app update forces a
     * new registration; commit writes synchronously.
     */
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getSharedPreferences(
                chargement.class.getSimpleName(), Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        Log.i("Log Chargement", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REG_ID, regId);
        editor.putInt(APP_VERSION, appVersion);
        editor.commit();
    }
	
    public String registerGCM() 
    {
        regId = getRegistrationId(context);
        return regId;
    }
    
    /**
     * Returns the stored id and registers again when none is stored or the stored version differs.
     * For example, an id stored under versionCode 3 while version 4 runs triggers
     * registerInBackground, and the id is then read back from preferences. The Integer.MIN_VALUE
     * default makes a first run mismatch too.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getSharedPreferences(
                chargement.class.getSimpleName(), Context.MODE_PRIVATE);
        String registrationId = prefs.getString(REG_ID, "");
        int registeredVersion = prefs.getInt(APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        gcm = GoogleCloudMessaging.getInstance(context);
        // Nouvel enregistrement si aucun id stocke ou si la version de l'app a change
        if (registrationId.isEmpty() || registeredVersion != currentVersion) {
            registerInBackground();
            registrationId = prefs.getString(REG_ID, "");
        }
        
        return registrationId;
    }
    
    /**
     * Returns the versionCode of this package; failing to find its own package is treated as
     * impossible and rethrown unchecked.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("RegisterActivity",
                    "I never expected this! Going down, going down!" + e);
            throw new RuntimeException(e);
        }
    }
	
	/**
	 * Starts the statistics request only while the flag still holds STATS_NOT_FOUND. The flag
	 * changes only after a successful request, so a failed one is retried on the next launch.
	 * Returns true when a request was started, not when it succeeded.
	 */
	private Boolean checkStatsFirstTime()
	{
		Boolean has_been_stats = false;
		
		SharedPreferences sharedPrefs = getSharedPreferences(chargement.class.getSimpleName(), android.content.Context.MODE_PRIVATE);  

		String statsPrefs = sharedPrefs.getString(STATS_PREFS, STATS_NOT_FOUND);
		
		if(statsPrefs.equals(STATS_NOT_FOUND))
		{
			AsyncStatsFirstTime asyncStatsFirstTime = new AsyncStatsFirstTime();
			asyncStatsFirstTime.execute();
			
		    has_been_stats = true;
		}
		
	    return has_been_stats;
	}
	
	private void saveStatsPrefs()
    {
		SharedPreferences sharedPrefs = getSharedPreferences(chargement.class.getSimpleName(), android.content.Context.MODE_PRIVATE);  
		
	    SharedPreferences.Editor editor = sharedPrefs.edit();
	    editor.putString(STATS_PREFS, STATS_FOUND);
	    editor.commit();
    }
		
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	private class AsyncStatsFirstTime extends AsyncTask<String, String, Boolean> 
	{
		protected void onPreExecute() 
		{
		  super.onPreExecute();
		}
		
		@Override
		protected Boolean doInBackground(String... params) 
		{
			Boolean has_been_stats = false;
		
			try 
			{ 
				HttpClient mClient = new DefaultHttpClient();
				String urlStats = "http://www.stats-host.example/middle/_app_set-stats-install.php?id="+ id_synchro +"@&type=android";
				HttpGet get = new HttpGet(urlStats); 
		    	mClient.execute(get);
		    	mClient.getConnectionManager().shutdown();
				    	 
			   	has_been_stats = true;
			}
			catch (ClientProtocolException e) 
			{
			   e.printStackTrace();
			} 
			catch (IOException e) 
			{
			   e.printStackTrace();
			}              	
			
			return has_been_stats;
		}
		
		
		/**
		 * Runs on the UI thread after doInBackground and saves the flag only on success.
		 */
		protected void onPostExecute(Boolean result) 
		{
		 super.onPostExecute(result);
		
		 if(result)
		 {
			saveStatsPrefs();
			 
		 }
		}
	}
}
