/*
 * Builds error strings: localized templates from the intelliwebMessage bundle in the locale
 * configured in intelliweb.properties, and detail text appended from an exception and a servlet
 * request.
 */
package com.norlador.intelliweb.util;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * 国际化错误处理
 */
public class UtilMessage {
	
	/**
	 * Built once when the class loads; the Locale constructor throws on a null argument, so both
	 * keys must be set.
	 */
	private static Locale locale = new Locale(UtilProperties.getProperty("intelliweb.locale.language"), UtilProperties.getProperty("intelliweb.locale.country"));
	private static String messageBundleName = "intelliwebMessage";
	
	/**
	 * 返回国际化的错误模板
	 * 
	 * @param messageKey
	 * @param substitutions
	 * @return 返回本地的错误模板
	 *
	 */
	public static String getMessage(String messageKey, Object[] substitutions) {
		// Prefixes the key: template text T gives "e_dataengine_0001:T", and a missing bundle or
		// key still gives "e_dataengine_0001:".
		return messageKey+":"+ UtilProperties.getMessage(messageBundleName, messageKey, substitutions, locale);
	}

	/**
	 * 返回详细的错误讯息
	 * 
	 * @param msg
	 * @param exception
	 * @param request
	 * @return  一个包括详细错误讯息的字符串
	 *
	 */
	public static String getErrorMessage(String msg, Throwable exception, HttpServletRequest request) {

		if (exception != null) {
			msg = msg+"\nError Message:"+exception.getMessage();
		}
		if(request !=null){
			msg = msg+"\nRemote Host:"+request.getRemoteHost();
			msg = msg+"\nRequest URL:"+request.getRequestURL();
		}
		
		return msg; 
	}
}
