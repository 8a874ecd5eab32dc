<%@ page contentType="text/html;charset=UTF-8" isELIgnored="true" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view>
<f:page id="p1">
<f:dataset id="dsUser" pageSize="5" readOnly="true">
  <f:field name="userName" label="User" dataType="string" maxLength="20"/>
  <f:field name="age" dataType="int" defaultValue="18"/>
  <f:parameter name="dept" value="sales" dataType="string"/>
</f:dataset>
<f:command id="cmdSave" action="com.example.SaveAction" method="save">
  <f:datasetInfo name="i1" dataset="dsUser" submitType="all" alwayRefreshClient="true"/>
  <f:parameter name="mode" value="fast" dataType="string"/>
</f:command>
<f:forward id="fwHome" path="${param.dest}" target="_top" contextRelative="false"/>
</f:page>
</f:view>
