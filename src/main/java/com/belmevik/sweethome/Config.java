package com.belmevik.sweethome;

/**
 * Interface fields are implicitly public static final, so adding those modifiers here changes
 * nothing.
 */
public interface Config {
	
    // used to share GCM regId with application server
    static final String APP_SERVER_URL =  "http://notification.app-vendor.example/gcm.php";
 
    // Google project id reg GCM
    static final String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";
 
    // Message Key reg GCM
    public static final String MESSAGE_KEY = "message";
}
