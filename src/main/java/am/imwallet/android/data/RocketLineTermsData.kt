/*
 * Terms read from JSON: a pattern ID, a payment type, an amount range and a list of dates taken
 * from the Item key.
 */
package am.imwallet.android.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Both amounts are non-null and default to 0.0, while the other fields are nullable.
 */
@Parcelize
data class RocketLineTermsData (
    @SerializedName("PatternID") val patternId: Int?,
    @SerializedName("PaymentType") val paymentType: Int?,
    @SerializedName("MinAmount") val minAmount: Double = 0.0,
    @SerializedName("MaxAmount") val maxAmount: Double = 0.0,
    @SerializedName("Item") val datesList: List<RocketLineDate>?
) : Parcelable
