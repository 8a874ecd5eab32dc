<%@ page contentType="text/html;charset=UTF-8" isELIgnored="true" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view><f:page id="p"><f:label id="l" caption="${1 +}"/></f:page></f:view>
