package am.imwallet.android.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A country's name in one language, as listed under CountryModel's Country key.
 */
public class Country implements Serializable {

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
