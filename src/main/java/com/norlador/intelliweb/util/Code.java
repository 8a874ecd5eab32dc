/*
 * Turns strings into a reversible text form and back. Either a configured class's
 * one-String-argument method does the work, called by reflection, or a built-in escape scheme
 * does. The static block reads the class names from UtilProperties and decides once which path
 * encode and decode take. It also creates one shared instance of each configured class. Reflective
 * failures are logged or printed, and the call then returns null.
 */
package com.norlador.intelliweb.util;

import com.norlador.intelliweb.common.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Code {
	private static Log log = Log.getLogger(Code.class);
	/**
	 * A null or blank class name selects the built-in scheme for that direction.
	 */
	private static String encoderClassName= UtilProperties.getPropertyString("intelliweb.encode.class", null);
	private static String decoderClassName= UtilProperties.getPropertyString("intelliweb.decode.class", null);
	/**
	 * The method names default to "encode" and "decode". Each is looked up with a single String
	 * parameter.
	 */
	private static String encoderMethodName= UtilProperties.getPropertyString("intelliweb.encode.method", "encode");
	private static String decoderMethodName= UtilProperties.getPropertyString("intelliweb.decode.method", "decode");
	
	/**
	 * Created once during class initialisation and shared by every later call. It stays null if
	 * newInstance fails.
	 */
	private static Object encoderInstance;
	private static Object decoderInstance;
	private static Class encoderClass;
	private static Class decoderClass;
	
	private static boolean useDefaultEncoder=false;
	private static boolean useDefaultDecoder=false;
	
	static {
		// trim() makes a whitespace-only name count as unset.
		if(encoderClassName==null || encoderClassName.trim().length()==0){
			useDefaultEncoder = true;
		}else{
			try{
				encoderClass=Class.forName(encoderClassName);
			}catch(ClassNotFoundException e){
				String message = UtilMessage.getMessage("e_util_0001",
						new Object[] { encoderClassName });
				log.logError(message);
				e.printStackTrace();
			}
			instantiateEncoder();
		}
		
		if (decoderClassName==null || decoderClassName.trim().length()==0){
			useDefaultDecoder = true;
		}else{
			try {
				decoderClass=Class.forName(decoderClassName);
			} catch (ClassNotFoundException e) {
				String message = UtilMessage.getMessage("e_util_0001",
						new Object[] { decoderClassName });
				log.logError(message);
				e.printStackTrace();
			}
			instantiateDecoder();
		}
	}
	
	/**
	 * newInstance needs an accessible no-argument constructor. On InstantiationException or
	 * IllegalAccessException the error is logged and encoderInstance stays null.
	 */
	private static void instantiateEncoder() {
		try {
			encoderInstance = encoderClass.newInstance();
		} catch (InstantiationException e) {
			String message = UtilMessage.getMessage("e_util_0004",
					new Object[] { encoderClass.getName() });
			log.logError(message);
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			String message = "[" + encoderClass.getName()
					+ "] IllegalAccess error";
			log.logError(message);
			e.printStackTrace();
		}
	}
	
	private static void instantiateDecoder() {
		try {
			decoderInstance = decoderClass.newInstance();
		} catch (InstantiationException e) {
			String message = UtilMessage.getMessage("e_util_0004",
					new Object[] { decoderClass.getName() });
			log.logError(message);
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			String message = "[" + decoderClass.getName()
					+ "] IllegalAccess error";
			log.logError(message);
			e.printStackTrace();
		}
	}

	/**
	 * When a class is configured, the method is looked up again on every call and its result is
	 * cast to String. Any reflective exception leaves ret null, so callers can receive null.
	 */
	public static String encode(String srcString) {
		
		if (useDefaultEncoder) {
			return defaultEncode(srcString);
		}
		
		Class paramTypes[] = new Class[] {String.class};
		Method toEncode;
		String ret = null;
		try {
			// If the configured method is static, Method.invoke ignores the instance argument.
			toEncode = encoderClass.getMethod(encoderMethodName, paramTypes);
			ret = (String) toEncode.invoke(encoderInstance, srcString);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			String message = UtilMessage.getMessage("e_util_0005", new Object[] {
					encoderClass.getName(), encoderMethodName });
			log.logError(message);
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return ret;

	}

	public static String decode(String srcString) {
		
		if (useDefaultDecoder) {
			return defaultDecode(srcString);
		}
		
		Class paramTypes[] = new Class[] {String.class};
		Method toDecode;
		
		String ret = null;

		try {
			toDecode = decoderClass.getMethod(decoderMethodName, paramTypes);
			ret = (String) toDecode.invoke(decoderInstance, srcString);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			String message = UtilMessage.getMessage("e_util_0005", new Object[] {
					decoderClass.getName(), decoderMethodName });
			log.logError(message);
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * Built-in encoder. Letters and digits pass through, and a null input gives "". Every other
	 * character becomes "~" plus two lowercase hex digits, or "^" plus four hex digits when its
	 * code is above 255. Example: "a b中" becomes "a~20b^4e2d".
	 */
	private static String defaultEncode(String s){
		 
	        if (s == null){
	            return "";
	        }
	       
	        StringBuffer sb = new StringBuffer( "" );
	        char ch = ' ';
	        int len = s.length();
	        String str="";
	       
	        for ( int i = 0 ; i < len ; i++ ){
	            str = "" ;
	            ch = s.charAt(i);
                // Characters 128 to 255 are not caught here and fall to the "~" branch, e.g. 'é'
                // (0xE9) becomes "~e9".
                if(ch>255){
                   str = Integer.toString(ch, 16);
                   // Left-pads the hex digits to four, e.g. U+0100 gives "100", which becomes
                   // "0100".
                   for(int ii=str.length(),jj=4;ii<jj;ii++){
                       str = "0".concat(str);
                   }
                   sb.append("^");
                   sb.append(str);
 
                }else if( ch < '0' || ch >'9' && ch <'A' || ch >'Z' && ch <'a' || ch >'z'){
                   str = Integer.toString(ch, 16);
                   for(int ii=str.length(),jj=2;ii<jj;ii++){
                       str = "0".concat(str);
                   }
                   sb.append("~");
                   sb.append(str);
                  
                }else{
                   sb.append(s.charAt(i));
                }
           }
          
           return sb.toString();
       
	}
	
	/**
	 * Reverses defaultEncode, e.g. "a~20b^4e2d" becomes "a b中". A null input gives "", so decoding
	 * the encoder's null result also gives "".
	 */
	private static String defaultDecode(String s){
		 
    	if ( s == null ){    	
            return "";
        }
       
         StringBuffer sb = new StringBuffer( "" );
         int len = s.length();
        
           for ( int i = 0;i < len;i++){
               char ch = s.charAt(i);
               switch( ch ){
                     case '^':{
                    	 // Reads the four hex digits after '^', then skips them. If fewer than
                    	 // four characters remain, substring throws, and non-hex text makes
                    	 // parseInt throw NumberFormatException.
                    	 sb.append( ( char )Integer.parseInt( s.substring(i+1,i+5),16 ));
                         i+=4;
                         break;
                     }
                     case '~':{
                         // Reads the two hex digits after '~'. The same exceptions apply when
                         // fewer than two digits remain or they are not hex.
                         sb.append(( char )Integer.parseInt( s.substring(i+1,i+3),16 ));
                         i+=2;
                         break;
                     }
                     default :{
                         sb.append(ch);
                     }
                      
               }
           }
     
           return sb.toString();
       
   }

}
