/*
 * Waits for taps in a pointer input block and clears the current focus on each one, with the same
 * body as adaptiveBottomPaddingTap.
 */
package am.idram.library.util

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.FocusableTap(focusManager: FocusManager) {
    detectTapGestures(onTap = { focusManager.clearFocus() })
}
