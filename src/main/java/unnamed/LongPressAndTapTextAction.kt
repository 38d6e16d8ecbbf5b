package unnamed

import kotlinx.coroutines.CoroutineScope

// Runs the long-press or tap callback from within a coroutine.
suspend fun CoroutineScope.longPressAndTapTextAction(action: () -> Unit) {
    // Runs action once, directly, without launching another coroutine.
    action()
}
