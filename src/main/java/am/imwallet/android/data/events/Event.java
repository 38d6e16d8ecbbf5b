/*
 * Top-level event message read from JSON: an integer OpCode and a Data payload, both left null
 * when their key is missing, and Serializable together with Data.
 */
package am.imwallet.android.data.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Event implements Serializable {

    @Expose
    @SerializedName("Data")
    private Data data;

    @Expose
    @SerializedName("OpCode")
    private Integer opCode;

    public Data getData() {
        return data;
    }

    public Integer getOpCode() {
        return opCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setOpCode(Integer opCode) {
        this.opCode = opCode;
    }

}
