/*
 * Holds one card-blocking reason from a JSON response, with Gson mapping keys to properties.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

/**
 * Each reason and its description come as three separate EN, AM and RU fields, one per language.
 * All fields are nullable and have no defaults.
 */
data class BlockBankCardInfoModel(
        @SerializedName("Id") val id: Int?,
        @SerializedName("BlockingType") val blockingType: Int?,
        @SerializedName("ReasonEN") val reasonEn: String?,
        @SerializedName("ReasonAM") val reasonAm: String?,
        @SerializedName("ReasonRU") val reasonRu: String?,
        @SerializedName("ReasonDescriptionEN") val reasonDescriptionEn: String?,
        @SerializedName("ReasonDescriptionAM") val reasonDescriptionAm: String?,
        @SerializedName("ReasonDescriptionRU") val reasonDescriptionRu: String?
)
