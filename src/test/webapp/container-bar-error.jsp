<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view><f:page id="p1"><f:outlookBar name="b1" label="Lost"/></f:page></f:view>
