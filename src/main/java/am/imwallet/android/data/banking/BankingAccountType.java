package am.imwallet.android.data.banking;

import am.idram.library.payment_screen.data.TranslationModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An account's type as the bank names it, in every language. Null when "Translation" is absent.
 */
public class BankingAccountType {

    @SerializedName("Translation")
    private List<TranslationModel> translation;

    public List<TranslationModel> getTranslation() {
        return translation;
    }

    public void setTranslation(List<TranslationModel> translation) {
        this.translation = translation;
    }
}
