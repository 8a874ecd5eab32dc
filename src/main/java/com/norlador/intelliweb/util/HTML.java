/*
 * Builds HTML attribute, inline-style and JavaScript assignment fragments, and escapes text for
 * HTML. The plain forms return "" when the value equals its default, so default settings leave no
 * output. The "2" forms always emit the pair, falling back to the default. For Strings, a null
 * value counts as "not given" and null defaults as "".
 */
package com.norlador.intelliweb.util;

import java.util.StringTokenizer;

/**
 * 逐个填写请用setJsAttribute,String getStyleAttribute(String a, String b, b), 及
 *   getHexColor()生成字符串
 * 整个串的生成请用getAttribute
 */
public class HTML {
	/**
	 * Escapes the value by default.
	 */
	public static String getAttribute(String name, String value, String defaultValue){
		return getAttribute(name,value,defaultValue,true);
	}
	
	/**
	 * Null values are compared as "". The result starts with a space so fragments can be
	 * concatenated straight onto a tag, e.g. ("title", "a\"b", "") gives ` title="a&quot;b"`. With
	 * escapeValueChars false the value is inserted unchanged.
	 */
	public static String getAttribute(String name, String value, String defaultValue, boolean escapeValueChars){
		if (value == null) value = "";
		if (defaultValue == null) defaultValue = "";
		if (!value.equals(defaultValue)){
			return " " + name + "=\"" + (escapeValueChars ? escapeAttributeValue(value) : value) + "\"";
		}else{
			return "";
		}
	}
	
	/**
	 * Only &, <, > and double quote are replaced, so the output suits double-quoted attributes.
	 * Single quotes pass through.
	 */
	private static String escapeAttributeValue(String text){
		StringBuffer ret=new StringBuffer();
		for (int i=0,j=text.length(); i<j; i++){
			char c=text.charAt(i);
			switch (c){
				case '&':ret.append("&amp;");break;
				case '<':ret.append("&lt;");break;
				case '>':ret.append("&gt;");break;
				case '"':ret.append("&quot;");break;
				default:ret.append(c);break;
			}
		}
		return ret.toString();
	}
	
	public static String getAttribute(String name, int value, int defaultValue){
		if (value != defaultValue){			
			return " " + name + "=\"" + value + "\"";
		}else{
			return "";
		}
	}
	
	/**
	 * The number prints in Java's double form, e.g. 1.0 gives "1.0". NaN never equals itself, so a
	 * NaN value is always emitted.
	 */
	public static String getAttribute(String name, double value, double defaultValue){
        if (value != defaultValue){       	
             return " " + name + "=\"" + value + "\"";
        }else{
             return "";
        }
    }
	
	public static String getAttribute(String name, boolean value, boolean defaultValue){
        if (value != defaultValue){          	
             return " " + name + "=\"" + (value ? "true" : "false") + "\"";
        }else{
             return "";
        }
    }
	
	/**
	 * The default is emitted when the value is null or equals it, e.g. ("width", null, "100")
	 * gives ` width="100"`. When both are null the result is ` width=""`.
	 */
	public static String getAttribute2(String name, String value, String defaultValue){
		boolean valueGiven = value != null;
		if (value == null) value = "";
		if (defaultValue == null) defaultValue = "";
		if ( (!value.equals(defaultValue))&&valueGiven ){			
			return " " + name + "=\"" + escapeAttributeValue(value) + "\"";
		}else{   //填写默认
			return " " + name + "=\"" + escapeAttributeValue(defaultValue) + "\"";
		}
	}
	
	/**
	 * Both branches print the same number, so the output is always name="value".
	 */
	public static String getAttribute2(String name, int value, int defaultValue){
		if (value != defaultValue){			
			return " " + name + "=\"" + value + "\"";
		}else{
			return " " + name + "=\"" + defaultValue + "\"";
		}
	}
	
	public static String getAttribute2(String name, double value, double defaultValue){
        if (value != defaultValue){      	
             return " " + name + "=\"" + value + "\"";
        }else{
             return " " + name + "=\"" + defaultValue + "\"";
        }
    }
	
	public static String getAttribute2(String name, boolean value, boolean defaultValue){
        if (value != defaultValue){          	
             return " " + name + "=\"" + (value ? "true" : "false") + "\"";
        }else{             	
             return " " + name + "=\"" + (defaultValue ? "true" : "false") + "\"";
        }
    }
	
	/**
	 * used as javascript for string value
	 */
	public static String setJsAttribute(String field, String value, String defaultValue){
		// Values go between double quotes with no escaping, e.g. ("obj.title", "Hi", "") gives
		// `obj.title="Hi";`.
		if (value == null) value = "";
		if (defaultValue == null) defaultValue = "";
		if (!value.equals(defaultValue))
			return field + "=\"" + value + "\";";
		return "";
	} 
	
	/**
	 * used as javascript for string value, falls back to defaultValue
	 */
	public static String setJsAttribute2(String field, String value, String defaultValue){
		boolean valueGiven = value != null;
		if (value == null) value = "";
		if (defaultValue == null) defaultValue = "";
		if (!value.equals(defaultValue) && valueGiven)
			return field + "=\"" + value + "\";";
		return field + "=\"" + defaultValue + "\";";
	} 
	
	/**
	 * used as javascript for int value
	 */
	public static String setJsAttribute(String field, int value, int defaultValue){
		// Numbers are written unquoted, e.g. ("w", 5, 0) gives "w=5;".
		if (value != defaultValue)
			return field + "=" + value + ";";
		return "";
	} 
	
	/**
	 * used as javascript for int value, falls back to defaultValue
	 */
	public static String setJsAttribute2(String field, int value, int defaultValue){
		if (value != defaultValue)
			return field + "=" + value + ";";
		return field + "=" + defaultValue + ";";
	}
	
	/**
	 * used as javascript for bool value
	 */
	public static String setJsAttribute(String field, boolean value, boolean defaultValue){
		// Boolean forms end with "; ", a trailing space the other forms lack.
		if (value != defaultValue)
			return field + "=" + value + "; ";
		return "";		
	} 
	
	/**
	 * used as javascript for bool value, falls back to defaultValue
	 */
	public static String setJsAttribute2(String field, boolean value, boolean defaultValue){
		if (value != defaultValue)
			return field + "=" + value + "; ";
		return field + "=" + defaultValue + "; ";
	}
	
	
	/**
	 * 生成style的字符串
	 */
	public static String getStyleAttribute(String field, String value, String defaultValue){
		// Produces one CSS declaration, e.g. ("color", "red", "") gives "color:red;", ready to sit
		// inside a style attribute.
		if (value == null) value = "";
		if (defaultValue == null) defaultValue = "";
		if (!value.equals(defaultValue))
			return field + ":" + value + ";";
		return "";
	} 
	
	public static String getStyleAttribute2(String field, String value, String defaultValue){
		boolean valueGiven = value != null;
		if (value == null) value = "";
		if (defaultValue == null) defaultValue = "";
		if (!value.equals(defaultValue) && valueGiven)
			return field + ":" + value + ";";
		return field + ":" + defaultValue + ";";
	}
	
	/**
	 * Converts "{r,g,b}" to "#RRGGBB", e.g. "{255,0,16}" gives "#FF0010". Text without "{" is
	 * returned unchanged, and the last character is assumed to be the closing brace.
	 */
	public static String getHexColor(String c){
		if (c==null) return "";
		String ret="#";
		int a=c.indexOf("{");
		if (a==-1) return c;
		c=c.substring(a+1, c.length()-1);
		StringTokenizer st=new StringTokenizer(c,",");
		// countTokens() falls by one as each token is consumed. With three components the bound
		// goes 5, 4, 3, so the loop runs exactly three times.
		for (int i=0;i<st.countTokens()+2;i++){			
			String r= Integer.toHexString(Integer.parseInt(st.nextToken().trim()));
			// Pads single hex digits, e.g. 0 gives "0" then "00". Values above 255 give more than
			// two digits.
			if (r.length()<2) r="0"+r;
			ret+=r.toUpperCase();
		}
		return ret;
	} 
	
	public static String getStyleAttribute(String field, int value, int defaultValue){
		if (value != defaultValue)
			return field + ":" + value + ";";
		return "";
	}
	
	public static String addStyleAttribute(String oldString, String field, String value){
		// Drops the last two characters of oldString, appends the new declaration and closes with
		// a double quote. A null or empty value adds no declaration, so only the two dropped
		// characters are replaced by the quote.
		return oldString.substring(0,oldString.length()-2) + getStyleAttribute(field,value,"") + "\"";
	}
	
	/**
	 * Newline and carriage return each become "<br>", so "\r\n" yields two. Spaces become
	 * "&nbsp;".
	 */
	public static String escapeHTML(String text){
		//首先将原文中的非法字符加以处理
		if ((text==null)||(text.equals(""))) return "";
		// Null or empty input gives "". '&' is not replaced, so entities already in the text pass
		// through, e.g. "a <b>" gives "a&nbsp;&lt;b&gt;".
		StringBuffer ret=new StringBuffer();
		
		for (int i=0,j=text.length(); i<j; i++){
			char c=text.charAt(i);
			
			switch (c){
				case '<':ret.append("&lt;");break;
				case '>':ret.append("&gt;");break;
				case '"':ret.append("&quot;");break;
				case '\n':case '\r':ret.append("<br>");break;
				case ' ':
						ret.append("&nbsp;");break;
				case '©':ret.append("&copy;");break;
	            case '®':ret.append("&reg;");break;
	            case '™':ret.append("&trade;");break;
				default:
					ret.append(c);
					break;
			}
		}
		
		return ret.toString();
	}
	
	/**
	 * Same replacements as escapeHTML, and '&' also becomes "&amp;".
	 */
	public static String escape(String text){
		//首先将原文中的非法字符加以处理
		if ((text==null)||(text.equals(""))) return "";
		// Each character is handled once, so the '&' inside an entity produced here is never
		// escaped again, e.g. "a&b<" gives "a&amp;b&lt;".
		StringBuffer ret=new StringBuffer();
		
		for (int i=0,j=text.length(); i<j; i++){
			char c=text.charAt(i);
			
			switch (c){
				case '&':ret.append("&amp;");break;
				case '<':ret.append("&lt;");break;
				case '>':ret.append("&gt;");break;
				case '"':ret.append("&quot;");break;
				case '\n':case '\r':ret.append("<br>");break;
				case ' ':
						ret.append("&nbsp;");break;
				case '©':ret.append("&copy;");break;
	            case '®':ret.append("&reg;");break;
	            case '™':ret.append("&trade;");break;
				default:
					ret.append(c);
					break;
			}
		}
		
		return ret.toString();
	}
}
