<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view><f:page id="p1"><table><tr><td><f:location id="lbl"/></td></tr></table>
<f:label id="lbl" caption="Moved $1"/><f:button id="fare" caption="Fare $5 D:\\logs"/></f:page></f:view>
<f:view><f:page id="p2"></f:page></f:view>
