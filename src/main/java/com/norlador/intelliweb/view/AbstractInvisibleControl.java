/*
 * Marks every control built on it as not visible by answering false to isVisibleControl; it adds
 * no state of its own and passes each constructor form straight up.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

public abstract class AbstractInvisibleControl extends AbstractControl {

	private final static Log logger4 = Log
			.getLogger(AbstractInvisibleControl.class);

	public AbstractInvisibleControl() {
		super();
	}

	public AbstractInvisibleControl(Map properties) {
		super(properties);
	}

	public AbstractInvisibleControl(Element element) {
		super(element);
	}

	@Override
	public boolean isVisibleControl() {
		// UnVisiable Tag
		return false;
	}
}
