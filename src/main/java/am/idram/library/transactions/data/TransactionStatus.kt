/*
 * Transaction status filters; each pairs a status id code with the string resource for its label,
 * and ALL uses the empty id.
 */
package am.idram.library.transactions.data

import am.idram.library.R

enum class TransactionStatus(val id: String, val value: Int) {
    ALL("", R.string.all_key),
    COMPLETED("0", R.string.completed_key),
    CANCELED("1", R.string.cancelled_key),
    IN_PROCESS("3", R.string.in_process_key)
}
