/*
 * Holds one consent checkbox that Gson builds from the JSON keys Name, IsMandatory, Text and
 * ErrorMessage, where the text and the error each arrive as a list of translations.
 */
package am.idram.library.banking_new.data.response_model

import am.idram.library.payment_screen.data.TranslationModel
import com.google.gson.annotations.SerializedName

/**
 * isChecked, finalError and finalCheckboxText are mutable and carry no SerializedName, so Gson
 * keys them by their own field names.
 */
data class PersonalDataConsent(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("IsMandatory")
    val isMandatory: Boolean?,
    @SerializedName("Text")
    val checkboxText: List<TranslationModel>?,
    @SerializedName("ErrorMessage")
    val errorMessage: List<TranslationModel>?,

    var isChecked:Boolean = false,
    var finalError:String? = "",
    var finalCheckboxText:String? = ""
)
