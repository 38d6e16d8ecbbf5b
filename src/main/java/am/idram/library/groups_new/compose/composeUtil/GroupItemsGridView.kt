/*
 * Builds grid cells for the groups screen. GroupItemsView turns a list of GroupItemDataModel into
 * a four-column lazy grid, in which category entries become icon-and-label buttons, loan entries
 * become swipe-to-delete rows, and loading entries show the caller's placeholder. An error state
 * replaces the whole grid. groupItemContent renders one cell of a group grid: either a card for a
 * Group or MyTransferModel, or a dashed create-new-group cell when the entry's id is null. Every
 * tap leaves through a callback, and the only local state is remembered UI values such as the
 * stored category and each loan row's swipe state.
 */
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
private fun GroupItemsView(
    groupItems: List<GroupItemDataModel>,
    groupUiState: GroupUiState,
    selectedCategoryIndex: Int,
    loanColor: Color?,
    dragEndOffset: Float,
    onLoansClick: () -> Unit,
    onOtherCategoryClick: () -> Unit,
    onUpdateScroll: () -> Unit,
    onSelectedItemClick: (Boolean, GroupItemDataModel, Boolean) -> Unit,
    loading: @Composable () -> Unit
) {

    // A category cell gets the active colour and medium weight only when its name equals this
    // value. It starts empty, and nothing in this function changes it.
    val initialString = remember { mutableStateOf("") }
    // Seeded from selectedCategoryIndex on the first composition only, so later values of the
    // parameter are not picked up.
    val selectedCategory = remember { mutableIntStateOf(selectedCategoryIndex) }

    // The category index is captured when the click handler is built
    val onCategoryClick: () -> Unit = selectedCategory.intValue.let { index ->
        {
            // All category cells share this one handler, so the branch follows the stored index
            // rather than the tapped cell. An index equal to CategoriesEnum.LOANS.index calls
            // onLoansClick, and any other index calls onOtherCategoryClick.
            if (index == CategoriesEnum.LOANS.index) {
                onLoansClick()
            } else {
                onOtherCategoryClick()
            }
        }
    }

    // Each loan row slides in from one full height above when it enters and slides down by its own
    // height when it exits. Visibility depends only on index != -1.
    val loanItemView: @Composable (GroupItemDataModel, Int) -> Unit = { model, index ->
        AnimatedVisibility(
            visible = index != -1,
            enter = slideInVertically(initialOffsetY = { -it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            // This is read-only here, so LoanItem always receives isOverdue = false.
            val isSelected by rememberSaveable { mutableStateOf(false) }
            val density = LocalDensity.current
            val decay = rememberSplineBasedDecay<Float>()
            // One swipe state per row. The end anchor is dragEndOffset pixels, captured on first
            // composition. The half-distance positional threshold and the 100dp/s velocity
            // threshold come from getSwipeState.
            val draggableState = remember {
                mutableStateOf(
                    getSwipeState(density, decaySpec = decay,
                        initialValue = DragAnchors.Center,
                        anchors = DraggableAnchors {
                            DragAnchors.Center at 0f
                            DragAnchors.End at dragEndOffset
                        }
                    )
                )
            }
            // The outer modifier adds DefaultPadding below each row, and the same value is passed
            // as the delete icon's end padding.
            DraggableItem(
                state = draggableState,
                onUpdateScroll = { onUpdateScroll() },
                content = {
                    // Share of the way from the center anchor to the end anchor
                    val swipeProgress by remember {
                        // Worked case: with dragEndOffset at 240px and an offset of 150px the
                        // progress is 0.625, so the end corners animate from 12dp to 0. The start
                        // corners stay at 12dp, because the shape takes topStart, topEnd,
                        // bottomEnd and bottomStart in that order.
                        derivedStateOf {
                            draggableState.value.offset / draggableState.value.anchors.maxAnchor()
                        }
                    }
                    val backgroundColor = colorResource(id = R.color.main_background)
                    val horizontalPadding = 12f
                    val animateCornerForStart = animateDpAsState(
                        targetValue = if (swipeProgress > 0.5f) 0.dp else horizontalPadding.dp,
                        label = "",
                    )
                    val shape =
                        RoundedCornerShape(
                            horizontalPadding.dp,
                            animateCornerForStart.value,
                            animateCornerForStart.value,
                            horizontalPadding.dp
                        )

                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(color = Color.Transparent),
                        shape = shape,
                        color = backgroundColor,

                        ) {
                        (model as MyLoanDetailModel).apply {
                            // The cast above holds because loanItemView is called only from the
                            // MyLoanDetailModel branch. capitalAmount is parsed as a double, and
                            // null or non-numeric text such as "abc" becomes 0.0 before
                            // formatting. A null currency falls back to the amd_key string, and a
                            // null or empty next payment date shows "-". The three
                            // onSelectedItemClick calls differ only by their flags: (true, false)
                            // for a row tap, (false, false) for the info icon and (false, true)
                            // for delete.
                            LoanItem(
                                firstName = formatMoney(this.capitalAmount?.toDoubleOrNull() ?: 0.0).getFormattedMoney(),
                                currency = currency ?: stringResource(id = R.string.amd_key),
                                subtitle = getAgreementNumber(),
                                statusText = title,
                                amount = nextPayment,
                                dueDate = nextPaymentDate?.ifEmpty { "-" } ?: "-",
                                infoIconTint = loanColor,
                                isOverdue = isSelected,
                                imagePath = imageUrl,
                                onItemClick = { onSelectedItemClick(true, model, false) },
                                onIconClick = { onSelectedItemClick(false, model, false) },
                                cornerRadius = animateCornerForStart.value
                            )
                        }
                    }
                },
                deleteIcon = {
                    Row(
                        modifier = Modifier
                            .borderRadius(13)
                            .align(Alignment.CenterEnd)
                            .height(it),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only this icon takes the delete tap. It fills the height given to the
                        // deleteIcon lambda and adds 35dp of padding on each side, with no ripple.
                        Icon(
                            painter = painterResource(id = R.drawable.menu_icons_system),
                            contentDescription = "",
                            tint = colorResource(id = R.color.static_1),
                            modifier = Modifier
                                .fillMaxHeight()
                                .background(colorResource(id = R.color.error))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { onSelectedItemClick(false, model, true) }
                                )
                                .padding(horizontal = 35.dp)
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = Dimens.ListPadding.DefaultPadding.value.dp),
                deleteIconEndPadding = Dimens.ListPadding.DefaultPadding.value.dp,
            )
        }
    }

    // The error state replaces the grid entirely with ErrorWithRetry. Every other state shows the
    // grid.
    if (groupUiState is GroupUiState.Error) {
        ErrorWithRetry(modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp))
    } else {
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.fillMaxSize().padding(start = 12.dp, end = 12.dp),
        ) {
            // Cells are addressed by position only. Item types other than the three handled still
            // occupy a cell but draw nothing.
            items(groupItems.size) { index ->
                val item = groupItems[index]

                when (item) {
                    is GroupItemDataModel.CategoryItem -> {
                        CustomScalableButton(onClick = onCategoryClick) {
                            Column(
                                modifier = Modifier.padding(0.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                ItemIcon(
                                    modifier = Modifier.align(Alignment.CenterHorizontally)
                                        .padding(
                                            top = Dimens.ItemsHeight.ItemIconPadding.value.dp,
                                            bottom = 8.dp
                                        )
                                        .size(Dimens.ItemsHeight.ItemIconSize.value.dp),
                                    painter = painterResource(id = item.icon),
                                    description = null,
                                    tint = if (item.name == initialString.value) colorResource(id = R.color.active) else Color.Unspecified
                                )
                                // fontSize compares the resolved, localised string, so 9sp applies
                                // only where the label reads exactly "Affordable Loans"; every
                                // other label uses 11sp. Text is limited to one line within
                                // 64×34dp, with an ellipsis.
                                TextField(
                                    modifier = Modifier.align(Alignment.CenterHorizontally)
                                        .padding(bottom = Dimens.ItemsHeight.ItemTextPadding.value.dp),
                                    text = stringResource(id = item.text),
                                    maxWidth = 64.dp,
                                    maxHeight = 34.dp,
                                    minLines = 1,
                                    maxLines = 1,
                                    fontWeight = if (item.name == initialString.value) FontWeight.Medium else FontWeight.Normal,
                                    fontSize = when(stringResource(id = item.text)) {
                                        "Affordable Loans" -> 9.sp
                                        else -> 11.sp
                                    },
                                    fontFamily = FontFamily(
                                        Font(
                                            R.font.roboto_medium,
                                            weight = if (item.name == initialString.value) FontWeight.Medium else FontWeight.Normal,
                                            style = FontStyle.Normal
                                        )
                                    ),
                                    textAlign = TextAlign.Center,
                                    color = if (item.name == initialString.value) colorResource(id = R.color.active) else colorResource(
                                        id = R.color.main_text
                                    ),
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }

                    is MyLoanDetailModel -> {
                        // index here is the grid position, from 0 to size - 1, so it is never -1.
                        loanItemView(item, index)
                    }

                    is GroupItemDataModel.Loading -> {
                        loading()
                    }
                    else -> {}
                }
            }
        }
    }
}

// Builds one grid cell: either a group card with its icon, title and menu tap,
// or the "create new group" cell.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun LazyGridItemScope.groupItemContent(
    groups: List<GroupItemDataModel?>,
    onCreateGroupClick: () -> Unit,
    messageState : MutableState<String>,
    onGroupClick: (String, String?) -> Unit,
    onGroupMenuClick: (String?, String?, IconDataClass?, ColorDataClass?) -> Unit,
    index: Int,
) {
    // Only Group and MyTransferModel fill in the fields. For any other entry, including null,
    // messageState is cleared and id keeps its initial empty string. The card branch below then
    // runs with an empty name.
    val item = groups[index]
    var name : String = ""
    var id : String? = ""
    var iconData : IconDataClass? = null
    var colorData : ColorDataClass? = null

    when(item) {
        is Group -> {
            name = item.name ?: ""
            id = item.id
            iconData = item.icon
            colorData = item.color
        }
        is MyTransferModel -> {
            name = item.name ?: ""
            id = item.id
            iconData = item.icon
            colorData = item.color
        }
        else -> {
            messageState.value = ""
        }
    }

    // Only a Group or MyTransferModel whose id is null takes this branch and becomes the dashed
    // create-new-group cell.
    if (id == null){
        // offset moves what is drawn without changing the layout size. Integer division pairs the
        // indices: 0 and 1 get 10dp, 2 and 3 get 20dp, and 4 and 5 get 30dp, so each pair sits
        // 10dp lower than the pair before it. The 12dp inner padding comes after clickable, so the
        // whole cell takes taps.
        Column(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .height(102.dp)
                .offset(y = (10 + (index / 2 * 10)).dp)
                .dashedBorder(
                    brush = colorResource(R.color.neutral_10),
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable(onClick = {
                    onCreateGroupClick()

                }, indication = null, interactionSource = MutableInteractionSource())
                .padding(12.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start) {
            Icon(
                painter = painterResource(id = R.drawable.ic_nb_add),
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp)
                    .borderRadius(radius = 3)
                    .background(colorResource(R.color.static_5))
                    .padding(6.5.dp),
                tint = colorResource(R.color.static_1)
            )
            Text(
                text = stringResource(R.string.create_new_group_key),
                style = CustomTextStyles.text15Neutral4Weight500.textStyleWithColor()
            )
        }
        Spacer(Modifier.height(20.dp))
    }
    else {
        // Uses the same 102dp height and paired offset as the create cell. Modifier order matters
        // here. The 4dp horizontal inset comes before the shadow, background and border, so all
        // three sit inside it. The 12dp padding comes after clickable, so taps anywhere on the
        // card, padding included, call onGroupClick(name, id).
        Column(
            modifier = Modifier
                .height(102.dp)
                .padding(horizontal = 4.dp)
        .offset(y = (10 + (index / 2 * 10)).dp)
        .shadow(elevation = 15.dp, shape = RoundedCornerShape(12.dp), spotColor = colorResource(R.color.shadow_color))
        .background(
        colorResource(R.color.table_bg).copy(alpha = 1f)
        )
        .border(
        width = 1.dp,
        color = colorResource(R.color.table_stroke),
        shape = RoundedCornerShape(12.dp)
        )
        .clickable(
            onClick = {
                onGroupClick(name, id)
            },
            indication = null,
            interactionSource = MutableInteractionSource()
        )
        .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ){
                // Without an icon, an empty 28dp spacer holds the slot, so the menu icon stays at
                // the end of the row.
                if (iconData == null) {
                    Spacer(modifier = Modifier.size(28.dp))
                } else {
                    // parseColor throws on a string it cannot parse, so a non-null colorData hex
                    // code must be valid. A null one leaves the background transparent.
                    val radiusValue = 3
                    val modifier = Modifier
                        .size(28.dp)
                        .borderRadius(radius = radiusValue)
                        .background(color = colorData?.hexCode?.let { Color(AndroidColor.parseColor(it)) } ?: Color.Transparent)
                        .padding(3.25.dp)

                    // Glide loads the icon from iconData.url and tints it static_1, on top of the
                    // 28dp group-colour square.
                    GlideImage(
                        model = iconData.url,
                        contentDescription = "",
                        modifier = modifier,
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.static_1))
                    )
                }

                // The menu tap sends the id, name, icon and colour read above to onGroupMenuClick.
                // This handler is separate from the card's own click.
                Icon(
                    painter = painterResource(id = R.drawable.ic_mn_more),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                onGroupMenuClick(id, name, iconData, colorData)
                            },
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ),
                    tint = colorResource(R.color.neutral_9)
                )
            }

            // The name is limited to two lines with an ellipsis. Above it, the icon row is
            // weighted 1f and takes the remaining height.
            Text(text = name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CustomTextStyles.text15Neutral4Weight500.textStyleWithColor()
            )
        }
        Spacer(Modifier.height(20.dp))
    }

    // After the entry equal to the last one, a 300dp spacer is added. The check is by equality,
    // not by index.
    if (groups[index] == groups.last()) Spacer(Modifier.fillMaxWidth().height(300.dp))
}
