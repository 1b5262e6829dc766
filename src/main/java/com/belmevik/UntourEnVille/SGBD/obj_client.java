/*
 * Holds the client's app and shop details as text fields, with one opening-hours field per
 * weekday. Latitude and longitude are strings that callers parse, and an empty latitude means no
 * position. toString returns an empty string.
 */
package com.belmevik.UntourEnVille.SGBD;

public class obj_client 
{
	public  String id_client = "";
	public	String idtemplate = "";
	public	String nomapp = "";
	public	String descrapp = "";
	public	String enseigne = "";
	public	String adresse = "";
	public	String telephone = "";
	public	String horaires_lundi = "";
	public	String horaires_mardi = "";
	public	String horaires_mercredi = "";
	public	String horaires_jeudi = "";
	public	String horaires_vendredi = "";
	public	String horaires_samedi = "";
	public	String horaires_dimanche = "";
	public	String horaires_texte = "";
	public	String latitude = "";
	public	String longitude = ""; 	
	public	String urlweb = ""; 	

	@Override
	public String toString() {
		return "";
	}	

}
