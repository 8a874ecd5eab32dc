package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

public class SlidingWindow extends AbstractVisibleControl {
	
	public SlidingWindow(){
		
	}

	public SlidingWindow(Map ctx) {
		super(ctx);
	}

	public SlidingWindow(Element ele){
		super(ele);
	}
	
	@Override
	public String getControlType() {
		return "SlidingWindow";
	}

	@Override
	public String getOutput() {
		// Always returns an empty string, although isVisibleControl reports true.
		StringBuffer strb = new StringBuffer();
		return strb.toString();
	}
	
	@Override
	public boolean isVisibleControl(){
		return true;
	}
}
