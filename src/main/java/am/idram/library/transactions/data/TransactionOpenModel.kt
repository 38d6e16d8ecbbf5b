/*
 * Parcelable arguments for opening transaction history; the Parcelize plugin generates the
 * parceling code, and every field has a default.
 */
package am.idram.library.transactions.data

import am.idram.library.R

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class TransactionOpenModel (val accountId: String? = null,
                                 val juniorAccountId: String? = null,
                                 val title: @RawValue Any? = R.string.online_transaction_history_key,
                                 val openTypeEnum: TransactionOpenTypeEnum = TransactionOpenTypeEnum.ALL_TRANSACTIONS) : Parcelable
