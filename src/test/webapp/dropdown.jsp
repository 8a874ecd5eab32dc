<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view>
<f:page id="p1">
<f:dataset id="dsCity"><f:field name="code"/><f:field name="name"/></f:dataset>
<f:listDropDown id="ldd1" maxHeight="150"><f:listDropDownItem name="a" label="Alpha" value="A"/><f:listDropDownItem name="b" label="Beta" value="B" selected="true"/></f:listDropDown>
<f:dataDropDown id="ddd1" dataset="dsCity" codeField="code" textField="name"/>
<f:lookupDropDown id="lkd1" path="/lookup.jsp" windowCaption="Pick" windowWidth="500"/>
<f:text id="t1" dropDown="ldd1"/>
</f:page>
</f:view>
