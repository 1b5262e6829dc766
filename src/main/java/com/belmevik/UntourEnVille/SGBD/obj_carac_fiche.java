/*
 * Links a characteristic title to a fiche by id; toString shows that title.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_carac_fiche {
	public  String id_carac	="";
	public	String id_fiche="";
	public	String titre_caracteristique="";
	
	@Override
	public String toString() {
		return titre_caracteristique;
	}
}
