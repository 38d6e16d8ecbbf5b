/*
 * Holds the loan-payment details read from a JSON response by Gson through the SerializedName
 * keys: agreement and customer identity, debt and next-payment figures, commission and
 * amount-range rules, repayment options and display messages. Every property is nullable, so a key
 * absent from the JSON leaves that property null. The keys mix PascalCase and camelCase (for
 * example "Code" beside "penaltyAmount"), so renaming a property is harmless but each annotation
 * string must match the server's key exactly. As a data class it also has value equality and
 * copy().
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.MessageModel
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import com.google.gson.annotations.SerializedName

/**
 * Amounts arrive in mixed types: penaltyAmount, capitalAmount and nextPayment are Int, while
 * debtAmount and the overdue and near fee, interest and principal parts are String. Any code that
 * adds or compares them has to parse the strings first. Dates such as nextPaymentDate, debtDate
 * and birthDate stay unparsed strings. Callers have to null-check the commission and repayTypes
 * lists before use.
 */
data class OnlineLoanCompaniesPaymentModel(
    @SerializedName("AgreementCode")
    val agreementCode: String?,

    @SerializedName("Code")
    val code: String?,

    @SerializedName("AccountNumber")
    val accountNumber: String?,

    @SerializedName("CustomerName")
    val customerName: String?,

    @SerializedName("penaltyAmount")
    val penaltyAmount: Int?,

    @SerializedName("capitalAmount")
    val capitalAmount: Int?,

    @SerializedName("nextPayment")
    val nextPayment: Int?,

    @SerializedName("nextPaymentStr")
    val nextPaymentStr: String?,

    @SerializedName("OverdueFee")
    val overdueFee: String?,

    @SerializedName("OverdueInterest")
    val overdueInterest: String?,

    @SerializedName("OverduePrincipal")
    val overduePrincipal: String?,

    @SerializedName("NearFee")
    val nearFee: String?,

    @SerializedName("NearInterest")
    val nearInterest: String?,

    @SerializedName("NearPrincipal")
    val nearPrincipal: String?,

    @SerializedName("nextPaymentDate")
    val nextPaymentDate: String?,

    @SerializedName("DebtAmount")
    val debtAmount: String?,

    @SerializedName("CustomerId")
    val customerId: String?,

    @SerializedName("DebtDate")
    val debtDate: String?,

    @SerializedName("Passport")
    val passport: String?,

    @SerializedName("RepayType")
    val repayType: Boolean?,

    @SerializedName("Commission")
    val commission: List<CommissionModel>?,

    @SerializedName("NextRollover")
    val nextRollover: String?,

    @SerializedName("AmountRange")
    val amountRange: AmountRange?,

    @SerializedName("Updated")
    val updated: Boolean?,

    @SerializedName("isInBox")
    val isInBox: Boolean?,

    @SerializedName("MemoId")
    val memoId: Int?,

    @SerializedName("DayLeft")
    val dayLeft: Int?,

    @SerializedName("Currency")
    val currency: String?,

    @SerializedName("FeeCurrency")
    val feeCurrency: String?,

    @SerializedName("DebtAmountCurrency")
    val debtAmountCurrency: String?,

    @SerializedName("BirthDate")
    val birthDate: String?,

    @SerializedName("ContractNumber")
    val contractNumber: String?,

    @SerializedName("RepayTypes")
    val repayTypes: List<RepayTypeModel>?,

    @SerializedName("InfoMessage")
    val infoMessage: MessageModel?,

    @SerializedName("SuccessMessage")
    val successMessage: MessageModel?,

    @SerializedName("OpCode")
    val opCode: Int?,

    @SerializedName("OpDesc")
    val opDesc: String?,

    @SerializedName("ServiceId")
    val serviceId: Int?

)
