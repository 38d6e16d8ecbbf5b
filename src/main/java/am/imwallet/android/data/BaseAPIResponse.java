/*
 * Holds the common status part of a server reply: the code under OpCode and its text under OpDesc.
 * Gson fills both, and the class is Serializable.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base structure of the response of a server call.
 */
public class BaseAPIResponse implements Serializable {

    /**
     * A primitive int, so a reply without OpCode reads as 0 and looks the same as an explicit 0.
     */
    @SerializedName("OpCode")
    private int operationCode;

    @SerializedName("OpDesc")
    private String operationDescription;

    public int getOperationCode() {
        return operationCode;
    }

    public String getOperationDescription() {
        return operationDescription;
    }

    public void setOperationCode(int operationCode) {
        this.operationCode = operationCode;
    }

    public void setOperationDescription(String operationDescription) {
        this.operationDescription = operationDescription;
    }
}
