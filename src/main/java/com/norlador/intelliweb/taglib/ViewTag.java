/*
 * Outermost page tag that drives a ViewEngine through the JSP tag lifecycle. doStartTag creates
 * the engine for the current request and response, runs the configured action before
 * initialization if there is one, and writes the page head. The body is buffered, and nested tags
 * such as the tree tags find this tag by ancestor search to register their controls in the engine.
 * doAfterBody initializes the data engine and rewrites the buffered body, putting each control's
 * HTML in place of its <id=...> marker. doEndTag writes the rewritten body and then the engine's
 * rendered page, and getPageManager returns null until doStartTag has run.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilProperties;
import com.norlador.intelliweb.view.AbstractControl;
import com.norlador.intelliweb.viewengine.ViewEngine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 页面标签模型
 */

public class ViewTag extends BodyTagSupport {
    private static Log logger = Log.getLogger(ViewTag.class);
    /**
     * Read once from the property intelliweb.outprint.flush when the class loads, defaulting to
     * false. When true, writeOutput flushes the page writer after every chunk.
     */
    private static boolean flushOutput = UtilProperties.getPropertyBool("intelliweb.outprint.flush", false);
    private ViewEngine pageManager;
    private long startTime;
    /**
     * Set in doAfterBody and written out in doEndTag.
     */
    private String bodyOutput;
    /**
     * Holds the string returned by renderPageHead. It is written out first, and when
     * beginOutputCache is false, buildOutput strips every occurrence of it from the body.
     */
    private String pageId;
    private String finalOutput;
    /**
     * Read once when the class loads and defaults to true. Only the false case changes
     * buildOutput.
     */
    private static boolean beginOutputCache = UtilProperties.getPropertyBool("intelliweb.page.beginoutput.cache", true);
    
    protected String designProperty;
    protected String action;
    
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
    	
        // Kept so that doEndTag can log the total time spent processing the page.
        startTime = System.currentTimeMillis();
        
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        
        pageManager = new ViewEngine(request, response);
        
        // A null or blank action skips this step. Any exception is logged and wrapped, which stops
        // the page before the head is written.
        if(action != null && action.trim().length() >0)
        {
            try
            {
                pageManager.invokeBeforeInit(action);
            }catch(Exception e)
            {
                logger.logError(UtilMessage.getErrorMessage("ViewTag doStartTag error", e, request));
                throw new JspException(e);
            }
            
        }
        
        pageId = pageManager.renderPageHead();
        
        writeOutput(pageId);
        // Buffering holds the body back from the output so that doAfterBody can read it and
        // replace the control markers.
        return EVAL_BODY_BUFFERED;
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
     */
    public int doAfterBody() throws JspException {
        logger.logDebug("doAfterBody..................................");
        
        try {
            // Runs after the body has been processed, so the nested tags have already registered
            // their controls. On failure, the new JspException carries the original's message and
            // cause rather than the original exception itself.
            this.pageManager.initDataEngine();
        } catch (Exception e) {
            e.printStackTrace();
            logger.logError(UtilMessage.getErrorMessage("ViewTag doAfterBody error", e, (HttpServletRequest)pageContext.getRequest()));
            throw new JspException(e.getMessage(), e.getCause());
        }
        
        bodyOutput = buildOutput();

        return EVAL_BODY_INCLUDE;
    }
    
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
        logger.logDebug("doEndTag..................................");
        
        // Output order is head (written in doStartTag), then the rewritten body, then whatever
        // renderPage returns.
        writeOutput(bodyOutput);
        
        finalOutput = pageManager.renderPage();
        
        writeOutput(finalOutput);
        
        logger.logDebug("parse total time:" + ( System.currentTimeMillis() - startTime ) );
        
        return EVAL_PAGE;
    }
    
    /**
     * 将内容输出
     * @param text 需要输出的内容
     */
    private void writeOutput(String text){
        // Copies the text to the page writer in chunks of up to 4096 characters; a 10000-character
        // string goes out as 4096, 4096 and 1808. An IOException is logged rather than rethrown,
        // so the tag carries on after a failed write.
        BufferedReader reader = null;
        try{
            int bufLen = 4096;
            reader = new BufferedReader(new StringReader(text), bufLen);
            char[] buf = new char[bufLen];
            int readLen = reader.read(buf, 0, bufLen);
            while( readLen != -1 ) {
                pageContext.getOut().write(buf, 0, readLen);
                if(flushOutput){
                    pageContext.getOut().flush();
                }
                readLen = reader.read(buf, 0, bufLen);
            }
        }catch(IOException e){
            e.printStackTrace();
            logger.logError(UtilMessage.getErrorMessage("ViewTag writeText error", e, (HttpServletRequest)pageContext.getRequest()));
        }finally{
            try{
                if(reader != null)
                {
                    reader.close();
                }
            }catch(Exception e){
                logger.logError(UtilMessage.getErrorMessage("ViewTag writeText close failed", e, (HttpServletRequest)pageContext.getRequest()));
            }
        }
    }
    
    public ViewEngine getPageManager(){
        return this.pageManager;
    }
    
    /**
     * 构建输出串
     */
    private String buildOutput(){
        String output = "";
        
        //取得页面源文件的body内容
        BodyContent bodyContent = getBodyContent();
        
        StringBuffer visibleOutput = new StringBuffer("");
        
        output = bodyContent.getString();
        
        Map controlMap = pageManager.getControls();
        
        String controlHtml = null;
        
        AbstractControl vc;
        
        // Each control value is either an AbstractControl, rendered through toString, or a
        // ready-made String of HTML.
        for(String id : (Set<String>) controlMap.keySet())
        {
            vc = null;
            
            if(controlMap.get(id) instanceof AbstractControl)
            {
                vc = (AbstractControl)controlMap.get(id);
                controlHtml = vc.toString();
            }else{
                controlHtml = (String)controlMap.get(id);
            }
            
            //替换控件
            if(Pattern.compile(".*\\<id=" + id + "\\>.*",Pattern.DOTALL).matcher(output).matches())
            {
                if(controlMap.get(id) != null)
                {
                    // quoteReplacement makes any $ and \ in the control HTML come out literally
                    // instead of being read as group references.
                    output = output.replaceFirst("\\<id="+id+"\\>", Matcher.quoteReplacement(controlHtml));
                }
            }else{//可视化组件放入集合
            	// A control with no marker is kept only if it is a visible AbstractControl;
            	// container controls also get their closing output appended. String controls
            	// without a marker are dropped.
            	if(vc != null && vc.isVisibleControl()){
                    logger.logDebug("add visible Control:["+ vc.getId() +"]");
            		visibleOutput.append(vc.toString());
            		if(vc.isContainerControl())
            		{
            			visibleOutput.append(vc.getEndOutput());
            		}
            	}
            }
        }
        
        // All collected visible controls go in place of the first <visibleComponents/> marker. If
        // the body has no such marker, they do not appear in the output.
        output = output.replaceFirst("\\<visibleComponents\\/\\>", Matcher.quoteReplacement(visibleOutput.toString()));
        
        // Removes any markers left over for ids with no registered control, so none reach the
        // page.
        if(Pattern.compile(".*\\<id=[^\\>]*\\>.*",Pattern.DOTALL).matcher(output).matches())
        {
            output = output.replaceAll("\\<id=[^\\>]*\\>", "");
        }
        // Every occurrence of the text initIntelliWebPage(); is removed from the body.
        if(Pattern.compile(".*initIntelliWebPage\\(\\)\\;.*",Pattern.DOTALL).matcher(output).matches())
        {
            output = output.replaceAll("initIntelliWebPage\\(\\)\\;", "");
        }
        // Pattern.quote makes the page id match literally, so characters in it are never read as
        // regex syntax.
        if(!ViewTag.beginOutputCache && Pattern.compile(".*"+Pattern.quote(this.pageId)+".*",Pattern.DOTALL).matcher(output).matches())
        {
            output = output.replaceAll(Pattern.quote(this.pageId), "");
        }
        return output;
    }

    /**
     * @param designProperty The designProperty to set.
     */
    public void setDesignProperty(String designProperty) {
        this.designProperty = designProperty;
    }

    /**
     * @return Returns the designProperty.
     */
    public String getDesignProperty() {
        return designProperty;
    }

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
