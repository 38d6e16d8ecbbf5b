/*
 * Gson model for one language's text on a story item: a title, body text and button text, with the
 * language identified both by a code string and by a numeric ID. Data and Child each carry a list
 * of these.
 */
package am.imwallet.android.data.stories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Translation  implements Serializable {

    @SerializedName("ButtonText")
    @Expose
    private String buttonText;
    @SerializedName("LanguageCode")
    @Expose
    private String languageCode;
    @SerializedName("LanguageID")
    @Expose
    private Integer languageID;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Title")
    @Expose
    private String title;

    public String getButtonText() {
        return buttonText;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public Integer getLanguageID() {
        return languageID;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageID(Integer languageID) {
        this.languageID = languageID;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
