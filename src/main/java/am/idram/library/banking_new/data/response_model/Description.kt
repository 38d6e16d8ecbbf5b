package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

/**
 * The CES description text in one language. Both fields default to null.
 */
data class Description(
    @SerializedName("Value") val value: String? = null,
    @SerializedName("Lang") val language: String? = null
)
