package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.bookmark_manager.Memo
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
internal fun ServiceItems(
    list: MutableList<Memo>?,
    groupsComposeViewModel: GroupsComposeViewModel,
    deleteItem: (memo: Memo) -> Unit,
    onServiceClicked: (memo: Memo) -> Unit,
    isSearch: Boolean = false,
    isEditMode: Boolean
) {
    val density = LocalDensity.current
    val flingBehavior = rememberSplineBasedDecay<Float>()

    val width = 78.dp
    // This is the End anchor distance and the width of the revealed delete strip. For example,
    // 78dp at density 2.0 is 156px.
    val widthPixels = with(density) { width.toPx() }
    // All rows share this, so ServiceItem can see which index is being dragged. It starts at -1,
    // which no row index ever equals.
    val draggedIndex = remember { mutableIntStateOf(-1) }
    // Each remember call inside this loop is tied to the row's position in the loop, not to the
    // memo itself.
    list?.forEachIndexed { index, item ->
        val isActive = remember { mutableStateOf(item.isActive) }
        // Offsets run from 0 (Center, closed) to widthPixels (End, fully revealed).
        val anchors = DraggableAnchors {
            DragAnchors.Center at 0f
            DragAnchors.End at widthPixels
        }
        // The swipe state is created once per position, so it keeps the anchors and density from
        // its first composition. Later changes to widthPixels do not reach it.
        val state = remember {
            mutableStateOf(getSwipeState(density, DragAnchors.Center, anchors, flingBehavior))
        }
        // This is the swipe progress as a fraction of the End anchor. For example, an offset of
        // 78px with End at 156px gives 0.5.
        val derivedState = remember {
            derivedStateOf { state.value.offset / state.value.anchors.maxPosition() }
        }

        // Past the halfway point, the top-start corner animates to square. The Surface below also
        // gains a 4dp shadow at the same threshold.
        val shouldRoundStart = derivedState.value > 0.5f
        val radius = animateDpAsState(if (shouldRoundStart) 0.dp else 12.dp, label = "")
        DraggableItem(
            state = state.value,
            dismissContent = {
                Surface(
                    shadowElevation = if (derivedState.value > 0.5) 4.dp else 0.dp,
                    shape = RoundedCornerShape(0.dp),
                    modifier = Modifier
                        .heightIn(min = if (isSearch) 102.dp else 86.dp)
                        .clickable(
                            enabled = !isEditMode,
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onServiceClicked(item) }
                ) {
                    // This box's minimum height is 2dp less than the Surface's (84 vs 86, or 100
                    // vs 102 in search). Only the start corners are rounded, because the end edge
                    // meets the delete strip.
                    Box(
                        modifier = Modifier
                            .clip(
                                shape = RoundedCornerShape(
                                    topEnd = 0.dp,
                                    topStart = radius.value,
                                    bottomEnd = 0.dp,
                                    bottomStart = 12.dp
                                )
                            )
                            .heightIn(min = if (isSearch) 100.dp else 84.dp)
                            .background(
                                colorResource(
                                    if (item.name == ContentValues.KEY_REVOLVING_UPPER)
                                        R.color.primary_main_1
                                    else R.color.neutral_shade_1
                                )
                            )
                            .fillMaxWidth()
                    ) {
                        Box(modifier = Modifier.background(color = Color.Transparent)) {
                            item.let {
                                // moveItem only ever returns null. The move is skipped when the
                                // list has fewer than two entries or when this row's memo equals
                                // the last one. onEditClick flips the local flag first, then sets
                                // the view model's inactive set to match the new value.
                                ServiceItem(
                                    memo = it,
                                    isActive = isActive.value,
                                    isEdit = isEditMode,
                                    model = groupsComposeViewModel,
                                    index = index,
                                    isSearch = isSearch,
                                    moveItem = { fromIndex, toIndex ->
                                        val last = list.last()
                                        if (list.size < 2 || it == last) null else {
                                            groupsComposeViewModel.moveBookmarks(list, fromIndex, toIndex)
                                            null
                                        }
                                    },
                                    onEditClick = {
                                        isActive.value = !isActive.value
                                        if (isActive.value) groupsComposeViewModel.removeFromInactive(it)
                                        else groupsComposeViewModel.addToInactive(it)
                                    },
                                    draggedIndex = { index ->
                                        draggedIndex.intValue = index
                                    },
                                    draggedIndexVal = draggedIndex.intValue
                                )
                            }
                        }
                    }
                }
            },
            backgroundContent = {
                Box(
                    Modifier
                        .fillMaxSize()
                        .heightIn(min = if (isSearch) 102.dp else 86.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // Tapping anywhere on the red strip calls deleteItem immediately, with no
                    // confirmation here. Only its end corners are rounded.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { deleteItem(item) }
                            .background(
                                shape = RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp),
                                color = colorResource(R.color.system_error_1)
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            modifier = Modifier.padding(22.dp),
                            painter = painterResource(R.drawable.delete_memo_icon),
                            contentDescription = null, tint = colorResource(R.color.neutral_shade_9)
                        )
                    }
                }
            }
        )
        // The gap is skipped by equality, not by index, so a memo equal to the last one gets no
        // spacer either.
        if (item != list.last()) {
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Every action runs its own callback and then onCancel, so the sheet always asks to close after an
 * action. onCancel is also the dismiss handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OpenBottomSheet(
    onHeaderAction: (() -> Unit)? = null,
    onPrimary: () -> Unit,
    onCancel: () -> Unit,
    header: String? = null,
    primaryLabel: String,
    headerActionLabel: String = ""
) {
    ModalBottomSheet(onDismissRequest = onCancel) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        ) {
            // With no header, the sheet starts directly with the action rows.
            if (header != null) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = header,
                    modifier = Modifier.padding(start = 20.dp),
                    style = CustomTextStyles.text13Neutral6Weight500.textStyleWithColor()
                )
                Spacer(modifier = Modifier.height(12.dp))
            }

            // This row appears only when a callback is given. headerActionLabel defaults to empty,
            // so callers passing onHeaderAction need to supply a label too.
            if (onHeaderAction != null) {
                Text(
                    text = headerActionLabel.uppercase(),
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .padding(start = 20.dp)
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null
                        ) {
                            // The action runs before the close request, so it fires even though
                            // the sheet is dismissed right after.
                            onHeaderAction()
                            onCancel()
                        },
                    style = CustomTextStyles.text17Neutral3Weight600.textStyleWithColor()
                )
            }

            // The primary row uses the error-colored style.
            Text(
                text = primaryLabel.uppercase(),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .padding(start = 20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onPrimary()
                        onCancel()
                    },
                style = CustomTextStyles.text17ErrorWeight600.textStyleWithColor()
            )
            Divider()
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.cancel_key).uppercase(),
                modifier = Modifier
                    .padding(start = 20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onCancel() },
                style = CustomTextStyles.text17Neutral6Weight600.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}
