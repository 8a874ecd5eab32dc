package com.norlador.example;

import com.norlador.intelliweb.action.AbstractBaseAction;
import com.norlador.intelliweb.action.IActionContext;
import com.norlador.intelliweb.action.IInitContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The example page's action: beforeInit and init run when the page is rendered,
 * greet when the browser's data engine request names it.
 */
public class HelloAction extends AbstractBaseAction {

    public void beforeInit(HttpServletRequest request, HttpServletResponse response) {
        request.setAttribute("greeting.start", Long.valueOf(System.currentTimeMillis()));
    }

    public void init(IInitContext initContext) {
        initContext.addDatasetParameter("people", "greeting", "Hello");
        hintInfoMessage("Welcome to the IntelliWeb example");
    }

    public void greet(IActionContext ctx) {
        String name = ctx.getCommandParameterValue("name");
        ctx.addCommandParameter("greeting", "Hello, " + name + "!");
        hintInfoMessage("Greeted " + name);
    }
}
