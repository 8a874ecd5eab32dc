/*
 * Test action that the data engine calls by method name. save edits the posted orders dataset,
 * reads a command parameter and a form element, adds two parameters, and sets a forward and an
 * info message. fail throws so the error path can be checked.
 */
package com.norlador.intelliweb.enginetest;

import com.norlador.intelliweb.action.AbstractBaseAction;
import com.norlador.intelliweb.action.IActionContext;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.Forward;
import com.norlador.intelliweb.view.Record;

/** An application action as the data engine calls it. */
public class EngineAction extends AbstractBaseAction {

    public void save(IActionContext ctx) {
        Dataset orders = ctx.getDataset("orders");
        Record first = orders.getRecord(0);
        // Expects qty as an Integer; the posted "4" on the first record becomes 5.
        first.setValue("qty", new Integer(((Integer) first.getValue("qty")).intValue() + 1));
        orders.append().setValue("item", "Gift");
        ctx.addCommandParameter("greeting", "Hi " + ctx.getCommandParameterValue("customer"));
        ctx.addCommandParameter("name", ctx.getElementValue("name").toUpperCase());
        // The call fails if the element reports a readonly attribute; the test posts only id,
        // value and text.
        if (ctx.getElementAttributeValue("name", "readonly") != null)
            throw new IllegalStateException("the element was sent without attributes");
        Forward done = new Forward();
        done.setId("done");
        done.setPath("/done.jsp");
        ctx.setForward(done);
        hintInfoMessage("Saved for " + ctx.getCommandParameterValue("customer"));
    }

    public void fail(IActionContext ctx) {
        throw new IllegalStateException("stock is empty");
    }
}
