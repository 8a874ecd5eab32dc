<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<html><body>
<f:view>
<f:page id="p1">
<f:dataset id="dsSales"/>
<f:columnChart id="col1" dataset="dsSales" labelField="month" valueField="amount" caption="Sales" xaxisName="Month"/>
<f:pieChart id="pie1" dataset="dsSales" showPercent="true" smartLineSlanted="true"/>
<f:lineChart id="line1" dataset="dsSales" numberFormat="false"/>
<f:barChart id="bar1" dataset="dsSales" bgColor="#FFCC00"/>
<f:barChart id="bar2" dataset="dsSales" visible="true"/>
<f:areaChart id="area1" dataset="dsSales" showLegend="true"/>
<f:doughnutChart id="dn1" dataset="dsSales" smartLineSlanted="true" showSmartLine="1"/>
<f:dashBoardChart id="dash1" lowerLimit="0" upperLimit="100" dialValue="42">
  <f:colorRange name="low" minValue="0" maxValue="50" color="#00FF00"/>
  <f:colorRange name="high" minValue="50" maxValue="100" color="#FF0000" alpha="80"/>
</f:dashBoardChart>
</f:page>
</f:view>
</body></html>
