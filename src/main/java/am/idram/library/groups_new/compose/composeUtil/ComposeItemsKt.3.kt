package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.ColorDataClass
import am.idram.library.group.data.IconDataClass
import am.idram.library.group.data.response_model.GroupItemDataModel
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.OrangeButton
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * Forwards the tapped car unchanged to the supplied callback.
 */
private fun onGarageCarClick(
    function: (MyCar) -> Unit,
    car: MyCar
): Unit {
    function(car)
    return Unit
}

private fun onGarageCarViolationsClick(
    function: (String, String) -> Unit,
    car: MyCar
): Unit {
    // Violator number comes first and certificate number second, matching the callback's parameter
    // order.
    function(car.violatorNumber, car.certNum)
    return Unit
}

/**
 * Runs the supplied action with no arguments.
 */
private fun invokeGarageAction(
    function: () -> Unit
): Unit {
    function()
    return Unit
}

/**
 * Shows the empty-state texts of the selected category when the list holds a single item,
 * otherwise a list of swipeable loan items or a grid of groups.
 */
@Composable
fun GroupItemsView(
    categoryIndex: Int,
    selectedList: List<GroupItemDataModel>,
    selectedCategory: CategoriesEnum,
    openLoanChooser: () -> Unit,
    onLoanItemClick: (
        isOverdue: Boolean,
        myLoanDetailModel: MyLoanDetailModel?,
        areWeOnMainScreen: Boolean
    ) -> Unit,
    onGroupItemClick: (groupId: String, memoId: String) -> Unit,
    onMoreClick: (
        memoId: String,
        code: String,
        iconDataClass: IconDataClass,
        colorDataClass: ColorDataClass
    ) -> Unit,
    addNewGroup: () -> Unit
) {
    // Captured once and used to convert the swipe distance from dp to pixels.
    val density: Density = LocalDensity.current
    val emptyText = remember { mutableStateOf("") }
    // One decay spec is shared by every swipe state in the list.
    val spec: DecayAnimationSpec<Float> = rememberSplineBasedDecay()
    // Reassigned on every composition, and an unmatched index falls back to the loans text.
    emptyText.value = when (categoryIndex) {
        CategoriesEnum.LOANS.index ->
            LocalContext.current.getString(R.string.no_loans_groups_key)

        CategoriesEnum.UTILITY.index ->
            LocalContext.current.getString(R.string.no_utility_groups_key)

        CategoriesEnum.TRANSFERS.index ->
            LocalContext.current.getString(R.string.no_transfers_groups_key)

        else ->
            LocalContext.current.getString(R.string.no_loans_groups_key)
    }
    // In the grid the first entry is drawn as the add tile, and in the loan list an entry without
    // a memoId is drawn as the add-loan entry. A one-item list therefore holds no real group and
    // gets the empty state.
    if (selectedList.size == 1) {
        // Remembered without a key, so the explanation text is fixed by categoryIndex when this
        // branch first enters composition.
        val explanationTextResId = remember {
            mutableIntStateOf(
                when (categoryIndex) {
                    CategoriesEnum.LOANS.index ->
                        R.string.no_loans_groups_info_key

                    CategoriesEnum.UTILITY.index ->
                        R.string.no_utility_groups_info_key

                    CategoriesEnum.TRANSFERS.index ->
                        R.string.no_utility_groups_info_key

                    else ->
                        R.string.no_utility_groups_info_key
                }
            )
        }
        // BEGIN COMPOSED: Column
        val columnModifier = Modifier
            .verticalScroll(rememberScrollState()).padding(0.dp, 0.dp, 0.dp, 140.dp)
        val columnFillMaxSize = columnModifier
        val columnVerticalArrangement = Arrangement.Top
        val columnHorizontalAlignment = Alignment.Start
        // The category image falls back to error_new_alert when no CategoriesEnum entry has this
        // index.
        Column(
            modifier = columnFillMaxSize,
            verticalArrangement = columnVerticalArrangement,
            horizontalAlignment = columnHorizontalAlignment
        ) {
            // BEGIN COMPOSED: Spacer
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            // END COMPOSED: Spacer
            SetEmptyGroupImage(
                painterResource(
                    id = CategoriesEnum.values().find { categoryItem ->
                        categoryIndex == categoryItem.index
                    }?.image ?: R.drawable.error_new_alert
                )
            )
            // BEGIN COMPOSED: Spacer
            Spacer(
                modifier = Modifier.height(38.dp)
            )
            // END COMPOSED: Spacer
            // BEGIN COMPOSED: Text
            val textText = emptyText.value
            val textFillMaxWidth = Modifier.fillMaxWidth()
            val textTextAlign = TextAlign.Center
            val textStyle = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
            Text(
                text = textText,
                modifier = textFillMaxWidth,
                textAlign = textTextAlign,
                style = textStyle
            )
            // END COMPOSED: Text
            // BEGIN COMPOSED: Spacer
            Spacer(
                modifier = Modifier.height(20.dp)
            )
            // END COMPOSED: Spacer
            // BEGIN COMPOSED: Text
            val textText2 = stringResource(
                id = explanationTextResId.intValue
            )
            val textPadding = Modifier.fillMaxWidth().padding(horizontal = 40.dp)
            val textTextAlign2 = TextAlign.Center
            val textStyle2 = textStyleWithColor(CustomTextStyles.text14Neutral4)
            Text(
                text = textText2,
                modifier = textPadding,
                textAlign = textTextAlign2,
                style = textStyle2
            )
            // END COMPOSED: Text
            // BEGIN COMPOSED: Spacer
            Spacer(
                modifier = Modifier.height(32.dp)
            )
            // END COMPOSED: Spacer
            // BEGIN COMPOSED: OrangeButton
            val buttonTitle = stringResource(
                id = if (categoryIndex == CategoriesEnum.LOANS.index) {
                    R.string.add_loan_key
                } else {
                    R.string.create_new_group_key
                }
            )
            val buttonModifier = Modifier.padding(horizontal = 36.dp)
            // Keyed on the index and both callbacks, so the click lambda is rebuilt whenever any
            // of them changes.
            val buttonOnClick = remember(categoryIndex, openLoanChooser, addNewGroup) {
                {
                    if (categoryIndex == CategoriesEnum.LOANS.index) {
                        openLoanChooser.invoke()
                    } else {
                        addNewGroup.invoke()
                    }
                }
            }
            OrangeButton(
                buttonOnClick,
                buttonModifier,
                buttonTitle
            )
            // END COMPOSED: OrangeButton
        }
        // END COMPOSED: Column
    } else {
        // BEGIN COMPOSED: Spacer
        Spacer(
            modifier = Modifier.height(10.dp)
        )
        // END COMPOSED: Spacer
        if (selectedCategory == CategoriesEnum.LOANS) {
            // Index of the loan item that is swiped open; only one stays open at a time
            val selectedLoanId = remember { mutableStateOf(-1) }
            // BEGIN COMPOSED: Column
            val columnVerticalScroll = Modifier.verticalScroll(rememberScrollState())
            val columnVerticalArrangement = Arrangement.Top
            val columnHorizontalAlignment = Alignment.Start
            Column(
                modifier = columnVerticalScroll,
                verticalArrangement = columnVerticalArrangement,
                horizontalAlignment = columnHorizontalAlignment
            ) {
                for ((index, selected) in selectedList.withIndex()) {
                    // Remembered by position in the loop. It is set to true while composing when
                    // any overdue amount is positive, and the revealed row reports it on click.
                    val isOverdue = rememberSaveable {
                        mutableStateOf(value = false)
                    }
                    // Entries that are not MyLoanDetailModel are skipped entirely in the loan
                    // list.
                    if (selected is MyLoanDetailModel) {
                        // A null or empty memoId marks the add-loan entry, which gets no swipe
                        // behaviour.
                        if (!selected.memoId.isNullOrEmpty()) {
                            // The swipe distance in pixels. For example, at density 2.0, 78.dp is
                            // 156px, so End sits at -156f and a left swipe reveals 78dp.
                            val size = with(density) { 78.dp.toPx() }
                            val anchors = DraggableAnchors {
                                DragAnchors.End at -size
                                DragAnchors.Center at 0f
                            }
                            // Overdue amounts are strings, and null or unparsable values count as
                            // 0.0. Any positive amount gives the error colour, dayLeft == -1 gives
                            // null, and otherwise the warning colour is used.
                            val textColorRed = if ((selected.overdueFee?.toDoubleOrNull() ?: 0.0) > 0.0 ||
                                (selected.overduePrincipal?.toDoubleOrNull() ?: 0.0) > 0.0 ||
                                (selected.overdueInterest?.toDoubleOrNull() ?: 0.0) > 0.0
                            ) {
                                isOverdue.value = true
                                colorResource(id = R.color.error)
                            } else if (selected.dayLeft == -1) {
                                null
                            } else {
                                colorResource(id = R.color.warning)
                            }
                            // Remembered by position in the loop without a key, so the swipe state
                            // and its anchors come from the first composition at that position.
                            val state = remember {
                                mutableStateOf(getSwipeState(density, DragAnchors.Center, anchors, spec))
                            }

                            // Keyed on the list, so any new list resets the open index to -1 and
                            // closes every item through the effect below.
                            LaunchedEffect(selectedList) {
                                selectedLoanId.value = -1
                            }

                            // BEGIN COMPOSED: Spacer
                            Spacer(
                                modifier = Modifier.height(12.dp)
                            )
                            // END COMPOSED: Spacer
                            DraggableItem(
                                state.value,
                                { rowSlots: BoxScope ->
                                    // BEGIN COMPOSED: Row
                                    val rowModifier = with(rowSlots) { Modifier.align(Alignment.CenterEnd) }
                                    val rowFillMaxHeight = rowModifier.fillMaxHeight()
                                    val rowModifier2 =
                                        rowFillMaxHeight
                                            .clip(RoundedCornerShape(size = 15.dp))
                                            .background(
                                                if (textColorRed != null) textColorRed else colorResource(
                                                    id = R.color.error
                                                )
                                            )
                                    // The revealed row's width tracks the current drag offset, so
                                    // it grows as the item is swiped.
                                    val rowWidth = with(LocalDensity.current) {
                                        abs(state.value.requireOffset()).toDp()
                                    }
                                    // Width is the offset + 1dp + 16dp, and the 16dp start padding
                                    // takes back the 16dp. When fully open at 78dp, the row is
                                    // 95dp wide with 79dp of coloured area.
                                    val rowModifier3 = rowModifier2
                                        .width(rowWidth.plus(1.dp).plus(16.dp))
                                        .padding(start = 16.dp)
                                        .clickable {
                                            // The third argument is always true here, and the
                                            // overdue flag comes from the colour check above.
                                            onLoanItemClick.invoke(isOverdue.value, selected, true)
                                        }
                                    val rowHorizontalArrangement =
                                        Arrangement.spacedBy(8.dp, Alignment.End)
                                    val rowVerticalAlignment = Alignment.CenterVertically
                                    Row(
                                        modifier = rowModifier3,
                                        horizontalArrangement = rowHorizontalArrangement,
                                        verticalAlignment = rowVerticalAlignment
                                    ) {}
                                    // END COMPOSED: Row
                                },
                                content = { bn: BoxScope, size: Dp ->
                                    // BEGIN COMPOSED: Row
                                    val rowFillMaxWidth = Modifier.fillMaxWidth()
                                    val rowModifier = rowFillMaxWidth
                                        .clip(RoundedCornerShape(15.dp)).background(Color.Transparent)
                                    val rowHorizontalArrangement2 = Arrangement.Start
                                    val rowVerticalAlignment2 = Alignment.CenterVertically
                                    Row(
                                        modifier = rowModifier,
                                        horizontalArrangement = rowHorizontalArrangement2,
                                        verticalAlignment = rowVerticalAlignment2
                                    ) {
                                        // BEGIN COMPOSED: LoanItemView
                                        LoanItemView(
                                            selected = selected,
                                            onClick = { clickedId, item, referenceValue ->
                                                onLoanItemClick.invoke(referenceValue == 1, selected, true)
                                            }
                                        )
                                        // END COMPOSED: LoanItemView
                                    }
                                    // END COMPOSED: Row
                                }
                            )
                            // Records this item as the open one once it settles on the End anchor,
                            // which makes the other items close.
                            LaunchedEffect(state.value.currentValue) {
                                if (state.value.currentValue == DragAnchors.End) {
                                    selectedLoanId.value = index
                                }
                            }
                            // Any change of the open index slides every other item back to Center.
                            // This keeps at most one item open, and a value of -1 closes them all.
                            LaunchedEffect(selectedLoanId.value) {
                                if (selectedLoanId.value != index) {
                                    state.value.animateTo(targetValue = DragAnchors.Center)
                                }
                            }
                        } else {
                            // BEGIN COMPOSED: Spacer
                            Spacer(
                                modifier = Modifier.height(13.dp)
                            )
                            // END COMPOSED: Spacer
                            AddNewServiceView(
                                text = stringResource(
                                    id = R.string.add_a_loan_key
                                ),
                                onClick = {
                                    openLoanChooser.invoke()
                                }
                            )
                            // BEGIN COMPOSED: Spacer
                            Spacer(
                                modifier = Modifier.height(140.dp)
                            )
                            // END COMPOSED: Spacer
                        }
                    }
                }
            }
            // END COMPOSED: Column
        } else {
            // Two fixed columns, with the first list entry rendered as the add tile.
            LazyVerticalGrid(
                columns = GridCells.Fixed(count = 2),
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                userScrollEnabled = true
            ) {
                items(selectedList) { item ->
                    if (selectedList.indexOf(item) != 0) {
                        GroupItemView(
                            item = item,
                            onGroupItemClick = { groupId, memoId ->
                                onGroupItemClick.invoke(groupId, memoId)
                            },
                            onMoreClick = { memoId, code, iconDataClass, colorDataClass ->
                                onMoreClick.invoke(memoId, code, iconDataClass, colorDataClass)
                            }
                        )
                    } else {
                        AddNewServiceView(
                            icon = R.drawable.ic_add_new,
                            text = stringResource(R.string.create_new_group_key),
                            onClick = {
                                addNewGroup.invoke()
                            }
                        )
                    }
                }
            }
        }
    }
}
