<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view><f:page id="p1"><f:listDropDownItem name="a" label="Lost"/></f:page></f:view>
