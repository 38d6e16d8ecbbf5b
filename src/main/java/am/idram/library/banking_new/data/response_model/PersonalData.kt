/*
 * Holds the personal data Gson reads from JSON: translated title and description lists, four
 * fields, and a consent list, all nullable.
 */
package am.idram.library.banking_new.data.response_model

import am.idram.library.payment_screen.data.TranslationModel
import com.google.gson.annotations.SerializedName

data class PersonalData(
        @SerializedName("Title")
        val title: List<TranslationModel>?,
        @SerializedName("Description")
        val description: List<TranslationModel>?,
        @SerializedName("Name")
        val name: PersonalDataField?,
        @SerializedName("SocNumber")
        val socNumber: PersonalDataField?,
        @SerializedName("Phone")
        val phone: PersonalDataField?,
        @SerializedName("Email")
        val email: PersonalDataField?,
        @SerializedName("Consents")
        val consents: List<PersonalDataConsent>?
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore them; both start empty
     * until assigned.
     */
    var finalTitle: String = ""
    var finalDescription: String = ""
}
