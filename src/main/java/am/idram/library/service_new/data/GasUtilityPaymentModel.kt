/*
 * Holds a gas utility account's billing and debt record as read from JSON through Gson's
 * SerializedName keys, and lets the whole record be passed between Android components as a
 * Parcelable.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writing and the CREATOR from the constructor properties, so
 * RocketLineData must be a type Parcelize can write. Every property is nullable, which matches
 * Gson leaving a missing key as null. Amounts and dates stay strings, and no parsing happens here.
 * The JSON key InstallmentLimits fills rocketLineData, so that property can be renamed only if its
 * SerializedName is kept.
 */
@Parcelize
data class GasUtilityPaymentModel(
        @SerializedName("Id") val id: String?,
        @SerializedName("CustomerName") val customerName: String?,
        @SerializedName("Address") val address: String?,
        @SerializedName("CounterUnit") val counterUnit: String?,
        @SerializedName("CustomerId") val customerId: String?,
        @SerializedName("BranchId") val branchId: String?,
        @SerializedName("CostUnit") val costUnit: String?,
        @SerializedName("CostAmount") val costAmount: String?,
        @SerializedName("SubCostAmount") val subCostAmount: String?,
        @SerializedName("Phone") val phone: String?,
        @SerializedName("DebtDate") val debtDate: String?,
        @SerializedName("DebtAmount") val debtAmount: String?,
        @SerializedName("TrafficDebtAmount") val trafficDebtAmount: String?,
        @SerializedName("SubDebtAmount") val subDebtAmount: String?,
        @SerializedName("PaidByIdram") val paidByIdram: String?,
        @SerializedName("SubPaidByIdram") val subPaidByIdram: String?,
        @SerializedName("PrevDate") val prevDate: String?,
        @SerializedName("Deposit") val deposit: String?,
        @SerializedName("SubDeposit") val subDeposit: String?,
        @SerializedName("PrevDebtAmount") val prevDebtAmount: String?,
        @SerializedName("PrevPaidAmount") val prevPaidAmount: String?,
        @SerializedName("SubPrevDebtAmount") val subPrevDebtAmount: String?,
        @SerializedName("SubPrevPaidAmount") val subPrevPaidAmount: String?,
        @SerializedName("SubDebtAmountRest") val subDebtAmountRest: String?,
        @SerializedName("DebtAmountRest") val debtAmountRest: String?,
        @SerializedName("Updated") val updated: Boolean?,
        @SerializedName("OpCode") val opCode: Int?,
        @SerializedName("OpDesc") val opDesc: String?,
        @SerializedName("ServiceId") val serviceId: Int?,
        @SerializedName("InstallmentLimits") val rocketLineData: RocketLineData?,
        @SerializedName("AccountId") val accountId: String?
) : Parcelable
