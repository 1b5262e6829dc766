/*
 * Links a picto to a fiche with a title; toString returns titre.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_picto_carac {
	public  String id_picto	="";
	public	String id_fiche="";
	public	String titre="";
	
	@Override
	public String toString() {
		return titre;
	}


}
