<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<html><body>
<f:view>
<f:page id="p1">
<f:requiredValidator id="vReq" errorMessage="needed" tag="t1"/>
<f:lengthValidator id="vLen" minLength="2" maxLength="8"/>
<f:rangeValidator id="vRange" min="1" max="10" minRule="ge" maxRule="le"/>
<f:listValidator id="vList" listValues="a,b"/>
<f:patternValidator id="vPat" pattern="^[0-9]+$"/>
<f:patternValidator id="vDig" pattern="\d+"/>
<f:customValidator id="vCus" functionName="checkIt"/>
</f:page>
</f:view>
</body></html>
