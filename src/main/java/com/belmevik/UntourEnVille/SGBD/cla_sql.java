/*
 * Reads rows from the local database tables that cla_synchro fills and copies them into obj_*
 * value objects, reading each column by its position. Every method opens a new lib_sgbd with the
 * Context stored by the constructor, runs a fixed select and closes the cursor before it returns;
 * getTable is the only one that leaves its cursor open. When the table has no rows, the single-row
 * readers still return a newly built object and the list readers return a zero-length array, so
 * callers get an empty result instead of null.
 */
package com.belmevik.UntourEnVille.SGBD;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class cla_sql {
	
	/**
	 * The field is static, so every cla_sql shares one Context, and constructing another instance
	 * replaces the Context that all existing instances use.
	 */
	static Context c;
	public cla_sql(Context cont){
		c=cont;
	}

	
	/**
	 * Unlike the other readers, this one returns the cursor still open, so the caller owns it and
	 * must close it. The table name is joined into the SQL without quoting, so it must be a plain
	 * table name.
	 */
	public Cursor getTable(String Table){
		String sql="select * from "+Table;
		Cursor cur=new lib_sgbd(c).getCursor(sql);
		return(cur);
	}
	


	
	
	public obj_images[] get_liste_images(){
		String sql="select * from images";
		Cursor cur=new lib_sgbd(c).getCursor(sql);
		// With this zero-length default, an empty images table yields an empty array rather than
		// null, and the copy loop below is skipped.
		obj_images[] liste_images = new obj_images[0];
		if(cur.getCount()!=0){
			
			liste_images=new obj_images[cur.getCount()];
			cur.moveToFirst();
			for(int i=0;i<cur.getCount();i++){
				liste_images[i]=new obj_images();
				// Only column 0 is read, and each row becomes one obj_images holding a URL that
				// synchroClient stored from an accueil_photo element.
				liste_images[i].url_image=cur.getString(0);
				
				cur.moveToNext();
			}

		} else {
		System.err.println("Cursor 0");	
		}
		cur.close();
		return(liste_images);
	}
	
	

	public obj_client get_client(){
		String sql="select * from client ";
		Cursor cur=new lib_sgbd(c).getCursor(sql);
		obj_client client=new obj_client();
		// When several rows exist, only the first is read. Indexes 0 to 17 are positions in the
		// client table as modele.sql creates it, so adding or reordering a column there shifts
		// every value here.
		if(cur.getCount()!=0){
			
			cur.moveToFirst();
			client.id_client=cur.getString(0);
			client.idtemplate=cur.getString(1);
			client.nomapp=cur.getString(2);
			client.descrapp=cur.getString(3);
			client.enseigne=cur.getString(4);
			client.adresse=cur.getString(5);
			client.telephone=cur.getString(6);
			client.horaires_lundi=cur.getString(7);
			client.horaires_mardi=cur.getString(8);
			client.horaires_mercredi=cur.getString(9);
			client.horaires_jeudi=cur.getString(10);
			client.horaires_vendredi=cur.getString(11);
			client.horaires_samedi=cur.getString(12);
			client.horaires_dimanche=cur.getString(13);
			client.horaires_texte=cur.getString(14);
			client.latitude=cur.getString(15);
			client.longitude=cur.getString(16);
			client.urlweb=cur.getString(17);
		
		}
		cur.close();
		return(client);
	}
	
	

	/**
	 * Returns the two links from the first row. With an empty url table, both fields keep whatever
	 * obj_url's constructor gives them.
	 */
	public obj_url get_url(){
		String sql="select * from url ";
		Cursor cur=new lib_sgbd(c).getCursor(sql);
		obj_url url=new obj_url();
		if(cur.getCount()!=0){
			cur.moveToFirst();
			url.lien_android=cur.getString(0);
			url.lien_ios=cur.getString(1);
		}
		cur.close();
		return(url);
	}
	

		/**
		 * Builds one obj_actualite per row, in cursor order. Columns 0 to 5 are copied, but column
		 * 6, which get_actualite reads as url_partage, is not, so list entries carry no share URL.
		 */
		public obj_actualite[] get_liste_actualites(){
		String sql="select * from actualite";
		Cursor cur=new lib_sgbd(c).getCursor(sql);
		obj_actualite[] liste_actualite = new obj_actualite[0];
		if(cur.getCount()!=0){
			liste_actualite=new obj_actualite[cur.getCount()];
			cur.moveToFirst();
			for(int i=0;i<cur.getCount();i++){
				liste_actualite[i]=new obj_actualite();
				liste_actualite[i].id_actualite=cur.getString(0);
				liste_actualite[i].date=cur.getString(1);
				liste_actualite[i].image=cur.getString(2);
				liste_actualite[i].miniature=cur.getString(3);
				liste_actualite[i].titre=cur.getString(4);
				liste_actualite[i].description=cur.getString(5);
		
				cur.moveToNext();
			}

		}
		cur.close();
		return(liste_actualite);
	}
	
	
	
	
	
	public obj_actualite get_actualite(String id_actualite){
		// Doubling each single quote keeps the value inside the SQL literal: an id of a'b becomes
		// 'a''b'. synchroActu stores ids as element positions ("0", "1" and so on), and those are
		// the values that match. String.valueOf turns a null id into the text null.
		String sql="select * from actualite  where id_actualite =  '"+String.valueOf(id_actualite).replace("'", "''")+"'";
		Cursor cur=new lib_sgbd(c).getCursor(sql);
		obj_actualite actualite=new obj_actualite();
		if(cur.getCount()!=0){
			
			cur.moveToFirst();
			actualite.id_actualite=cur.getString(0);
			actualite.date=cur.getString(1);
			actualite.image=cur.getString(2);
			actualite.miniature=cur.getString(3);
			actualite.titre=cur.getString(4);
			actualite.description=cur.getString(5);
			actualite.url_partage=cur.getString(6);
		
		}
		cur.close();
		return(actualite);
	}
	
	
	
	public obj_bon_plan[] get_liste_bon_plans(){
		String sql="select * from bonplan";
		Cursor cur=new lib_sgbd(c).getCursor(sql);
		obj_bon_plan[] liste_bonplan = new obj_bon_plan[0];
		if(cur.getCount()!=0){
			liste_bonplan=new obj_bon_plan[cur.getCount()];
			cur.moveToFirst();
			for(int i=0;i<cur.getCount();i++){
				liste_bonplan[i]=new obj_bon_plan();
				liste_bonplan[i].id_bonplan=cur.getString(0);
				// Column 1 is not read. The remaining fields come from positions 2 to 8 of the
				// bonplan table, and get_bonplan uses the same mapping.
				liste_bonplan[i].datedeb=cur.getString(2);
				liste_bonplan[i].datefin=cur.getString(3);
				liste_bonplan[i].image=cur.getString(4);
				liste_bonplan[i].miniature=cur.getString(5);
				liste_bonplan[i].titre=cur.getString(6);
				liste_bonplan[i].description=cur.getString(7);
				liste_bonplan[i].url_partage=cur.getString(8);
		
				cur.moveToNext();
			}

		}
		cur.close();
		return(liste_bonplan);
	}
	
	
	
	
	
	public obj_bon_plan get_bonplan(String id_bonplan){
		String sql="select * from bonplan  where id_bonplan =  '"+String.valueOf(id_bonplan).replace("'", "''")+"'";
		Cursor cur=new lib_sgbd(c).getCursor(sql);
		obj_bon_plan bonplan=new obj_bon_plan();
		if(cur.getCount()!=0){
			
			cur.moveToFirst();
			bonplan.id_bonplan=cur.getString(0);
			bonplan.datedeb=cur.getString(2);
			bonplan.datefin=cur.getString(3);
			bonplan.image=cur.getString(4);
			bonplan.miniature=cur.getString(5);
			bonplan.titre=cur.getString(6);
			bonplan.description=cur.getString(7);
			bonplan.url_partage=cur.getString(8);
		
		}
		cur.close();
		return(bonplan);
	}
	
	



	 
	
	/**
	 * Checks that the actualite table can be queried. The where clause is never true, so the query
	 * returns no rows. Any exception from getCursor or close is logged and reported as false.
	 */
	public boolean base_exist(){
		boolean bret=true;
		String sql="select * from actualite where 1=-1";
		 try {
			 new lib_sgbd(c).getCursor(sql).close();
		 } catch (Exception e) {
		    Log.w("erreur sur verif base:", e.toString());
		    bret=false;
		}
		return(bret);
		
		
	}
	
	
	

}
