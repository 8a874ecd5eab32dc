<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<html><body>
<f:view>
<f:page id="p1">
<f:label id="lbl1" caption="Name"/>
</f:page>
</f:view>
</body></html>
