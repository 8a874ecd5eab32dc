<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<html><body>
<f:view>
<f:page id="p1" action="com.norlador.intelliweb.menutest.MenuAction">
<f:dataset id="dsMenu"/>
<f:menuBar id="bar1" menu="menu1" placement="top"/>
<f:menu id="menu1" onClickItem="clicked">
  <f:menuItem name="file" label="File" value="f">
    <f:menuItem name="open" label="Open" command="cmdOpen" enabled="false"/>
  </f:menuItem>
  <f:menuItem name="help" label="Help" index="2"/>
</f:menu>
<f:dataMenu id="dm1" dataset="dsMenu" nameField="code" labelField="title" valueField="code" parentField="parent"/>
</f:page>
</f:view>
</body></html>
