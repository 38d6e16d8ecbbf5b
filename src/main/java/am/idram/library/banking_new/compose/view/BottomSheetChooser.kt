/*
 * Shows a full-screen modal bottom sheet where the user picks one ChooserDataClass entry from a
 * list, which a search field can optionally narrow. BottomSheetChooser keeps the sheet state, the
 * search text and a filtered copy of the items in remembered state. A LaunchedEffect refills the
 * filtered copy whenever the search text changes, and the list is drawn from that copy. Tapping a
 * row first reports the item to the caller, then hides the sheet in a coroutine and calls onClose.
 * When search is on and the filtered list is null or empty, NoResultFoundView shows the caller's
 * emptyResult texts together with the current search text.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.composeUtil.CustomTextField
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.payment_screen.compose.composeUtil.buildAnnotatedString
import am.idram.library.payment_screen.compose.composeUtil.filterChooserListByNameList
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles as PaymentTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor as paymentTextStyleWithColor
import am.idram.library.payment_screen.data.ChooserDataClass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetChooser(
    title: String?,
    description: String? = null,
    onClose: () -> Unit = {},
    items: List<ChooserDataClass>?,
    selectedId: String?,
    onItemClick: (ChooserDataClass) -> Unit,
    showSearch: Boolean = false,
    emptyResult: Pair<String, String>? = null,
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The remember call has no key, so this state holds the items from the first composition and
    // is replaced only by the search effect below.
    val filteredList = remember { mutableStateOf(items) }
    val coroutineScope = rememberCoroutineScope()
    val searchText = remember { mutableStateOf("") }

    // Runs on first composition and again on every change of the search text; when showSearch is
    // false it does nothing, so the list stays as the initial items, and null items are filtered
    // as an empty list.
    LaunchedEffect(searchText.value) {
        if (showSearch)
            filteredList.value = filterChooserListByNameList(searchText.value, items ?: emptyList())
    }
    // Hides the sheet first, then notifies the caller.
    val closeMethod = {
        coroutineScope.launch {
            // hide() suspends until the hide animation ends, and launching in the remembered scope
            // lets it continue after the click handler returns.
            sheetState.hide()
            onClose()
        }
    }

    // Swipe-down and scrim taps go through closeMethod too, and limiting the content insets to the
    // status bars keeps the sheet content below the status bar.
    ModalBottomSheet(
        onDismissRequest = {
            closeMethod()
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        shape = RoundedCornerShape(0),
        containerColor = colorResource(R.color.static_2),
        contentWindowInsets = {
            WindowInsets.statusBars
        }
    )
    {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Calls onClose directly, without the animated sheetState.hide() that closeMethod
                // runs first.
                SetCloseIcon { onClose() }
                Spacer(Modifier.width(26.dp))
                Text(
                    modifier = Modifier
                        .weight(.6f, true),
                    text = (title ?: ""),
                    style = CustomTextStyles.text17Static1Weight600.textStyleWithColor()
                )

            }
            // This panel fills the rest of the height below the header, and its rounded top
            // corners show the static_2 background behind them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(colorResource(R.color.main_background)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only null is skipped here; an empty description still adds the 20 dp spacer and
                // an empty Text.
                if (description != null) {
                    Spacer(Modifier.height(20.dp))
                    Text(
                        modifier = Modifier.padding(start = 16.dp),
                        text = description,
                        style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
                    )
                }

                if (showSearch) {
                    Spacer(Modifier.height(20.dp))
                    CustomTextField(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        {},
                        style = PaymentTextStyles.text17Neutral5.paymentTextStyleWithColor(),
                        placeholder = stringResource(R.string.search_key),
                        value = searchText.value,
                        onValueChange = { searchText.value = it },
                        trailingIcon = {
                            if (searchText.value.isNotEmpty())
                                SetCloseIcon(color = colorResource(R.color.neutral_5)) {
                                    // Clearing the text changes searchText, which runs the filter
                                    // effect again.
                                    searchText.value = ""
                                }
                        }
                    )
                }

                Spacer(Modifier.height(16.dp))
                // Reading the state into a local val lets isNullOrEmpty smart-cast it to a
                // non-null list inside the items lambda; State.value itself cannot be smart-cast.
                val displayList = filteredList.value
                if (!displayList.isNullOrEmpty()) {
                    LazyColumn {
                        items(displayList.size) { index ->
                            val item = displayList[index]
                            val isSelected = item.id == selectedId
                            // These checks use == rather than the index, so an item equal to the
                            // first or last one also gets that styling; for a list [A, B, A], rows
                            // 0 and 2 are both first and last.
                            val isFirst = item == displayList.first()
                            val isLast = item == displayList.last()

                            RowWithSelectedButton(
                                Modifier.padding(horizontal = 16.dp),
                                {
                                    // The caller gets the item before the hide starts, so the
                                    // selection is already reported while the sheet animates away.
                                    onItemClick(item)
                                    closeMethod()
                                },
                                null,
                                item.title,
                                isChecked = isSelected,
                                showTopSpacing = isFirst,
                                roundedBottom = isLast
                            )
                            // The extra space below the last row lets it scroll up clear of the
                            // bottom edge.
                            if (item == displayList.last())
                                Spacer(Modifier.height(140.dp))
                        }
                    }
                } else {
                    // The no-result view appears only when search is on and emptyResult is given;
                    // otherwise an empty list leaves the panel blank below the 16 dp spacer.
                    if (showSearch) {
                        if (emptyResult != null) {
                            Spacer(Modifier.height(14.dp))
                            NoResultFoundView(
                                emptyResult.first,
                                emptyResult.second,
                                searchText.value,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Centers a no-result message, with a null title shown as empty text and the description shown
 * only when non-null.
 */
@Composable
fun NoResultFoundView(
    title: String?,
    description: String?,
    searchText: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = (title ?: ""),
            style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
        )
        if (description != null) {
            Spacer(Modifier.height(20.dp))
            // The description, the search text and two text styles go to buildAnnotatedString, and
            // the base style is also passed as this Text's own style.
            Text(
                modifier = Modifier.padding(horizontal = 20.dp),
                textAlign = TextAlign.Center,
                text = buildAnnotatedString(
                    PaymentTextStyles.text14Neutral4.paymentTextStyleWithColor(),
                    description,
                    searchText,
                    PaymentTextStyles.text14Neutral4Weight700.paymentTextStyleWithColor()
                ),
                style = PaymentTextStyles.text14Neutral4.paymentTextStyleWithColor(),
            )
        }
    }
}
