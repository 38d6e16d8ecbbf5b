/*
 * Names the three ways a transaction's details can be shown.
 */
package am.idram.library.transactions.data

enum class TransactionDetailsViewEnum {
    COMBO_FUEL_TYPE, LOCAL_CHECK_TYPE, WEB_CHECK_TYPE,
}
