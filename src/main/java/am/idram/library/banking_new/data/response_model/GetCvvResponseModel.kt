package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

/**
 * The card's CVV as the server returns it; an absent key gives an empty string.
 */
data class GetCvvResponseModel(
    @SerializedName("CVV") val cvv: String = ""
)
