/*
 * Gson fills three nullable translation lists for the terms title, terms text and consent text
 * from the matching JSON keys.
 */
package am.idram.library.generalQrPayment.data

import am.idram.library.payment_screen.data.TranslationModel
import com.google.gson.annotations.SerializedName

data class UpmConsentResponseModel(
    @SerializedName("TermsTitle")
    val termTitle: List<TranslationModel>?,

    @SerializedName("TermsText")
    val termText: List<TranslationModel>?,

    @SerializedName("ConsentText")
    val consentText: List<TranslationModel>?
){
    /**
     * These three strings are declared in the body, so equals, hashCode, toString and copy ignore
     * them.
     */
    var formatedTitle : String? = ""
    var formatedText : String? = ""
    var formatedConsentText : String? = ""
}
