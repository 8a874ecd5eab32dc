/*
 * Defines the view engine's checked failure type, which adds no state of its own and forwards any
 * message and cause straight to BaseException's matching constructors.
 */
package com.norlador.intelliweb.viewengine;

import com.norlador.intelliweb.common.BaseException;

/** *
 * <p>
 * Title: View Engine exception class
 * </p>*/
public class ViewEngineException extends BaseException {
    public ViewEngineException() {
        super();
    }

    public ViewEngineException(Throwable cause) {
        super(cause);
    }

    /**
     * Keeps the message and the wrapped cause together.
     */
    public ViewEngineException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public ViewEngineException(String msg) {
        super(msg);
    }
}
