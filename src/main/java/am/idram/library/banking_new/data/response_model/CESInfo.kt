/*
 * Gson maps a JSON object with Value, Currency and Description keys here, and any absent key stays
 * null.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

data class CESInfo(
    @SerializedName("Value") val value: String? = null,
    @SerializedName("Currency") val currency: String? = null,
    @SerializedName("Description") val description: Description? = null
)
