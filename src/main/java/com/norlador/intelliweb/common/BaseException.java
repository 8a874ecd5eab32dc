/*
 * Unchecked exception type with the four usual constructor forms, each passing message and cause
 * straight to RuntimeException.
 */
package com.norlador.intelliweb.common;

/**
 * Root of the framework's unchecked exceptions.
 */
public class BaseException extends RuntimeException {
    public BaseException() {
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(String message) {
        super(message);
    }
}
