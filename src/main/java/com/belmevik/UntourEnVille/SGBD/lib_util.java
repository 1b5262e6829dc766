/*
 * Small UI helpers. One is a blocking pause; the other fills a Spinner from a query through
 * lib_sgbd, turning each row into an obj_element whose label is what the spinner shows.
 */
package com.belmevik.UntourEnVille.SGBD;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class lib_util {
	static Context c;
	
	public lib_util(Context c) {
		lib_util.c = c;
	}

	/**
	 * Blocks the calling thread for tps milliseconds; returns "0", or "-1" if the sleep throws.
	 */
	public String attente( int tps)
	{
		try 
		{
		    Thread.sleep(tps); // Le processus dort tps ms
		    return "0";
		} 
		catch (Exception e) 
		{
			Log.w("erreur sur attente:",e.toString());
			return "-1";
		}
	}	

	public String charge_liste(Spinner spinner, String sql )
	{
	 	lib_sgbd sgbd = new lib_sgbd(c);
		Cursor cur = sgbd.getCursor(sql);
	 	
        // The query must return the id in column 0 and the label in column 1. Three rows give a
        // three-element array, and an empty result gives an empty spinner because the loop never
        // runs.
        final obj_element[] lst = new obj_element[cur.getCount()];

        cur.moveToFirst();
        for(int i=0;i<cur.getCount();i++)
        {
        	lst[i] = new obj_element(cur.getString(0),cur.getString(1));
        	cur.moveToNext();
        }
        cur.close();		
        
        //remplir la liste
        ArrayAdapter adapter = new ArrayAdapter(c, android.R.layout.simple_spinner_item, lst);
        spinner.setAdapter(adapter);
        return "0";
	}
}
