// Stand-in for the liveness SDK's exception base (com.jallelor.sdk.core.exception.JalleLorException, outside code the
// tree lacks), written from its subclasses, which pass a fixed title with a message or a cause.
package com.jallelor.sdk.core.exception;

public class JalleLorException extends Exception {
    private final String title;

    public JalleLorException(String title, String message) {
        super(message);
        this.title = title;
    }

    public JalleLorException(String title, Exception cause) {
        super(cause);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
