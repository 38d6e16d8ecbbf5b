/*
 * Holds one payment record for a mobile or internet service as Gson reads it from JSON under the
 * SerializedName keys, and makes it Parcelable so it can be passed between Android components.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field can be null, so callers must handle each key being absent; debt amount and dates
 * stay as raw strings, and the "InstallmentLimits" object maps to the differently named
 * rocketLineData.
 */
@Parcelize
data class MobileInternetPaymentModel(
    @SerializedName("Rate")
    val rate: Double?,
    @SerializedName("Currency")
    val currency: String?,
    @SerializedName("CustomerId")
    val customerId: String?,
    @SerializedName("DebtDate")
    val debtDate: String?,
    @SerializedName("DebtAmount")
    val debtAmount: String?,
    @SerializedName("CustomerName")
    val customerName: String?,
    @SerializedName("PaidByIdram")
    val paidByIdram: String?,
    @SerializedName("Type")
    val type: Int?,
    @SerializedName("IdramPayDate")
    val payDate: String?,
    @SerializedName("Updated")
    val updated: Boolean?,
    @SerializedName("OpCode")
    val opCode: Int?,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int?,
    @SerializedName("InstallmentLimits")
    val rocketLineData: RocketLineData?,
    @SerializedName("AccountId")
    val accountId: String?
) : Parcelable
