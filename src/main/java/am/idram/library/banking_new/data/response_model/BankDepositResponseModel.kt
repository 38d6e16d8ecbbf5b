/*
 * Holds one bank deposit record that Gson reads from a JSON response, and lets it be passed
 * between Android components as a Parcelable. Each constructor property maps to the JSON key named
 * in its SerializedName annotation, so renaming a Kotlin property keeps the mapping but changing
 * an annotation string breaks it. Every value, including amounts, rates and dates, is kept as a
 * nullable String with no parsing, so callers must convert values and handle null themselves.
 */
package am.idram.library.banking_new.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankDepositResponseModel(
        @field:SerializedName("Id") var id: String? = null,
        @field:SerializedName("Number") val number: String? = null,
        @field:SerializedName("AccountType") val accountType: String? = null,
        @field:SerializedName("OpenDate") val openDate: String? = null,
        @field:SerializedName("Amount") val amount: String? = null,
        @field:SerializedName("Status") val status: String? = null,
        @field:SerializedName("EndDate") val endDate: String? = null,
        @field:SerializedName("CloseDate") val closeDate: String? = null,
        @field:SerializedName("InterestRate") val interestRate: String? = null,
        @field:SerializedName("Period") val period: String? = null,
        @field:SerializedName("CurrencyIsoCode") val currencyIsoCode: String? = null,
        @field:SerializedName("Increm") val increm: String? = null,
        @field:SerializedName("Contamount") val contamount: String? = null,
        @field:SerializedName("Type") val type: String? = null,
        @field:SerializedName("Acname") val acname: String? = null,
        @field:SerializedName("AccNum") val accNum: String? = null,
        @field:SerializedName("Currency") val currency: String? = null,
        @field:SerializedName("IntPaymant") val intPaymant: String? = null,
        @field:SerializedName("InterestPaymentDate") val interestPaymentDate: String? = null,
        @field:SerializedName("IntAcnt") val intAcnt: String? = null,
        @field:SerializedName("Compound") var compound: String? = null,
        @field:SerializedName("ClientId") var clientId: String? = null,
        @field:SerializedName("Renewal") var renewal: String? = null,
        @field:SerializedName("ContractNumber") var contractNumber: String? = null,
        @field:SerializedName("AccountNumber") var accountNumber: String? = null,
        @field:SerializedName("Term") var term: String? = null,
        @field:SerializedName("MinimumAmount") var minimumAmount: String? = null,
        @field:SerializedName("InterestAccount") var interestAccount: String? = null,
        @field:SerializedName("TransferAccount") var transferAccount: String? = null,
        @field:SerializedName("InterestBal") var interestBal: String? = null,
        @field:SerializedName("MaxAmount") var maxAmount: String? = null,
        @field:SerializedName("MinAmount") var minAmount: String? = null
) : Parcelable
