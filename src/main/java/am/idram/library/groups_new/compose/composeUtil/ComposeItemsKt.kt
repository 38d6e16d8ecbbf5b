/*
 * Compose pieces for the group screens: dashed "add" rows, loan, favorites and memo cards, garage
 * car grid items, loading placeholders and an empty state. Swipeable rows are built on
 * DraggableItem, which stacks action layers under a foreground box that an AnchoredDraggableState
 * both drags and shifts by its offset. GroupItemsView and ItemFavorites each give that state their
 * own anchors and action layers. In the loan list, a shared selectedLoanId is written when a row
 * settles at its End anchor and read by every row's LaunchedEffect, so opening one row sends the
 * others back to Center. GroupItemsView chooses the empty state, the loan column or the group grid
 * from the list size and the category, and reports clicks only through the callbacks it receives.
 */
package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.dashedBorder
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import android.text.TextUtils
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.payment_screen.compose.composeUtil.formatPlateNumber
import am.idram.library.util.borderRadius
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.ColorDataClass
import am.idram.library.group.data.IconDataClass
import am.idram.library.group.data.response_model.GroupItemDataModel
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.util.OrangeButton
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import kotlin.math.abs
import am.idram.library.bookmark_manager.Memo
import am.idram.library.util.offsetShadow
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.graphics.toColorInt
import am.idram.library.payment_screen.compose.composeUtil.getIdramString
import am.idram.library.util.getImageBaseUrl
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextOverflow
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedMoney
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.rememberUpdatedState
import am.idram.library.util.formatToDecimal
import am.idram.library.util.CustomDivider
import am.idram.library.util.CustomSwitchButton
import am.idram.library.util.imageBaseUrl
import am.idram.library.payment_screen.compose.composeUtil.DrawLine
import am.idram.library.util.columnWithBorder
import androidx.compose.ui.graphics.painter.Painter

/**
 * Full-width row with a dashed rounded border, used as an "add" call to action. The whole row is
 * the click target and draws no ripple because indication is null. The icon defaults to ic_nb_add;
 * GroupItemsView passes ic_add_new for its grid version.
 */
@Composable
fun AddNewServiceView(
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_nb_add,
    text: String,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition; with indication null it
    // only carries the click, and no press effect is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here: the dashed border and clickable come before padding, so the
    // 15dp/16dp padding sits inside the border and is part of the tappable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .dashedBorder(
                brush = colorResource(R.color.neutral_9),
                shape = RoundedCornerShape(12.dp),
                strokeWidth = 1.dp
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 15.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 28dp box minus 6.5dp padding on each side leaves 15dp for the glyph (28 - 2 × 6.5 =
        // 15), drawn over a 5dp-rounded static_5 square.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier
                .size(28.dp)
                .background(
                    color = colorResource(id = R.color.static_5),
                    shape = RoundedCornerShape(5.dp)
                )
                .padding(6.5.dp),
            tint = colorResource(id = R.color.static_1)
        )
        // Fixed 10dp gap between the icon and the label; the label itself is not weighted, so a
        // long text simply pushes to the end of the row.
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = text,
            style = textStyleWithColor(CustomTextStyles.text15Neutral4Weight500),
        )
    }
}

/**
 * Swipe container: the end and start layers are composed first in the same Box, so they sit
 * underneath, and the foreground content is drawn over them and moved by the drag state's offset,
 * revealing whatever lies below. The caller owns the state and its anchors; enabled only switches
 * the drag gesture, while the content keeps its current offset.
 */
@ExperimentalFoundationApi
@Composable
fun DraggableItem(
    state: AnchoredDraggableState<DragAnchors>,
    content: @Composable() BoxScope.() -> Unit,
    startContent: (@Composable() BoxScope.() -> Unit)? = {},
    endContent: (@Composable BoxScope.(actionsSize: Dp) -> Unit)? = {},
    enabled: Boolean = true,
) {
    // Needed only to turn the stored pixel height into Dp for endContent.
    val density = LocalDensity.current
    // Despite its name, this holds the foreground's measured height in pixels. It starts at 0, so
    // endContent receives 0.dp on the first frame, before any layout has run.
    val maxWidth = remember { mutableIntStateOf(0) }
    // The outer Box fills the available width and height; both action layers and the moving
    // foreground are aligned inside it.
    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        // Composed before the foreground so it is drawn beneath it. A null endContent is skipped;
        // the default empty lambda composes nothing.
        endContent?.invoke(this@Box, with(density) { maxWidth.intValue.toDp() })

        // Also drawn under the foreground and above endContent, since it is composed second.
        startContent?.invoke(this@Box)

        // The same box carries the offset and the anchoredDraggable gesture, so touches on the
        // visible content drive the state that moves it. reverseDirection = true negates each drag
        // delta before it reaches the state.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.CenterStart)
                // Shift the content horizontally by the current drag offset
                .offset {
                    // requireOffset throws while the state has no offset yet, so the state must
                    // already hold anchors when this runs. The offset is negated: with an End
                    // anchor at -156 px, the content is drawn 156 px toward the end (right in
                    // left-to-right layout), and at the Center anchor (0) it is drawn in place.
                    IntOffset(
                        x = -state
                            .requireOffset()
                            .roundToInt(),
                        y = 0
                    )
                }
                // Remember the measured height of the content for the actions
                .onGloballyPositioned { coordinates ->
                    if (maxWidth.intValue != coordinates.size.height) {
                        // Written only when the height differs, so repeated layout passes with the
                        // same size do not write state and trigger another recomposition.
                        maxWidth.intValue = coordinates.size.height
                    }
                }
                .anchoredDraggable(
                    state = state,
                    orientation = Orientation.Horizontal,
                    reverseDirection = true,
                    enabled = enabled,
                    interactionSource = remember { MutableInteractionSource() }
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Invoked with the outer Box as the receiver, so any align() called inside content
            // positions against the full-size outer box, not this inner wrapper.
            content(this@Box)
        }
    }
}

// Grid items of the garage screen. Each item draws one garage car card, or the dashed
// "add car" card, and a bottom spacer after the last item.
@OptIn(ExperimentalGlideComposeApi::class)
fun LazyGridScope.MySingleCarsItems(
    list: List<MyCar>,
    carsClick: (MyCar) -> Unit,
    moreClick: (MyCar, Boolean) -> Unit,
    addCarClick: () -> Unit
) {
    // One grid item per list entry, addressed by index so the index can also drive the vertical
    // stagger below.
    items(list.size) {
        val car = list[it]
        // Both branches build a 122dp card with the same horizontal padding and the same stagger
        // offset, so real cars and the add card line up in the grid.
        if (!car.isAddCar) {
            // The vertical offset grows by 10dp every two items: index 0 and 1 get 10dp, 2 and 3
            // get 20dp, 4 gets 30dp. Offset only moves drawing, not the measured slot. Shadow,
            // background and border come after it in the chain, so they move together with the
            // card.
            Column(horizontalAlignment = Alignment.Start, modifier = Modifier
                .height(122.dp)
                .padding(horizontal = 4.dp)
                .offset(y = (it / 2).times((10)).plus(10).dp)
                .shadow(
                    elevation = 15.dp,
                    spotColor = colorResource(R.color.shadow_color),
                    shape = RoundedCornerShape(12.dp)
                )
                .background(
                    colorResource(R.color.table_bg).copy(alpha = 1f)
                )
                .border(
                    1.dp,
                    colorResource(R.color.table_stroke),
                    RoundedCornerShape(12.dp)
                )
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) {
                    // Tapping anywhere on the card outside the more icon reports the whole MyCar
                    // to carsClick.
                    carsClick(car)
                }
                .padding(12.dp), verticalArrangement = Arrangement.Top) {
                // Top row of the card: brand logo on the start side, violation badge and more icon
                // on the end side, pushed apart by SpaceBetween; weight(1f) lets it take the
                // height left over by the text lines below.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Built once and shared by both image branches, so the remote logo and the
                    // local fallback get the same 28dp box, thin border and vertical inset.
                    val modifierIcon = Modifier
                        .padding(1.dp)
                        .size(28.dp)
                        .background(colorResource(R.color.table_bg))
                        .border(
                            0.5.dp,
                            colorResource(R.color.neutral_9),
                            RoundedCornerShape(2.dp)
                        )
                        .padding(vertical = 3.5.dp)
                    // A null vehicleBrandIcon falls back to the local ic_property_tax drawable
                    // instead of loading through Glide.
                    if (car.vehicleBrandIcon != null) {
                        GlideImage(
                            contentDescription = "",
                            modifier = modifierIcon,
                            model = car.vehicleBrandIcon
                        )
                    } else {
                        Image(
                            contentDescription = "",
                            modifier = modifierIcon,
                            painter = painterResource(R.drawable.ic_property_tax)
                        )
                    }

                    // Inner row that keeps the badge, a 10dp gap and the more icon together on the
                    // end side.
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                    ) {
                        // The count is turned into text first; the red pill is drawn only when
                        // that text is neither empty nor "0". For example, 3 shows a red "3" badge
                        // and 0 shows nothing, but the spacer and the icon still follow.
                        val violationCount = car.violationCount.toString()
                        if (!TextUtils.isEmpty(violationCount) && violationCount != "0") {
                            Text(
                                violationCount,
                                modifier = Modifier
                                    .background(
                                        colorResource(R.color.error),
                                        RoundedCornerShape(8.dp)
                                    )
                                    .padding(horizontal = 5.dp, vertical = 1.dp),
                                style = CustomTextStyles.text13Static1Weight500.textStyleWithColor()
                            )
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        // The more icon has its own clickable with a remembered interaction
                        // source; it calls moreClick with the car and the flag true.
                        Icon(
                            painterResource(R.drawable.ic_mn_more),
                            "",
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                moreClick(car, true)
                            },
                            tint = colorResource(R.color.neutral_9)
                        )
                    }
                }
                // The model line and its 20dp gap above appear only when vehicleModel is present,
                // so cars without a model show the plate right under the top row.
                car.vehicleModel?.let {
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        it,
                        style = CustomTextStyles.text13Neutral5Weight500.textStyleWithColor()
                    )
                }
                // The 4dp gap is always added, even when model or plate is missing.
                Spacer(modifier = Modifier.height(4.dp))
                // The plate number is passed through formatPlateNumber before display; a null
                // plate shows no line.
                car.violatorNumber?.let {
                    Text(
                        formatPlateNumber(it),
                        style = CustomTextStyles.text15Neutral4Weight500.textStyleWithColor()
                    )
                }
            }
            // This spacer sits after the card inside the same grid item, adding 20dp below every
            // card within its slot.
            Spacer(modifier = Modifier.height(20.dp))
        } else {
            // Add-car card: same size and stagger as a car card but with a dashed neutral_10
            // border instead of shadow and fill, and SpaceBetween pins the plus icon to the top
            // and the label to the bottom.
            Column(horizontalAlignment = Alignment.Start, modifier = Modifier
                .padding(horizontal = 4.dp)
                .height(122.dp)
                .offset(y = (it / 2).times((10)).plus(10).dp)
                .dashedBorder(
                    colorResource(R.color.neutral_10),
                    RoundedCornerShape(12.dp)
                )
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) {
                    // The add card reports only that it was tapped; it carries no car data.
                    addCarClick()
                }
                .padding(12.dp), verticalArrangement = Arrangement.SpaceBetween) {
                // 28dp plus box with 6.5dp padding, leaving a 15dp glyph on a static_5 background.
                Icon(
                    painterResource(R.drawable.ic_nb_add),
                    "",
                    modifier = Modifier
                        .size(28.dp)
                        .borderRadius(3)
                        .background(colorResource(R.color.static_5))
                        .padding(6.5.dp),
                    tint = colorResource(R.color.static_1)
                )
                Text(
                    stringResource(R.string.add_car_key),
                    style = CustomTextStyles.text15Neutral4Weight500.textStyleWithColor()
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
        // Adds a 300dp full-width spacer inside the item whose car equals the last car. Equality,
        // not position, decides this. An empty list composes no items, so last() is never reached.
        if (list[it] == list.last()) Spacer(
            Modifier
                .fillMaxWidth()
                .height(300.dp)
        )
    }

}

private fun onGarageCarClick(
    function: (MyCar) -> Unit,
    car: MyCar
): Unit {
    function(car)
    return Unit
}

private fun onGarageCarViolationsClick(
    function: (String?, String?) -> Unit,
    car: MyCar
): Unit {
    function(car.violatorNumber, car.certNum)
    return Unit
}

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
    // Density converts the 78dp swipe distance of the loan rows into pixels for their anchors.
    val density: Density = LocalDensity.current
    // Remembered only to hold one state object; its value is reassigned on every composition from
    // categoryIndex, so it always matches the current category.
    val emptyText = remember { mutableStateOf("") }
    // One spline decay spec is shared by every loan row's swipe state built below.
    val spec: DecayAnimationSpec<Float> = rememberSplineBasedDecay()
    // Index to headline text: LOANS, UTILITY and TRANSFERS have their own strings, and any other
    // index reuses the loans text.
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
    // Exactly one item shows the empty state. An empty list and lists of two or more take the else
    // branch, where an empty list composes no rows or grid cells.
    if (selectedList.size == 1) {
        // Remembered with categoryIndex as the key, so the explanation text follows the selected
        // category.
        val explanationTextResId = remember(categoryIndex) {
            // Info text per category: LOANS gets the loans text, while UTILITY, TRANSFERS and any
            // other index all get the utility info text.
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
        // Scrollable so the empty state fits small screens; the 140dp bottom padding keeps the
        // button clear of whatever is drawn over the bottom of the screen area.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()).padding(0.dp, 0.dp, 0.dp, 140.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With the 38dp spacer that SetEmptyGroupImage adds itself, the image starts 46dp
            // below the top.
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            // The image is the CategoriesEnum entry whose index equals categoryIndex; if none
            // matches, error_new_alert is used.
            SetEmptyGroupImage(
                painterResource(
                    id = CategoriesEnum.values().find { categoryItem ->
                        categoryIndex == categoryItem.index
                    }?.image ?: R.drawable.error_new_alert
                )
            )
            Spacer(
                modifier = Modifier.height(38.dp)
            )
            // Headline from emptyText, centered across the full width.
            Text(
                text = emptyText.value,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
            )
            Spacer(
                modifier = Modifier.height(20.dp)
            )
            // The resource id comes from the keyed state above, so it changes together with
            // categoryIndex.
            Text(
                text = stringResource(
                    id = explanationTextResId.intValue
                ),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp),
                textAlign = TextAlign.Center,
                style = textStyleWithColor(CustomTextStyles.text14Neutral4)
            )
            Spacer(
                modifier = Modifier.height(32.dp)
            )
            // The button title follows the same split as the click: the add-loan title for LOANS,
            // and the create-group title for every other index.
            val buttonTitle = stringResource(
                id = if (categoryIndex == CategoriesEnum.LOANS.index) {
                    R.string.add_loan_key
                } else {
                    R.string.create_new_group_key
                }
            )
            // Horizontal inset only; OrangeButton decides the rest of its own layout.
            val buttonModifier = Modifier.padding(horizontal = 36.dp)
            // Keyed on all three inputs so the lambda is rebuilt when the category or either
            // callback changes. Without the keys it would keep calling the callbacks captured on
            // the first composition.
            val buttonOnClick = remember(categoryIndex, openLoanChooser, addNewGroup) {
                {
                    // LOANS opens the loan chooser; any other index goes to group creation.
                    if (categoryIndex == CategoriesEnum.LOANS.index) {
                        openLoanChooser.invoke()
                    } else {
                        addNewGroup.invoke()
                    }
                }
            }
            // Arguments are passed by position in the order click handler, modifier, title.
            OrangeButton(
                buttonOnClick,
                buttonModifier,
                buttonTitle
            )
        }
    } else {
        // Non-empty-state branch: a 10dp gap, then either the loan column or the group grid.
        Spacer(
            modifier = Modifier.height(10.dp)
        )
        // This check uses the selectedCategory enum, while the empty state above used
        // categoryIndex, so both must describe the same category for the screen to be consistent.
        if (selectedCategory == CategoriesEnum.LOANS) {
            // Index of the loan item that is swiped open; only one stays open at a time
            val selectedLoanId = remember { mutableStateOf(-1) }
            // A plain scrolling Column rather than a lazy list, so every loan row and its effects
            // are composed at once.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The loop index is the identity written to selectedLoanId and compared in each
                // row's effects.
                for ((index, selected) in selectedList.withIndex()) {
                    // Remembered by position in the loop. It is set while composing from whether
                    // any overdue amount is positive, and the revealed row reports it on click.
                    val isOverdue = rememberSaveable {
                        mutableStateOf(value = false)
                    }
                    // Items that are not MyLoanDetailModel produce nothing in this column.
                    if (selected is MyLoanDetailModel) {
                        // Entries with a memoId become swipeable loan rows; an entry with a null
                        // or empty memoId renders the "add a loan" row followed by 140dp of space.
                        if (!selected.memoId.isNullOrEmpty()) {
                            // The swipe distance in pixels, for example 78dp × 2.75 = 214.5 px on
                            // a density of 2.75.
                            val size = with(density) { 78.dp.toPx() }
                            // Two resting points: End at -214.5 px in that example, and Center at
                            // 0, where the row is closed.
                            val anchors = DraggableAnchors {
                                DragAnchors.End at -size
                                DragAnchors.Center at 0f
                            }
                            // Red when any of the fee, principal or interest strings parses to a
                            // value above zero; null or unparseable strings count as 0. For
                            // example, fee "0" with principal "1500.00" gives red and sets
                            // isOverdue to true. A dayLeft of -1 gives no color; any other case
                            // gives warning. isOverdue is written here, during composition.
                            val textColorRed = if ((selected.overdueFee?.toDoubleOrNull() ?: 0.0) > 0.0 ||
                                (selected.overduePrincipal?.toDoubleOrNull() ?: 0.0) > 0.0 ||
                                (selected.overdueInterest?.toDoubleOrNull() ?: 0.0) > 0.0
                            ) {
                                isOverdue.value = true
                                colorResource(id = R.color.error)
                            } else if (selected.dayLeft == -1) {
                                isOverdue.value = false
                                null
                            } else {
                                isOverdue.value = false
                                colorResource(id = R.color.warning)
                            }
                            // Remembered once per row position without keys, so the state keeps
                            // the anchors and density of its first composition; it starts at
                            // Center.
                            val state = remember {
                                mutableStateOf(getSwipeState(density, DragAnchors.Center, anchors, spec))
                            }

                            // Each time selectedList changes, no row is marked open. The
                            // selectedLoanId effect of every row then restarts, and since none
                            // matches -1, all rows animate back to Center.
                            LaunchedEffect(selectedList) {
                                selectedLoanId.value = -1
                            }

                            // 12dp above each loan row.
                            Spacer(
                                modifier = Modifier.height(12.dp)
                            )
                            // The end layer ignores the height argument. It draws a rounded block
                            // at the end, colored by textColorRed, or by error when that is null.
                            // Its width is the current offset in Dp plus 17dp: closed it is 17dp
                            // wide, and at the 214.5 px example (78dp) it is 95dp. Its start
                            // padding of 16dp leaves 1dp plus the revealed width as the tappable
                            // colored part.
                            DraggableItem(
                                state.value,
                                endContent = { _: Dp -> val rowSlots: BoxScope = this
                                    val rowModifier = with(rowSlots) { Modifier.align(Alignment.CenterEnd) }
                                            .fillMaxHeight()
                                            .clip(RoundedCornerShape(size = 15.dp))
                                            .background(
                                                if (textColorRed != null) textColorRed else colorResource(
                                                    id = R.color.error
                                                )
                                            )
                                    val rowWidth = with(LocalDensity.current) {
                                        // Read from the state on each recomposition, so the block
                                        // grows and shrinks with the drag.
                                        abs(state.value.requireOffset()).toDp()
                                    }
                                    Row(
                                        modifier = rowModifier
                                            .width(rowWidth.plus(1.dp).plus(16.dp))
                                            .padding(start = 16.dp)
                                            .clickable {
                                                // Tapping the revealed block reports the overdue
                                                // flag computed during composition, the loan, and
                                                // true for the third argument.
                                                onLoanItemClick.invoke(isOverdue.value, selected, true)
                                            },
                                        horizontalArrangement =
                                            Arrangement.spacedBy(8.dp, Alignment.End),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {}
                                },
                                content = {
                                    Row(
                                        modifier = Modifier.fillMaxWidth()
                                            .clip(RoundedCornerShape(15.dp)).background(Color.Transparent),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Tapping the card reports overdue as referenceValue == 1
                                        // from LoanItemView; clickedId and item are not used, and
                                        // the loop's loan is passed instead.
                                        LoanItemView(
                                            selected = selected,
                                            onClick = { clickedId, item, referenceValue ->
                                                onLoanItemClick.invoke(referenceValue == 1, selected, true)
                                            }
                                        )
                                    }
                                }
                            )
                            // Runs whenever the settled anchor changes; settling at End marks this
                            // row's index as the open one.
                            LaunchedEffect(state.value.currentValue) {
                                if (state.value.currentValue == DragAnchors.End) {
                                    selectedLoanId.value = index
                                }
                            }
                            // Runs whenever the open index changes. Every row other than the open
                            // one animates to Center. For example, opening row 2 restarts the
                            // effects of rows 0, 1 and 3, which close, while row 2 stays where it
                            // is.
                            LaunchedEffect(selectedLoanId.value) {
                                if (selectedLoanId.value != index) {
                                    state.value.animateTo(targetValue = DragAnchors.Center)
                                }
                            }
                        } else {
                            Spacer(
                                modifier = Modifier.height(13.dp)
                            )
                            // Shown in place of a loan entry without a memoId; it only opens the
                            // loan chooser.
                            AddNewServiceView(
                                text = stringResource(
                                    id = R.string.add_a_loan_key
                                ),
                                onClick = {
                                    openLoanChooser.invoke()
                                }
                            )
                            // 140dp after the add row keeps it reachable above whatever sits over
                            // the bottom of the screen.
                            Spacer(
                                modifier = Modifier.height(140.dp)
                            )
                        }
                    }
                }
            }
        } else {
            // Two fixed columns, filling the available size, scrolled by the grid itself.
            LazyVerticalGrid(
                columns = GridCells.Fixed(count = 2),
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                userScrollEnabled = true
            ) {
                // The element at position 0 is replaced by the create-group card and every other
                // element becomes a GroupItemView. The position comes from indexOf, which returns
                // the first equal element, so an element equal to the first one also shows as the
                // create card.
                items(selectedList) { item ->
                    if (selectedList.indexOf(item) != 0) {
                        // Both callbacks are forwarded unchanged; this view adds no handling of
                        // its own.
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
                        // Uses the ic_add_new icon instead of the default, with the create-group
                        // text.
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

/**
 * Loading placeholder: the LOANS index shows three skeleton loan rows in a LazyColumn, and any
 * other index shows 20 shimmering blocks in a two-column staggered grid. isFavorite only changes
 * the block height, 122dp instead of 102dp.
 */
@Composable
fun GroupLoadingView(index: Int, isFavorite: Boolean = false) {
    // 10dp gap placed before either placeholder list.
    Spacer(modifier = Modifier.height(10.dp))
    if (index == CategoriesEnum.LOANS.index) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Fixed count of three skeleton items, independent of how many loans will load.
            items(3) {
                LoadingCustomSkeletonItemPreview()
            }
        }
    } else {
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            verticalItemSpacing = 10.dp,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Fixed count of 20 blocks, with 10dp vertical and 8dp horizontal spacing.
            items(20) {
                // The offset moves each block's drawing 12dp down without changing its slot;
                // borderRadius(12) is applied before shimmerEffect in the chain.
                Spacer(
                    modifier = Modifier
                        .then(
                            if (isFavorite) Modifier
                                .height(122.dp)
                            else Modifier.height(102.dp)
                        )
                        .offset(y = 12.dp)
                        .borderRadius(12)
                        .shimmerEffect()
                )
            }

        }

    }

}

/**
 * Favorites row built on DraggableItem: the foreground is a shadowed Surface with the memo
 * details, and the end layer holds edit and delete buttons that slide in with the swipe. The
 * default swipe state with empty anchors serves only the preview; real callers pass a state with
 * anchors. onSwiped is wired to the card's more icon.
 */
@OptIn(ExperimentalFoundationApi::class)
@Preview
@Composable
fun ItemFavorites(
    modifier: Modifier = Modifier,
    memo: Memo = Memo(),
    members: List<Pair<Int, String>> = listOf(),
    swipeState: MutableState<AnchoredDraggableState<DragAnchors>> = mutableStateOf(
        getSwipeState(
            Density(context = LocalContext.current),
            DragAnchors.Center,
            DraggableAnchors {},
            rememberSplineBasedDecay()
        )
    ),
    onSwiped: () -> Unit = {},
    onEdit: () -> Unit = {},
    onDelete: () -> Unit = {}
) {
    // Fraction of the full swipe distance; the item's end corners flatten once it passes halfway
    val offset by remember {
        // swipeState.value is read inside derivedStateOf, so both moving the swipe and replacing
        // the state object update the fraction.
        derivedStateOf {
            // Current offset divided by the largest anchor, for example 250 px / 400 px = 0.625.
            swipeState.value.requireOffset() / swipeState.value.anchors.maxAnchor()
        }
    }
    // Below 0.5 the end corners are 12dp; from halfway on they animate to 0dp so the card can sit
    // flush against the buttons. The same value feeds the shadow, the Surface shape and the
    // content clip.
    val corner by animateDpAsState(targetValue = if (offset < 0.5f) 12.dp else 0.dp, label = "")

    // The foreground content and the end actions both read swipeState.value, so a swapped state
    // moves them together.
    DraggableItem(
        state = swipeState.value,
        content = {
            Surface(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.Transparent)
                    .offsetShadow(
                        blurRadius = 12.dp,
                        topLeft = 12.dp,
                        bottomLeft = 12.dp,
                        topRight = corner,
                        bottomRight = corner,
                        offsetX = 4.dp,
                        color = colorResource(
                            R.color.shadow_color
                        )
                    ),
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    bottomStart = 12.dp,
                    topEnd = corner,
                    bottomEnd = corner
                ),
                color = colorResource(R.color.main_background)
            ) {
                // rememberUpdatedState wraps the animated corner in a State, so the content's clip
                // follows the same corner as the Surface.
                ItemFavoritesParts.itemFavoritesContent(
                    favoritesBean = memo,
                    itemOffset = rememberUpdatedState(corner),
                    invoicesArr = members,
                    onMoreClick = onSwiped
                )
            }
        },
        endContent = { _ ->

            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(172.dp)
                    .align(Alignment.CenterEnd)
                    .absoluteOffset {
                        // The row is shifted by 180dp minus the offset (absoluteOffset ignores
                        // layout direction). At offset 0 it sits 180dp past its end-aligned place,
                        // beyond the box. At an offset equal to 180dp the shift is 0 and the
                        // buttons are fully in place.
                        IntOffset(
                            (-swipeState.value.requireOffset()).toDp()
                                .plus(diffDp)
                                .roundToPx(), 0
                        )
                    },
                horizontalArrangement = Arrangement.End,
            ) {
                // Each button reports only its own tap; which item was tapped stays with the
                // caller's lambdas.
                SideMenuButton(EnumSwipeButtonType.EDIT) {
                    onEdit()
                }
                SideMenuButton(EnumSwipeButtonType.DELETE) {
                    onDelete()
                }
            }
        }
    )
}

/**
 * Fixed-size swipe action button whose shape, icon, background and tint all come from the type.
 * Each when covers both types without else, so a new EnumSwipeButtonType value would have to be
 * added to each of them.
 */
@Composable
fun SideMenuButton(type: EnumSwipeButtonType, onClick: () -> Unit) {
    // EDIT is rounded on all corners; DELETE only on its end side, so it closes off the end of the
    // row.
    val shape = when (type) {
        EnumSwipeButtonType.EDIT
        -> RoundedCornerShape(12.dp)

        EnumSwipeButtonType.DELETE
        -> RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp, topStart = 0.dp, bottomStart = 0.dp)
    }
    val painter = when (type) {
        EnumSwipeButtonType.EDIT -> painterResource(id = R.drawable.edit_group)

        EnumSwipeButtonType.DELETE
        -> painterResource(id = R.drawable.group_trash)
    }
    // EDIT uses a fixed hex color, while DELETE uses the Red resource.
    val color = when (type) {
        EnumSwipeButtonType.EDIT -> Color("#E2E5EB".toColorInt())
        EnumSwipeButtonType.DELETE -> colorResource(R.color.Red)
    }
    // Color.Unspecified leaves the delete icon in its own drawable colors; edit is tinted with
    // Body_Text.
    val tint = when (type) {
        EnumSwipeButtonType.EDIT -> colorResource(R.color.Body_Text)
        EnumSwipeButtonType.DELETE -> Color.Unspecified
    }
    // 76dp width plus 4dp end padding gives 80dp per button. The background is applied after the
    // padding, so the padding stays an uncolored gap between buttons.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .padding(end = 4.dp)
            .wrapContentHeight()
            .width(76.dp)
            .fillMaxHeight()
            .background(color = color, shape = shape)
    ) {
        Icon(
            painter = painter,

            contentDescription = "",
            tint = tint
        )
    }
}

/**
 * Base shift for the favorites action row: at rest it is pushed 180dp past its aligned position
 * and returns as the swipe offset grows.
 */
private val diffDp = 180.dp

/**
 * Content layout and swipe actions of the favorites item shown by ItemFavorites.
 */
internal object ItemFavoritesParts {
    /**
     * Memo details for the favorites card: a header row with logo, name and more icon, an optional
     * memo name, then one "label: value" line per member pair whose value is non-empty.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    internal fun itemFavoritesContent(
        itemOffset: State<Dp>,
        favoritesBean: Memo?,
        invoicesArr: List<Pair<Int, String>>,
        onMoreClick: () -> Unit,
    ) {
        // Clipped with 12dp start corners and the animated end corner from ItemFavorites, matching
        // the Surface around it.
        Column(
            modifier =
                Modifier
                    .clip(
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = itemOffset.value,
                            bottomEnd = itemOffset.value,
                            bottomStart = 12.dp,
                        ),
                    )
                    .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The logo URL is the base URL joined with the memo's logoUrl, shown as an 18dp
                // bordered square.
                GlideImage(
                    model = getImageBaseUrl() + (favoritesBean?.logoUrl),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .size(18.dp)
                            .border(
                                BorderStroke(1.dp, colorResource(id = R.color.neutral_9)),
                                RoundedCornerShape(2.dp),
                            )
                            .padding(1.dp),
                )
                // weight(1f) gives the name all the width left between logo and icon, which keeps
                // the more icon at the end.
                Text(
                    text =
                        getIdramString(
                            LocalContext.current,
                            favoritesBean?.finalMemoName,
                        ),
                    modifier = Modifier.padding(start = 7.dp).weight(1f),
                    textAlign = TextAlign.Start,
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500),
                )
                val interactionSource = remember { MutableInteractionSource() }
                // The 20dp more icon carries its own clickable with no ripple and calls
                // onMoreClick.
                Icon(
                    painter = painterResource(id = R.drawable.ic_mn_more),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .size(20.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                            ) {
                                onMoreClick()
                            },
                    tint = colorResource(id = R.color.neutral_9),
                )
            }
            // The memo name line appears only when it is non-empty, cut to one line with an
            // ellipsis.
            if (!favoritesBean?.memoName.isNullOrEmpty()) {
                Text(
                    text = favoritesBean?.memoName ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600),
                )
            }
            if (invoicesArr.isNotEmpty()) {
                // Each pair is read as a string resource id and a value. Pairs with an empty value
                // are skipped, so a list of only empty values shows no lines.
                invoicesArr.forEach { item ->
                    if (item.second.isNotEmpty()) {
                        Column(
                            modifier =
                                Modifier
                                    .padding(top = 4.dp)
                                    .wrapContentHeight(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The label is one line and not ellipsized; the value text after
                                // it is the part that gets cut off first.
                                Text(
                                    text = stringResource(item.first) + ": ",
                                    maxLines = 1,
                                    style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500),
                                )
                                Text(
                                    text = item.second,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun BoxScope.itemFavoritesSwipe(
        deleteClick: () -> Unit,
        editClick: () -> Unit,
        itemAlpha: State<Float>,
        itemBeanHeight: Dp,
    ) {
        if (itemAlpha.value == 0f) {
        } else {
            SwipeView(deleteClick, editClick, itemBeanHeight)
        }
    }
}

// Loan card: image and status row with a menu icon, optional label and badge,
// title, due amount and due date.
@Composable
fun LoanItem(
    modifier: Modifier = Modifier,
    topLabel: String? = null,
    firstName: String?,
    currency: String?,
    subtitle: String?,
    amount: String?,
    dueDate: String?,
    infoIconTint: Color?,
    isOverdue: Boolean,
    statusText: String?,
    imagePath: String?,
    onItemClick: () -> Unit,
    onIconClick: () -> Unit,
    badgeText: String? = null,
    cornerRadius: Dp = 12.dp
) {
    // Card frame: start corners are fixed at 12dp and end corners follow cornerRadius, while the
    // border always uses 12dp corners. The whole card is a ripple-free click target that calls
    // onItemClick.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = cornerRadius,
                    bottomEnd = cornerRadius,
                    bottomStart = 12.dp
                )
            )
            .background(colorResource(R.color.table_bg).copy(alpha = 1.0F))
            .border(1.dp, colorResource(R.color.table_stroke), RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onItemClick() }
            ).padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row: a 28dp logo from the image base URL plus imagePath, an optional status text
        // and the more icon.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            GlideImage(
                model = getImageBaseUrl() + imagePath,
                contentDescription = "",
                modifier = Modifier.size(28.dp).borderRadius(3).border(
                    1.dp, colorResource(R.color.neutral_9),
                    RoundedCornerShape(3.dp)
                ).padding(1.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            // With statusText null there is no weighted text, so the more icon follows the 10dp
            // spacer directly instead of sitting at the end of the row.
            if (statusText != null)
                Text(
                    text = statusText,
                    modifier = Modifier.weight(1F),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
                )
            // The more icon handles its own taps and calls onIconClick.
            Icon(
                painter = painterResource(R.drawable.ic_mn_more),
                contentDescription = "",
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onIconClick() }
                ),
                tint = colorResource(R.color.neutral_9)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The label/badge row appears when either value is non-empty; the 4dp spacer after it
        // comes only with the row.
        if (!topLabel.isNullOrEmpty() || !badgeText.isNullOrEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                topLabel?.let {
                    Text(it, style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500))
                }
                // The badge background depends on its exact text: "0%" uses primary_accent_1, and
                // any other text uses success_2.
                badgeText?.let { text ->
                    val backgroundColor = if (text == "0%") {
                        colorResource(R.color.primary_accent_1)
                    } else {
                        colorResource(R.color.success_2)
                    }
                    Text(
                        text = text,
                        modifier = Modifier.borderRadius(3)
                            .background(backgroundColor)
                            .padding(horizontal = 4.dp, vertical = 1.5.dp),
                        style = textStyleWithColor(CustomTextStyles.text12Static1Weight590)
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))

        }
        // Title text joins firstName and currency with a space.
        Text(
            text = "$firstName $currency",
            style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight700)
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The subtitle uses the default Text style, unlike the other lines.
        subtitle?.let { Text(it) }
        Spacer(modifier = Modifier.height(16.dp))
        // The due-amount row shows only when amount is non-null. An unparseable amount is treated
        // as 0.0 before formatMoney and getFormattedMoney, and the currency is appended.
        amount?.let {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.due_amount_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
                )
                Text(
                    text = "${getFormattedMoney(formatMoney(it.toDoubleOrNull() ?: 0.0))} $currency",
                    style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight600)
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The info icon and its 5dp gap appear only when a tint is given; a null tint leaves
            // the due-date label at the start of the row.
            infoIconTint?.let {
                Icon(
                    painter = painterResource(R.drawable.ic_info_tiny),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = infoIconTint
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
            // Label and date both switch to the error color when isOverdue is true, and to
            // neutral_4 otherwise.
            Text(
                text = stringResource(R.string.due_date_key),
                modifier = Modifier.weight(1F),
                color = colorResource(if (isOverdue) R.color.error else R.color.neutral_4),
                style = textStyleWithColor(CustomTextStyles.text14Neutral4)
            )
            // A null due date shows as "-".
            Text(
                text = dueDate ?: "-",
                color = colorResource(if (isOverdue) R.color.error else R.color.neutral_4),
                style = textStyleWithColor(CustomTextStyles.text14Neutral4)
            )
        }
    }
    // This spacer follows the card outside its modifier, so it adds 12dp below the card in the
    // caller's layout.
    Spacer(modifier = Modifier.height(12.dp))
}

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
    items: List<Memo>,
    selectedState: MutableState<Boolean>,
    isEditEnabled: Boolean,
    activeIndex: MutableIntState
) {
    val bgColor = colorResource(R.color.main_background)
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
                offsetY = 10.dp,
                blurRadius = 16.dp,
                bottomLeft = 12.dp,
                topRight = cornerRadius.cornerRadius(),
                topLeft = 12.dp,
                bottomRight = cornerRadius.cornerRadius()
            ),
        shape = shape,
        color = bgColor
    ) {
        MemoItem(isSelected, memo, onAction, items, model, isEditEnabled, cornerRadius, selectedState)
    }

    val targetValue = isCurrent.value.currentValue

    LaunchedEffect(targetValue) {
        // A row dragged away from its resting anchor becomes the active one
        if (isCurrent.value.currentValue != isCurrent.value.anchors.closestAnchor(0f)) {
            activeIndex.intValue = index
        }
    }

    val targetIndex = activeIndexOf(activeIndex)

    LaunchedEffect(targetIndex) {
        // Another row became active: move this one back to rest
        if (activeIndexOf(activeIndex) != index) {
            isCurrent.value.anchors.closestAnchor(0f)?.let { isCurrent.value.animateTo(it) }
        }
    }
}

// Index of the row that is swiped open, read during composition.
private fun activeIndexOf(activeIndex: MutableIntState): Int = activeIndex.intValue

// Card for one saved memo: logo, name, selection switch, customer details and amounts.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun MemoItem(
    highlighted: Boolean,
    memo: Memo,
    onItemClick: (Memo) -> Unit,
    services: List<Memo>,
    model: GroupsComposeViewModel,
    isTransfer: Boolean,
    cornerRadius: State<Dp>,
    switchChecked: MutableState<Boolean>
) {
    // The switch position is read from the shared state each composition, not from memo.isActive.
    val checked = switchChecked.value == true

    // The card clips with the animated end corner, fills with an opaque table_bg and routes taps
    // through clickMemoIfEnabled, so taps do nothing unless highlighted is true.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = cornerRadius.value,
                    bottomEnd = cornerRadius.value,
                    bottomStart = 12.dp
                )
            )
            .background(colorResource(id = R.color.table_bg).copy(alpha = 1f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { clickMemoIfEnabled(highlighted, onItemClick, memo) }
            )


            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo and its 8dp gap appear only when logoUrl is set; the URL is imageBaseUrl
            // joined with it.
            memo.logoUrl?.let {
                GlideImage(
                    model = imageBaseUrl + it,
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp)
                        .border(
                            width = 1.dp,
                            color = colorResource(id = R.color.neutral_9),
                            shape = RoundedCornerShape(3.dp)
                        )
                )

                Spacer(modifier = Modifier.width(8.dp))
            }

            Text(
                text = memo.finalMemoName.toString(),
                style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
            )

            // The weighted spacer pushes the switch to the end of the header row.
            Spacer(modifier = Modifier.weight(1f))


            // Toggling goes through updateMemoActive, which changes the memo, the shared switch
            // state and the view model together.
            CustomSwitchButton(
                width = 36.dp,
                height = 20.dp,
                checked = checked,
                onClick = { updateMemoActive(memo, model, services, switchChecked, it) }
            )
        }

        // Customer name, customer id and phone lines each appear only when their value is present;
        // the phone comes from the "Phone" key of parameters.
        memo.customerName?.let {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = it,
                style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600)
            )
        }

        memo.customerId?.let {
            Text(
                text = stringResource(id = R.string.customer_id_key) + ": $it"
            )
        }

        memo.parameters["Phone"]?.let {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.telephone_key) + ": $it"
            )
        }


        Spacer(modifier = Modifier.height(12.dp))



        // The debt row, with its own divider, is added only while the view model's selected
        // category is UTILITY.
        if (model.selectedCategory == CategoriesEnum.UTILITY) {
            CustomDivider()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.debt_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral5)
                )
                // The debt is converted by formatToDecimal, then formatMoney, with the AMD suffix.
                Text(
                    text = formatMoney(formatToDecimal(memo.debtAmount)) + " " + stringResource(id = R.string.amd_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500)
                )
            }

        }
        CustomDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // isTransfer switches only the label of this row; the amount is always paymentAmount.
            Text(
                text = stringResource(id = if (isTransfer) R.string.transfer_key else R.string.due_key),
                style = textStyleWithColor(CustomTextStyles.text14Neutral5)
            )
            Text(
                text = formatMoney(formatToDecimal(memo.paymentAmount)) + " " + stringResource(id = R.string.amd_key),
                style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500)
            )
        }

        CustomDivider()
        Spacer(modifier = Modifier.height(12.dp))

        // Footer row with the view/edit text and a chevron; it has no click of its own, so taps go
        // to the card.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.view_or_edit_key),
                style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500)
            )
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = "",
                tint = colorResource(id = R.color.neutral_9)
            )


        }
    }
}

// Invokes the click callback only when clicking is enabled.
private fun clickMemoIfEnabled(enabled: Boolean, onMemoClick: (Memo) -> Unit, memo: Memo) {
    // Gate for the card tap: the callback runs only when enabled is true.
    if (enabled) {
        onMemoClick(memo)
    }
}

// Stores the new active flag and publishes the updated list to the view model.
private fun updateMemoActive(memo: Memo,
    model: GroupsComposeViewModel,
    memos: List<Memo>,
    activeState: MutableState<Boolean>,
    isActive: Boolean) {
    // Order of updates: the memo object itself, then the shared switch state, then the memo list
    // and the new flag are posted to the view model. The memo is changed in place, so the posted
    // list holds the same, now updated, object if it contains that memo.
    memo.isActive = isActive
    activeState.value = isActive
    model.groupListMemo.postValue(memos)
    model.updateData.postValue(isActive)
}

// Action shown at the end of a dragged item while it is shifted.
@Composable
private fun BoxScope.DraggableItemEndAction(offsetX: State<Float>,
    onIconClick: (Memo) -> Unit,
    memo: Memo,
    itemHeight: Dp) {
    if (offsetX.value > 0f) {
        Row(
            Modifier
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp))
                .align(Alignment.CenterEnd)
                .height(itemHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            Icon(
                painter = painterResource(id = R.drawable.menu_icons_system),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxHeight()
                    .background(colorResource(id = R.color.error))
                    .clickable(interactionSource = interactionSource, indication = null) {
                        onIconClick(memo)
                    }
                    .padding(horizontal = 35.dp),
                tint = colorResource(id = R.color.static_1)
            )
        }
    }
}

/**
 * Amount summary box: an optional total-debt row with a divider, then the bold total row. Both
 * values are shown exactly as passed, with the AMD string appended and no formatting here.
 */
@Composable
fun SetDebtSection(totalDebt: String, enteredAmount: String) {

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .columnWithBorder(16.dp, 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A blank totalDebt hides the debt row together with its spacers and line, leaving only
        // the total.
        if (totalDebt.isNotBlank()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.total_debt_key),
                    style = textStyleWithColor(
                        CustomTextStyles.text14Neutral3Weight500
                    )
                )
                Text(
                    text = "$totalDebt ${stringResource(R.string.amd_key)}",
                    style = textStyleWithColor(
                        CustomTextStyles.text14Neutral3Weight500
                    )
                )
            }
            Spacer(Modifier.height(16.dp))
            DrawLine()
            Spacer(Modifier.height(15.dp))
        }
        // The total row is always shown, even when enteredAmount is empty.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.total_key),
                style = textStyleWithColor(
                    CustomTextStyles.text17Neutral3Weight700
                )
            )
            Text(
                text = "$enteredAmount ${stringResource(R.string.amd_key)}",
                style = textStyleWithColor(
                    CustomTextStyles.text17Neutral3Weight700
                )
            )
        }
    }
}

/**
 * Empty-state artwork: the given painter is drawn as a 64dp icon, tinted primary_accent_1,
 * centered over a fixed background image and raised by 15dp.
 */
@Composable
fun SetEmptyGroupImage(image: Painter) {
    // 38dp of space above the artwork belongs to this function, so callers add their own gaps on
    // top of it.
    Spacer(modifier = Modifier.height(38.dp))
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Composed first so it lies under the icon; both are centered by the Box.
        Image(
            painter = painterResource(id = R.drawable.ic_suggesion_icon_background),
            contentDescription = ""
        )
        Icon(
            painter = image,
            contentDescription = "",
            tint = colorResource(R.color.primary_accent_1),
            modifier = Modifier
                .size(64.dp)
                .offset(y = (-15).dp)
        )
    }
}

/**
 * Shimmer placeholder list of count rows, each itemHeight tall and followed by 12dp of space; a
 * count of 0 shows nothing.
 */
@Composable
fun ShimmerList(itemHeight: Dp, count: Int) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(count) {
            // The 12dp offset moves the drawing down without changing the row's measured slot;
            // borderRadius(12) comes before shimmerEffect in the chain.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(itemHeight)
                    .padding(horizontal = 4.dp)
                    .offset(y = 12.dp)
                    .borderRadius(12)
                    .shimmerEffect()
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
