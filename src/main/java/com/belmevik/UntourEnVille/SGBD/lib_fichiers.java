/*
 * Reads and writes text, bitmaps and directory trees, mostly in the app's private files area,
 * using the Context passed to each static method. Text is encoded and decoded as ISO-8859-1 in
 * every method, so writers and readers agree byte for byte. Most methods report their outcome as a
 * string and log an exception instead of throwing it: the writers return "0" for success and "-1"
 * for failure, and the readers return "-1" on failure. readBitmap returns null instead, and the
 * directory copy throws.
 */
package com.belmevik.UntourEnVille.SGBD;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class lib_fichiers {
	
	/**
	 * Both fields are static and overwritten by each constructor. The static methods use their own
	 * Context parameter, not these fields.
	 */
	static Context c;
	static GlobalState gs;
	
	
	public lib_fichiers(Context cont){
		c=cont;
		// The cast requires the app's Application class to be GlobalState; otherwise construction
		// throws ClassCastException.
		gs=(GlobalState)c.getApplicationContext();
	}	
	
	
	public static String writeData(String file, Context c, String data) {
		String result="0";
		try{

			// MODE_PRIVATE replaces any existing file of that name rather than appending to it.
			FileOutputStream fOut = c.openFileOutput(file, c.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut, "ISO-8859-1");
			osw.write(data);
			osw.flush();
			osw.close();
		} catch (Exception e) {
			Log.w("Cap6 W data:",e.toString());
			result="-1";
		}
		return(result);
	}

	/**
	 * Lines are joined without their line breaks, so a file holding a and b on separate lines
	 * reads back as ab. Returns "-1" on an I/O error such as a missing file.
	 */
	public static String readSavedDataOld(String file, Context c){
		String datax="";
		try{
			String readString ;
			FileInputStream fIn = c.openFileInput(file);
			InputStreamReader isr = new InputStreamReader(fIn, "ISO-8859-1");
			BufferedReader buffreader = new BufferedReader(isr);
			readString = buffreader.readLine();
			while (readString != null) {
				datax += readString;
				readString = buffreader.readLine();
			}
			//close the stream
			isr.close();
			return(datax);

		} catch (IOException ioe) {
			Log.w("Cap6 R data",ioe.toString());
			datax = "-1";
			return(datax);
		}
	}
	
	public static String readSavedData(String file, Context c) {
		String result=new String();
		try
		{
			FileInputStream fis=c.openFileInput(file);
			// The buffer is sized from available(), and readFully then fills exactly that many
			// bytes; an empty file gives an empty string.
			int SIZE=fis.available();
			byte[] buff=new byte[SIZE];
			
			new DataInputStream(fis).readFully(buff);
			fis.close();
			result=new String(buff, "ISO-8859-1");
			
		}
		catch (IOException e){
			Log.w("erreur sur read data:",e.toString());
			result="-1";
		}
		
		return(result);
	}
	
	
	/**
	 * File.length() gives 0 for a path that does not exist, so -1 is returned only when an
	 * exception is thrown, for instance for a null path.
	 */
	public static double getTailleFichier(String fichier){
		double taille=-1;
		try{
			File file = new File(fichier);
			taille = file.length();
		} catch (Exception e){
			Log.w("erreur sur getTaille:",e.toString());
		}
		return(taille);
	}
	
	
	
	
	public static String writeDataSD(String file, Context c, String data,boolean append) {
		String result="-1";
		try{
			// createNewFile does nothing if the file already exists. With append false, the stream
			// then truncates the file; with append true, new data goes after the old. result
			// becomes "0" only after close succeeds.
			File fi=new File(file);fi.createNewFile();
			FileOutputStream fOut = new FileOutputStream(fi,append);
			OutputStreamWriter osw = new OutputStreamWriter(fOut, "ISO-8859-1");
			osw.append(data);
			osw.flush();
			osw.close();
			result="0";
		} catch (Exception e) {
			Log.w("erreur sur writeData:",e.toString());
			e.printStackTrace();
		}
		return(result);
	}
	
	
	
	
	
	
	
	 public static String saveBitmap(String nom,Bitmap bmp,Context c){
		 	try {
		 	   FileOutputStream fos = c.openFileOutput(nom, c.MODE_PRIVATE);
		 	   // A null bitmap or a failed compress leaves saved false, and the file is then
		 	   // deleted, so synchroMedia's existence check will download it again on the next
		 	   // call. PNG is lossless, so the quality value of 100 does not change the output.
		 	   boolean saved = bmp != null && bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		 	   fos.close();
		 	   if (!saved) {
		 		   c.deleteFile(nom);
		 		   return("-1");
		 	   }
		 	 } catch (Exception e) {
		 		Log.w("mobicis s bmp",e.toString());
		 		return("-1");
		 	 }
		 	return("0");
		 	}
		 //----------------------------------------------------
		 //READ IMAGE      
		 //----------------------------------------------------
		 public static Bitmap readBitmap(String nom,Context c){        
		     // Returns null when the file is missing or cannot be decoded, since
		     // BitmapFactory.decodeStream returns null for data it cannot read.
		     Bitmap bmp=null;
		 	try {
		 	  FileInputStream fis = c.openFileInput(nom);
		 	  bmp = BitmapFactory.decodeStream(fis);        
		 	  fis.close(); 
		 	 } catch (Exception e) {
		 		Log.w("mobicis r bmp",e.toString());
		 	 }
		 	 return(bmp);
		 }
		 
		 
		public static String getAsset(String file,Context context){
			 	String result="";
					try {
						InputStreamReader reader = new InputStreamReader(context.getResources().getAssets().open(file), "ISO-8859-1");
				        BufferedReader br = new BufferedReader(reader);

				        String readString="";
				        String line= "";
				        readString=br.readLine();
				        while (readString != null) {
				            // Every line, including the last, gets a trailing newline, so a
				            // two-line asset a, b yields a\nb\n.
				            line += readString+"\n";
				            readString=br.readLine();
				        }
				        br.close();
				        result=line;
					} catch (IOException e) {
						Log.w("mobi. R asset",e.toString());
						result="-1";
					} 
					return(result);
				}
		
		
		
		/**
		 * Recurses into directories and copies each file in 1024-byte chunks. mkdir creates only
		 * the last level, so the target's parent must already exist. Names come from list() while
		 * the loop bound comes from listFiles(), both read from the same directory.
		 */
		public static void copyDirectoryOneLocationToAnotherLocation(File sourceLocation, File targetLocation)
			    throws IOException {

			        if (sourceLocation.isDirectory()) {
			            if (!targetLocation.exists()) {
			                targetLocation.mkdir();
			            }

			            String[] children = sourceLocation.list();
			            for (int i=0; i<sourceLocation.listFiles().length; i++) {

			                copyDirectoryOneLocationToAnotherLocation(new File(sourceLocation, children[i]),
			                        new File(targetLocation, children[i]));
			            }
			        } else {

			            InputStream in = new FileInputStream(sourceLocation);
			            OutputStream out = new FileOutputStream(targetLocation);

			            // Copy the bits from instream to outstream
			            byte[] buf = new byte[1024];
			            int len;
			            // read returns -1 at end of stream, which ends the loop, and each chunk
			            // writes only the len bytes actually read.
			            while ((len = in.read(buf)) > 0) {
			                out.write(buf, 0, len);
			            }
			            in.close();
			            out.close();
			        }
			    }

		
	
}
