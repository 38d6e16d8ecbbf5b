/*
 * Lighting model failure; each constructor passes the fixed label "Lighting model error" plus a
 * message or cause.
 */
package com.jallelor.sdk.core.exception;

public class LightingModelException extends JalleLorException {

    public LightingModelException(String message) {
        super("Lighting model error", message);
    }

    public LightingModelException(Exception cause) {
        super("Lighting model error", cause);
    }
}
