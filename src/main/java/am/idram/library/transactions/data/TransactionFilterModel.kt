/*
 * Carries the transaction list filter state as one mutable parcelable. Its defaults are ALL status
 * and TYPE_ALL direction over the past month, with empty search text and offset "0".
 */
package am.idram.library.transactions.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionFilterModel(
        var selectedStatus: TransactionStatus = TransactionStatus.ALL,
        var selectedType: TransactionFilterEnum = TransactionFilterEnum.TYPE_ALL,
        var selectedDateModel: SelectedDateModel = SelectedDateModel(),
        var searchText: String = "",
        var applyFilter: Boolean = false,
        var offset: String = "0",
        var isOnline: Boolean = false) : Parcelable
