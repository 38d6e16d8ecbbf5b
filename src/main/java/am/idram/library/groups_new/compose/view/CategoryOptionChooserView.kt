/*
 * Shows a full-height modal bottom sheet that lists chooser options under a search field. Typing
 * refilters the options, and tapping a row posts that item to the view model's
 * selectedChooserClass, then closes the sheet. The search text and the filtered list are local
 * remembered state, and each keystroke rebuilds the filtered list from the full incoming list. A
 * row is checked by comparing backendId when the item has one, otherwise id. An empty result shows
 * a no-results message that repeats the query.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.compose.composeUtil.CustomTextField
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.payment_screen.compose.composeUtil.buildAnnotatedString
import am.idram.library.payment_screen.compose.composeUtil.filterChooserListByNameList
import am.idram.library.payment_screen.compose.composeUtil.getIdramString
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.ChooserDataClass
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun CategoryOptionChooserView(
    list: List<ChooserDataClass>,
    groupsComposeViewModel: GroupsComposeViewModel,
    closeDialog: () -> Unit,
    title: String?
) {


    // remember has no key, so a different list passed on a later recomposition is not shown until
    // the search text changes and the filter runs again.
    val filteredList = remember {
        mutableStateOf(list)
    }
    val search = remember {
        (mutableStateOf(""))
    }



    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    val focusManager = LocalFocusManager.current

    // Tapping outside the text field clears the focus
    val customModifier =
        Modifier.pointerInput(Unit) {
            // The same tap-to-clear-focus modifier is reused on the no-results text below.
            detectTapGestures(onTap = {
                focusManager.clearFocus()
            })
        }

    // Swiping the sheet down or tapping outside it calls closeDialog, just like picking an item.
    // The 60dp top padding keeps a strip above the sheet uncovered.
    ModalBottomSheet(
        onDismissRequest = { closeDialog() },
        modifier = customModifier
            .fillMaxSize()
            .padding(top = 60.dp),
        sheetState = sheetState,
        containerColor = colorResource(id = R.color.main_background)
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)) {
            Text(
                text = getIdramString(LocalContext.current, title),
                style = CustomTextStyles.text20BoldBlackOp80.textStyleWithColor()
            )

            // These two 16dp spacers together leave a 32dp gap between the title and the search
            // field.
            Spacer(modifier = Modifier.height(16.dp))


            Spacer(modifier = Modifier.height(16.dp))
            CustomTextField(
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                },
                placeholder = stringResource(id = R.string.search_key),
                value = search.value,
            ) {
                search.value = it
                // Filtering always starts from the original list rather than the previous result,
                // so deleting characters widens the results again.
                filteredList.value = filterChooserListByNameList(it, list)


            }

            Spacer(modifier = Modifier.height(16.dp))

            LazyColumn() {
                // Rows are built by index into the current filtered list, which is replaced on
                // every keystroke.
                items(filteredList.value.size) { index ->
                    val item = filteredList.value[index]

                    // Example: an item with backendId null and id 3 is checked when the selected
                    // item's id is 3. If nothing is selected, the safe call yields null, so an
                    // item with a non-null backendId is unchecked. postValue hands the item to
                    // LiveData asynchronously while closeDialog runs at once.
                    RowWithSelectedButton(
                        label = item.title,
                        subtitle = null,
                        isChecked = if (item.backendId != null) {
                            item.backendId == groupsComposeViewModel.selectedChooserClass.value?.backendId
                        } else {
                            item.id == groupsComposeViewModel.selectedChooserClass.value?.id
                        },
                        showDivider = true,
                        onClick = {
                            groupsComposeViewModel.selectedChooserClass.postValue(item)
                            closeDialog()
                        },
                        showTopSpacing = item == filteredList.value.first(),
                        roundedBottom = item == filteredList.value.last(),
                        highlighted = true
                    )
                    // The 140dp spacer follows only the row equal to the list's last element,
                    // adding room after the final item.
                    if (item == filteredList.value.last()) {
                        Spacer(modifier = Modifier.height(140.dp))
                    }
                }
            }
            // This block sits under the empty LazyColumn and appears only while the filter matches
            // nothing.
            if (filteredList.value.isEmpty()) {
                Spacer(modifier = Modifier.height(40.dp))
                Text(
                    text = stringResource(R.string.no_results_found_key),
                    modifier = customModifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The info text is combined with the current query, and the query is given the
                // weight-700 style so it stands out.
                val info = buildAnnotatedString(
                    defaultStyle = CustomTextStyles.text14Neutral4.textStyleWithColor(),
                    text = stringResource(R.string.no_results_info_key),
                    textAfterClickable = search.value,
                    changeableStyle = CustomTextStyles.text14Neutral4Weight700.textStyleWithColor()
                )
                Text(
                    text = info,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    textAlign = TextAlign.Center,
                    style = CustomTextStyles.text14Neutral4.textStyleWithColor()
                )
            }
        }
    }

}
