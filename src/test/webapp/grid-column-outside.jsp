<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view><f:page id="p1"><f:column name="c1" field="f1"/></f:page></f:view>
