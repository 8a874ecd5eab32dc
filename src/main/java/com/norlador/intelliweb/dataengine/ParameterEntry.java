/*
 * Holds one parameter value plus its item list; the value is stored encoded with Code.encode and
 * decoded again by getValue.
 */
package com.norlador.intelliweb.dataengine;

import com.norlador.intelliweb.util.Code;

import java.util.List;

public class ParameterEntry {
    private String value;
    private List items;

    public void setValue(String value) {
        this.value = Code.encode(value);
    }

    public String getValue() {
        return Code.decode(value);
    }

    public void setItems(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }
}
