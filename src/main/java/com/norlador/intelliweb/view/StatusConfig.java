/*
 * Holds four strings naming sub-controls to disable or hide while an asynchronous refresh is
 * running and once it has finished, and writes them out as a JavaScript-style object literal with
 * unquoted keys. init reads each string from properties, defaulting to empty, and getOutput reads
 * each field's length, so init or the setters must have filled every field first.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

/**
 * <p>
 * 功能：状态控制配置控件
 */
public class StatusConfig extends AbstractSubControl {
	
	private static Log    LOG = Log.getLogger( StatusConfig.class );
	
	/**
	 * <p>
	 * 异步刷新时域中禁用的子控件序列
	 */
	protected String disables_deeling;
	/**
	 * 异步刷新时域中不可见的子控件序列
	 */
	protected String invisibles_deeling;
	/**
	 * 完毕状态时域中禁用的子控件序列
	 */
	protected String disables_finished;
	/**
	 * 完毕状态时域中不可见的子控件序列
	 */
	protected String invisibles_finished;
	
	public StatusConfig()
	{
		
	}
	
	public StatusConfig( Map attributes ) {
		super( attributes );
	}
	
	public StatusConfig( Element element ) {
		super( element );
	}

	@Override
	public String getControlType() {
		return "StatusConfig";
	}
	
	@Override
	protected String getOutput() {
		
		StringBuffer json = new StringBuffer();
		// Each value is wrapped in double quotes; an empty field still emits its key with an empty
		// string, so all four keys are always present, as in
		// {disables_deeling:"x",invisibles_deeling:"",...}.
		if ( disables_deeling.length() > 0 )
			json.append( "disables_deeling" ).append( ":\"" ).append( disables_deeling ).append( "\"," );
		else
			json.append( "disables_deeling" ).append( ":\"" ).append( "\"," );
		
		if ( invisibles_deeling.length() > 0 )
			json.append( "invisibles_deeling" ).append( ":\"" ).append( invisibles_deeling ).append( "\"," );
		else
			json.append( "invisibles_deeling" ).append( ":\"" ).append( "\"," );
		
		if ( disables_finished.length() > 0 )
			json.append( "disables_finished" ).append( ":\"" ).append( disables_finished ).append( "\"," );
		else
			json.append( "disables_finished" ).append( ":\"" ).append( "\"," );
		
		// The last pair has no trailing comma, so the closing brace directly follows it.
		if ( invisibles_finished.length() > 0 )
			json.append( "invisibles_finished" ).append( ":\"" ).append( invisibles_finished ).append( "\"" );
		else
			json.append( "invisibles_finished" ).append( ":\"" ).append( "\"" );
		
		return "{" + json.toString() + "}";
	}
	
	@Override
	protected void init() {
		super.init();
		// The empty default gives getOutput a non-null value to test when a property is absent.
		disables_deeling = getProperty( "disables_deeling", "" );
		invisibles_deeling = getProperty( "invisibles_deeling", "" );
		disables_finished = getProperty( "disables_finished", "" );
		invisibles_finished = getProperty( "invisibles_finished", "" );
	}
	
	public String getDisables_deeling() {
		return disables_deeling;
	}
	
	public void setDisables_deeling( String disables_deeling ) {
		this.disables_deeling = disables_deeling;
	}
	
	public String getInvisibles_deeling() {
		return invisibles_deeling;
	}
	
	public void setInvisibles_deeling( String invisibles_deeling ) {
		this.invisibles_deeling = invisibles_deeling;
	}
	
	public String getDisables_finished() {
		return disables_finished;
	}
	
	public void setDisables_finished( String disables_finished ) {
		this.disables_finished = disables_finished;
	}
	
	public String getInvisibles_finished() {
		return invisibles_finished;
	}
	
	public void setInvisibles_finished( String invisibles_finished ) {
		this.invisibles_finished = invisibles_finished;
	}
	
}
