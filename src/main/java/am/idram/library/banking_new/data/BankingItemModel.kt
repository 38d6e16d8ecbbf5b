package am.idram.library.banking_new.data

import androidx.compose.runtime.Immutable

/**
 * wholeList builds a fresh copy on each read, so edits never reach itemsList.
 */
@Immutable
data class BankingItemModel(
    var firstItem: Any?,
    var itemsList: List<Any>? = null
) {
    // Items list with firstItem (when set) prepended; null when there is no items list
    val wholeList get() = this.itemsList?.toMutableList()?.apply { firstItem?.let { this.add(0, it) } }
}
