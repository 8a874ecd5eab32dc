/*
 * Adds one node configuration, built from this tag's attributes, to the flow info of the enclosing
 * view's page manager. doStartTag resolves the seven string attributes through the inherited
 * evaluateExpression and copies them into the attributes map. It then checks that a ViewTag
 * ancestor exists and that the direct parent is a FlowInfoTag, and hands a new NodeConfig made
 * from the map to the flow info. Nothing is written on open, and the end tag writes the inherited
 * end output only when it is non-empty.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.view.NodeConfig;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class NodeConfigTag extends AbstractInvisibleTag {
	
	private static Log log = Log.getLogger(NodeConfigTag.class);
	protected String nodeID;
	protected String mainVersion;
	protected String subVersion;
	protected String invisibleComponents;
	protected String disableComponents;
	protected String checkDealingStatus;
	protected String checkFinishStatus;
		
	@Override
	public void loadProperties() {
		super.loadProperties();

		// The keys are stored exactly as written, matching the setter names such as
		// setInvisibleComponnets, so code that reads these entries from the map has to use the
		// same spellings.
		this.addAttribute("nodeID", nodeID);       
		this.addAttribute("mainVersion", mainVersion);
		this.addAttribute("subVersion", subVersion);
		this.addAttribute("invisibleComponnets", invisibleComponents);		
		this.addAttribute("disableComponnets", disableComponents);
		this.addAttribute("checkDeelingStatus", checkDealingStatus);
		this.addAttribute("checkFinishStatus", checkFinishStatus);

	}
	
	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try{
			// The names passed to evaluateExpression use the same spellings as the keys in
			// loadProperties.
			this.nodeID = evaluateExpression("nodeID", this.nodeID);
			this.mainVersion = evaluateExpression("mainVersion",
					this.mainVersion);
			this.subVersion = evaluateExpression("subVersion",
					this.subVersion);		
			this.invisibleComponents = evaluateExpression(
					"invisibleComponnets", this.invisibleComponents);
			this.disableComponents = evaluateExpression(
					"disableComponnets",this.disableComponents);			
			this.checkDealingStatus = evaluateExpression(
					"checkDeelingStatus",this.checkDealingStatus);
			this.checkFinishStatus = evaluateExpression(
					"checkFinishStatus",this.checkFinishStatus);
		} catch (JspException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public int doStartTag() throws JspException {
		// Fields are resolved before loadProperties copies them, so the NodeConfig receives
		// evaluated strings.
		this.evaluateExpressions();
		this.loadProperties();
		ViewTag viewTag = (ViewTag) findAncestorWithClass(this, ViewTag.class);
		if (viewTag == null) {
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0001", new Object[] {"ViewTag"}));
		} else {
		    try {
			    // The cast makes any parent other than a FlowInfoTag throw ClassCastException. The
			    // catch turns that into the same intelliweb.error.0004 JspException as a missing
			    // parent.
			    Tag parent =  (FlowInfoTag)getParent();
			    if (parent == null){
			    	throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[] {"FlowInfoTag"}));
			    }
		    } catch (Exception e) {
				e.printStackTrace();
			    throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[] {"FlowInfoTag"}));
			}
			// The flow info is taken from the page manager, not from the parent tag.
			viewTag.getPageManager().getFlowInfo().addNodeConfig(new NodeConfig(this.attributes));
		}
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		try {
			// Null or empty end output is skipped, so nothing is printed for it; an IOException
			// from the writer becomes a JspException.
			if(getTagEndOutput() != null && getTagEndOutput().length() > 0){
				pageContext.getOut().print(getTagEndOutput());
			}
		} catch (IOException e) {
			throw new JspException(e);
		}
		return EVAL_PAGE;
	}
	
	@Override
	protected String getTagType() {
		return "NodeConfig";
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
		return invisibleComponents;
	}

	public void setInvisibleComponnets(String invisibleComponents) {
		this.invisibleComponents = invisibleComponents;
	}
	
	public String getCheckDeelingStatus() {
		return checkDealingStatus;
	}

	public void setCheckDeelingStatus(String checkDealingStatus) {
		this.checkDealingStatus = checkDealingStatus;
	}
	
	public String getCheckFinishStatus() {
		return checkFinishStatus;
	}

	public void setCheckFinishStatus(String checkFinishStatus) {
		this.checkFinishStatus = checkFinishStatus;
	}
	
	public String getDisableComponnets() {
		return disableComponents;
	}

	public void setDisableComponnets(String disableComponnets) {
		this.disableComponents = disableComponnets;
	}
}
