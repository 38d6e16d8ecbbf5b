package am.idram.library.banking_new.compose.composeUtil

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

/**
 * Moves the element at from to position to, shifting the ones between.
 */
fun <T> MutableList<T>.move(from: Int, to: Int) {
    if (from == to) return
    add(to, removeAt(from))
}

/**
 * Drag state of a DragDropList: which row is dragged and how far. A long press picks the row under
 * the finger; while it is dragged past the middle of a neighbour, onMove swaps them.
 */
class DragDropListState(
    val lazyListState: LazyListState,
    private val onMove: (Int, Int) -> Unit
) {
    var draggedDistance by mutableFloatStateOf(0f)
        private set

    private var initiallyDraggedElement by mutableStateOf<LazyListItemInfo?>(null)

    /** Index of the row being dragged, or null when none is. */
    var currentIndexOfDraggedItem by mutableStateOf<Int?>(null)
        private set

    /** How far the dragged row is drawn from its laid-out place. */
    val elementDisplacement: Float?
        get() = currentIndexOfDraggedItem
            ?.let { itemInfo(it) }
            ?.let { item -> (initiallyDraggedElement?.offset ?: 0) + draggedDistance - item.offset }

    private fun itemInfo(index: Int): LazyListItemInfo? =
        lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }

    fun onDragStart(offset: Offset) {
        lazyListState.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> offset.y.toInt() in item.offset..(item.offset + item.size) }
            ?.also {
                currentIndexOfDraggedItem = it.index
                initiallyDraggedElement = it
            }
    }

    fun onDragInterrupted() {
        draggedDistance = 0f
        currentIndexOfDraggedItem = null
        initiallyDraggedElement = null
    }

    fun onDrag(offset: Offset) {
        draggedDistance += offset.y
        val initial = initiallyDraggedElement ?: return
        val current = currentIndexOfDraggedItem ?: return
        val currentInfo = itemInfo(current) ?: return
        val startOffset = initial.offset + draggedDistance
        val endOffset = startOffset + initial.size
        val delta = startOffset - currentInfo.offset
        val target = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
            when {
                item.index == current -> false
                delta > 0 -> item.index > current && endOffset > item.offset + item.size / 2f
                delta < 0 -> item.index < current && startOffset < item.offset + item.size / 2f
                else -> false
            }
        } ?: return
        onMove(current, target.index)
        currentIndexOfDraggedItem = target.index
    }
}

@Composable
fun rememberDragDropListState(
    lazyListState: LazyListState = rememberLazyListState(),
    onMove: (Int, Int) -> Unit
): DragDropListState {
    val currentOnMove by rememberUpdatedState(onMove)
    return remember(lazyListState) {
        DragDropListState(lazyListState = lazyListState, onMove = { from, to -> currentOnMove(from, to) })
    }
}

/**
 * A column whose rows can be reordered by long-pressing and dragging them; each row should apply
 * dragDropItemModifier so it follows the finger.
 */
@Composable
fun <T> DragDropList(
    list: List<T>,
    onMove: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (index: Int, item: T, state: DragDropListState) -> Unit
) {
    val dragDropListState = rememberDragDropListState(onMove = onMove)
    LazyColumn(
        modifier = modifier.pointerInput(dragDropListState) {
            detectDragGesturesAfterLongPress(
                onDragStart = { offset -> dragDropListState.onDragStart(offset) },
                onDragEnd = { dragDropListState.onDragInterrupted() },
                onDragCancel = { dragDropListState.onDragInterrupted() },
                onDrag = { change, offset ->
                    change.consume()
                    dragDropListState.onDrag(offset)
                }
            )
        },
        state = dragDropListState.lazyListState
    ) {
        itemsIndexed(list) { index, item ->
            content(index, item, dragDropListState)
        }
    }
}

/**
 * Lifts the dragged row above the others and draws it where the finger holds it.
 */
fun Modifier.dragDropItemModifier(index: Int, state: DragDropListState): Modifier {
    val isDragged = index == state.currentIndexOfDraggedItem
    return this
        .zIndex(if (isDragged) 1f else 0f)
        .graphicsLayer {
            translationY = if (isDragged) state.elementDisplacement ?: 0f else 0f
        }
}
