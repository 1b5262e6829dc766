/*
 * Turns incoming GCM push intents into a single status-bar notification that opens accueil.
 * onHandleIntent copies the "type" and "message" extras into _hashBundle and picks the text by GCM
 * message type. sendNotification then builds the notification and reads the type back from that
 * same map for the tap intent. As an IntentService, it handles intents one at a time off the main
 * thread, and the map is rebuilt for each intent before sendNotification uses it.
 */
package com.belmevik.sweethome;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.HashMap;

public class GCMNotificationIntentService extends IntentService {
	
    // Sets an ID for the notification, so it can be updated
    public static final int NOTIFICATION_ID = 1;
    /**
     * Extra keys read from the push payload; BUNDLE_TYPE is also the key under which the type is
     * passed on to accueil.
     */
    public static final String BUNDLE_MESSAGE = "message";
    public static final String BUNDLE_TYPE = "type";
    public static final String TYPE_ACTU = "actu";
    public static final String TYPE_PLAN = "bp";
    
    NotificationCompat.Builder builder;
   
    private NotificationManager mNotificationManager;  
  
    
	// Log tag
	public static final String TAG = "GCMNotificationIntentService";
	
	private HashMap<String, String> _hashBundle;
	
    public GCMNotificationIntentService() {
		super("GcmIntentService");
	}    
    
	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();

		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		
		// Rebuilt for each intent, so a type or message from an earlier push never carries into
		// this one.
		_hashBundle = new HashMap<String, String>();
		
		if (!extras.isEmpty()) {
			
			 for (String key : extras.keySet()) {
			 	 // Only these two keys are kept; String.valueOf turns a null value into the text
			 	 // "null".
			 	 if(key.equals(BUNDLE_TYPE))
			 		 _hashBundle.put(BUNDLE_TYPE, String.valueOf(extras.get(key)));
			 	 
			     if(key.equals(BUNDLE_MESSAGE))     	
			    	 _hashBundle.put(BUNDLE_MESSAGE, String.valueOf(extras.get(key)));
			 }
			
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				sendNotification("Send error: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				sendNotification("Deleted messages on server: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {				
				// For a normal message the worker waits three times 5000 ms, about 15 seconds,
				// before notifying.
				for (int i = 0; i < 3; i++) {
					Log.i(TAG, "Working... " + (i + 1) + "/5 @ " + SystemClock.elapsedRealtime());
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
				}						

				Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());				
				// With no "message" extra, get returns null and the notification text becomes
				// "null".
				sendNotification("" + _hashBundle.get(BUNDLE_MESSAGE));
				Log.i(TAG, "Received: " + extras.toString());
				}
			}				
				
		// Runs for every intent, whatever its type, so the wakeful start that delivered it is
		// completed.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
       		
	private void sendNotification(String msg) {
        Log.d(TAG, "Preparing to send notification...: " + msg);

        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        
        Intent intent = new Intent(this, accueil.class);
        intent.putExtra(BUNDLE_TYPE, this._hashBundle.get(BUNDLE_TYPE));
        
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap always opens accueil with the type of the latest push.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        String notifTitle = getResources().getString(R.string.notif_title);
        
        
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
        .setSmallIcon(R.drawable.ic_launcher)
        .setContentTitle(notifTitle)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
        .setContentText(msg).setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true);
            
        mBuilder.setContentIntent(contentIntent);
        // The fixed id 1 makes each new notification replace the previous one instead of stacking;
        // setAutoCancel removes it once tapped.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        Log.d(TAG, "Notification sent successfully.");
    }
	    
}
