/*
 * Static navigation helpers for the side menu. Each one builds an intent for one screen with an
 * empty "Arg" extra and starts it from the given context. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
 * existing instance of that activity to the top of the task instead of creating a second one, so
 * repeated menu taps do not pile up copies.
 */
package com.belmevik.sweethome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MyMenuListener {
	
	public static void main(Context c)
	{
		;
	}
	
	/**
	 * The Arg extra is the empty string here, as in the other three helpers.
	 */
	public static void showAccueil(Context c){
        Intent i = new Intent(c, accueil.class);
        Bundle b = new Bundle();
        b.putString("Arg", "");
        i.putExtras(b);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        c.startActivity(i);
 }
 
 public static void showNews(Context c){
        Intent i = new Intent(c, listNews.class);
        Bundle b = new Bundle();
        b.putString("Arg", "");
        i.putExtras(b);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        c.startActivity(i);
 }
 
 public static void showBonPlans(Context c){
        Intent i = new Intent(c, ficheBonPlan.class);
        Bundle b = new Bundle();
        b.putString("Arg", "");
        i.putExtras(b);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        c.startActivity(i);
 }
 
 public static void showAcces(Context c){
        Intent i = new Intent(c, acces.class);
        Bundle b = new Bundle();
        b.putString("Arg", "");
        i.putExtras(b);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        c.startActivity(i);
 }
 
}
