/*
 * Carries the loan-application response, whose JSON keys map through Gson's SerializedName onto
 * nullable constructor properties, so a key missing from the payload leaves its field null.
 * Amounts, durations and rates arrive as strings and are not parsed here. The mutable body
 * properties are not read from the constructor; other code fills them in after parsing.
 */
package am.idram.library.banking_new.data.response_model

import am.idram.library.R
import am.idram.library.payment_screen.data.TranslationModel
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, equals, hashCode, copy and toString cover only the constructor
 * properties, so two instances differing only in the body fields below compare equal.
 */
data class ApplyLoanInfoResponseModel(
    @SerializedName("ProcessId")
    val processId: String?,
    @SerializedName("State")
    val state: String?,
    @SerializedName("OptionId")
    val optionId: String?,
    @SerializedName("CurrencyCode")
    val currencyCode: String?,
    @SerializedName("MinAmount")
    val minAmount: String?,
    @SerializedName("MaxAmount")
    val maxAmount: String?,
    @SerializedName("MinDuration")
    val minDuration: String?,
    @SerializedName("MaxDuration")
    val maxDuration: String?,
    @SerializedName("InterestRate")
    val interestRate: String?,
    @SerializedName("MaxAmountLimit")
    val maxAmountLimit: String?,
    @SerializedName("ServiceInterestRate")
    val serviceInterestRate: String?,
    @SerializedName("Step")
    val step: String?,
    @SerializedName("responseLoanPayment")
    val applyLoanPaymentInfo : ApplyLoanPaymentInfoModel?,
    @SerializedName("EffRate")
    var effRate: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("ReasonCode")
    val reasonCode: String?,
    @SerializedName("ReasonMessage")
    val reasonMessage: String?,
    @SerializedName("Title")
    val title: List<TranslationModel>?,
    @SerializedName("Description")
    val description: List<TranslationModel>?,
    @SerializedName("Logo")
    val logo: String?,
    @SerializedName("ButtonHexColorCode")
    val buttonHexColorCode: String?,
    @SerializedName("ButtonTextHexColorCode")
    val buttonTextHexColorCode: String?,
    @SerializedName("ProductKey")
    val productKey: String?,
    @SerializedName("NeedOpenAccount")
    val needOpenAccount: Boolean?,
    @SerializedName("OpenAccount")
    val openAccount: OpenAccount?,
    @SerializedName("NeedSendPersonalData")
    val needSendPersonalData: Boolean?,
    @SerializedName("Commission")
    val commission: List<CommissionModel>?,
    @SerializedName("MoreInfo")
    val moreInfo: List<TranslationModel>?
) {
    // Starts null and stays null until a caller assigns it, as do the next three fields.
    var finalAmount: String? = null
    var finalMoreInfo: String? = null
    var finalTerm: String? = null
    var monthlyCommission: String? = null
    // Holds an Android string resource id, an Int from R, not display text, so it must be resolved
    // through a Context or Resources before it is shown.
    var offerTypeName = R.string.rocket_loan_key

    // Defaults to an empty string rather than null, unlike the String? fields above, so readers
    // need no null check.
    var finalTitle: String = ""
    var finalDescription: String = ""

}
