/*
 * Handles a scrolling-content tag with eleven String settings. They cover what to show (inline
 * content or a path, plus a context-relative flag), the scroll direction, interval and speed, and
 * an optional manual handle with a caption and three custom image paths. evaluateExpressions
 * replaces each raw setter value with its evaluated String in place. loadProperties then copies
 * all eleven into the inherited attributes map under the same names, so evaluation has to run
 * first or the map keeps unevaluated text. This class defines no doStartTag or doEndTag of its
 * own.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

/**
 * 滚动条信息显示标签类，响应<f:slidingWindow/>的处理。
 * 
 */
public class SlidingWindowTag extends AbstractVisibleTag {

   	/** 需要显示的内容. */
    protected String content;

	/** 需要显示的内容的路径. */
    protected String path;

    /** 当使用路径标示时，是否需要context。:true/false*/
    protected String contextRelative;

    /** 滚动条的滚动方向. */
    protected String direction;

    /** 滚动条的滚动间隔时间. */
    protected String interval;

    /** 滚动条的滚动速度. */
    protected String speed;

    /** 是否使用手动控制条，true/false. */
    protected String needHandle;
    
    /** 手动控制条的标题. */
    protected String handleCaption;

    /** 自定义的手动控制条起始部分的图片的路径。 */
    protected String customHandleStartImage;

	/** 自定义的手动控制条中间部分的图片的路径。 */
    protected String customHandleMiddleImage;

    /** 自定义的手动控制条结束部分的图片的路径。 */
    protected String customHandleEndImage;


    /**
     * 初始化属性信息,以便于系统可以通过虚拟机信息加载滚动条。
     */
    @Override
    public void loadProperties() {
        // Base attributes are loaded first, then the eleven fields in declaration order. Each
        // value is taken as the field holds it at call time.
        super.loadProperties();
        // content and path are both passed on even when both are set. Nothing in this tag chooses
        // between them or checks that either one is present.
        UtilTaglib.addAttribute("content", content, attributes);
        UtilTaglib.addAttribute("path", path, attributes);
        UtilTaglib.addAttribute("contextRelative", contextRelative, attributes);
        // direction, interval and speed stay Strings here, with no numeric parsing or range check
        // in this tag. A speed of "abc" therefore reaches the attributes unchanged.
        UtilTaglib.addAttribute("direction", direction, attributes);
        UtilTaglib.addAttribute("interval", interval, attributes);
        UtilTaglib.addAttribute("speed", speed, attributes);
        // The caption and the three image paths are added whether or not needHandle is true,
        // because this class never consults the flag.
        UtilTaglib.addAttribute("needHandle", needHandle, attributes);
        UtilTaglib.addAttribute("handleCaption", handleCaption, attributes);
        UtilTaglib.addAttribute("customHandleStartImage", customHandleStartImage, attributes);
        UtilTaglib.addAttribute("customHandleMiddleImage", customHandleMiddleImage, attributes);
        UtilTaglib.addAttribute("customHandleEndImage", customHandleEndImage, attributes);
    }


    /**
     * 计算各类表达式的值，剥离表达式的特殊字符{}。
     * 
     * @exception JspException 如果在计算时系统发生错误。
     */
    @Override
    protected void evaluateExpressions() throws JspException {
        // Base-class expressions are evaluated first. If that throws, none of this tag's eleven
        // fields is evaluated.
        super.evaluateExpressions();

        // The fields are evaluated one at a time in this order. A JspException is printed and
        // rethrown, so evaluation stops at the field that failed.
        try {
            // Each field is evaluated as a String.class result keyed by its attribute name and
            // then overwritten with it. Calling this method a second time therefore feeds the
            // already evaluated value back into ELSupport.
            content = (String) ELSupport.getValue("content",
            		content, String.class, this, pageContext);
            path = (String) ELSupport.getValue("path",
            		path, String.class, this, pageContext);
            contextRelative = (String) ELSupport.getValue("contextRelative",
            		contextRelative, String.class, this, pageContext);
            direction = (String) ELSupport.getValue("direction",
            		direction, String.class, this, pageContext);
            interval = (String) ELSupport.getValue("interval",
            		interval, String.class, this, pageContext);
            speed = (String) ELSupport.getValue("speed",
            		speed, String.class, this, pageContext);
            needHandle = (String) ELSupport.getValue("needHandle",
            		needHandle, String.class, this, pageContext);
            handleCaption = (String) ELSupport.getValue("handleCaption",
            		handleCaption, String.class, this, pageContext);
            customHandleStartImage = (String) ELSupport.getValue("customHandleStartImage",
            		customHandleStartImage, String.class, this, pageContext);
            customHandleMiddleImage = (String) ELSupport.getValue("customHandleMiddleImage",
            		customHandleMiddleImage, String.class, this, pageContext);
            customHandleEndImage = (String) ELSupport.getValue("customHandleEndImage",
            		customHandleEndImage, String.class, this, pageContext);
        } catch (JspException jspe) {
            jspe.printStackTrace();
            throw jspe;
        }
    }
    
    /**
     * @return 返回字符串SlidingWindow，告诉系统该标签是<f:slidingWindow/>标签
     */
     @Override
     public String getTagType() {
        return "SlidingWindow";
    }

    
    /**
     * 设置所显示的内容.
     * @param pContent 内容
     */
    public void setContent(String pContent) {
        // Setters store the raw attribute text, which evaluateExpressions later replaces. A getter
        // called after evaluation returns the evaluated value, not what the page wrote.
        this.content = pContent;
    }

    /**
     * 获取所显示的内容.
     * @return 内容
     */
    public String getContent() {
        return this.content;
    }

    /**
     * 设置所显示的内容的路径.
     * @param pPath 内容的路径
     */
    public void setPath(String pPath) {
        this.path = pPath;
    }

    /**
     * 获取所显示的内容的路径.
     * @return 内容路径
     */
    public String getPath() {
        return this.path;
    }

    /**
     * 设置是否使用context.
     * @param pContextRelative 是否使用context
     */
    public void setContextRelative(String pContextRelative) {
        this.contextRelative = pContextRelative;
    }

    /**
     * 获取是否使用context.
     * @return 是否使用context
     */
    public String getContextRelative() {
        return this.contextRelative;
    }

    /**
     * 设置滚动方向.
     * @param pDirection 滚动方向
     */
    public void setDirection(String pDirection) {
        this.direction = pDirection;
    }

    /**
     * 获取滚动方向.
     * @return 滚动方向
     */
    public String getDirection() {
        return this.direction;
    }

    /**
     * 设置滚动间隔.
     * @param pInterval 滚动间隔
     */
    public void setInterval(String pInterval) {
        this.interval = pInterval;
    }

    /**
     * 获取滚动间隔.
     * @return 滚动间隔
     */
    public String getInterval() {
        return this.interval;
    }

    /**
     * 设置滚动速度.
     * @param pSpeed 滚动速度.
     */
    public void setSpeed(String pSpeed) {
        this.speed = pSpeed;
    }

    /**
     * 获取滚动速度.
     * @return 滚动速度.
     */
    public String getSpeed() {
        return this.speed;
    }

    /**
     * 设置是否使用控制条.
     * @param pNeedHandle 是否使用控制条
     */
    public void setNeedHandle(String pNeedHandle) {
        this.needHandle = pNeedHandle;
    }

    /**
     * 获取是否使用控制条.
     * @return 是否使用控制条
     */
    public String getNeedHandle() {
        return this.needHandle;
    }

    /**
     * 设置控制条标题.
     * @param pHandleCaption 控制条标题
     */
    public void setHandleCaption(String pHandleCaption) {
        this.handleCaption = pHandleCaption;
    }

    /**
     * 获取控制条标题.
     * @return 控制条标题
     */
    public String getHandleCaption() {
        return this.handleCaption;
    }

    /**
     * 设置控制条起始部分的图片.
     * @param pCustomHandleStartImage 控制条起始部分的图片
     */
    public void setCustomHandleStartImage(String pCustomHandleStartImage) {
        this.customHandleStartImage = pCustomHandleStartImage;
    }

    /**
     * 获取控制条起始部分的图片.
     * @return 控制条起始部分的图片
     */
    public String getCustomHandleStartImage() {
        return this.customHandleStartImage;
    }

    /**
     * 设置控制条中间部分的图片.
     * @param pCustomHandleMiddleImage 控制条中间部分的图片
     */
    public void setCustomHandleMiddleImage(String pCustomHandleMiddleImage) {
        this.customHandleMiddleImage = pCustomHandleMiddleImage;
    }

    /**
     * 获取控制条中间部分的图片.
     * @return 控制条中间部分的图片
     */
    public String getCustomHandleMiddleImage() {
        return this.customHandleMiddleImage;
    }

    /**
     * 设置控制条结束部分的图片.
     * @param pCustomHandleEndImage 控制条结束部分的图片
     */
    public void setCustomHandleEndImage(String pCustomHandleEndImage) {
        this.customHandleEndImage = pCustomHandleEndImage;
    }

    /**
     * 获取控制条结束部分的图片.
     * @return 控制条结束部分的图片
     */
    public String getCustomHandleEndImage() {
        return this.customHandleEndImage;
    }

}
