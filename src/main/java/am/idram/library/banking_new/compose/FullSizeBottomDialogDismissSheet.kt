/*
 * Hides the sheet, suspending until the hide finishes, then calls onDismiss; if hide throws or is
 * cancelled, onDismiss is not reached.
 */
package am.idram.library.banking_new.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun fullSizeBottomDialogDismissSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    sheetState.hide()
    onDismiss()
}
