/*
 * Holds one offer with start and end dates as text; toString returns titre for list display.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_bon_plan {
	public  String id_bonplan	="";
	public	String datedeb="";
	public	String datefin="";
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
