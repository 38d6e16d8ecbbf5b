/*
 * Holds one banking account as Gson reads it from JSON, with each JSON key such as "AccountId"
 * mapped onto a Kotlin property. Every property is nullable and defaults to null, so a missing key
 * leaves its field null. Flags like IsOpen and IsLocked arrive as strings, while the alias,
 * transfer and top-up flags are Booleans.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. accountId,
 * accountCategoryName and equivalentAvailableBalance are var and can be reassigned after parsing.
 */
data class BankingAccountModel(
        @SerializedName("AccountId") var accountId: String? = null,
        @SerializedName("AccountNumber") val accountNumber: String? = null,
        @SerializedName("AccountCategory") val accountCategory: String? = null,
        @SerializedName("OpenDate") val openDate: String? = null,
        @SerializedName("Balance") val balance: String? = null,
        @SerializedName("CreditAllowed") val creditAllowed: String? = null,
        @SerializedName("DebitAllowed") val debitAllowed: String? = null,
        @SerializedName("IsOpen") val isOpen: String? = null,
        @SerializedName("IsLocked") val isLocked: String? = null,
        @SerializedName("CodeCurrency") val codeCurrency: String? = null,
        @SerializedName("LastTransactionDate") val lastTransactionDate: String? = null,
        @SerializedName("CloseDate") val closeDate: Any? = null,
        @SerializedName("AcName") val acName: String? = null,
        @SerializedName("CardId") val cardId: String? = null,
        @SerializedName("Accesses") val accesses: Any? = null,
        @SerializedName("Maxdebit") val maxDebit: String? = null,
        @SerializedName("Ballimit") val balLimit: String? = null,
        @SerializedName("IsAliasAllowed") val isAliasAllowed: Boolean? = null,
        @SerializedName("IsAliasEnabled") val isAliasEnabled: Boolean? = null,
        @SerializedName("Phone") val phone: String? = null,
        @SerializedName("IsTransferAllowed") val isTransferAllowed: Boolean? = null,
        @SerializedName("IsTopUpAllowed") val isTopUpAllowed: Boolean? = null,
        @SerializedName("AccountCategoryName") var accountCategoryName: BankingAccountCategory? = null,
        @SerializedName("EquivalentAvailableBalance") var equivalentAvailableBalance: String? = null,
        @SerializedName("IsChild") val isChild: Boolean? = null,
        @SerializedName("MainAccount") val mainAccount: BankingMainAccountModel? = null
) {
    // Declared outside the constructor, so the data class's equals, hashCode, toString and copy
    // ignore it.
    var accountName: String? = null
}
