/*
 * Holds one loan product's parameters as Gson maps them from upper-case PROD_ JSON keys: min/max
 * pairs for amount, rates, duration and other payments, plus names in three languages, all kept as
 * Strings.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

data class ProductParams(
    @SerializedName("PROD_CASH_COMMISSION")
    val cashCommission: String,
    @SerializedName("PROD_LOAN_NAME_AM")
    val loanNameAm: String,
    @SerializedName("PROD_LOAN_NAME_EN")
    val loanNameEn: String,
    @SerializedName("PROD_LOAN_NAME_RU")
    val loanNameRu: String,
    @SerializedName("PROD_MAX_AMOUNT")
    val maxAmount: String,
    @SerializedName("PROD_MAX_ANNUAL_INTEREST_RATE")
    val maxAnnualInterestRate: String,
    @SerializedName("PROD_MAX_INTEREST_RATE")
    val maxInterestRate: String,
    @SerializedName("PROD_MAX_LOAN_DURATION")
    val maxLoanDuration: String,
    @SerializedName("PROD_MAX_OTHER_PAYMENTS")
    val maxOtherPayments: String,
    @SerializedName("PROD_MIN_AMOUNT")
    val minAmount: String,
    @SerializedName("PROD_MIN_ANNUAL_INTEREST_RATE")
    val minAnnualInterestRate: String,
    @SerializedName("PROD_MIN_INTEREST_RATE")
    val minInterestRate: String,
    @SerializedName("PROD_MIN_LOAN_DURATION")
    val minLoanDuration: String,
    @SerializedName("PROD_MIN_OTHER_PAYMENTS")
    val minOtherPayments: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it, and it
     * stays null until assigned.
     */
    var finalName: String? = null
}
