<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view><f:page id="p1"><f:tab name="t1" label="Lost"/></f:page></f:view>
