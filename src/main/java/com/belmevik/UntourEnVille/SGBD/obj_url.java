/*
 * Holds one address per mobile platform; toString returns the Android one.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_url {
	public  String lien_android ="";
	public  String lien_ios ="";
	
	@Override
	public String toString() {
		return lien_android;
	}
	
}
