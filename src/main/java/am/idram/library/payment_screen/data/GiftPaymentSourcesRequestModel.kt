/*
 * Gson-serialized request body that pairs an id with a numeric source type.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class GiftPaymentSourcesRequestModel(
        @SerializedName("id")
        val id: Int,

        @SerializedName("sourceType")
        val sourceType: Int
)
