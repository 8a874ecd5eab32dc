/*
 * Registers a dataset description with the enclosing command when the tag starts. doStartTag
 * evaluates the four attributes and copies them into the inherited attribute map. It then checks
 * that a ViewTag encloses this tag and that the direct parent is a CommandTag. Finally it adds a
 * DatasetInfo built from that map to the command that the view's page manager holds under the
 * parent's id.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.view.DatasetInfo;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class DatasetInfoTag extends AbstractInvisibleTag {
	protected String name;
	protected String dataset;
	protected String alwayRefreshClient;
	protected String submitType;
	
	public void loadProperties() {
		super.loadProperties();
		super.addAttribute("name", name);
		super.addAttribute("dataset", dataset);
		super.addAttribute("alwayRefreshClient", alwayRefreshClient);
		super.addAttribute("submitType", submitType);
	}

	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			name = (String)ELSupport.getValue("name", name, String.class, this, pageContext);
			dataset = (String)ELSupport.getValue("dataset", dataset, String.class, this, pageContext);
			alwayRefreshClient = (String)ELSupport.getValue("alwayRefreshClient", alwayRefreshClient, String.class, this, pageContext);
			submitType = (String)ELSupport.getValue("submitType", submitType, String.class, this, pageContext);
		} catch (JspException e) {
			throw e;
		}
	}

	/**
	 * evaluateExpressions runs before loadProperties so the map receives the evaluated values, not
	 * the raw text.
	 */
	public int doStartTag() throws JspException {
		evaluateExpressions();
		loadProperties();
		
		ViewTag viewTag = (ViewTag)findAncestorWithClass(this, ViewTag.class);
		if (viewTag == null)
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0001", new Object[]{"ViewTag"}));
		CommandTag commandTag = null;
		// A null parent throws inside this try and is caught by the general catch, as is a
		// ClassCastException from a parent that is not a CommandTag. Both cases print a stack
		// trace and end with the same error message.
		try{
			commandTag = ((CommandTag)getParent());
			if(commandTag == null){
				throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[]{"DatasetInfoTag"}));
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[]{"DatasetInfoTag"}));
		}
		
		String actionId = commandTag.getId();
		
		viewTag.getPageManager().getCommand(actionId).addDatasetInfo(new DatasetInfo(attributes));
	
		// Returning EVAL_BODY_INCLUDE has the container process this tag's body.
		return Tag.EVAL_BODY_INCLUDE;
	}

	public String getTagType() {
		return "DatasetInfo";
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public String getAlwayRefreshClient() {
		return alwayRefreshClient;
	}

	public void setAlwayRefreshClient(String alwayRefreshClient) {
		this.alwayRefreshClient = alwayRefreshClient;
	}

	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}
}
