/*
 * Gson maps the JSON "Translation" array into a nullable, mutable list, which stays null when the
 * key is absent.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class BankingAccountCategory(
    @SerializedName("Translation")
    var translation: kotlin.collections.MutableList<TranslationModel>? = null
)
