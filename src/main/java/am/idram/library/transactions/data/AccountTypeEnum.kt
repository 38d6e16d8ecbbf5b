/*
 * Maps each account kind to the string id it carries.
 */
package am.idram.library.transactions.data

enum class AccountTypeEnum(val id: String) {
    CASHBACK("CashBack"),
    INVOICE("INVOICE"),
}
