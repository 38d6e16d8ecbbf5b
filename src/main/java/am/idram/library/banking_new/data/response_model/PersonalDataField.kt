/*
 * Holds one info row that Gson builds from InfoText and InfoValue, each a list of translations.
 */
package am.idram.library.banking_new.data.response_model

import am.idram.library.payment_screen.data.TranslationModel
import com.google.gson.annotations.SerializedName

data class PersonalDataField(
    @SerializedName("InfoText")
    val infoText: List<TranslationModel>?,
    @SerializedName("InfoValue")
    val infoValue: List<TranslationModel>?
){
    /**
     * finalInfo and finalValue sit in the class body, so the data-class equals, hashCode and copy
     * ignore them.
     */
    var finalInfo:String = ""
    var finalValue:String = ""
}
