package com.norlador.intelliweb.util;

public class RecordValueObject {
    /** Index in a dataset record */
    private int index;

    /** Runtime obect */
    private Object value;

    public RecordValueObject(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    /**
     * Returns the index.
     * @return int
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the value.
     * @return Object
     */
    public Object getValue() {
        return value;
    }

    /**
     * Sets the index.
     * @param index The index to set
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Sets the value.
     * @param value The value to set
     */
    public void setValue(Object value) {
        this.value = value;
    }

}
