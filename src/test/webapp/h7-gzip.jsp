<%@ page import="com.norlador.intelliweb.gzip.GZIPStream" %><%
GZIPStream gz = new GZIPStream(response.getOutputStream());
gz.write("h\u00e9llo gzip".getBytes("UTF-8"));
gz.close();
%>