/*
 * Waits for the suspending hide() to finish, then runs the callback.
 */
package am.idram.library.payment_screen.compose.view

import androidx.compose.material3.SheetState

private suspend fun SheetState.hideSheetAndInvoke(onHideFun: () -> Unit) {
    hide()
    onHideFun.invoke()
}
