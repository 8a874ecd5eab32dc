<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view><f:page id="p"><f:label id="a" caption="x"/><f:label id="a" caption="y"/></f:page></f:view>
