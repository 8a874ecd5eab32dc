/*
 * Builds a forward reply as an object literal with unquoted keys, inserting path and target
 * verbatim inside double quotes.
 */
package com.norlador.intelliweb.util;

public class UtilForward {
	public static String buildForwardPath(String path,String target) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("isSuccess:true,");
		sb.append("messageType:0,");
		sb.append("forward:{");
		sb.append("id:\"indexForward\",");
		sb.append("path:\"").append(path).append("\"");
		sb.append(",target:\"").append(target).append("\"");
		sb.append("}");
		sb.append("}");
		return sb.toString();
	}
}
