package am.imwallet.android.data.orderCard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A branch's name or address in every language the server sends; null when "Translation" is absent.
 */
public class BankTranslationList {

    @SerializedName("Translation")
    private List<Translation> translation;

    public List<Translation> getTranslation() {
        return translation;
    }

    public void setTranslation(List<Translation> translation) {
        this.translation = translation;
    }
}
