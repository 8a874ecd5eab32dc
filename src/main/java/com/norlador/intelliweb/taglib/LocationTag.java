/*
 * Writes "<id=" + id + ">" on open, e.g. <id=main> for id main, and nothing on close.
 */
package com.norlador.intelliweb.taglib;

public class LocationTag extends AbstractTag {
	
	@Override
	protected String getTagBeginOutput() {
		return "<id=" + id + ">";
	}

	@Override
	protected String getTagEndOutput() {
		return "";
	}
	
	@Override
	protected String getTagType() {
		return "Location";
	}
}
