/*
 * Pairs each transaction direction filter with a request id and a label resource.
 */
package am.idram.library.transactions.data

import am.idram.library.R

enum class TransactionFilterEnum(val id: String, val value: Int) {
    TYPE_ALL("", R.string.all_key),
    TYPE_IN("0", R.string.in_key),
    TYPE_OUT("1", R.string.out_key)
}
