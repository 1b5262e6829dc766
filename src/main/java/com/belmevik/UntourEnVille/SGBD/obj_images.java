/*
 * Holds one image address; toString returns an empty string.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_images {
	public  String url_image ="";
	
	@Override
	public String toString() {
		return "";
	}
	
}
