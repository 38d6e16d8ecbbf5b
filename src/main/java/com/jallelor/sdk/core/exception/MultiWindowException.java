/*
 * Signals multi-window mode; the no-argument form adds a detail text asking for full-screen, the
 * other wraps a cause.
 */
package com.jallelor.sdk.core.exception;

public class MultiWindowException extends JalleLorException {

    public MultiWindowException() {
        super("Application is in multi-window mode", "Application is in multi-window mode.\nPlease make it full-screen and try again");
    }

    public MultiWindowException(Exception cause) {
        super("Application is in multi-window mode", cause);
    }
}
