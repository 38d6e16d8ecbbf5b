/*
 * Suspends inside a pointer input block, waiting for taps and clearing the focus manager's current
 * focus on each one.
 */
package am.idram.library.util

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.adaptiveBottomPaddingTap(focusManager: FocusManager) {
    detectTapGestures(onTap = { focusManager.clearFocus() })
}
