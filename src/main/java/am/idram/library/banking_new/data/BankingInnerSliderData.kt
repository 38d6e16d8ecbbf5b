/*
 * Holds the display fields for one slider item as an immutable data class whose properties all
 * have defaults, so callers pass only what they need.
 */
package am.idram.library.banking_new.data

/**
 * Every field is nullable, yet isOverdue and id default to non-null values.
 */
data class BankingInnerSliderData(
    val itemTitle: String?=null,
    val rate: String? =null,
    val account: String? =null,
    val balanceTitle: String?=null,
    val balance: String?=null,
    val balanceCurrency: String?=null,
    val icon: Int? = null,
    val dateTitle: String? = null,
    val date: String? = null,
    val dateTextColor: Int? = null,
    val amountTitle: String? = null,
    val amount: String? = null,
    val amountCurrency: String? = null,
    val notification: String? = null,
    val isOverdue: Boolean? = false,
    val infoIconAndColor: Int? = null,
    val id: String? = ""
)
