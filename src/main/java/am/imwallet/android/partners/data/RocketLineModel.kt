/*
 * Holds one line's month count, percentage and optional payment option id, mapped from JSON keys
 * by Gson.
 */
package am.imwallet.android.partners.data

import com.google.gson.annotations.SerializedName

data class RocketLineModel(
    @SerializedName(value = "monthsCount")
    val monthsCount: Int,
    @SerializedName(value = "percentage")
    val percentage: Double,
    @SerializedName(value = "paymentOptionId")
    val paymentOptionId: Int?
)
