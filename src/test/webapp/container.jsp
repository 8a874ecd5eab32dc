<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view>
<f:page id="p1">
<f:panel id="pn1" caption="Main"><f:label id="l1" caption="inPanel"/></f:panel>
<f:groupBox id="gb1" caption="Group"><f:label id="l2" caption="inGroup"/></f:groupBox>
<f:tabSet id="ts1"><f:tab name="t1" label="First">first body</f:tab><f:tab name="t2" label="Second" path="/second.jsp" isActive="true"/></f:tabSet>
<f:outlook id="ol1"><f:outlookBar name="b1" label="Bar"><f:outlookItem name="i1" label="One" path="/one.jsp"/><f:outlookItem name="i2" label="Two"/></f:outlookBar></f:outlook>
<f:subWindow id="sw1" caption="Sub" path="/sub.jsp"><f:label id="l3" caption="inSub"/></f:subWindow>
<f:slidingWindow id="sl1" direction="left" speed="3" handleCaption="Slide"/>
</f:page>
</f:view>
