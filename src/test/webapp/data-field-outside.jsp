<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view><f:page id="p1"><f:command id="cmd1"><f:field name="f1"/></f:command></f:page></f:view>
