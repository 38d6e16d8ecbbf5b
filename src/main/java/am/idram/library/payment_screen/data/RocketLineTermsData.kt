/*
 * Carries payment terms parsed by Gson: pattern and payment-type ids, an amount range defaulting
 * to 0.0 in Kotlin construction, and a date list.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RocketLineTermsData(
    @SerializedName("PatternID")
    val patternId: Int?,
    @SerializedName("PaymentType")
    val paymentType: Int?,
    @SerializedName("MinAmount")
    val minAmount: Double = 0.0,
    @SerializedName("MaxAmount")
    val maxAmount: Double = 0.0,
    @SerializedName("Item")
    var datesList: List<RocketLineDate>?
) : Parcelable
