/*
 * Encoder failure; each constructor passes the fixed label "Encoder error" plus a message or
 * cause.
 */
package com.jallelor.sdk.core.exception;

public class EncoderException extends JalleLorException {

    public EncoderException(String message) {
        super("Encoder error", message);
    }

    public EncoderException(Exception cause) {
        super("Encoder error", cause);
    }
}
