/*
 * Links a picto id to a fiche id; toString returns id_fiche.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_picto {
	public  String id_picto	="";
	public	String id_fiche="";
	
	@Override
	public String toString() {
		return id_fiche;
	}

}
