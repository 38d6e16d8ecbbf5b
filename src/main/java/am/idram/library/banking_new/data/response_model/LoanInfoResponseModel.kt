/*
 * Gson reads CompanyName, Key, Products and Accesses into this class; every field has a default,
 * null except products, which is an empty list.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

data class LoanInfoResponseModel(
    @SerializedName("CompanyName")
    val companyName: String? = null,
    @SerializedName("Key")
    val key: String? =null,
    @SerializedName("Products")
    val products: List<Product> = emptyList(),
    @SerializedName("Accesses")
    val accesses: List<Accesses>? = null
)
