/*
 * Fetches XML text over HTTP, parses text into a DOM Document and reads the text of the first
 * matching tag inside an element. The static helpers chain as getXML, then XMLfromString, then
 * getValue. Each one turns a failure into an empty string or null instead of throwing.
 */
package com.belmevik.UntourEnVille.SGBD;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class lib_xml {

	// Contenu de l'url, "" en cas d'erreur
	public static String getXML(String url){
		String xml="";
		HttpURLConnection conn=null;
		try {
			conn=(HttpURLConnection) new URL(url).openConnection();
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			try (InputStream is=conn.getInputStream()) {
				byte[] buf=new byte[4096];
				int len;
				// Copies the whole body in 4096-byte chunks until read reports the end of the
				// stream with -1.
				while ((len=is.read(buf)) > 0) {
					out.write(buf,0,len);
				}
			}
			// The collected bytes are decoded as UTF-8, whatever charset the server declares.
			xml=out.toString("UTF-8");
		} catch (Exception e) {
			Log.w("erreur sur getXML:",e.toString());
		} finally {
			if (conn!=null) {
				conn.disconnect();
			}
		}
		return(xml);
	}

	// Document du texte xml, null s'il est illisible
	public static Document XMLfromString(String xml){
		Document doc=null;
		try {
			doc=DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.w("erreur sur XMLfromString:",e.toString());
		}
		return(doc);
	}

	// Texte de la premiere balise tag de l'element, "" si elle est absente
	public static String getValue(Element item, String tag){
		// getElementsByTagName searches all descendants in document order, not only direct
		// children, so a nested tag of the same name can be the first match.
		NodeList n=item.getElementsByTagName(tag);
		if (n.getLength()==0) {
			return("");
		}
		return(n.item(0).getTextContent());
	}
}
