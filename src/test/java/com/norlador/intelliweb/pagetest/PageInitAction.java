package com.norlador.intelliweb.pagetest;

import com.norlador.intelliweb.action.AbstractBaseAction;
import com.norlador.intelliweb.action.IInitContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Marks the request in beforeInit; init turns the mark into the page's message. */
public class PageInitAction extends AbstractBaseAction {
    public void beforeInit(HttpServletRequest request, HttpServletResponse response) {
        request.setAttribute("pageInitMark", "before");
    }

    public void init(IInitContext ctx) {
        hintWarnMessage(ctx.getRequest().getAttribute("pageInitMark") + "+init");
    }
}
