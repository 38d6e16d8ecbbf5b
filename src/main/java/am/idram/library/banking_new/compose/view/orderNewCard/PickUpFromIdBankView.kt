/*
 * Renders the branch pickup step of the card order flow and returns the chosen branch and a
 * delivery date to the caller as a string map. The branch delivery entry is read from the
 * deliveryDateInfo LiveData. The user picks a branch in a searchable bottom dialog. Four pieces of
 * state link the screen and the dialog: chooserItems is the filtered list the dialog shows,
 * searchText is the query, selectedChooser is the current choice, and showDialog sets the dialog's
 * visibility. Tapping the branch row clears the search, refills chooserItems and opens the dialog.
 * Typing filters the list again. Tapping a row stores the selection and closes the dialog. The
 * Next button reads the selection to build the map.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.banking_new.compose.SettingsToolbar
import am.idram.library.banking_new.compose.StepProgressBar
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryDateModel
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryOption
import am.idram.library.payment_screen.compose.composeUtil.CustomTextField
import am.idram.library.payment_screen.compose.composeUtil.ItemWithIconAndRightArrow
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.payment_screen.compose.composeUtil.buildAnnotatedString
import am.idram.library.payment_screen.compose.composeUtil.filterChooserListByNameList
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.util.BottomDialog
import am.idram.library.util.SetLoadingView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

/**
 * isLoading lays a loading view over the page. A non-null but empty chooserList shows a spinner
 * inside the dialog in place of rows, while a null chooserList leads to the no-results message.
 */
@Composable
fun PickUpFromIdBankView(
    deliveryDateInfo: MutableLiveData<List<OrderCardDeliveryDateModel>>,
    chooserList: List<ChooserDataClass>?,
    onBtnClick: (stringMap: Map<String, String>) -> Unit,
    onBack: () -> Unit,
    isLoading: Boolean,
    onClose: () -> Unit,
){
    // observeAsState recomposes the screen whenever the LiveData emits. The value is null when
    // nothing has been posted yet or when no entry's option equals BRANCH_DELIVERY's value. In
    // that case the pickup days text is hidden and deliveryDate is sent as an empty string.
    val item = deliveryDateInfo.observeAsState().value?.find { it.option == OrderCardDeliveryOption.BRANCH_DELIVERY.value }
    // Each update assigns a new list instead of mutating the held one, so the state write is seen
    // and the dialog recomposes. This state is remembered but not saved, so after recreation it is
    // empty until the effect below refills it.
    val chooserItems = remember { mutableStateOf(mutableListOf<ChooserDataClass?>()) }
    // The effect is keyed on chooserList, so it runs on first composition and again whenever a
    // different list is passed in; a null list becomes an empty one.
    LaunchedEffect(chooserList) {
        // Refresh the displayed items whenever chooserList changes
        chooserItems.value = chooserList?.toMutableList() ?: mutableListOf()
    }

    // Reset to an empty string each time the branch row opens the dialog, so an earlier query
    // never carries over into a new session.
    val searchText = remember { mutableStateOf("") }
    // Only this state uses rememberSaveable; the query, the dialog flag and the filtered list use
    // plain remember.
    val selectedChooser = rememberSaveable { mutableStateOf<ChooserDataClass?>(null) }
    // Set to true only by the branch row. It is set to false by the close icon, by the dialog's
    // onClose and by picking a row.
    val showDialog = remember { mutableStateOf(false) }

    // The loading view is declared after the Column inside this Box, so it draws on top of the
    // page content.
    Box(modifier = Modifier
        .fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The back and close actions are forwarded directly to the caller's onBack and
            // onClose.
            SettingsToolbar(
                stringResource(id = R.string.order_card_title_key),
                {
                    onBack.invoke()
                },
                {onClose.invoke()},
                true
            )

            // clip comes before background, so the main background fills only the rounded-top
            // shape and static_2 shows at its corners. padding comes after background, so the
            // 140dp bottom space is painted in the main background color too.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(
                        RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .background(color = colorResource(id = R.color.main_background))
                    .padding(bottom = 140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(22.dp))

                // Marks this page as step 3 of the progress bar.
                StepProgressBar(noBranches = false, currentStep = 3)

                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text =  stringResource(id = R.string.bank_branches_key),
                        style = textStyleWithColor(textStyle = CustomTextStyles.text20Neutral3Weight700)
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // Shown only when a branch entry exists and its minDaysCount is non-null. The
                    // literal text "card_pickup_days_key" inside the localized string is swapped
                    // for a space plus the count. For example, "in card_pickup_days_key days" with
                    // a count of 3 becomes "in  3 days".
                    item?.minDaysCount
                        ?.let {
                            Text(
                                text = stringResource(id = R.string.card_pickup_info_key).replace("card_pickup_days_key", " $it"),
                                style = textStyleWithColor(textStyle = CustomTextStyles.text12Neutral5)
                            )
                        }

                    Spacer(modifier = Modifier.height(12.dp))

                    // Empty until a branch is chosen, so the row's sub-label stays blank at first.
                    val title = selectedChooser.value?.title ?: ""

                    // Before opening, the click clears the query and rebuilds chooserItems from
                    // the full chooserList using that empty query, so an earlier filtered result
                    // is not shown again.
                    ItemWithIconAndRightArrow(
                        imageName = null,
                        label = stringResource(id = R.string.branch_key),
                        subLabel = title,
                        textStyle = textStyleWithColor(textStyle = CustomTextStyles.text17Neutral7),
                        onClick = {
                                searchText.value = ""
                                val newList = filterChooserListByNameList(searchText.value, chooserList?: listOf())
                                chooserItems.value = newList.toMutableList()
                            showDialog.value = true
                        }
                    )

                    Spacer(modifier = Modifier.height(15.dp))

                    // The address row only displays the selected branch's subTitle; its click does
                    // nothing and it is never highlighted.
                    val title2 = selectedChooser.value?.subTitle ?: ""
                    RowWithSelectedButton(
                        subtitle = title2,
                        label = stringResource(id = R.string.address_key),
                        onClick = {},
                        highlighted = false
                    )

                    Spacer(modifier = Modifier.height(32.dp))

                    // linkedMapOf keeps the four keys in insertion order. With no branch selected,
                    // the id, name and address are empty strings. The date is always the first
                    // date listed under the branch entry, not one the user picks.
                    OrangeButton(
                        onClick = {
                            val dataInfo = linkedMapOf(
                                "deliveryBranchId" to (selectedChooser.value?.id?: ""),
                                "deliveryBranch" to (selectedChooser.value?.title?: ""),
                                "deliveryAddress" to (selectedChooser.value?.subTitle?: ""),
                                "deliveryDate" to (item?.items?.firstOrNull()?.date?: ""),
                            )
                            onBtnClick.invoke(dataInfo)
                        },
                        text = stringResource(id = R.string.next_key)
                    )

                }
            }


        }

        // The loading view covers only this Box; the bottom dialog is declared outside it.
        if (isLoading) {
            SetLoadingView(visible = isLoading)
        }
    }

    // The dialog is a sibling of the page Box and is shown only while showDialog is true. Closing
    // it leaves selectedChooser unchanged.
    BottomDialog(
        visible = showDialog.value,
        modifier = Modifier
            .fillMaxSize(),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // Closing here only hides the dialog; the query and the filtered list stay as
                    // they were until the branch row is tapped again.
                    SetCloseIcon {
                        showDialog.value = false
                    }

                    Spacer(modifier = Modifier.width(26.dp))

                    Text(
                        text = stringResource(id = R.string.select_key),
                        style = textStyleWithColor(textStyle = CustomTextStyles.text17Static1Weight600)
                    )

                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(
                            RoundedCornerShape(
                                topStart = 20.dp,
                                topEnd = 20.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .background(color = colorResource(id = R.color.main_background))
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(16.dp))

                    // Each keystroke stores the text and then filters the whole chooserList, not
                    // the list currently shown. Deleting characters therefore widens the results
                    // again.
                    CustomTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp)
                            .clip(RoundedCornerShape(24.dp)),
                        leadingIcon = {
                            Icon(
                                imageVector = Icons.Default.Search,
                                contentDescription = null
                            )
                        },
                        placeholder = stringResource(id = R.string.search_key),
                        value = searchText.value,
                        onValueChange = { newText ->
                            searchText.value = newText

                            val newItems = filterChooserListByNameList(searchText.value, chooserList?: listOf())
                            chooserItems.value = newItems.toMutableList()
                        }
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Checked before the filtered list, so an empty source list shows a spinner
                    // rather than the no-results message.
                    if (chooserList != null && chooserList.isEmpty()) {
                        SetLoadingView(visible = true)
                    } else if (chooserItems.value.isEmpty()) {
                        // Reached when the source list has items but none pass the current query,
                        // or when chooserList is null.
                        Spacer(modifier = Modifier.height(40.dp))
                        Text(
                            text = stringResource(id = R.string.no_results_found_key),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = textStyleWithColor(textStyle = CustomTextStyles.text20Neutral3Weight700)
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        // The current query is passed to buildAnnotatedString together with a
                        // regular style and a weight-700 style, so the message includes what the
                        // user typed.
                        Text(
                            text = buildAnnotatedString(
                                text = stringResource(id = R.string.no_results_info_key),
                                textAfterClickable = searchText.value,
                                defaultStyle = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral4),
                                changeableStyle = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral4Weight700)
                            ),
                            modifier = Modifier.padding(horizontal = 20.dp),
                            textAlign = TextAlign.Center,
                            style = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral4),
                        )
                    } else {
                        // Rows are built by index, so each row reads chooserItems.value at that
                        // position during the same composition.
                        LazyColumn {
                            items(chooserItems.value.size) { index ->
                                val chooseItem = chooserItems.value[index]
                                // A row is checked when its id equals the selected item's id.
                                // Comparing ids rather than objects keeps the mark after the list
                                // is rebuilt by filtering. With three rows, row 0 gets the top
                                // spacing and row 2 the rounded bottom; a single row gets both.
                                RowWithSelectedButton(
                                    image = null,
                                    subtitle = chooseItem?.title,
                                    isChecked = (chooseItem?.id == selectedChooser.value?.id),
                                    showTopSpacing = (index == 0),
                                    roundedBottom = (index == chooserItems.value.lastIndex),
                                    showDivider = true,
                                    onClick = {
                                        selectedChooser.value = chooseItem
                                        showDialog.value = false
                                    }
                                )
                                // Only the last row is followed by the 140dp spacer, matching the
                                // 140dp bottom padding on the main page.
                                if (index == chooserItems.value.lastIndex) {
                                    Spacer(modifier = Modifier.height(140.dp))
                                }
                            }
                        }
                    }
                }
            }
        },
        onClose = {
            showDialog.value = false
        },
    )
}
