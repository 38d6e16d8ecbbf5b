/*
 * Streaming failure; each constructor passes the fixed label "Streaming error" plus a message or
 * cause.
 */
package com.jallelor.sdk.core.exception;

public class StreamingException extends JalleLorException {

    public StreamingException(String message) {
        super("Streaming error", message);
    }

    public StreamingException(Exception cause) {
        super("Streaming error", cause);
    }
}
