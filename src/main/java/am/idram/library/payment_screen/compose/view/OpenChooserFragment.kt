/*
 * Shows a full-screen picker for one selectable value of a payment search: a toolbar, an optional
 * search field and a lazy list of rows. Each row is checked when it matches the value held in a
 * view model LiveData, and setSelectedValueEnum decides which LiveData that is. Typing filters the
 * original list into local state. Tapping a row posts that item to the LiveData, resets
 * commissionUpdated, calls onSelected and then closes. When nothing is left to show, a no-results
 * message that repeats the search text appears instead.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.payment_screen.compose.composeUtil.CustomTextField
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.payment_screen.compose.composeUtil.buildAnnotatedString
import am.idram.library.payment_screen.compose.composeUtil.filterChooserListByNameList
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.SetSelectedValueEnum
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun OpenChooserFragmentView(
    list: List<ChooserDataClass>,
    onClose: () -> Unit,
    searchPaymentViewModel: SearchPaymentViewModel,
    setSelectedValueEnum: SetSelectedValueEnum,
    title: String,
    key: String,
    showSearch: Boolean = true,
    onSelected: (() -> Unit)? = {}
){
    // Holds the rows currently shown. It is remembered without a key, so a different list passed
    // on a later recomposition is not shown until the search text changes and the filter runs
    // again.
    val initList = remember {
        mutableStateOf(list)
    }
    // The when must cover every enum value because it is used as an expression. Only
    // TO_CHOOSER_ITEM uses key, to look up its LiveData; the duration and bank cases read fixed
    // view model fields.
    val mappedLiveData = when (setSelectedValueEnum){
        SetSelectedValueEnum.TO_CHOOSER_ITEM -> { searchPaymentViewModel.getMappedLiveData(key)
        }
        SetSelectedValueEnum.TO_DURATION -> { searchPaymentViewModel.selectedDuration
        }
        SetSelectedValueEnum.TO_BANK -> { searchPaymentViewModel.selectedBank
        }

    }
    // Observing the LiveData as state makes the checkmarks recompose whenever the selection
    // changes, including after a row is tapped.
    val selectedChooser = mappedLiveData.observeAsState()
    val focusManager = LocalFocusManager.current

    // Tapping anywhere outside a text field clears the focus
    val clearFocusModifier = Modifier
        .pointerInput(Unit){
            detectTapGestures {
                focusManager.clearFocus()
            }
        }

    // The search text also feeds the no-results message at the end.
    val searchText = remember {
        mutableStateOf("")
    }

    Column(
        modifier = clearFocusModifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.main_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ToolbarView(clearFocusModifier, title = title, onBackPressed = onClose, false, {}, false)

        Column(
            modifier = clearFocusModifier
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (showSearch) {
                Spacer(modifier = Modifier.height(16.dp))

                CustomTextField(placeholder = stringResource(id = R.string.search_key),
                    value = searchText.value,
                    onValueChange = { newText ->
                        searchText.value = newText
                        initList.value = filterChooserListByNameList(
                            searchText.value,
                            list
                        )
                    })

            }
            Spacer(modifier = Modifier.height(16.dp))

            LazyColumn(){

                items(count = initList.value.size){
                    val item = initList.value[it]
                    val title = item.title
                    val selectedItem: Boolean
                    // Rows without a backendId are matched by id, and all others by backendId. For
                    // example, an item with backendId null and id 3 is checked when the selected
                    // value has id 3.
                    selectedItem = if (item.backendId == null){
                        item.id == selectedChooser.value?.id
                    } else {
                        item.backendId == selectedChooser.value?.backendId
                    }

                    RowWithSelectedButton(
                        onClick = {
                            if (mappedLiveData.value != item){
                                // commissionUpdated is posted false before the new selection is
                                // posted.
                                searchPaymentViewModel.commissionUpdated.postValue(false)
                                mappedLiveData.postValue(item)
                                onSelected?.invoke()
                            }
                            onClose.invoke()
                        },
                        subtitle = title,
                        isChecked = selectedItem,
                        showTopSpacing = item == initList.value.first(),
                        roundedBottom = item == initList.value.last(),
                    )

                    if (item == initList.value.last()) {
                        // The extra space after the last row lets it scroll clear of the bottom of
                        // the screen.
                        Spacer(modifier = Modifier.height(140.dp))
                    }
                }
            }
            // This also shows when the list parameter itself is empty, even with no search text
            // typed.
            if (initList.value.isEmpty()){
                Spacer(modifier = Modifier.height(40.dp))
                Text(
                    modifier = clearFocusModifier.fillMaxWidth(),
                    text = stringResource(id = R.string.no_results_found_key),
                    style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    text = buildAnnotatedString(
                        defaultStyle = textStyleWithColor(CustomTextStyles.text14Neutral4),
                        text = stringResource(id = R.string.no_results_info_key),
                        textAfterClickable = searchText.value,
                        changeableStyle = textStyleWithColor(CustomTextStyles.text14Neutral4Weight700)
                    ),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4),
                    textAlign = TextAlign.Center
                )
            }
        }

    }
}
