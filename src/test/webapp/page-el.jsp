<%@ page contentType="text/html;charset=UTF-8" isELIgnored="true" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view><f:page id="p"><f:label id="g" caption="${resource.demo.greeting}, Ada"/>
<f:label id="m" caption="[${constant.com.norlador.intelliweb.pagetest.PageConstants.MAX}]"/>
<f:label id="f" caption="${resource.demo.fare}"/>
<f:label id="c" caption="${constant.com.norlador.intelliweb.pagetest.PageConstants.PRICE}"/></f:page></f:view>
