package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

/**
 * Non-visual validator holding an error message and a tag. Both default to "" in init2 when the
 * property is absent.
 */
public abstract class AbstractValidator extends AbstractInvisibleControl {
	protected String errorMessage;

	protected String tag;

	public AbstractValidator() {
		super();
	}

	public AbstractValidator(Map params) {
		super(params);
	}

	public AbstractValidator(Element element) {
		super(element);
	}

	@Override
	protected void init2() {
		// Superclass properties load first, then the validator fields.
		super.init2();

		errorMessage = super.getProperty("errorMessage", "");
		tag = super.getProperty("tag", "");
	}

	/**
	 * @return Returns the errorMessage.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage
	 *            The errorMessage to set.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return Returns the tag.
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @param tag
	 *            The tag to set.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}
}
