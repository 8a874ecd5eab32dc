/*
 * Checked failure type for the data engine; each constructor only forwards its message and/or
 * cause to BaseException, adding no state of its own.
 */
package com.norlador.intelliweb.dataengine;

import com.norlador.intelliweb.common.BaseException;

public class DataEngineException extends BaseException {
    public DataEngineException() {
    }

    public DataEngineException(Throwable cause) {
        super(cause);
    }

    public DataEngineException(String message, Throwable cause) {
        super(message, cause);
    }

    public DataEngineException(String s) {
        super(s);
    }
}
