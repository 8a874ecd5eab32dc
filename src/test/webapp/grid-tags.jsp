<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view>
<f:page id="p1" action="com.norlador.intelliweb.gridtest.GridAction">
<f:dataset id="dsEmp">
  <f:field name="empName" label="Name"/>
  <f:field name="salary" dataType="double"/>
  <f:field name="parentId"/>
</f:dataset>
<f:grid id="grid1" dataset="dsEmp" showIndex="true" readOnly="true">
  <f:column name="colName" field="empName" label="Employee"/>
  <f:column name="colSalary" field="salary" autoSum="true"/>
</f:grid>
<f:treeGrid id="tg1" dataset="dsEmp" parentField="parentId" valueField="empName" labelField="empName">
  <f:treeGridColumn name="tcName" field="empName" label="Tree Name"/>
  <f:treeGridColumn name="tcSalary" field="salary" width="80"/>
</f:treeGrid>
<f:staticGrid id="sg1" dataset="dsEmp" showIndex="true" showFooter="true">
  <f:staticColumn name="empName" field="empName" label="Static Name"/>
  <f:staticColumn name="salary" label="Pay" autoSum="true"/>
</f:staticGrid>
<f:pageNavigator id="pn1" dataset="dsEmp" showRecordNum="false" maxPageSize="50"/>
<f:recordNavigator id="rn1" dataset="dsEmp" showNavigatorButton="false">
  <f:recordButton id="rb1" label="Save" command="cmdSave" icon="save.gif"/>
  <f:recordButton id="rb2" label="Delete" onClick="del()"/>
</f:recordNavigator>
</f:page>
</f:view>
