/*
 * Parcelable Gson model of terms, limits and eligibility. The raw terms list is read only through
 * a sorted view that is never null.
 */
package am.imwallet.android.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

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
): Parcelable {
    /**
     * Sorts again on each access, ascending by paymentType. A missing list becomes an empty list.
     */
    val rocketLineDates get() = _rocketLineDates?.sortedBy { it.paymentType } ?: listOf()
}
