/*
 * Holds one named dataset: its kind, label, remark and row list. Label and remark are stored
 * encoded with Code.encode and decoded on every read, so the fields always hold the encoded form
 * while the getters return plain text.
 */
package com.norlador.intelliweb.dataengine;

import com.norlador.intelliweb.util.Code;

import java.util.List;

public class DatasetEntry {
    private String name;
    private String label;
    private String remark;
    private List rows;
    private String kind;

    public String getKind() {
        return this.kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = Code.encode(label);
    }

    public String getLabel() {
        return Code.decode(label);
    }

    public void setRemark(String remark) {
        this.remark = Code.encode(remark);
    }

    public String getRemark() {
        return Code.decode(remark);
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    public List getRows() {
        return rows;
    }
}
