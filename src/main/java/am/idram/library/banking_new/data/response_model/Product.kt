/*
 * Pairs a product's currency with its ProductParams, which Gson reads from the Currency and
 * ProductParams keys.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("ProductParams")
    val productParams: ProductParams

)
