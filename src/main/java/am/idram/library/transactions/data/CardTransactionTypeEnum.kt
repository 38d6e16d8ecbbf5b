/*
 * Pairs card transaction ranges with an id, a label resource and a day offset.
 */
package am.idram.library.transactions.data

import am.idram.library.R

enum class CardTransactionTypeEnum(val id: String, val value: Int, val daysCount: Int) {
    LAST_7_DAYS("0", R.string.last_7_days_key, -6),
    SETTLED("1", R.string.settled_transactions_key, -30),
}
