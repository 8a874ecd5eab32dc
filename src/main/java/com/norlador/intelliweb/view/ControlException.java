/*
 * Control-level exception with no behaviour of its own; its constructors pass any cause, message
 * or key straight to BaseException.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.BaseException;

/**
 * 控件异常
 */
public class ControlException extends BaseException {
    public ControlException() {
    }

    public ControlException(Throwable e) {
        super(e);
    }

    public ControlException(String msg, Throwable e) {
        super(msg, e);
    }

    public ControlException(String key) {
        super(key);
    }
}
