/*
 * Top-level Gson model for a stories response: an OpCode and two lists of Data, read from the
 * Children and Data keys. Both lists hold the same Data type, and each stays null when its key is
 * absent.
 */
package am.imwallet.android.data.stories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Story implements Serializable {

    @SerializedName("Children")
    @Expose
    private List<Data> children = null;
    @SerializedName("Data")
    @Expose
    private List<Data> data = null;
    @SerializedName("OpCode")
    @Expose
    private Integer opCode;

    public List<Data> getChildren() {
        return children;
    }

    public List<Data> getData() {
        return data;
    }

    public Integer getOpCode() {
        return opCode;
    }

    public void setChildren(List<Data> children) {
        this.children = children;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setOpCode(Integer opCode) {
        this.opCode = opCode;
    }

}
