/*
 * Page init for the grid test. It appends two records to dsEmp, and each setValue after an append
 * fills the record just appended: Ann with 1200.5, then Bob with 800.
 */
package com.norlador.intelliweb.gridtest;

import com.norlador.intelliweb.action.AbstractBaseAction;
import com.norlador.intelliweb.action.IInitContext;
import com.norlador.intelliweb.view.Dataset;

/** Page action of grid-tags.jsp: gives the dataset two records. */
public class GridAction extends AbstractBaseAction {
    public void init(IInitContext ctx) {
        Dataset ds = ctx.getDataset("dsEmp");
        ds.append();
        ds.setValue("empName", "Ann");
        ds.setValue("salary", Double.valueOf(1200.5));
        ds.append();
        ds.setValue("empName", "Bob");
        ds.setValue("salary", Double.valueOf(800));
    }
}
