/*
 * Holds one bond record read from a JSON response, with Gson mapping each capitalised JSON key to
 * a Kotlin property through its SerializedName annotation. Amounts, dates, quantity and rate stay
 * as raw strings, so any parsing or formatting falls to the code that reads them.
 */
package am.idram.library.banking_new.data.response_model

import am.idram.library.payment_screen.data.BankingAccountCategory
import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null. Because every parameter has a default, Kotlin also generates a no-argument
 * constructor. Only contract, currency, issuedDate and perName are var and can be changed after
 * parsing.
 */
data class BankingBondsResponseModel(
        @SerializedName("Contract") var contract: String? = null,
        @SerializedName("ContractDate") val contractDate: String? = null,
        @SerializedName("Maturity") val maturity: String? = null,
        @SerializedName("State") val state: String? = null,
        @SerializedName("ClientId") val clientId: String? = null,
        @SerializedName("Security") val security: String? = null,
        @SerializedName("Quantity") val quantity: String? = null,
        @SerializedName("Cost") val cost: String? = null,
        @SerializedName("PerCount") val perCount: String? = null,
        @SerializedName("Rate") val rate: String? = null,
        @SerializedName("NextPayAmount") val nextPayAmount: String? = null,
        @SerializedName("NextPayDate") val nextPayDate: String? = null,
        @SerializedName("PercentPayAccount") val percentPayAccount: String? = null,
        @SerializedName("Balance") val balance: String? = null,
        @SerializedName("ContractAmount") val contractAmount: String? = null,
        @SerializedName("Currency") var currency: String? = null,
        @SerializedName("IssuedDate") var issuedDate: String? = null,
        @SerializedName("PerName") var perName: BankingAccountCategory? = null
)
