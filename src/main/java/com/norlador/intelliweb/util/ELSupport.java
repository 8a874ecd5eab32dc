/*
 * Resolves JSP tag attribute values. Two custom placeholder forms are replaced by plain string
 * substitution: ${resource.bundle.key} becomes a localised message, and ${constant.class.field}
 * becomes a static field's value. Any other expression goes to the JSTL
 * ExpressionEvaluatorManager.evaluate this class extends. For resource placeholders the locale
 * comes from a session attribute when the intelliweb.custom.sessionlanguage property is "true",
 * and from BrowserLanguage otherwise. parseMapValue applies the same resolution to every value of
 * a map.
 */
package com.norlador.intelliweb.util;

import com.norlador.intelliweb.common.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class ELSupport extends ExpressionEvaluatorManager {
	
	private static Log log=Log.getLogger(ELSupport.class);
	private static String sessionLanguageEnabled=UtilProperties.getPropertyString(
			"intelliweb.custom.sessionlanguage", 
			"false");

	/**
	 * A null expression gives "". Once any custom placeholder is present, the whole result is a
	 * String, and the surrounding text, including any ordinary ${...}, is copied literally rather
	 * than evaluated. Example: "Hi ${resource.msg.title}!" becomes "Hi " + the "title" message of
	 * bundle "msg" + "!".
	 */
	public static Object getValue (String attrName, String exp, Class expectedType, Tag tag, PageContext ctx)throws JspException {
		
		if(exp!=null){
			if(exp.matches(".*?\\$\\{(resource|constant)\\..+\\}.*")){				
				StringBuffer buf=new StringBuffer();
				// The reluctant .+? ends each match at the first "}", so
				// "${constant.a.B.C}x${resource.m.k}" yields two separate matches. The outer
				// matches() test only checks that a placeholder is present.
				Pattern pattern = Pattern.compile("\\$\\{(resource|constant)\\..+?\\}");
	            Matcher matcher = pattern.matcher(exp);
	            if(matcher.find()){
	            	do{
		                String tmp=exp.substring(matcher.start(),matcher.end());
		                               
		                if(tmp.matches("\\$\\{resource\\..+?\\}")){
						
		                	// quoteReplacement makes any '$' or '\' in the resolved text copy
		                	// literally, instead of being read as group references by
		                	// appendReplacement.
		                	matcher.appendReplacement(buf, Matcher.quoteReplacement(
		                			(String)resolveResourceExpression(tmp, ctx)));
		                	
						}else if(tmp.matches("\\$\\{constant\\..+?\\}")){						
						
							matcher.appendReplacement(buf, Matcher.quoteReplacement(
									(String) resolveConstantExpression(tmp)));
						
						}
	                }while(matcher.find()); 
	                matcher.appendTail(buf);
	            }           
	            return buf.toString();
			}else{
				return evaluate(attrName, exp, expectedType, tag, ctx);	
			}
		}else{
			return "";
		}		
	}
	
	/**
	 * A null map gives null. Otherwise a new HashMap is returned and the input map is unchanged.
	 * Keys and values must be Strings, and each key is passed as the attribute name.
	 */
	public static Map parseMapValue(Map map,Tag tag, PageContext ctx)throws JspException{
		
		Map mapRet=null;
		if(map!=null){
			mapRet=new HashMap();
			Iterator keysets=map.keySet().iterator();				
			String key=null;
			String value=null;			
			while(keysets.hasNext()){
				key=(String)keysets.next();
				value = (String) getValue(key, (String)map.get(key), String.class, tag, ctx);
				mapRet.put(key, value);				
			}							
		}		
		return mapRet;
	}
	
	/**
	 * content here is exactly one match, so prefix and endfix come out empty. The text between
	 * "resource." and the closing brace splits at its first dot. For example,
	 * "${resource.msg.a.b}" gives bundle "msg" and key "a.b", so keys may contain dots.
	 */
	private static  Object resolveResourceExpression(String content, PageContext pageContext) {
				
		Object ret=null;
		String tmp3="";

		String prefix="";
		String endfix="";

		Object replaceStr=null;
		
		prefix=content.substring(0,content.indexOf("$"));
		endfix=content.substring(content.lastIndexOf("}")+1);
		content=content.substring(content.indexOf("$"),content.lastIndexOf("}")+1);
		
		tmp3=content.substring(content.indexOf(".")+1, content.length()-1);		
					
		String resourceBandlle=tmp3.substring(0, tmp3.indexOf("."));					
		String key=tmp3.substring(tmp3.indexOf(".")+1);					
									
		HttpServletRequest request=(HttpServletRequest)pageContext.getRequest();
		
		Locale locale;
		// The flag is trimmed and compared without case, so " TRUE " enables it.
		// request.getSession() creates a session if none exists.
		if(sessionLanguageEnabled.trim().equalsIgnoreCase("true")){
			try {
				// If the attribute holds something other than a Locale, or nothing, the browser's
				// Accept-Language is used instead.
				locale = 	(Locale) request.getSession().getAttribute(UtilProperties.getPropertyString(
						"intelliweb.custom.sessionlanguage.key"));
			} catch (ClassCastException e) {
				String message=UtilMessage.getMessage("e_util_0008",
						new Object[]
						{UtilProperties.getPropertyString("intelliweb.custom.sessionlanguage.key")});
				log.logWarn(message);
				locale = BrowserLanguage.getLocale(request);
			}
			if(locale==null){
				String message=UtilMessage.getMessage("e_util_0008",
						new Object[]
						{UtilProperties.getPropertyString("intelliweb.custom.sessionlanguage.key")});
				log.logDebug(message);
				locale = BrowserLanguage.getLocale(request);
			}
				
			
		}else{
			locale = BrowserLanguage.getLocale(request);
		}
		
		replaceStr = UtilProperties.getMessage(resourceBandlle, key, locale);
		ret=prefix+replaceStr+endfix;		
		return ret;

	}
	
	/**
	 * The text after "constant." splits at its last dot. For example,
	 * "${constant.com.x.Consts.MAX}" gives class "com.x.Consts" and field "MAX". A null field
	 * value is concatenated as "null".
	 */
	private static Object resolveConstantExpression(String content){
		
		Object ret = null;

		String tmp3="";
		String prefix="";
		String endfix="";
		Object replaceStr=null;
		
		prefix=content.substring(0,content.indexOf("$"));
		endfix=content.substring(content.lastIndexOf("}")+1);
		content=content.substring(content.indexOf("$"),content.lastIndexOf("}")+1);
		
		tmp3=content.substring(content.indexOf(".")+1, content.length()-1);
		
		String className=tmp3.substring(0, tmp3.lastIndexOf("."));		
		String fieldName=tmp3.substring(tmp3.lastIndexOf(".")+1);
		
		replaceStr = Misc.getClassFieldValue(className, fieldName);
		
		ret=prefix+replaceStr+endfix;

		return ret;		
	}
}
