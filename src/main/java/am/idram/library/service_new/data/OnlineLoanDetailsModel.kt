/*
 * Holds online-loan details that Gson parses from JSON and that Android components pass between
 * each other as a Parcelable. Gson fills each property from the JSON key in its SerializedName
 * annotation. The key must match exactly, including case, so the server's mixed styles such as
 * "penaltyAmount" and "AgreementCode" must be kept as written. Every property is nullable, and a
 * key missing from the JSON leaves it null.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.MessageModel
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writing and the CREATOR from the primary constructor, so every
 * constructor parameter is parceled. That includes the two var properties, loanDynamicData and
 * exchangeRate, whose current values are written even if they were changed after parsing. Nested
 * list and object types must be ones Parcelize can write, such as Parcelable classes. Amounts come
 * in mixed forms: penaltyAmount, capitalAmount and nextPayment are Doubles, the others are
 * Strings, and nextPayment also has a string form in nextPaymentStr.
 */
@Parcelize
data class OnlineLoanDetailsModel(
        @SerializedName("AgreementCode") val agreementCode: String?,
        @SerializedName("CustomerName") val customerName: String?,
        @SerializedName("penaltyAmount") val penaltyAmount: Double?,
        @SerializedName("capitalAmount") val capitalAmount: Double?,
        @SerializedName("nextPayment") val nextPayment: Double?,
        @SerializedName("nextPaymentStr") val nextPaymentStr: String?,
        @SerializedName("OverdueFee") val overdueFee: String?,
        @SerializedName("OverdueInterest") val overdueInterest: String?,
        @SerializedName("OverduePrincipal") val overduePrincipal: String?,
        @SerializedName("NearFee") val nearFee: String?,
        @SerializedName("NearInterest") val nearInterest: String?,
        @SerializedName("NearPrincipal") val nearPrincipal: String?,
        @SerializedName("nextPaymentDate") val nextPaymentDate: String?,
        @SerializedName("DebtAmount") val debtAmount: String?,
        @SerializedName("CustomerId") val customerId: String?,
        @SerializedName("DebtDate") val debtDate: String?,
        @SerializedName("Currency") val currency: String?,
        @SerializedName("FeeCurrency") val feeCurrency: String?,
        @SerializedName("Commission") val commission: List<CommissionModel>?,
        @SerializedName("AmountRange") val amountRange: AmountRange?,
        @SerializedName("Updated") val updated: Boolean?,
        @SerializedName("isInBox") val isInBox: Boolean?,
        @SerializedName("RepayType") val repayType: Boolean?,
        @SerializedName("MemoId") val memoId: Int?,
        @SerializedName("DayLeft") val dayLeft: Int?,
        @SerializedName("RepayTypes") val repayTypes: List<RepayTypeModel>?,
        @SerializedName("DynamicData") var loanDynamicData: List<LoanDynamicData>?,
        @SerializedName("ExchangeRate") var exchangeRate: String?,
        @SerializedName("InfoMessage") val infoMessage: MessageModel?,
        @SerializedName("SuccessMessage") val successMessage: MessageModel?,
        @SerializedName("OpCode") val opCode: Int?,
        @SerializedName("OpDesc") val opDesc: String?,
        @SerializedName("ServiceId") val serviceId: Int?,
        @SerializedName("Passport") val passport: String?,
        @SerializedName("CreditCode") val creditCode: String?,
        @SerializedName("AccountNumber") val accountNumber: String?,
        @SerializedName("Phone") val phone: String?,
        @SerializedName("ContractNumber") val contractNumber: String?,
        @SerializedName("BirthDate") val birthDate: String?
) : Parcelable
