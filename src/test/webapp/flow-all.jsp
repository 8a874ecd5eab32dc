<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<html><body>
<f:view>
<f:page id="p1">
<f:flowControler id="fcBefore" action="a.Act" caption="Go" showSaveButton="true"/>
<f:flowInfo id="fi" packageID="pk1" nodeID="n1" taskPOID="t9" MPID="m1" taskStatus="0">
<f:nodeConfig nodeID="n1" mainVersion="2" invisibleComponnets="x,y" checkDeelingStatus="false"/>
<f:status disables_deeling="d1" invisibles_finished="i2"/>
</f:flowInfo>
<f:flowJumpControler id="fjAfter" action="a.Jump" queryAction="a.Q"/>
<f:flowRejectControler id="frAfter" action="a.Rej"/>
</f:page>
</f:view>
</body></html>
