/*
 * Downloads an image over HTTP and decodes it into a Bitmap. Any failure is logged and swallowed,
 * so the caller gets null instead of an exception. Once a connection is opened, it is disconnected
 * whether or not decoding succeeds.
 */
package com.belmevik.UntourEnVille.SGBD;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class lib_net {

	static Context c;

	public lib_net(Context cont){
		c=cont;
	}

	public Bitmap downloadBitmap(String url){
		Bitmap bmp=null;
		HttpURLConnection conn=null;
		try {
			conn=(HttpURLConnection) new URL(url).openConnection();
			try (InputStream is=conn.getInputStream()) {
				bmp=BitmapFactory.decodeStream(is);
			}
		} catch (Exception e) {
			Log.w("erreur sur downloadBitmap:",e.toString());
		} finally {
			if (conn!=null) {
				conn.disconnect();
			}
		}
		return(bmp);
	}
}
