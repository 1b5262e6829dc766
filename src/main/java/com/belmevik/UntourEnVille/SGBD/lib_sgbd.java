/*
 * Runs SQL against the database held by the application object cast to GlobalState. getCursor
 * serves queries, exeSQL runs one statement with bound arguments, and exeSQLs runs a
 * newline-separated batch inside one transaction. Both write methods report "0" on success or "-1"
 * on failure as text instead of throwing.
 */
package com.belmevik.UntourEnVille.SGBD;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class lib_sgbd
{
	/**
	 * Static, so each new instance replaces the context and application state seen by every other
	 * instance.
	 */
	static Context c;
	static GlobalState gs;
	public lib_sgbd(Context c)
	{
	    lib_sgbd.c = c;
	    // Throws ClassCastException if the application class is not GlobalState.
	    gs = (GlobalState)c.getApplicationContext();
	}
	public SQLiteDatabase getDb()
	{
		SQLiteDatabase db = gs.getEncoursBase();
		return db;
	}

	/**
	 * The caller owns the returned cursor and must close it; getCount in the log forces the whole
	 * result to be counted before it is returned.
	 */
	public Cursor getCursor(String sql)
	{
	    SQLiteDatabase db = getDb();
	    Cursor cur = db.rawQuery(sql,null);
	    Log.w("Cap6 : ","sql:"+sql);
	    Log.w("Cap6 : ","nb rows:"+String.valueOf(cur.getCount()));
	    return cur;
	}
	
	/**
	 * Values in args are bound to the ? placeholders in sql in order; any exception is logged and
	 * turned into "-1".
	 */
	public String exeSQL(String sql, Object... args)
	{
		try
		{
		SQLiteDatabase db = getDb();
		db.execSQL(sql, args);
		return "0";
		}catch(Exception e)
		{
			Log.w("erreur sur execSql:",e.toString());
			return "-1";
		}
	}
	
	public String exeSQLs(String sql)
	{
		try
		{
		SQLiteDatabase db = getDb();

	    db.beginTransaction();//ouvre la transaction.
	    	
	    // Each line is one statement, so "CREATE ...\nINSERT ..." gives total 2. A line that fails
	    // is logged and skipped, and the transaction is still committed with the lines that
	    // succeeded.
	    int total =  sql.split("\n").length;
    	for(int i=0;i<total;i++)
    	{
    		try
    		{
    			db.execSQL(sql.split("\n")[i]);
    		}catch (Exception e)
    		{
    			Log.w("execSql hs:",e.toString());	
    		}
    	}

	    db.setTransactionSuccessful();//valide la transaction.
	    db.endTransaction();          //ferme la transaction.

		return "0";
		}catch(Exception e)
		{
			Log.w("erreur sur execSql:",e.toString());
			return "-1";
		}
	}
}
