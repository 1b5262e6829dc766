/*
 * Holds one news item as text fields; toString returns titre, so lists display the title.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_actualite {
	public  String id_actualite	="";
	public	String date="";
	public	String image="";
	public	String miniature="";
	public	String titre="";
	public	String description="";
	public	String url_partage="";
	
	@Override
	public String toString() {
		return titre;
	}	
}
