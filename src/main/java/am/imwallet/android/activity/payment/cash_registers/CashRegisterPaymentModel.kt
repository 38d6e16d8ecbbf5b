/*
 * Carries the details of a cash register payment: Gson fills the annotated fields from matching
 * JSON keys, and the Parcelize-generated Parcelable code lets the object be passed between Android
 * components.
 */
package am.imwallet.android.activity.payment.cash_registers

import am.imwallet.android.data.AmountRange
import am.imwallet.android.data.CommissionModel
import am.imwallet.android.data.RocketLineData

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Gson matches serviceName, bookmarkId and fromSaved by property name; fromSaved alone has no
 * default, so Kotlin callers must pass it.
 */
@Parcelize
data class CashRegisterPaymentModel(
    @SerializedName("AmountRange")
    val amountRange: AmountRange?,

    @SerializedName("Commission")
    val commissions: List<CommissionModel?>?,

    @SerializedName("CustomerId")
    val customerId: String?,

    @SerializedName("CustomerName")
    val customerName: String?,

    @SerializedName("DebtAmount")
    val debtAmount: Double?,

    @SerializedName("DebtDate")
    val debtDate: String?,

    @SerializedName("OpCode")
    val opCode: Int?,

    @SerializedName("OpDesc")
    val opDesc: String?,

    @SerializedName("ServiceId")
    val serviceId: Int?,

    @SerializedName("InstallmentLimits")
    var rocketLineData: RocketLineData? = null,
    var serviceName: String = "",
    var bookmarkId: String? = null,
    var fromSaved: Boolean
) : Parcelable
