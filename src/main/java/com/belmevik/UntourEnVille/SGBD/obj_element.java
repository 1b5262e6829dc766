/*
 * Pairs an id with a label; toString returns the label, so an ArrayAdapter shows libelle while id
 * stays available to the code.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_element {
	public  String id	="";
	public	String libelle	="";
	
	public obj_element(String id,String libelle)
	{
		this.id=id;
		this.libelle=libelle;
	}	

	@Override
	public String toString() {
		return libelle;
	}


}
