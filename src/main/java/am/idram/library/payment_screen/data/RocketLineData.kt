/*
 * Holds the terms, limits and eligibility parsed by Gson for one account or member code, and is
 * Parcelable so it can be passed between Android components; callers read terms through the
 * derived sorted list instead of the nullable raw field.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Each read of rocketLineDates sorts again into a new list, while _rocketLineDates keeps the order
 * received.
 */
@Parcelize
data class RocketLineData(
    @SerializedName("Terms")
    val _rocketLineDates: List<RocketLineTermsData>?,
    @SerializedName("Limits")
    val rocketLineLimit: RocketLineLimit?,
    @SerializedName("Eligibility")
    val eligibility: Eligibility?,
    @SerializedName("accountIdOrMemberCode")
    var accountIdOrMemberCode: String? = ""
) : Parcelable {
    // Terms ordered by payment type; empty when none were received
    val rocketLineDates: List<RocketLineTermsData>
        get() = _rocketLineDates?.sortedBy { it.paymentType } ?: emptyList()

}
