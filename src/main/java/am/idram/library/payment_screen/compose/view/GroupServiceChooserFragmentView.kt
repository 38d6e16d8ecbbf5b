/*
 * Draws a screen that lists a group's services and lets the user narrow them with a search field.
 * The lists come from the view model's groupChooserLiveData, with a fallback built from the passed
 * model until that LiveData holds a value. Typing updates a saved query and asks the view model to
 * filter, and the rows are then redrawn from whatever the LiveData holds. Rows in the top section
 * call openSearchView, and rows in each group call openCheckView. An empty-state message shows
 * only when both sections are null.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.compose.composeUtil.CustomTextField
import am.idram.library.payment_screen.compose.composeUtil.GroupChooserModel
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.payment_screen.compose.composeUtil.buildAnnotatedString
import am.idram.library.payment_screen.compose.composeUtil.getIdramString
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.layout.Spacer

/**
 * The back action closes the fragment through openFragmentListener, and a null model gives an
 * empty title lookup and no search field.
 */
@Composable
fun GroupServiceChooserFragmentView( model: GroupDataModel?, openFragmentListener: OpenFragmentListener, openSearchView: (MainServiceDataModel) -> Unit, openCheckView: (MainServiceDataModel?, ServiceDataModel) -> Unit, payAndTransferViewModel: PayAndTransferViewModel ) {
    val context = LocalContext.current
    // Until the LiveData emits, the screen renders a GroupChooserModel built from a null first
    // element and the model's own groups, so the first frame is not blank.
    val searchGroupServices = payAndTransferViewModel.groupChooserLiveData.observeAsState().value ?: GroupChooserModel(Pair(null, model?.groups))
    val focusManager = LocalFocusManager.current
    // rememberSaveable keeps the query across configuration changes, and the query is reused in
    // the no-results message.
    val searchText = rememberSaveable { mutableStateOf("") }
    // This modifier clears focus on any tap, which hides the keyboard. It is shared by the
    // toolbar, the outer and padded columns, and the no-results title, but the scrolling column
    // builds a fresh Modifier without it.
    val modifier = Modifier .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
    Column(modifier =  modifier.fillMaxSize().background(color = colorResource(id = R.color.main_background)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The toolbar has an empty title and its back callback closes the fragment; the other
        // arguments are passed as false or no-op.
        ToolbarView(modifier = modifier, title = "", { openFragmentListener.closeFragment() }, false, {}, false)
        Spacer(modifier = Modifier .height(28.dp))
        Column(modifier = modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = getIdramString(context, model?.titleKey), style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700))
            // Comparing to true hides the search field when the model is null or the flag is null
            // or false.
            if (model?.isSearchEnabled == true) {
                Spacer(modifier = Modifier.height(16.dp))
                CustomTextField(leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) }, placeholder = stringResource(id = R.string.search_key), value = searchText.value) { text ->
                    searchText.value = text
                    // Each keystroke sends the text, the full group list and a flag to the view
                    // model. The flag is true only when backendRequestAction equals the action
                    // type of OPEN_EDU_SERVICES or OPEN_CONDOMINIUM_SERVICES.
                    payAndTransferViewModel.filterGroupService(text, model.groups, context, model.backendRequestAction == PayAndTransferOpenAction.OPEN_EDU_SERVICES.actionType || model.backendRequestAction == PayAndTransferOpenAction.OPEN_CONDOMINIUM_SERVICES.actionType)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The section header in mainService.first is drawn only when it is neither null
                // nor empty.
                if (!searchGroupServices.mainService?.first.isNullOrEmpty()) {
                    Text(text = searchGroupServices.mainService?.first ?: "", style = textStyleWithColor(CustomTextStyles.text13Neutral3Weight500))
                    Spacer(modifier = Modifier.height(8.dp))
                }
                if (!searchGroupServices.mainService?.second.isNullOrEmpty()) {
                    // First and last rows are found by equality, not by index. A service equal to
                    // the first element gets top spacing, and one equal to the last gets the
                    // rounded bottom.
                    searchGroupServices.mainService?.second?.forEach { service ->
                        RowWithSelectedButton(onClick = { openSearchView(service) },
                            image = null,
                            subtitle = service.title ?: "",
                            isChecked = false,
                            isNetworkImage = service.fromBackend == true,
                            showTopSpacing = service == searchGroupServices.mainService?.second?.first(),
                            roundedBottom = service == searchGroupServices.mainService?.second?.last(),
                            showChevron = true)
                        // The 140dp bottom gap goes after the last top-section row only when there
                        // are no grouped items. Otherwise the gap is added after the last group
                        // instead, so it appears once at the very end of the list.
                        if (service == searchGroupServices.mainService?.second?.last()) {
                            if (searchGroupServices.serviceItems.isNullOrEmpty()) {
                                Spacer(modifier = Modifier.height(140.dp))
                            }
                        }
                    }
                }
                if (!searchGroupServices.serviceItems.isNullOrEmpty()) {
                    searchGroupServices.serviceItems?.forEach { pairService ->
                        Spacer(modifier = Modifier.height(32.dp))
                        // A group without a header object still lists its rows, and those rows
                        // pass null as the first argument to openCheckView.
                        if (pairService.first != null) {
                            Text(text = getIdramString(context, pairService.first?.title), style = textStyleWithColor(CustomTextStyles.text13Neutral3Weight500))
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                        pairService.second?.forEach { subService ->
                            RowWithSelectedButton(onClick = { openCheckView(pairService.first, subService) },
                                subtitle = subService.nameKey ?: "",
                                image = subService.imageName,
                                label = subService.label,
                                isChecked = false,
                                isNetworkImage = subService.isFromBackend,
                                showTopSpacing = subService == pairService.second?.first(),
                                roundedBottom = subService == pairService.second?.last(),
                                showChevron = true)
                        }
                        // With two groups, the gap is drawn only after the second group.
                        if (pairService == searchGroupServices.serviceItems?.last()) {
                            Spacer(modifier = Modifier.height(140.dp))
                        }
                    }
                }
                // Both sections must be null for this message to show. Empty but non-null lists
                // draw nothing at all, neither rows nor this message.
                if (searchGroupServices.mainService == null && searchGroupServices.serviceItems == null) {
                    Spacer(modifier = Modifier.height(40.dp))
                    Text(
                        text = stringResource(id = R.string.no_results_found_key),
                        style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700),
                        textAlign = TextAlign.Center,
                        modifier = modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The info text is combined with the current query, which is styled in the
                    // bold variant of the same text style.
                    val pair = buildAnnotatedString(defaultStyle = textStyleWithColor(CustomTextStyles.text14Neutral4), text = stringResource(id = R.string.no_results_info_key), textAfterClickable = searchText.value, changeableStyle = textStyleWithColor(CustomTextStyles.text14Neutral4Weight700))
                    Text(text = pair,
                        style = textStyleWithColor(CustomTextStyles.text14Neutral4),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 20.dp)
                    )
                }
            }
        }
    }
}
