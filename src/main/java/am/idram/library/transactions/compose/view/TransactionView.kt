/*
 * Builds the transaction history screen in Jetpack Compose. TransactionView is the root: it
 * observes the loader and grouped transaction LiveData from TransactionViewModel and stacks a
 * toolbar, a title, an optional card-type chooser, a date row, the grouped list and an empty-state
 * message, with filter and calendar bottom dialogs on top. Each date group is drawn by
 * TransactionParentItem, which emits one TransactionChildItem per transaction. Each child uses
 * MeasuredRow so the time and amount column keeps its natural width and the description takes what
 * is left. UI-only state (search text, dialog flags, the selected chip) lives in remember or
 * rememberSaveable, while data changes go out through view model calls such as makeSearch and
 * onCardTransactionTypeClick.
 */
package am.idram.library.transactions.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.composeUtil.CustomTextField
import am.idram.library.transactions.data.CardTransactionTypeEnum
import am.idram.library.transactions.data.PaymentType
import am.idram.library.transactions.data.TransactionHistoryParentModel
import am.idram.library.transactions.data.responsemodel.TransactionHistoryResponseModel
import am.idram.library.transactions.fragments.CalendarButtonAction
import am.idram.library.transactions.fragments.CalendarFragment
import am.idram.library.transactions.viewmodel.TransactionViewModel
import am.idram.library.util.BottomDialog
import am.idram.library.util.CustomDivider
import am.idram.library.util.SetLoadingView
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.getIdramString
import am.idram.library.util.onClick

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavHostController

import kotlin.math.max

/**
 * Draws one chip per CardTransactionTypeEnum entry, but only when showHorizontalChooser returns
 * true; otherwise it emits nothing at all, not even the leading spacer.
 */
@Composable
fun CardTypeChooser(transactionViewModel: TransactionViewModel) {
    val context = LocalContext.current
    if (transactionViewModel.showHorizontalChooser()) {
        Spacer(modifier = Modifier.height(16.dp))
        val items = CardTransactionTypeEnum.entries
        // Holds an index into entries, not the enum value. rememberSaveable keeps it across
        // configuration changes, and it starts at 0, so the first entry is highlighted before any
        // click even though the view model has not been told about it.
        var selected by rememberSaveable { mutableIntStateOf(0) }

        LazyRow {
            items(items.size) { index ->
                val type = items[index]
                HorizontalChooserItem(getIdramString(context, type.value),
                    selected == index) {
                    // The local index is set before the view model is notified, so the highlight
                    // moves on the next recomposition whatever the view model then does.
                    selected = index
                    transactionViewModel.onCardTransactionTypeClick(type)
                }
            }
        }
    }
}

/**
 * Both values come from LiveData and are null until their first emission. A null flag fails every
 * `== true` check here and is treated as disabled.
 */
@Composable
fun DateRow(
    transactionViewModel: TransactionViewModel,
    onDateClick: () -> Unit
) {
    val enableDateChooser by transactionViewModel.enableDateChooser
        .observeAsState()
    val formatedDate by transactionViewModel.formatedDate
        .observeAsState()

    Row(
        modifier = Modifier.onClick {
            // The click modifier is always attached, but the callback runs only when the flag is
            // exactly true.
            if (enableDateChooser == true) onDateClick()
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null date shows as empty text. The enabled state picks the Neutral3 style and the
        // disabled state the Neutral6 style, matching the arrow tint chosen below.
        Text(
            text = formatedDate ?: "",
            style = (if (enableDateChooser == true)
                CustomTextStyles.text15Neutral3Weight700
            else
                CustomTextStyles.text15Neutral6Weight700).textStyleWithColor()
        )

        Spacer(modifier = Modifier.width(6.dp))

        Icon(
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = "",
            tint = colorResource(
                if (enableDateChooser == true) R.color.neutral_3 else R.color.neutral_6
            )
        )
    }

    // This spacer sits outside the Row, so it lands in the caller's Column as a 20dp gap below the
    // row.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * A selected chip gets a neutral_10 fill with a 1dp neutral_7 border. An unselected chip gets a
 * neutral_11 fill and the same border in transparent, so the two states keep the same shape.
 */
@Composable
fun HorizontalChooserItem(
    text: String,
    isSelected: Boolean,
    onSelect: () -> Unit
) {
    val style = (if (isSelected) CustomTextStyles.text14Neutral2Weight600
    else CustomTextStyles.text14Neutral5Weight600).textStyleWithColor()
    // Background and border come before padding in the modifier chain, so they cover the whole
    // padded pill and not just the text.
    Text(
        text = text,
        modifier = Modifier
            .background(
                color = colorResource(if (isSelected) R.color.neutral_10 else R.color.neutral_11),
                shape = RoundedCornerShape(20.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(if (isSelected) R.color.neutral_7 else R.color.transparent),
                shape = RoundedCornerShape(20.dp)
            )
            .onClick(onSelect)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        maxLines = 1,
        style = style
    )
    // Emitted after the Text inside each LazyRow item, so every chip, including the last, is
    // followed by a 10dp gap.
    Spacer(modifier = Modifier.width(10.dp))
}

// Measures [second] first, then gives [first] the width that is left after [spacing].
@Composable
fun MeasuredRow(
    modifier: Modifier = Modifier,
    first: @Composable () -> Unit,
    second: @Composable () -> Unit,
    spacing: Dp = 6.dp
) {
    // first and second must each emit exactly one top-level layout node. Content is read by
    // position from measurables, so an empty slot makes measurables[1] fail.
    Layout(
        content = {
            first()
            second()
        },
        modifier = modifier
    ) { measurables, constraints ->
        val firstMeasurable = measurables[0]
        val secondMeasurable = measurables[1]
        val spacingPx = spacing.roundToPx()
        // Only the width limits are lifted (min 0, max Int.MAX_VALUE), while the height limits
        // stay, so second takes its natural width and is never squeezed.
        val secondPlaceable = secondMeasurable.measure(
            constraints.copy(minWidth = 0, maxWidth = Int.MAX_VALUE)
        )
        // Worked example: maxWidth 300px, second 90px and a 6dp spacing at density 2 (12px) give
        // first 300 - 90 - 12 = 198px. If second is wider than the space, coerceAtLeast(0) gives
        // first zero width instead of a negative one.
        val firstWidth = (constraints.maxWidth - secondPlaceable.width - spacingPx).coerceAtLeast(0)
        // Equal min and max force first to exactly the leftover width, even when its content is
        // narrower, so second always starts at the same x.
        val firstPlaceable = firstMeasurable.measure(
            constraints.copy(minWidth = firstWidth, maxWidth = firstWidth)
        )
        // The row takes the full maxWidth, so it needs a bounded maximum, which fillMaxWidth in
        // TransactionChildItem supplies. Height is that of the taller child, both children are
        // top-aligned at y = 0, and placeRelative mirrors them for right-to-left layouts.
        layout(constraints.maxWidth, max(firstPlaceable.height, secondPlaceable.height)) {
            firstPlaceable.placeRelative(0, 0)
            // Continuing the example, second starts at 198 + 12 = 210 and ends at 300, flush with
            // the right edge. When first was clamped to zero, second simply runs past the bounds.
            secondPlaceable.placeRelative(firstPlaceable.width + spacingPx, 0)
        }
    }
}

/**
 * Renders one date group: a date header, then a rounded table_bg card that holds the group's rows.
 */
@Composable
fun TransactionParentItem(
    item: TransactionHistoryParentModel,
    transactionViewModel: TransactionViewModel,
    onItemClick: (TransactionHistoryResponseModel) -> Unit = {},
    isLastItem: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = item.date,
            style = CustomTextStyles.text13Neutral3Weight500.textStyleWithColor()
        )
        Spacer(modifier = Modifier.height(10.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(R.color.table_bg),
                    shape = RoundedCornerShape(8.dp)
                )
        ) {

            // Comparing the index with lastIndex lets only the final row drop its divider. Each
            // row's click passes its own transaction up to onItemClick.
            item.transactionList.forEachIndexed { index, transaction ->
                TransactionChildItem(
                    item = transaction,
                    transactionViewModel = transactionViewModel,
                    index == item.transactionList.lastIndex
                ) {
                    onItemClick(transaction)
                }

            }

        }
        Spacer(modifier = Modifier.height(30.dp))
    }
    // Applies only to the final group of the list, adding 130dp of empty space after it, outside
    // the group's Column.
    if (isLastItem) {
        Spacer(modifier = Modifier.height(130.dp))
    }
}

@Composable
fun TransactionChildItem(
    item: TransactionHistoryResponseModel,
    transactionViewModel: TransactionViewModel,
    isLast: Boolean,
    onItemClick: () -> Unit
) {

    // Returns a pair: first is a drawable id for the icon, second a list of color resource ids
    // that toColorList turns into the icon's gradient.
    val transaction = transactionViewModel.getTransactionItemImageAndColor(item)
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onClick(onItemClick)
    ) {
        MeasuredRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 14.dp, end = 12.dp),
            first = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(transaction.first),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .background(
                                brush = Brush.linearGradient(transaction.second.toColorList()),
                                shape = RoundedCornerShape(3.dp)
                            )
                            .padding(4.dp),
                        tint = colorResource(R.color.static_1)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The resolved name is shown only when it is non-empty. Deposits use the
                        // larger Neutral3 14sp style, and every other type uses the smaller
                        // Neutral4 12sp style.
                        if (getIdramString(context, item.finalOperationName).isNotEmpty()) {
                            Text(
                                text = getIdramString(context, item.finalOperationName),
                                style = if (item.paymentType == PaymentType.TYPE_DEPOSIT) CustomTextStyles.text14Neutral3Weight500.textStyleWithColor()
                                else CustomTextStyles.text12Neutral4Weight400.textStyleWithColor(),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        // The recipient line is skipped when empty. TYPE_BETWEEN allows two lines
                        // and other types one, with an ellipsis in both cases.
                        if (item.finalRecipientId.isNotEmpty()) {
                            Text(
                                text = item.finalRecipientId,
                                style = CustomTextStyles.text14Neutral3Weight500.textStyleWithColor(),
                                maxLines = if (item.paymentType == PaymentType.TYPE_BETWEEN) 2 else 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }


                    }
                }
            },
            second = {
                Column(
                    modifier = Modifier.padding(start = 4.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // An empty transactionTime is shown as the in-process string instead of a
                        // time.
                        Text(
                            text = if (item.transactionTime.isEmpty()) stringResource(R.string.in_process_key) else item.transactionTime,
                            style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor(),
                            textAlign = TextAlign.End,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(painter = painterResource(item.transactionStatusImg), contentDescription = "",
                            modifier = Modifier.size(16.dp)
                        )
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End
                    ) {
                        // transactionTypeImg is nullable. When it is null only the 4dp spacer
                        // remains before the amount.
                        item.transactionTypeImg?.let {
                            Image(
                                painter = painterResource(it), contentDescription = "",
                            )
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = item.transactionAmount,
                            style = CustomTextStyles.text14Neutral3Weight600.textStyleWithColor(),
                            maxLines = 1
                        )
                    }
                }
            }
        )
        // The 50dp start inset lines sub-rows up with the text above: 12dp row padding + 30dp icon
        // + 8dp spacer = 50dp. Sub-rows reuse the parent's transactionTypeImg, not an image of
        // their own.
        item.subTransactions?.let { subTransactions ->
            Column(
                modifier = Modifier.padding(start = 50.dp, end = 12.dp)
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                subTransactions.forEach { subTransaction ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null name shows as empty. fillMaxWidth(0.5f) takes half of the Row's
                        // width, because this child is measured first against the full width.
                        Text(
                            text = subTransaction.name ?: "",
                            style = CustomTextStyles.text13Neutral4Weight500.textStyleWithColor(),
                            modifier = Modifier.fillMaxWidth(0.5f),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // As the Row's only weighted child, this spacer takes all leftover width
                        // whatever its 0.4 value, pushing the image and amount to the right edge.
                        Spacer(modifier = Modifier.weight(0.4f))
                        item.transactionTypeImg?.let {
                            Image(
                                painter = painterResource(it), contentDescription = "",
                            )
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                        // The amount goes through getFormattedMoney and is joined with a space and
                        // the currency; a null currency leaves a trailing space.
                        Text(
                            text = subTransaction.amount.getFormattedMoney() + " " + (subTransaction.currency ?: ""),
                            style = CustomTextStyles.text13Neutral3Weight500.textStyleWithColor(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                }

            }
        }
        // The 14dp bottom gap is always added. The divider, inset 12dp, is left out for the
        // group's last row so the card ends without a line.
        Spacer(modifier = Modifier.height(14.dp))
        if (!isLast) {
            CustomDivider(
                startPadding = 12.dp,
                thickness = 1.dp
            )

        }
    }

}


/**
 * Shows the message only when loading is explicitly false and the list is null or empty, so
 * nothing appears before the loader state first emits or while loading.
 */
@Composable
fun EmptyView(isLoading: Boolean?, list: List<TransactionHistoryParentModel>?) {
    if (isLoading == false && list.isNullOrEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(120.dp))
            Text(
                text = stringResource(R.string.no_results_found_key),
                style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.junior_change_search_criteria_key),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = CustomTextStyles.text14Neutral4Weight400.textStyleWithColor()
            )
        }
    }
}

/**
 * Switches between a search mode and an icon mode on enableSearch. Both flags use remember and not
 * rememberSaveable, so they reset after a configuration change.
 */
@Composable
fun TransactionToolbar(
    transactionViewModel: TransactionViewModel,
    onBack: () -> Unit,
    onSettingsClick: () -> Unit
) {
    val gradient = listOf(colorResource(R.color.icon_gradient_start), colorResource(R.color.icon_gradient_end))

    Spacer(modifier = Modifier.height(10.dp))
    var searchText by remember { mutableStateOf("") }

    var enableSearch by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In search mode the field and spacer split the width left after the Cancel text by their
        // 0.95 and 0.05 weights.
        if (enableSearch) {
            SearchView(
                modifier = Modifier.weight(0.95f),
                onSearch = {
                    transactionViewModel.makeSearch(it)
                },
                searchText,
                onValueChange = { searchText = it }
            )
            Spacer(
                modifier = Modifier
                    .width(20.dp)
                    .weight(0.05f)
            )
            // Cancel only hides the field: searchText is kept and makeSearch is not called, so the
            // last query stays applied and reappears when search is reopened.
            Text(
                text = stringResource(R.string.cancel_key),
                modifier = Modifier
                    .padding(vertical = 13.dp)
                    .onClick { enableSearch = false },
                maxLines = 1,
                style = CustomTextStyles.text17Neutral4Weight400.textStyleWithColor()
            )
        } else {
            // The back arrow depends on showBackArrow. The following 0.5-weight spacer is the only
            // weighted child, so it pushes the search and settings icons to the right end.
            if (transactionViewModel.showBackArrow()) {
                Icon(
                    painter = painterResource(R.drawable.arrow_back), contentDescription = "",
                    modifier = Modifier
                        .onClick(onBack)
                )
            }
            Spacer(modifier = Modifier.weight(0.5f))
            // Unlike the settings icon, this one has no inner padding.
            Icon(
                painter = painterResource(R.drawable.ic_nb_search),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .background(
                        brush = Brush.linearGradient(gradient),
                        shape = CircleShape
                    )
                    .onClick { enableSearch = true },
                tint = colorResource(R.color.static_1)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                painter = painterResource(R.drawable.ic_nb_settings),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .background(
                        brush = Brush.linearGradient(gradient),
                        shape = CircleShape
                    )
                    .padding(6.dp)
                    .onClick(onSettingsClick),
                tint = colorResource(R.color.static_1)
            )
        }
    }
}

/**
 * Typing only updates the text through onValueChange. A search runs on the keyboard's Search
 * action with the current text, or when the clear icon calls onSearch with an empty string.
 */
@Composable
fun SearchView(
    modifier: Modifier,
    onSearch: (String) -> Unit,
    searchText: String,
    onValueChange: (String) -> Unit
) {
    CustomTextField(
        modifier = modifier,
        placeholder = stringResource(R.string.search_key),
        trailingIcon = {
            if (searchText.isNotEmpty()) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.onClick {
                        onValueChange("")
                        onSearch("")
                    },
                    tint = colorResource(R.color.neutral_5)
                )
            }
        },
        style = CustomTextStyles.text17Neutral5.textStyleWithColor(),
        actions = KeyboardActions(onSearch = { onSearch(searchText) }),
        options = KeyboardOptions(imeAction = ImeAction.Search),
        value = searchText
    ) { onValueChange(it) }

}

@Composable
fun TransactionView(
    openFragmentListener: OpenFragmentListener,
    navController: NavHostController,
    transactionViewModel: TransactionViewModel
) {
    val loaderState = transactionViewModel.loaderState.observeAsState()
    val transactionData = transactionViewModel.transactionData.observeAsState()
    // Dialog visibility is local state. Each dialog is closed by its own callback or by the
    // BottomDialog onClose.
    var isFilterOpen by remember { mutableStateOf(false) }
    var isCalendarOpen by remember { mutableStateOf(false) }

    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = colorResource(R.color.main_background)
            )
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TransactionToolbar(
                transactionViewModel = transactionViewModel,
                onBack = { openFragmentListener.closeFragment() },
                onSettingsClick = { isFilterOpen = true }
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = getIdramString(context, transactionViewModel.openTypeModel.title),
                style = CustomTextStyles.text24Neutral3Weight700.textStyleWithColor()
            )
            CardTypeChooser(transactionViewModel)
            Spacer(modifier = Modifier.height(16.dp))
            // The view model's canGetData flag is set to false before the calendar is shown.
            DateRow(transactionViewModel, onDateClick = {
                transactionViewModel.canGetData = false
                isCalendarOpen = true
            })

            LazyColumn {
                // A null list renders as empty. isLastItem compares each index with the lastIndex
                // of the current list, so only the final group gets the extra bottom space.
                itemsIndexed(transactionData.value ?: emptyList()) { index, item ->
                    TransactionParentItem(
                        item, transactionViewModel,
                        onItemClick = { transaction ->
                            TransactionHistoryItemClickHandler(transactionViewModel, navController).invoke(transaction)
                        },
                        isLastItem = index == transactionData.value?.lastIndex
                    )
                }
            }
            EmptyView(loaderState.value, transactionData.value)
        }
        // The loading view is drawn inside the Box after the Column, so it layers over the content
        // while loading is true.
        if (loaderState.value == true) {
            SetLoadingView(loaderState.value == true)
        }
        // Both dialogs stay composed at all times and are shown or hidden through visible. The
        // filter view closes itself through its callback.
        BottomDialog(
            visible = isFilterOpen,
            content = {
                TransactionFilterView(transactionViewModel) { isFilterOpen = false }
            },
            onClose = { isFilterOpen = false })
        // Hosts CalendarFragment through AndroidFragment and passes a CalendarButtonAction in its
        // arguments that clears isCalendarOpen. Sheet swipe is disabled for this dialog.
        BottomDialog(
            visible = isCalendarOpen,
            content = {
                AndroidFragment<CalendarFragment>(
                    modifier = Modifier.fillMaxSize(),
                    arguments = bundleOf("CalendarButtonAction" to CalendarButtonAction { isCalendarOpen = false })
                )
            },
            sheetSwipeEnabled = false,
            onClose = { isCalendarOpen = false })
    }
}

/**
 * Must be composable because colorResource needs a composition. It maps color resource ids to
 * Colors in the same order.
 */
@Composable
fun List<Int>.toColorList() = map { colorResource(id = it) }
