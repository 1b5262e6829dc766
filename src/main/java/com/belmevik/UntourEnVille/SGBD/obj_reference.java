/*
 * Holds one reference with its category, maker and three text blocks; toString returns
 * titre_reference for list display.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_reference {
	public  String id_reference	="";
	public	String id_categorie_reference="";
	public	String titre_reference="";
	public	String architecte_reference="";
	public	String fabricant_reference= "";
	public	String definition_reference= "";
	public	String texte1_reference= "";
	public	String texte2_reference= "";
	public	String texte3_reference= "";
	
	@Override
	public String toString() {
		return titre_reference;
	}
}
