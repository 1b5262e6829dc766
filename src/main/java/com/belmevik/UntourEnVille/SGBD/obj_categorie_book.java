/*
 * Holds a category title and colour; toString returns titre for list display.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_categorie_book {

	public  String id_categorie	="";
	public	String titre	="";
	public	String couleur	="";
	
	@Override
	public String toString() {
		return titre;
	}

}
