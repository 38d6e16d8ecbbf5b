package am.idram.library.groups_new.compose.composeUtil

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// Moves the item back to the center when another item is the opened one
suspend fun serviceItemsOnCenter(
    target: Int,
    state: MutableState<AnchoredDraggableState<DragAnchors>>,
    indexState: MutableIntState
) {
    with(indexState) {
        // The opened item keeps its position. Every other item returns.
        if (intValue == target) return
    }
    // Suspends until the animation ends or is cancelled.
    state.value.animateTo(DragAnchors.Center)
}
