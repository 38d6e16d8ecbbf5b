package am.idram.library.groups_new.compose.composeUtil

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// Remembers the item as the opened one once it has been dragged to the end anchor
suspend fun serviceItemsOnEnd(
    state: MutableState<AnchoredDraggableState<DragAnchors>>,
    index: Int,
    indexState: MutableIntState
) {
    // Only a settled End records the index. Start or Center leaves the opened index as it was.
    if (state.value.currentValue == DragAnchors.End) {
        indexState.intValue = index
    }
}
