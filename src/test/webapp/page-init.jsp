<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view action="com.norlador.intelliweb.pagetest.PageInitAction"><f:page id="p"><f:flowControler id="fc"/></f:page></f:view>
