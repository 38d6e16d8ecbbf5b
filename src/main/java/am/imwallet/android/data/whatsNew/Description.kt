/*
 * Pairs a "lang" string with a "value" string, both mapped from JSON by Gson.
 */
package am.imwallet.android.data.whatsNew

import com.google.gson.annotations.SerializedName

data class Description(
	@SerializedName("lang")
	val lang: String,
	@SerializedName("value")
	val value: String
)
