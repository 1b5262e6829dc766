/*
 * Holds a category label with two colour values; toString returns libelle for display.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_categorie {

	public  String id_categorie	="";
	public	String libelle	="";
	public	String couleur	="";
	public	String couleur2	="";
	
	@Override
	public String toString() {
		return libelle;
	}

}
