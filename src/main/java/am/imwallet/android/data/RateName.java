package am.imwallet.android.data;

import am.idram.library.payment_screen.data.TranslationModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A currency's name in every language of the rate list. Null when "Translation" is absent.
 */
public class RateName {

    @SerializedName("Translation")
    private List<TranslationModel> translation;

    public List<TranslationModel> getTranslation() {
        return translation;
    }

    public void setTranslation(List<TranslationModel> translation) {
        this.translation = translation;
    }
}
