package am.imwallet.android.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One language's text of an insurance-bank or use-type name; lang is the language code.
 */
public class AppaTranslation implements Serializable {

    @SerializedName("Lang")
    private String lang;

    @SerializedName("Value")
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
