/*
 * Drop-down tag of the "list" kind that adds checkInput, maxHeight and matchRule to the inherited
 * drop-down attributes. evaluateExpressions resolves each of the three through ELSupport against
 * the page context and writes the result back into its field. loadProperties then copies the
 * fields into the shared attributes map, so the map holds resolved values when evaluation runs
 * first.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

public class ListDropDownTag extends AbstractDropDownTag {

	private static Log log = Log.getLogger(ListDropDownTag.class);
	
	protected String checkInput;
	protected String maxHeight;
	protected String matchRule;
	
	@Override
	protected void loadProperties() {
		super.loadProperties();
		// Called after super.loadProperties, so these three keys sit alongside the inherited
		// drop-down entries in the same map.
		UtilTaglib.addAttribute("checkInput", checkInput, attributes);
		UtilTaglib.addAttribute("maxHeight", maxHeight, attributes);
		UtilTaglib.addAttribute("matchRule", matchRule, attributes);
	}
	
	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			checkInput=(String) ELSupport.getValue(
					"checkInput",
					this.checkInput, String.class, this, pageContext);
			maxHeight=(String) ELSupport.getValue(
					"maxHeight",
					this.maxHeight, String.class, this, pageContext);
			matchRule=(String) ELSupport.getValue(
					"matchRule",
					this.matchRule, String.class, this, pageContext);
		} catch (JspException e) {
			// The stack trace is printed and the same exception rethrown, so callers still see the
			// failure; fields resolved before it keep their new values.
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public String getTagType() {
		return "ListDropDown";
	}
	
	@Override
	public String getDropDownType() {
		return "list";
	}

	public String getCheckInput() {
		return checkInput;
	}

	public void setCheckInput(String checkInput) {
		this.checkInput = checkInput;
	}

	public String getMaxHeight() {
		return maxHeight;
	}

	public void setMaxHeight(String maxHeight) {
		this.maxHeight = maxHeight;
	}

	public String getMatchRule() {
		return matchRule;
	}

	public void setMatchRule(String matchRule) {
		this.matchRule = matchRule;
	}
}
