/*
 * Holds one fiche with its category id, titles and description; toString returns titre_fiche, so
 * lists show the title.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_fiche {
	public  String id_fiche	="";
	public	String id_categorie_fiche="";
	public	String description_fiche="";
	public	String titre_fiche="";
	public	String sous_titre_fiche= "";
	public	String precision_categorie_fiche= "";
	
	
	@Override
	public String toString() {
		return titre_fiche;
	}
	
}
