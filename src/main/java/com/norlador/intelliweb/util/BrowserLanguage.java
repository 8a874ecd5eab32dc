/*
 * Maps a request's Accept-Language header to a Locale using a lookup table read once from the
 * classpath resource browserLanguage.properties. Each table value has the form "lang,country".
 * getLocale tries the header's language tags in order and uses the first tag that is a key in the
 * table. If no tag matches, it uses the table's "default" entry, or "zh,CN" when that entry is
 * absent.
 */
package com.norlador.intelliweb.util;

import com.norlador.intelliweb.common.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class BrowserLanguage {
	
	private static String propertiesResourceName = "browserLanguage.properties";
	private static String defaultLocale="zh,CN";
	private static Log log=Log.getLogger(BrowserLanguage.class);
	
	private static Properties properties= null;
	static{
		InputStream in=null;
		try{			
			in=BrowserLanguage.class.getResourceAsStream("/"+propertiesResourceName);
			// The Properties object is created before load, so the map exists, possibly empty,
			// even when load throws IOException.
			properties = new Properties();
			properties.load(in);
		}catch(IOException e){
		    e.printStackTrace();
			log.logError(UtilMessage.getMessage("e_util_0006", new Object[]{
					propertiesResourceName
					}));			
		}finally{
			if (in!=null) {
				try {
					in.close();
				} catch (Exception ex) {
				}
			}
		}
	}
	
	public static Locale getLocale(HttpServletRequest request){
		
		String allLangs=null;
		String[] langArr=null;
		String localeKey=null;
		String localeValue=null;
				
		String header = request.getHeader("accept-language");
		if (header != null) {
			// Lowercasing lets the keys be written in lower case, e.g. "zh-cn". A missing header
			// leaves langArr null, so the loop is skipped and the default is used.
			allLangs = header.toLowerCase();
			langArr = allLangs.split(","); 
		}
		
		// Tags are tried in the order they appear in the header, and any q weight is ignored.
		for(int i=0; langArr!=null && i<langArr.length; i++){			
	    	 if(langArr[i].indexOf(";")!=-1){  // langArr[i]="zh-cn;q=0.5"
	    		 localeKey=langArr[i].substring(0, langArr[i].indexOf(";"));
	    	 }else{
	    		 localeKey=langArr[i];
	    	 }	
	    	 if(properties.containsKey(localeKey)){
	    		 localeValue = properties.getProperty(localeKey);
	    		 break;
	    	 }
	     }
		
		if(localeValue==null)
			localeValue = properties.getProperty("default", defaultLocale);
		
		// The value splits at its first comma, e.g. "en,US" gives lang "en" and country "US".
		String country=localeValue.substring(localeValue.indexOf(",")+1);
		String lang=localeValue.substring(0, localeValue.indexOf(","));
		
		return new Locale(lang, country);
	}

}
