package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.text.toDoubleOrNull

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

    // A category tile is drawn in the active color with medium weight only when its name equals
    // this value.
    val initialString = remember { mutableStateOf("") }
    // This is remembered without a key, so it keeps the first selectedCategoryIndex. A later value
    // of the parameter does not replace it.
    val selectedCategory = remember { mutableIntStateOf(selectedCategoryIndex) }

    // The category index is captured when the click handler is built
    val onCategoryClick: () -> Unit = selectedCategory.intValue.let { index ->
        {
            if (index == CategoriesEnum.LOANS.index) {
                onLoansClick()
            } else {
                onOtherCategoryClick()
            }
        }
    }

    // The row slides in from above by its own height and leaves downward.
    val loanItemView: @Composable (GroupItemDataModel, Int) -> Unit = { model, index ->
        AnimatedVisibility(
            visible = index != -1,
            enter = slideInVertically(initialOffsetY = { -it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            // This is saved across recreation and passed to LoanItem as the row's selected flag.
            val isSelected by rememberSaveable { mutableStateOf(false) }
            // This is remembered without a key, so the anchors use the dragEndOffset from the
            // first composition. A later value is not applied to an existing row. It is wrapped in
            // a State because DraggableItem takes the holder, not the bare state.
            val draggableState = remember {
                mutableStateOf(
                    AnchoredDraggableState(
                        initialValue = DragAnchors.Center,
                        anchors = DraggableAnchors {
                            // Center is the resting position at 0. End is the fully swiped
                            // position that reveals the delete icon.
                            DragAnchors.Center at 0f
                            DragAnchors.End at dragEndOffset
                        }
                    )
                )
            }
            DraggableItem(
                state = draggableState,
                onUpdateScroll = { onUpdateScroll() },
                content = {
                    // Share of the way from the center anchor to the end anchor
                    val swipeProgress by remember {
                        derivedStateOf {
                            // Progress is offset divided by the end anchor, so it runs from 0 at
                            // Center to 1 at End. For example, with dragEndOffset 200 and offset
                            // 120 it is 0.6. Past 0.5 the top-end and bottom-end corners animate
                            // from 12dp to 0dp while the start corners stay at 12dp. If both
                            // anchors sit at 0 the float division gives NaN rather than throwing,
                            // and NaN > 0.5 is false, so the corners stay rounded.
                            draggableState.value.offset / draggableState.value.anchors.maxPosition()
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
                            // A capitalAmount that is null or does not parse as a number is shown
                            // as 0.0. A null currency falls back to the amd_key string. A null or
                            // empty nextPaymentDate is shown as "-". topPadding follows the same
                            // animated corner value as the end corners.
                            LoanItem(
                                loanSum = formatMoney(this.capitalAmount?.toDoubleOrNull() ?: 0.0).getFormattedMoney(),
                                currency = currency ?: stringResource(id = R.string.amd_key),
                                agreementCode = agreementNumber,
                                loanType = title,
                                scheduleData = nextPayment,
                                date = nextPaymentDate?.ifEmpty { "-" } ?: "-",
                                color = loanColor,
                                isSelected = isSelected,
                                loanCategoryImageUrl = imageUrl,
                                onClick = { onSelectedItemClick(true, model, false) },
                                onDeselect = { onSelectedItemClick(false, model, false) },
                                topPadding = animateCornerForStart.value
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
                        // The third argument to onSelectedItemClick is true only for this delete
                        // tap. Row tap and deselect pass false. The tap shows no ripple because
                        // indication is null.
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

    // The error state replaces the whole grid. Every other state, loading included, draws the
    // grid.
    if (groupUiState is GroupUiState.Error) {
        ErrorWithRetry(modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp))
    } else {
        // Four fixed columns. Each entry takes a single cell because no span is given.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.fillMaxSize().padding(start = 12.dp, end = 12.dp),
        ) {
            // The index passed to loanItemView is the grid position, so it is never -1 here.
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
                                // The size is picked by comparing the resolved string. Only an
                                // exact "Affordable Loans" in the current locale gets 9sp; every
                                // other label gets 11sp. The text is forced to one line and ends
                                // with an ellipsis when too wide.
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
                        loanItemView(item, index)
                    }

                    is GroupItemDataModel.Loading -> {
                        // A Loading entry renders the caller-supplied placeholder in its cell.
                        loading()
                    }
                }
            }
        }
    }
}
