<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<html><body>
<f:view>
<f:page id="p1">
<f:dataset id="dsTree"/>
<f:tree id="tree1" useCheckBox="true" onClickTreeNode="picked">
  <f:treeNode name="root" label="Root" value="r" expanded="true">
    <f:treeNode name="leaf" label="Leaf" path="/leaf.jsp" hasChild="false"/>
  </f:treeNode>
</f:tree>
<f:dataTree id="dt1" dataset="dsTree" nameField="code" labelField="title" parentField="parent" lazyLoading="false" showRoot="true" rootLabel="All"/>
</f:page>
</f:view>
</body></html>
