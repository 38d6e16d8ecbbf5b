/*
 * Pairs a text value with its Lang entry; both are null when absent.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

data class Translation(
    @SerializedName("Value") val value: String?=null,
    @SerializedName("Lang") val language: String?=null
)
