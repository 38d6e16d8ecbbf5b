package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.bookmark_manager.Memo
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.util.offsetShadow
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Reading value here happens during composition, so a caller using it recomposes whenever the
 * radius state changes.
 */
private fun State<Dp>.cornerRadius(): Dp {
    return value
}

// Draggable service row: a shadowed surface holding the row content, kept in step with the active row index.
@Composable
private fun <T> BoxScope.serviceItemsDraggable(
    isCurrent: MutableState<AnchoredDraggableState<T>>,
    index: Int,
    cornerRadius: State<Dp>,
    isSelected: Boolean,
    onAction: (Any?) -> Unit,
    memo: Memo,
    model: GroupsComposeViewModel,
    items: List<*>,
    selectedState: MutableState<*>,
    isEditEnabled: Boolean,
    activeIndex: MutableIntState
) {
    val bgColor = colorResource(R.color.main_background)
    // Only the right-hand corners follow the radius state; the left-hand corners stay fixed at
    // 12dp.
    val shape = RoundedCornerShape(
        topStart = 12.dp,
        topEnd = cornerRadius.cornerRadius(),
        bottomEnd = cornerRadius.cornerRadius(),
        bottomStart = 12.dp
    )

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .wrapContentHeight()
            .background(Color.Transparent)
            .offsetShadow(
                color = colorResource(R.color.shadow_color),
                offsetsY = 10.dp,
                blurRadius = 16.dp,
                spreadRadius = 12.dp,
                corner1 = cornerRadius.cornerRadius(),
                corner2 = 12.dp,
                corner3 = cornerRadius.cornerRadius()
            ),
        shape = shape,
        color = bgColor
    ) {
        serviceItemsContent(isSelected, onAction, memo, cornerRadius, model, items, selectedState, isEditEnabled)
    }

    // Reading the settled anchor during composition restarts the effect below each time the row
    // settles on a different anchor.
    val targetValue = isCurrent.value.currentValue

    LaunchedEffect(targetValue) {
        // A row dragged away from its resting anchor becomes the active one
        if (isCurrent.value.currentValue != isCurrent.value.anchors.closestAnchor(0f)) {
            // The anchor nearest 0f counts as the resting position.
            activeIndex.intValue = index
        }
    }

    // Keys the reset effect below, so it reruns only when this value changes.
    val targetIndex = activeIndexOf(activeIndex)

    LaunchedEffect(targetIndex) {
        // Another row became active: move this one back to rest
        if (activeIndexOf(activeIndex) != index) {
            // closestAnchor gives null when no anchors are set, and then nothing animates.
            isCurrent.value.anchors.closestAnchor(0f)?.let { isCurrent.value.animateTo(it) }
        }
    }
}
