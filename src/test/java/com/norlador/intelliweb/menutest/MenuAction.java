package com.norlador.intelliweb.menutest;

import com.norlador.intelliweb.action.AbstractBaseAction;
import com.norlador.intelliweb.action.IInitContext;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.Record;

/** Fills the page's dataset dsMenu with a two-level menu: sys > users and an item with no name or label. */
public class MenuAction extends AbstractBaseAction {
    public void init(IInitContext ctx) {
        Dataset ds = ctx.getDataset("dsMenu");
        add(ds, "sys", "System", null);
        add(ds, "users", "Users", "sys");
        add(ds, "", "", "sys");
    }

    private static void add(Dataset ds, String code, String title, String parent) {
        Record r = ds.newRecord();
        r.setValue("code", code);
        r.setValue("title", title);
        r.setValue("parent", parent);
    }
}
