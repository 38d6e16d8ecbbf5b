/*
 * Holds one electricity account and bill record: Gson fills each property from the JSON key named
 * in its SerializedName annotation, and the class is Parcelable, so the whole record can be put
 * into an Android Bundle or Intent. Amounts, dates and counter readings stay as the strings the
 * JSON carries and are not parsed here, so any arithmetic or formatting happens wherever they are
 * read.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel write and read code from the constructor properties, so the
 * nested InstallmentLimits object's type must itself be one Parcelize can write. Every property is
 * nullable, so a key missing from the JSON leaves null rather than failing.
 */
@Parcelize
data class ElectricityPaymentModel(
        @SerializedName("DebtAmount") val debtAmount: String?,
        @SerializedName("DebtDate") val debtDate: String?,
        @SerializedName("DebtAmountRest") val debtAmountRest: String?,
        @SerializedName("CustomerId") val customerId: String?,
        @SerializedName("CustomerName") val customerName: String?,
        @SerializedName("Phone") val phone: String?,
        @SerializedName("Address") val address: String?,
        @SerializedName("TotalDebtAmount") val totalDebtAmount: String?,
        @SerializedName("SubsidyMoney") val subsidyMoney: String?,
        @SerializedName("Deposit") val deposit: String?,
        @SerializedName("CurrentPaymentDate") val currentPaymentDate: String?,
        @SerializedName("CurrentPaymentDebt") val currentPaymentDebt: String?,
        @SerializedName("CurrentPaymentTraffic") val currentPaymentTraffic: String?,
        @SerializedName("CurrentPaymentNightTraffic") val currentPaymentNightTraffic: String?,
        @SerializedName("CurrentPaymentCounter") val currentPaymentCounter: String?,
        @SerializedName("CurrentPaymentNightCounter") val currentPaymentNightCounter: String?,
        @SerializedName("CurrentPaymentPaid") val currentPaymentPaid: String?,
        @SerializedName("LastPaymentDate") val lastPaymentDate: String?,
        @SerializedName("LastPaymentDebt") val lastPaymentDebt: String?,
        @SerializedName("LastPaymentPaid") val lastPaymentPaid: String?,
        @SerializedName("Updated") val updated: Boolean?,
        @SerializedName("AgreementDate") val agreementDate: String?,
        @SerializedName("Branch") val branch: String?,
        @SerializedName("OpCode") val opCode: Int?,
        @SerializedName("OpDesc") val opDesc: String?,
        @SerializedName("ServiceId") val serviceId: Int?,
        @SerializedName("InstallmentLimits") val rocketLineData: RocketLineData?,
        @SerializedName("AccountId") val accountId: String?) : Parcelable
