package unnamed

import androidx.compose.material3.SheetState

// Hides the bottom sheet, then runs the given callback.
suspend fun SheetState.photoChooserHide(action: () -> Unit) {
    hide()
    // Runs only after hide() returns; cancellation during hide skips action.
    action()
}
