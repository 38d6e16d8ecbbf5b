/*
 * Holds extension terms as Gson decodes them from JSON: a minimum amount, fee percent and fee cap
 * as strings, a commission flag, and translated title and text lists.
 */
package am.idram.library.banking_new.data

import am.idram.library.payment_screen.data.TranslationModel

import com.google.gson.annotations.SerializedName

data class RocketLineExtensionInfoModel(

        @SerializedName("MinAmount")
        val minAmount: String? = null,
        @SerializedName("FeePercent")

        val feePercent: String? = null,
        @SerializedName("MaxFeeAmd")

        val maxFeeAmd: String? = null,

        @SerializedName("HasCommission")
        val hasCommission: Boolean? = null,
        @SerializedName("TermsTitle")
        val termsTitle: List<TranslationModel>? = null,
        @SerializedName("TermsText")
        val termsText: List<TranslationModel>? = null

) {
    /**
     * These fields sit outside the constructor, so equals, hashCode, copy and toString ignore
     * them; they can be set after construction.
     */
    var finalText: String? = null
    var finalTitle: String? = null
}
