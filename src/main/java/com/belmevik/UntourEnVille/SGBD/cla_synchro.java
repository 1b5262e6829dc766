/*
 * Refreshes the local database from a remote server for the customer id given to the constructor.
 * synchro first runs the modele.sql schema script and then refreshes the actualite, bonplan,
 * client, images and url tables in turn. Each step deletes the old rows, downloads an XML document
 * through lib_xml and inserts one row per matching element using bound parameters. It then calls
 * synchroMedia to copy the pictures those rows name into the app's private files. The Context is
 * kept in a static field and passed on to the file and network helpers.
 */
package com.belmevik.UntourEnVille.SGBD;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class cla_synchro {

	/**
	 * The field is static, so the latest constructor call sets it for every instance, and
	 * synchroMedia and every table step read it.
	 */
	static Context c;
	ProgressDialog progressBar;
	/**
	 * The customer id that is placed in every download URL.
	 */
	String _id;
	
	
	public cla_synchro(Context cont,Handler _progressBarHandler,String id ){
		c=cont;
		_id=id;
	}
	

	/**
	 * creaBase must run before any delete or insert so that the tables exist. No step catches its
	 * own exceptions, so an exception in one step propagates out of synchro and the remaining
	 * steps do not run. Returns "0" only when every step completes.
	 */
	public String synchro(String id_media){
		
		creaBase();
		
		synchroBase();
		System.err.println("ID === [11111]");
		
		synchroActu();
		System.err.println("ID === [222222]");
		
		synchroBP();
		System.err.println("ID === [3333333]");
		
		synchroClient();
		System.err.println("ID === [4444444]");
		
		synchroURL();
		System.err.println("ID === [5555555]");
		
		return "0";
	}
	

	/**
	 * Saves the image under the last path segment of its URL: for .../photos/a.png the file is
	 * a.png in the app's private files. If that file already exists, nothing is downloaded, so two
	 * URLs that end in the same name share one file. Any exception, for instance from a null URL,
	 * is logged and swallowed, and "0" is returned in every case.
	 */
	public String synchroMedia(String url_media){
			  
		  try {
			  Log.w("Cap6:",url_media);
			  String fichier_image= url_media.split("/")[url_media.split("/").length-1];
			  Log.w("Cap6 img:",fichier_image);
    		  File file = c.getFileStreamPath(fichier_image);
    		  if(!file.exists()){
    			  Bitmap bmp   =  new lib_net(c).downloadBitmap(url_media);
    			  new lib_fichiers(c).saveBitmap(fichier_image, bmp, c);
    		  } else { Log.w("cap6","Fichier existant"); }
    		
    		  
    	  } catch  (Exception e){
    		  Log.w("Cap6 : ",e.toString());
    	  }   
		  return "0";
	}
	

	/**
	 * Runs the modele.sql asset through exeSQLs, and synchro does this on every sync. If the asset
	 * cannot be read, getAsset returns "-1", and that text is what gets passed to exeSQLs.
	 */
	public String creaBase(){
		
		String modele=new lib_fichiers(c).getAsset("modele.sql", c);
		
		new lib_sgbd(c).exeSQLs(modele); 

		return "0";
	}
	
	
	
	public String delBase(){
		// Drops three of the tables and leaves url and images in place. The statements are
		// separated by semicolons and newlines, the same multi-statement form creaBase passes to
		// exeSQLs.
		String modele="drop table actualite;\ndrop table bonplan;\ndrop table client;";
		Log.w("Cap6 : ","del");
		new lib_sgbd(c).exeSQLs(modele); 
		return "0";
	}
	  
	  
	  
	public String synchroActu() {

		// On efface l'ancienne table
		String sql="delete from actualite";
		// The old rows are deleted before the download, so if the fetch or the parse fails
		// afterwards, the table is left empty.
		new lib_sgbd(c).exeSQLs(sql);
		
		// On recupere le models xml sur le site
		String xml=lib_xml.getXML("http://www.citysync.example/middle/_app_get-actualite.php?id="+_id+"&type=xml");
        
		Document doc = lib_xml.XMLfromString(xml);
		NodeList nodes= doc.getElementsByTagName("actualite");

		for (int i = 0; i < nodes.getLength(); i++) {
		        Element e = (Element) nodes.item(i);
		        
		       	// Placeholders bind in the order the columns are listed here, so the values array
		       	// must follow it. id_actualite comes last and is set to the element's position (0,
		       	// 1, 2...), which renumbers every row on each sync.
		       	String sql2 = "INSERT INTO actualite (date, image, miniature, titre,description,url_partage,id_actualite) VALUES (?,?,?,?,?,?,?);";
		       	String[] values={
		       		lib_xml.getValue(e,"date"),
		       		lib_xml.getValue(e,"image"),
		       		lib_xml.getValue(e,"miniature"),
		       		lib_xml.getValue(e,"titre"),
		       		lib_xml.getValue(e,"description"),
		       		lib_xml.getValue(e,"url_partage"),
		       		String.valueOf(i)
		       	};
		       	
		       	// On recupere l'image
		       	synchroMedia(lib_xml.getValue(e,"image"));
		       	synchroMedia(lib_xml.getValue(e,"miniature"));
		       	
		       	new lib_sgbd(c).exeSQL(sql2, values);
		       	
		    }
		    // Keeps the raw XML in synchro_actu.txt. synchroBP and synchroClient write the same
		    // file, so once synchro finishes it holds the client document.
		    new lib_fichiers(c).writeData("synchro_actu.txt", c, xml);
		    return("0");
		
		}
	
	
	/**
	 * Makes two passes over one downloaded document: client elements refill the client table, and
	 * then accueil_photo elements refill the images table.
	 */
	public String synchroClient() {

		System.err.println("ID === [avant client process]");
		// On efface l'ancienne table
		String sql="delete from client";
		new lib_sgbd(c).exeSQLs(sql);
		
		// On recupere le models xml sur le site
		String xml=lib_xml.getXML("http://www.citysync.example/medias/customers/"+_id+"/client.xml");
		System.err.println("ID === [http://www.citysync.example/medias/customers/"+_id+"/client.xml]");
		Document doc = lib_xml.XMLfromString(xml);
		NodeList nodes= doc.getElementsByTagName("client");

		for (int i = 0; i < nodes.getLength(); i++) {
		        Element e = (Element) nodes.item(i);
		        
		       	String sql2="INSERT INTO client (id_client, idtemplate, nomapp, descrapp,enseigne,adresse,telephone,horaires_lundi,horaires_mardi,horaires_mercredi,horaires_jeudi,horaires_vendredi,horaires_samedi,horaires_dimanche,horaires_texte,latitude,longitude,urlweb) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
		       	String[] values={
		       		lib_xml.getValue(e,"idclient"),
		       		lib_xml.getValue(e,"idtemplate"),
		       		lib_xml.getValue(e,"nomapp"),
		       		lib_xml.getValue(e,"descrapp"),
		       		lib_xml.getValue(e,"enseigne"),
		       		lib_xml.getValue(e,"adresse"),
		       		lib_xml.getValue(e,"telephone"),
		       		lib_xml.getValue(e,"horaires_lundi"),
		       		lib_xml.getValue(e,"horaires_mardi"),
		       		lib_xml.getValue(e,"horaires_mercredi"),
		       		lib_xml.getValue(e,"horaires_jeudi"),
		       		lib_xml.getValue(e,"horaires_vendredi"),
		       		lib_xml.getValue(e,"horaires_samedi"),
		       		lib_xml.getValue(e,"horaires_dimanche"),
		       		lib_xml.getValue(e,"horaires_texte"),
		       		lib_xml.getValue(e,"latitude"),
		       		lib_xml.getValue(e,"longitude"),
		       		lib_xml.getValue(e,"urlweb")
		       	};
		       	new lib_sgbd(c).exeSQL(sql2, values);
		       	
		       	// The waiting photo and logo are fetched from fixed paths under the customer id,
		       	// once per client element and whatever the XML contains.
		       	synchroMedia("http://www.citysync.example/medias/customers/"+_id+"/attente_photo.png");
		       	synchroMedia("http://www.citysync.example/medias/customers/"+_id+"/attente_logo.png");				       	
		    }
		
		
		// Photos
		 nodes= doc.getElementsByTagName("accueil_photo");
		
      	// The images table is cleared only at this point, so if the client download or parse
      	// throws earlier, the previous images stay in place.
      	sql="delete from images";
      	new lib_sgbd(c).exeSQLs(sql);
		System.err.println("Url images === [ delete fro; images ]");
		
		for (int i = 0; i < nodes.getLength(); i++) {
					System.err.println("Url images === [ passe dans la boucle ]");
			        Element e = (Element) nodes.item(i);
			        System.err.println("ELEMENTS === [ "+e+" ]");
			       	String sql2="INSERT INTO images (url_image) VALUES (?);";
			       	// The element's whole text content is the image URL; it is both downloaded and
			       	// stored exactly as read.
			       	String[] values={nodes.item(i).getTextContent()};
			       	Log.w("cap6",sql2);
			       	
			       	synchroMedia(nodes.item(i).getTextContent());
			       	new lib_sgbd(c).exeSQL(sql2, values);					       	
			       
			    }
		
		
		    new lib_fichiers(c).writeData("synchro_actu.txt", c, xml);
		    return("0");
		
		}
	
	


/**
 * Follows the same delete, download and insert sequence as synchroActu, and sets id_bonplan to the
 * element's position in the same way.
 */
public String synchroBP() {

	// On efface l'ancienne table
	String sql="delete from bonplan";
	new lib_sgbd(c).exeSQLs(sql);
	
	// On recupere le models xml sur le site
	String xml=lib_xml.getXML("http://www.citysync.example/middle/_app_get-bonplan.php?id="+_id+"&type=xml");
    
	Document doc = lib_xml.XMLfromString(xml);
	NodeList nodes= doc.getElementsByTagName("bonplan");

	for (int i = 0; i < nodes.getLength(); i++) {
	        Element e = (Element) nodes.item(i);
	        
	       	// The nine placeholders bind in this column order, and the values array below follows
	       	// it exactly.
	       	String sql2 = "INSERT INTO bonplan (type, datedeb, datefin, image,miniature,titre,description,url_partage,id_bonplan) VALUES (?,?,?,?,?,?,?,?,?);";
	       	String[] values={
	       		lib_xml.getValue(e,"type"),
	       		lib_xml.getValue(e,"datedeb"),
	       		lib_xml.getValue(e,"datefin"),
	       		lib_xml.getValue(e,"image"),
	       		lib_xml.getValue(e,"miniature"),
	       		lib_xml.getValue(e,"titre"),
	       		lib_xml.getValue(e,"description"),
	       		lib_xml.getValue(e,"url_partage"),
	       		String.valueOf(i)
	       	};
	       	
			// On recupere l'image
			synchroMedia(lib_xml.getValue(e,"image"));
			synchroMedia(lib_xml.getValue(e,"miniature"));
	       	new lib_sgbd(c).exeSQL(sql2, values);
	       	
	    }
	    new lib_fichiers(c).writeData("synchro_actu.txt", c, xml);
	    return("0");
	
	}






/**
 * Unlike the other steps, this one fetches no images and keeps no copy of the XML. Each url
 * element adds one row, and get_url in cla_sql reads only the first.
 */
public String synchroURL() {

	// On efface l'ancienne table
	String sql="delete from url";
	new lib_sgbd(c).exeSQLs(sql);
	
	// On recupere le models xml sur le site
	String xml=lib_xml.getXML("http://www.citysync.example/medias/customers/"+_id+"/url.xml");
    
	Document doc = lib_xml.XMLfromString(xml);
	NodeList nodes= doc.getElementsByTagName("url");

	for (int i = 0; i < nodes.getLength(); i++) {
	        Element e = (Element) nodes.item(i);
	        
	       	String sql2="INSERT INTO url (lien_android, lien_ios) VALUES (?,?);";
	       	String[] values={
	       		lib_xml.getValue(e,"android"),
	       		lib_xml.getValue(e,"ios")
	       	};
	       	new lib_sgbd(c).exeSQL(sql2, values);	
	    }
	    return("0");
	
	}





/**
 * Returns false for any dateMod, since bret is never changed.
 */
boolean ifoSynchro(String dateMod){
	boolean bret=false;
		
		if (bret){
			return(true);
		} else {
			return(false);
		}
		
}
  

/**
 * Returns "0" without touching the database; synchro calls it between creaBase and the table
 * steps.
 */
public String synchroBase(){
	return "0";
}




	
}
