/*
 * Renders a page container in two parts. getOutput emits only the opening div with the standard
 * and page-level attributes, and getEndOutput supplies the closing part. Content rendered between
 * the two calls therefore ends up inside the page, and isContainerControl returning true marks it
 * as a control that wraps others. The action and the event handler names come from properties in
 * init2, while the message type and text are set only through their setters.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.Code;
import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

/**
 * <p>Title: page容器类</p>
 *
 */
public class Page extends AbstractVisibleControl {
    private static Log logger = Log.getLogger(Page.class);

    protected String action;
    protected String onBeforeLoadPage;
    protected String onAfterInitElement;
    protected String onAfterLoadPage;
    protected String onBeforeUnloadPage;

    /**
     * Not read from properties; messageType starts at 0 and messageText at null until their
     * setters are called.
     */
    protected int messageType;
    protected String messageText;

    public Page() {
    }

    public Page(Map properties) {
        super(properties);
    }

    public Page(Element element) {
        super(element);
    }

    @Override
    protected void init2() {
        super.init2();

        // Runs after the parent's init2; every string property here defaults to empty.
        action = super.getProperty("action", "");
        onBeforeLoadPage = super.getProperty("onBeforeLoadPage", "");
        onAfterLoadPage = super.getProperty("onAfterLoadPage", "");
        onAfterInitElement = super.getProperty("onAfterInitElement", "");
        onBeforeUnloadPage = super.getProperty("onBeforeUnloadPage", "");
    }

    @Override
    public String getControlType() {
        return "Page";
    }

    @Override
    public boolean isContainerControl() {
        return true;
    }

    @Override
    public String getEndOutput() {
        // Puts a visibleComponents placeholder element before the closing tag of the div that
        // getOutput opened, so the two outputs must be used as a pair.
        return "<visibleComponents/></div>";
    }

    @Override
    public String getOutput() {
        StringBuffer s = new StringBuffer();

        s.append("<div ").append(super.getStdProperties());

        // Only the action goes through Code.encode; the handler strings and the message text are
        // written as given.
        s.append(HTML.getAttribute("action", Code.encode(this.action), ""));
        s.append(HTML.getAttribute("onBeforeLoadPage", this.onBeforeLoadPage, ""));
        s.append(HTML.getAttribute("onAfterLoadPage", this.onAfterLoadPage, ""));
        s.append(HTML.getAttribute("onAfterInitElement", this.onAfterInitElement, ""));
        s.append(HTML.getAttribute("onBeforeUnloadPage", this.onBeforeUnloadPage, ""));
        // messageType is passed with 0 as the third argument, which is also its initial value.
        s.append(HTML.getAttribute("messageType", this.messageType, 0));
        s.append(HTML.getAttribute("messageText", this.messageText, ""));

        // The tag is left open here so that content rendered next goes inside the page.
        s.append(">");

        logger.logDebug(s);
        return s.toString();
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getOnBeforeLoadPage() {
        return onBeforeLoadPage;
    }

    public void setOnBeforeLoadPage(String onBeforeLoadPage) {
        this.onBeforeLoadPage = onBeforeLoadPage;
    }

    public String getOnAfterInitElement() {
        return onAfterInitElement;
    }

    public void setOnAfterInitElement(String onAfterInitElement) {
        this.onAfterInitElement = onAfterInitElement;
    }

    public String getOnAfterLoadPage() {
        return onAfterLoadPage;
    }

    public void setOnAfterLoadPage(String onAfterLoadPage) {
        this.onAfterLoadPage = onAfterLoadPage;
    }

    public String getOnBeforeUnloadPage() {
        return onBeforeUnloadPage;
    }

    public void setOnBeforeUnloadPage(String onBeforeUnloadPage) {
        this.onBeforeUnloadPage = onBeforeUnloadPage;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
