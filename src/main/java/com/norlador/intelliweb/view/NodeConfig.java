/*
 * Holds one node's settings and renders them as an object literal for the front end. The settings
 * are a node id, two version strings, two component lists and two check flags, all read from the
 * control's properties. init fills every field from its property, using empty strings and true as
 * defaults. getOutput then reads those fields and calls length() on each string, so init or the
 * setters must first have given each string a non-null value. The setters only replace fields;
 * nothing is rendered until getOutput is called.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

/**
 * <p>Title: 节点参数配置区</p>
 *
 * <p>Description:
 * 1.系统节点ID</p>
 *
 * <p>Description:
 * 2.前台主版本号</p>
 *
 * <p>Description:
 * 3.前台子版本号</p>
 *
 * <p>Description:
 * 4.不可见控件的元素集合</p>
 *
 * <p>Description:
 * 5.不可用控件的元素集合
 * 6.检查正在办理节点
 * 7.检查办理完成节点
 */
public class NodeConfig extends AbstractSubControl {
    private static Log logger = Log.getLogger(NodeConfig.class);
    protected String nodeID;
    protected String mainVersion;
    protected String subVersion;
    /**
     * Passed through as one string; getOutput does not split, trim or check it.
     */
    protected String invisibleComponnets;
    protected String disableComponnets;
    protected boolean checkDeelingStatus;//检查正在办理节点 true有检查权限 fasle没检查权限
    protected boolean checkFinishStatus;//检查办理完成节点 true有检查权限 fasle没检查权限

    public NodeConfig() {
    }

    public NodeConfig(Map properties) {
        super(properties);
    }

    public NodeConfig(Element element) {
        super(element);
    }

    @Override
    public String getControlType() {
        return "NodeConfig";
    }

    @Override
    protected String getOutput() {
        // Every key is written in a fixed order and every value is quoted, so the result has the
        // same shape for any input; e.g. nodeID "N1" with all other defaults gives
        // {nodeID:"N1",mainVersion:"",subVersion:"",invisibleComponnets:"",disableComponnets:"",checkDeelingStatus:"true",checkFinishStatus:"true"}.
        StringBuffer b = new StringBuffer();

        if (nodeID.length() > 0) {
            b.append("nodeID:\"").append(nodeID).append("\",");
        } else {
            b.append("nodeID:\"\",");
        }

        if (mainVersion.length() > 0) {
            b.append("mainVersion:\"").append(mainVersion).append("\",");
        } else {
            b.append("mainVersion:\"\",");
        }

        if (subVersion.length() > 0) {
            b.append("subVersion:\"").append(subVersion).append("\",");
        } else {
            b.append("subVersion:\"\",");
        }

        if (invisibleComponnets.length() > 0) {
            b.append("invisibleComponnets:\"").append(invisibleComponnets).append("\",");
        } else {
            b.append("invisibleComponnets:\"\",");
        }

        if (disableComponnets.length() > 0) {
            b.append("disableComponnets:\"").append(disableComponnets).append("\",");
        } else {
            b.append("disableComponnets:\"\",");
        }

        // The flags are written as the quoted strings "true" and "false", not as bare booleans.
        if (checkDeelingStatus) {
            b.append("checkDeelingStatus:\"true\",");
        } else {
            b.append("checkDeelingStatus:\"false\",");
        }
        // The last pair has no trailing comma, so the closing brace added below follows it
        // directly.
        if (checkFinishStatus) {
            b.append("checkFinishStatus:\"true\"");
        } else {
            b.append("checkFinishStatus:\"false\"");
        }

        return "{" + b.toString() + "}";
    }

    @Override
    protected void init() {
        // The parent's initialisation runs first, before the properties here are read through
        // getProperty.
        super.init();

        // A missing string property becomes an empty string, which getOutput writes as "".
        nodeID = super.getProperty("nodeID", "");
        mainVersion = super.getProperty("mainVersion", "");
        subVersion = super.getProperty("subVersion", "");
        invisibleComponnets = super.getProperty("invisibleComponnets", "");
        disableComponnets = super.getProperty("disableComponnets", "");
        // Both check flags default to true when the property is missing, so a node has both checks
        // unless the configuration turns them off.
        checkDeelingStatus = super.getBooleanProperty("checkDeelingStatus", true);
        checkFinishStatus = super.getBooleanProperty("checkFinishStatus", true);
    }

    public String getNodeID() {
        return nodeID;
    }

    public void setNodeID(String nodeID) {
        this.nodeID = nodeID;
    }

    public String getMainVersion() {
        return mainVersion;
    }

    public void setMainVersion(String mainVersion) {
        this.mainVersion = mainVersion;
    }

    public String getSubVersion() {
        return subVersion;
    }

    public void setSubVersion(String subVersion) {
        this.subVersion = subVersion;
    }

    public String getInvisibleComponnets() {
        return invisibleComponnets;
    }

    public void setInvisibleComponnets(String invisibleComponnets) {
        this.invisibleComponnets = invisibleComponnets;
    }

    public boolean isCheckDeelingStatus() {
        return this.checkDeelingStatus;
    }

    public void setCheckDeelingStatus(boolean b) {
        this.checkDeelingStatus = b;
    }

    public boolean isCheckFinishStatus() {
        return this.checkFinishStatus;
    }

    public void setCheckFinishStatus(boolean b) {
        this.checkFinishStatus = b;
    }

    public String getDisableComponnets() {
        return this.disableComponnets;
    }

    public void setDisableComponnets(String disableComponnets) {
        this.disableComponnets = disableComponnets;
    }

}
