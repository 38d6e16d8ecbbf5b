/*
 * Suspends until the sheet has finished hiding, then runs action; if hide is cancelled or throws,
 * action does not run.
 */
package am.idram.library.util

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetState.hideSheetThen(action: () -> Unit) {
    hide()
    action()
}
