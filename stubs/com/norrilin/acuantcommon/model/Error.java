// Stand-in for the document-capture SDK's older error model (com.norrilin.acuantcommon.model.Error, outside code the
// tree lacks), written from its callers: the eChip reader, the Ozone service, the connect-instance service and
// FacialMatchWS, which reads and rewrites errorDescription. Plain data.
package com.norrilin.acuantcommon.model;

import java.io.Serializable;

public class Error implements Serializable {
    public int errorCode;
    public String errorDescription;

    public Error(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    @Override
    public String toString() {
        return errorCode + ", " + errorDescription;
    }
}
