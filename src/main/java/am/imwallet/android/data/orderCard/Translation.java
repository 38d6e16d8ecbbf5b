/*
 * Gson fills it from the lowercase lang and value keys. Either field stays null when its key is
 * absent, and the setters let code build one by hand.
 */
package am.imwallet.android.data.orderCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A bank branch's name or address in one language.
 */
public class Translation implements Serializable {

    @SerializedName("lang")
    private String lang;

    @SerializedName("value")
    private String value;

    public String getLang() {
        return lang;
    }

    public String getValue() {
        return value;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
