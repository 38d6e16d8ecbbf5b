/*
 * Plain Gson holder for the nested "DAHK" object: a currency, a description and a value, each kept
 * exactly as received.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

public class UserDahkInfo {

    @SerializedName("Currency")
    private String currency;

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a string, a
     * number, a map or a list.
     */
    @SerializedName("Description")
    private Object description;

    @SerializedName("Value")
    private String value;

    public String getCurrency() {
        return currency;
    }

    public Object getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
