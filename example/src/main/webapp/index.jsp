<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<html>
<head><title>IntelliWeb example</title></head>
<body>
<f:view action="com.norlador.example.HelloAction">
<f:page id="helloPage">
  <f:dataset id="people" pageSize="10">
    <f:field name="name" label="Name" dataType="string"/>
  </f:dataset>
  <f:label id="nameLabel" caption="Your name"/>
  <f:text id="name" value="World"/>
  <f:button id="greetButton" caption="Greet" command="greet"/>
  <f:command id="greet" action="com.norlador.example.HelloAction" method="greet" submitForm="true"/>
</f:page>
</f:view>
</body>
</html>
