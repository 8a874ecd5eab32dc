/*
 * Renders a sliding window as an empty div whose attributes carry its settings: content, path,
 * direction, interval, speed and an optional handle with its caption and images. init2 reads each
 * setting from properties with a default. getOutput writes each setting back as an attribute next
 * to the standard properties. isVisibleControl returns true.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

public class SlidingWindow extends AbstractVisibleControl {
	
	protected String content;
	protected String path;
	protected boolean contextRelative;
	protected String direction;
	/**
	 * interval and speed are read as ints and default to 0 when the property is absent.
	 */
	protected int interval;
	protected int speed;
	protected boolean needHandle;
	protected String handleCaption;
	protected String customHandleStartImage;
	protected String customHandleMiddleImage;
	protected String customHandleEndImage;

	public SlidingWindow(){
		
	}

	public SlidingWindow(Map ctx) {
		super(ctx);
	}

	public SlidingWindow(Element ele){
		super(ele);
	}
	
	@Override
	protected void init2() {
		super.init2();
		content = super.getProperty("content", "");
		path = super.getProperty("path", "");
		// contextRelative is the only setting that defaults to true; needHandle defaults to false.
		contextRelative = super.getBooleanProperty("contextRelative", true);
		direction = super.getProperty("direction", "");
		interval = super.getIntProperty("interval", 0);
		speed = super.getIntProperty("speed", 0);
		needHandle = super.getBooleanProperty("needHandle", false);
		handleCaption = super.getProperty("handleCaption", "");
		customHandleStartImage = super.getProperty("customHandleStartImage", "");
		customHandleMiddleImage = super.getProperty("customHandleMiddleImage", "");
		customHandleEndImage = super.getProperty("customHandleEndImage", "");
	}

	@Override
	public String getControlType() {
		return "SlidingWindow";
	}

	@Override
	public String getOutput() {
		StringBuffer strb = new StringBuffer();
		strb.append("<div ").append(super.getStdProperties());
		// The third argument of each HTML.getAttribute call matches the default used in init2, so
		// keep the two in step when changing a default.
		strb.append(HTML.getAttribute("content", content, ""));
		strb.append(HTML.getAttribute("path", path, ""));
		strb.append(HTML.getAttribute("contextRelative", contextRelative, true));
		strb.append(HTML.getAttribute("direction", direction, ""));
		strb.append(HTML.getAttribute("interval", interval, 0));
		strb.append(HTML.getAttribute("speed", speed, 0));
		strb.append(HTML.getAttribute("needHandle", needHandle, false));
		strb.append(HTML.getAttribute("handleCaption", handleCaption, ""));
		strb.append(HTML.getAttribute("customHandleStartImage", customHandleStartImage, ""));
		strb.append(HTML.getAttribute("customHandleMiddleImage", customHandleMiddleImage, ""));
		strb.append(HTML.getAttribute("customHandleEndImage", customHandleEndImage, ""));
		strb.append("></div>");
		return strb.toString();
	}
	
	@Override
	public boolean isVisibleControl(){
		return true;
	}
}
