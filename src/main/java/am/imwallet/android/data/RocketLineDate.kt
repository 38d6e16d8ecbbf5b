/*
 * Holds one term option: day count, interest rate, dates, fee and calculated-amount text. Gson
 * fills the fields by the exact keys in @SerializedName, and @Parcelize lets the object travel
 * between Android components.
 */
package am.imwallet.android.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor, so any new property must be a
 * parcelable type; the var fields can be reassigned after parsing.
 */
@Parcelize
data class RocketLineDate(
    @SerializedName("DaysCount") val daysCount: Int,
    @SerializedName("InterestRate") val interestRate: Double,
    @SerializedName("MaturityDate") val maturityDate: String?,
    @SerializedName("Month") val month: String?,
    @SerializedName("StartDate") val startDate: String?,
    @SerializedName("Fee") val fee: Float?,
    @SerializedName("CalculateAmountInfo") var calculatedAmountInfo: String?,
    @SerializedName("rocketLineType") var rocketLineType: Int?,
    @SerializedName("accountIdOrMemberCode") var accountIdOrMemberCode: String? = "",
    @SerializedName("PaymetnType") var paymentType: String? = "",
) : Parcelable
