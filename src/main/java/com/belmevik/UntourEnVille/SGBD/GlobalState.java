/*
 * Application subclass that opens one private SQLite database when the app starts and lends it
 * out, reopening it if it was closed; onCreate stores the static context before calling openBase,
 * which reads it.
 */
package com.belmevik.UntourEnVille.SGBD;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.Locale;

public class GlobalState extends Application {

	private SQLiteDatabase db;
	public Handler handler;
	public String chemin = "";
	static GlobalState instance ;
	static Context context ;


	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		instance = this;
		openBase();
	}
	private static boolean doesDatabaseExist(String dbName) {
		File dbFile = context.getDatabasePath(dbName);
		return dbFile.exists();
	}
	public void openBase() {
		Log.w("base:", chemin + "sapa.db");
		// The file name is chemin prefixed to utev.db, so with the default empty chemin the
		// database sits in the app's standard database folder.
		db = context.openOrCreateDatabase(chemin + "utev.db", Context.MODE_PRIVATE, null);
		db.setVersion(1);
		db.setLocale(Locale.getDefault());
		Log.w("pb", db.getPath());
	}

	public void closeBase() {
		db.close();
	}

	// Reopens the database if it was closed before handing it out
	public SQLiteDatabase getEncoursBase() {
		// closeBase keeps db set but closed, so this check reopens it.
		if (!db.isOpen()) {
			openBase();
		}
		return db;

	}

}
