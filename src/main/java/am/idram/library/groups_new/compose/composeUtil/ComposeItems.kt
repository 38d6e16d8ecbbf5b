/*
 * Provides shared Compose pieces for the groups screens: a garage view that switches between an
 * empty state and a car grid, two modal bottom sheets, an eager row-and-column grid, swipeable
 * memo rows, a fixed edit/delete swipe row, a swipe-state factory and a shimmer modifier.
 * ServiceItems creates one anchored swipe state per memo through getSwipeState. It turns that
 * state's offset into a progress value that drives the corner radius and the shadow. Move,
 * activation and delete requests leave through GroupsComposeViewModel or caller callbacks. The
 * composables keep only remembered UI state, and list data stays with callers and the view model.
 */
@file:JvmName("ComposeItemsViews")

package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.OrangeButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.response_model.GroupItemDataModel
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.util.borderRadius
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedMoney
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import kotlin.text.toDoubleOrNull
import am.idram.library.group.data.ColorDataClass
import am.idram.library.group.data.IconDataClass
import am.idram.library.group.data.response_model.Group
import am.idram.library.group.data.response_model.MyTransferModel
import am.idram.library.util.dashedBorder
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.graphics.RectangleShape
import am.idram.library.bookmark_manager.Memo
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

@Composable
fun GarageItemView(
    list: List<MyCar>, onItemClick: (MyCar) -> Unit, showAddPage: () -> Unit,
    onMoreClick: (id: String, status: String) -> Unit,
) {
    // A list with exactly one element shows the empty-state screen with the add-car button. Any
    // other size, including zero, takes the grid branch.
    if (list.size == 1) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            SetEmptyGroupImage(image = painterResource(id = R.drawable.various_ic_various_garage))
            Text(
                text = stringResource(R.string.no_cars_key),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 0.dp),
                textAlign = TextAlign.Center,
                style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.no_cars_info_key),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 0.dp),
                textAlign = TextAlign.Center,
                style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight400)
            )
            Spacer(modifier = Modifier.height(32.dp))
            // The grid branch also hands showAddPage to MySingleCarsItems, so both branches reach
            // the same add callback.
            OrangeButton(onClick = {
                showAddPage()
            }, modifier = Modifier.padding(horizontal = 40.dp, vertical = 0.dp),
                text = stringResource(R.string.add_car_key).uppercase())
        }
    } else {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Two fixed columns fill the whole available width and height, and MySingleCarsItems
            // supplies the cells.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                reverseLayout = false,
                horizontalArrangement = Arrangement.SpaceBetween,
                userScrollEnabled = true,
            ) {
                // The two-argument more-click is narrowed to onMoreClick(violatorNumber, certNum).
                // The second lambda argument is ignored, and null car fields become empty strings.
                MySingleCarsItems(list, onItemClick, { car, _ ->
                    onMoreClick(car.violatorNumber ?: "", car.certNum ?: "")
                }, showAddPage)
            }
        }
    }
}

@Composable
fun OpenBottomSheet(
    closeBottomSheet: () -> Unit,
    onDeleteClick: () -> Unit,
    onRenameClick: (() -> Unit)? = null,
    title: String? = null,
    renameLabel: String? = stringResource(R.string.rename_key),
    deleteLabel: String? = stringResource(id = R.string.delete_key)
) {
    // rememberModalBottomSheetState(true) skips the half-expanded stop, so the sheet opens fully
    // expanded. It has square corners and no drag handle, and a dismiss calls closeBottomSheet.
    // All arguments go unchanged to openBottomSheetContent. The label defaults are resolved from
    // string resources at the call site, so they follow the current locale, and a caller may still
    // pass null for either label.
    ModalBottomSheet(
        sheetState = rememberModalBottomSheetState(true),
        onDismissRequest = { closeBottomSheet() },
        modifier = Modifier.fillMaxWidth(),
        containerColor = colorResource(id = R.color.main_background),
        shape = RectangleShape,
        dragHandle = {},
        content = {
            openBottomSheetContent(
                title = title,
                onRenameClick = onRenameClick,
                deleteLabel = deleteLabel,
                onDeleteClick = onDeleteClick,
                closeBottomSheet = closeBottomSheet,
                renameLabel = renameLabel
            )
        }
    )
}

/**
 * Composes every cell at once, in rows of `columns` cells, and calls content with each flat index
 * (row × columns + column). For example, 5 items in 2 columns give the rows 0-1, 2-3 and 4.
 */
@Composable
fun NonLazyGrid(
    columns: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    content: @Composable (Int) -> Unit
) {
    Column(modifier) {
        // A partly filled last row still needs its own row
        var rowCount = itemCount / columns
        // Worked case: 5 items in 3 columns gives 5 / 3 = 1, and 5 mod 3 = 2 > 0, so there are 2
        // rows. Zero items give no rows and an empty Column.
        if (itemCount.mod(columns) > 0) rowCount++
        for (rowIndex in 0 until rowCount) {
            Row(verticalAlignment = Alignment.Top) {
                for (columnIndex in 0 until columns) {
                    val itemIndex = rowIndex * columns + columnIndex
                    // Every slot gets an equally weighted Box, even past itemCount. A short last
                    // row therefore keeps the same column widths as a full row, and its spare
                    // slots stay empty.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 5.dp)
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = false
                    ) {
                        if (itemIndex < itemCount) {
                            content(itemIndex)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders each memo as a swipeable row keyed by the memo itself, and a null list renders nothing.
 * Each row holds its own activation flag and its own swipe state, with anchors at 0 and at 78dp in
 * pixels. Past half way, the row's progress squares the top-start corner and raises the shadow.
 * draggedIndex is a single value shared by the whole list: any row may write it, and every row
 * reads it back.
 */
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
    // The end anchor in pixels. For example, at density 2.75, 78dp becomes 214.5px.
    val widthPixels = with(density) { width.toPx() }
    // Starts at -1 before any row reports a drag. Because one value serves the whole list, every
    // row's ServiceItem receives the same draggedIndexVal and recomposes when it changes.
    val draggedIndex = remember { mutableIntStateOf(-1) }
    // Each remember call inside this loop is tied to the row's memo, not to its position in the
    // loop.
    list?.forEachIndexed { index, item -> key(item) {
        // Seeded once per memo from item.isActive, with null counting as inactive. After that only
        // onEditClick changes it, so later changes to the memo's field do not show here.
        val isActive = remember { mutableStateOf(item.isActive == true) }
        val anchors = DraggableAnchors {
            DragAnchors.Center at 0f
            DragAnchors.End at widthPixels
        }
        // The swipe state is created once per memo, so it keeps the anchors and density from
        // its first composition. Later changes to widthPixels do not reach it.
        val state = remember {
            mutableStateOf(getSwipeState(density, DragAnchors.Center, anchors, flingBehavior))
        }
        // The fraction of the way to the end anchor, offset / maxAnchor. With a 214.5px end anchor
        // and an offset of 150px the value is about 0.70, which is past half way, so the shadow
        // becomes 4dp and the top-start corner animates to 0.
        val derivedState = remember {
            derivedStateOf { state.value.offset / state.value.anchors.maxAnchor() }
        }

        val shouldRoundStart = derivedState.value > 0.5f
        // Animates only the top-start corner, between 12dp and 0dp, as the row crosses half way.
        // The bottom-start corner stays at 12dp.
        val radius = animateDpAsState(if (shouldRoundStart) 0.dp else 12.dp, label = "")
        // A tap on the Surface calls onServiceClicked only outside edit mode, and draws no ripple.
        // In search mode the minimum height grows from 86dp to 102dp.
        DraggableItem(
            state = state.value,
            content = {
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
                    // The inner box has a 2dp smaller minimum height than the Surface (100/84dp
                    // against 102/86dp). Its background is primary_main_1 for the memo whose name
                    // equals ContentValues.KEY_REVOLVING_UPPER, and neutral_shade_1 for all
                    // others.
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
                                    if (item.memoName == ContentValues.KEY_REVOLVING_UPPER)
                                        R.color.primary_main_1
                                    else R.color.neutral_shade_1
                                )
                            )
                            .fillMaxWidth()
                    ) {
                        Box(modifier = Modifier.background(color = Color.Transparent)) {
                            item.let {
                                // onEditClick flips the local flag first, then mirrors the new
                                // value in the view model. Becoming active calls
                                // removeFromInactive, and becoming inactive calls addToInactive.
                                // draggedIndex writes this row's reported drag index into the
                                // state shared by all rows.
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
                                            // Runs only when the list holds at least two memos and
                                            // this row's memo is not equal to the last one. The
                                            // whole list and both indices from ServiceItem go to
                                            // moveBookmarks, and the lambda returns null on every
                                            // path.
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
            endContent = {
                Box(
                    Modifier
                        .fillMaxSize()
                        .heightIn(min = if (isSearch) 102.dp else 86.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The delete button inside endContent. A tap anywhere on this red row, which
                    // has 12dp rounded end corners, calls deleteItem with this row's memo.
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
        // No gap follows the final row. The check compares memos by equality, not by index.
        if (item != list.last()) {
            Spacer(modifier = Modifier.height(12.dp))
        }
    } }
}

/**
 * A text-only sheet with an optional header, an optional header action, a primary action and a
 * cancel entry, and a dismiss calls onCancel. Both OpenBottomSheet overloads take three function
 * values and three strings, which erase to the same JVM parameter list. This one therefore needs
 * its own JvmName.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("OpenBottomSheetInternal")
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
            // The header text and its 12dp spacers appear only when a header is given.
            if (header != null) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = header,
                    modifier = Modifier.padding(start = 20.dp),
                    style = CustomTextStyles.text13Neutral6Weight500.textStyleWithColor()
                )
                Spacer(modifier = Modifier.height(12.dp))
            }

            // The header-action entry appears only when onHeaderAction is given. Its label is
            // headerActionLabel in upper case, and that label defaults to an empty string.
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
                            // Each action runs its own callback first and then calls onCancel as
                            // well, so a single tap both performs the action and goes through the
                            // cancel path.
                            onHeaderAction()
                            onCancel()
                        },
                    style = CustomTextStyles.text17Neutral3Weight600.textStyleWithColor()
                )
            }

            // The primary action always shows, in the error text style.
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
            // Cancel only calls onCancel. Like the other entries it has no ripple.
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

// This part of the file holds the swipe row with its edit and delete buttons,
// the factory for the swipe state, and the shimmer modifier.

@Composable
fun BoxScope.SwipeView(onEditClick: () -> Unit, onDeleteClick: () -> Unit, dp: Dp?) {
    // Edit and delete buttons sit side by side, pinned to the end of the parent Box. dp sets the
    // height of the row and of both buttons, and falls back to 115dp when null. Only the 30dp
    // icons are clickable, not the coloured areas around them.
    Row(
        Modifier
            .align(Alignment.CenterEnd)
            .height(dp ?: 115.dp)
            .padding(start = 0.dp, top = 0.dp, end = 1.dp, bottom = 0.dp)
            .clip(
                RoundedCornerShape(
                    0.dp,
                    topEnd = 12.dp,
                    bottomEnd = 12.dp,
                    bottomStart = 0.dp,
                )
            )
            .background(colorResource(R.color.transparent)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The edit button comes first, in the warning colour. Its width is 35dp + 30dp icon +
        // 35dp, 100dp in total.
        Box(
            Modifier
                .height(dp ?: 115.dp)
                .background(colorResource(R.color.warning))
                .padding(horizontal = 35.dp, vertical = 0.dp)
                .align(Alignment.CenterVertically),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier =
                Modifier
                    .size(30.dp)
                    .align(Alignment.Center)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onEditClick() },
                    ),
                painter = painterResource(R.drawable.ic_nb_edit),
                contentDescription = "",
                tint = colorResource(R.color.static_1)
            )
        }

        // The delete button has the same 100dp width, in the error colour.
        Box(
            modifier =
            Modifier
                .height(dp ?: 115.dp)
                .background(colorResource(R.color.error))
                .padding(horizontal = 35.dp, vertical = 0.dp)
                .align(Alignment.CenterVertically),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier =
                Modifier
                    .size(30.dp)
                    .align(Alignment.Center)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onDeleteClick() },
                    ),
                painter = painterResource(R.drawable.menu_icons_system),
                contentDescription = "",
                tint = colorResource(R.color.static_1)
            )
        }
    }
}

/**
 * On release, the row settles at the next anchor once it has passed half the distance between
 * anchors, for example beyond 107px of a 214px gap. A fling faster than 100dp per second moves it
 * on regardless; at density 3 that is 300px/s. Settling uses a default 300ms tween, while flings
 * decay with decaySpec.
 */
fun getSwipeState(
    density: Density,
    initialValue: DragAnchors = DragAnchors.Center,
    anchors: DraggableAnchors<DragAnchors>,
    decaySpec: DecayAnimationSpec<Float>
): AnchoredDraggableState<DragAnchors> = AnchoredDraggableState(
    initialValue = initialValue,
    anchors = anchors,
    positionalThreshold = { distance ->
        distance * 0.5f
    },
    velocityThreshold = { with(density) { 100.dp.toPx() } },
    snapAnimationSpec = tween(),
    decayAnimationSpec = decaySpec
)

/**
 * Because the work runs inside composed, each use of the modifier gets its own remembered size and
 * its own infinite transition. The band is one element wide, and its start sweeps linearly from
 * -2w to +2w every 2000ms, restarting each cycle. For w = 300px the start runs from -600px to
 * 600px, so the bright middle colour crosses the element during part of every cycle.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }
    val transition = rememberInfiniteTransition("")
    val startOffsetX = transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(2000, easing = LinearEasing)), label = ""
    )

    background(
        brush = Brush.linearGradient(
            colors = listOf(
                colorResource(R.color.shimmer_gradient_end),
                colorResource(R.color.shimmer_gradient_start),
                colorResource(R.color.shimmer_gradient_end)
            ),
            start = Offset(x = startOffsetX.value, 0f),
            end = Offset(
                x = startOffsetX.value + size.width.toFloat(),
                0f
            )
        )
    ).onGloballyPositioned {
        // Until this first reports the measured size, size is zero, so the animation range is 0 to
        // 0. Writing size recomposes the modifier, which rebuilds the gradient and the range from
        // the real width.
        size = it.size
    }
}
