/*
 * Posts this device's push registration id, with the app name, app version and Android version, as
 * a URL-encoded form to the notification server. It returns a readable status string instead of
 * throwing.
 */
package com.belmevik.sweethome;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Envoie l'identifiant GCM de l'appareil au serveur de notifications (Config.APP_SERVER_URL) */
public class ShareExternalServer {

	public String shareRegIdWithAppServer(final Context context, String appName,
			String appVersion, String androidVersion, final String regId) {
		String result;
		HttpURLConnection httpCon = null;
		try {
			// Each value is URL-encoded as UTF-8 so that &, = or spaces inside a value cannot
			// split the form fields. A null argument makes encode throw NullPointerException,
			// which reaches the caller.
			String body = "regId=" + URLEncoder.encode(regId, "UTF-8")
					+ "&appName=" + URLEncoder.encode(appName, "UTF-8")
					+ "&appVersion=" + URLEncoder.encode(appVersion, "UTF-8")
					+ "&androidVersion=" + URLEncoder.encode(androidVersion, "UTF-8");
			httpCon = (HttpURLConnection) new URL(Config.APP_SERVER_URL).openConnection();
			httpCon.setDoOutput(true);
			httpCon.setRequestMethod("POST");
			httpCon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			try (OutputStream out = httpCon.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
			// getResponseCode sends the request if it has not gone yet and waits for the status.
			// Only 200 counts as success, so any other 2xx status is reported as a failure.
			int status = httpCon.getResponseCode();
			result = status == 200 ? "RegId shared with Application Server. RegId: " + regId
					: "Post Failure. Status: " + status;
		} catch (IOException e) {
			result = "Post Failure. Error in sharing with App Server.";
			Log.w("ShareExternalServer", e.toString());
		} finally {
			if (httpCon != null) {
				httpCon.disconnect();
			}
		}
		Log.d("ShareExternalServer", result);
		return result;
	}
}
