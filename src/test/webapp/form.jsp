<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://norlador.com/intelliweb" prefix="f" %>
<f:view>
<f:page id="p1">
<f:dataset id="ds1"><f:field name="memo" editorType="textarea"/></f:dataset>
<f:label id="lbl1" caption="Name"/>
<f:fieldLabel id="fl1" dataset="ds1" field="memo"/>
<f:text id="txt1" value="Bob" maxLength="20" editorType="password"/>
<f:text id="txt2" dataset="ds1" field="memo" value="a<b"/>
<f:checkBox id="cb1" label="Agree" checked="true" checkedValue="Y" uncheckedValue="N"/>
<f:radio id="rd1"><f:radioItem name="r1" label="Red" value="R"/><f:radioItem name="r2" label="Blue" value="B" checked="true"/></f:radio>
<f:listBox id="lb1"><f:listBoxItem name="i1" label="One" value="1"/><f:listBoxItem name="i2" label="Two" value="2" checked="true"/></f:listBox>
<f:datePicker id="dp1" showType="month"/>
<f:button id="btn1" caption="Save" command="cmd1"/>
<f:image id="img1" path="/img/a.png" contextRelative="false"/>
</f:page>
</f:view>
