/*
 * Jumps a lazy list to its first item without animation, suspending until the jump completes.
 */
package am.idram.library.banking_new.compose.view

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollListToStart(state: LazyListState) {
    state.scrollToItem(0)
}
