/*
 * Describes one rocket line term as parsed by Gson and passed between Android components as a
 * Parcelable: day count and interest rate, dates and month as strings, an optional fee, and
 * calculated amount info.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Each SerializedName key must match the payload exactly, including "PaymetnType"; changing one
 * leaves that field unfilled.
 */
@Parcelize
data class RocketLineDate(
    @SerializedName("DaysCount")
    val daysCount: Int,
    @SerializedName("InterestRate")
    val interestRate: Double,
    @SerializedName("MaturityDate")
    val maturityDate: String?,
    @SerializedName("Month")
    val month: String?,
    @SerializedName("StartDate")
    val startDate: String?,
    @SerializedName("Fee")
    val fee: Float?,
    @SerializedName("CalculateAmountInfo")
    var calculatedAmountInfo: String?,
    @SerializedName("rocketLineType")
    var rocketLineType: Int?,
    @SerializedName("accountIdOrMemberCode")
    var accountIdOrMemberCode: String? = "",
    @SerializedName("PaymetnType")
    var paymentType: String? = "",
) : Parcelable
