package am.idram.library.payment_screen.compose.view

import androidx.compose.material3.SheetState

// Hides the dialog's bottom sheet; suspends until the hide animation finishes.
internal suspend fun SheetState.hideSheetState() = hide()
