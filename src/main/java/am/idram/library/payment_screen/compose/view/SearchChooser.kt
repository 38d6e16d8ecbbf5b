/*
 * Shows a list of services that can be filtered by name and sends a tapped service either back to
 * the calling screen or on to a search fragment. SearchChooserFragmentView keeps the rows it shows
 * in remembered state, starting from the list parameter. Each keystroke replaces that state with
 * filterServicesByNameList run on the full list parameter, not on the previous result, so deleting
 * characters widens the results again. ServiceItem draws each row through RowWithSelectedButton. A
 * tap updates SearchPaymentViewModel state, and OpenType then decides whether to close this screen
 * or open PaymentSearchFragment.
 */
package am.idram.library.payment_screen.compose.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.compose.composeUtil.CustomTextField
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.payment_screen.compose.composeUtil.buildAnnotatedString
import am.idram.library.payment_screen.compose.composeUtil.filterServicesByNameList
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.fragment.PaymentSearchFragment
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.TRANSFER_TO_RA_BUDGET_OLD_SERVICE_ID
import am.idram.library.util.TRANSFER_TO_RA_BUDGET_SERVICE_ID
import am.idram.library.util.UpdatableLazyColumn
import am.idram.library.util.getIdramString

/**
 * The model parameter is compared with each row by equality to set its check mark. searchText is a
 * string key: it is resolved for the toolbar title and passed unresolved as the title of the next
 * fragment.
 */
@Composable
fun SearchChooserFragmentView(
    list: List<ServiceDataModel>? = null,
    openNewFragment: OpenFragmentListener,
    type: OpenType? = null,
    model: ServiceDataModel?,
    searchPaymentViewModel: SearchPaymentViewModel,
    mainModel: MainServiceDataModel? = null,
    searchText: String? = "",
    redirectionType: RedirectionType,
){
    val context = LocalContext.current
    // This holds only the rows currently shown, and remember creates it once. The filter always
    // reads the list parameter, so the unfiltered source is never lost.
    val servicesState = remember { mutableStateOf(list) }
    val focusManager = LocalFocusManager.current
    // Tapping outside an input clears the focus
    val modifier: Modifier = Modifier
            .pointerInput(Unit) {
                // The same modifier is also passed to the toolbar, the inner column and the
                // no-results text, so each of them carries this tap handler.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            }
    // The query starts empty and also feeds the no-results message, which shows the typed text in
    // bold.
    val query = remember { mutableStateOf("") }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.main_background)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        // The back action only calls closeFragment and changes no view model state. A null
        // searchText becomes an empty key.
        ToolbarView(modifier = modifier,
            title = getIdramString(
                LocalContext.current,
                searchText ?: ""
            ),
            onBackPressed = { openNewFragment.closeFragment() },
            false,
            {},
            false)
        Spacer(modifier = Modifier.height(28.dp))
        Column(
            modifier = modifier
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = getIdramString(
                    LocalContext.current,
                    mainModel?.title
                ),
                style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The field is hidden only when isSearchEnabled is false. A null mainModel or a null
            // flag both fall back to true, so the search field is shown.
            if (mainModel?.isSearchEnabled ?: true) {
                CustomTextField(
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_search),
                            contentDescription = null
                        )
                    },
                    placeholder = stringResource(id = R.string.search_key),
                    style = CustomTextStyles.text17Neutral5
                        .textStyleWithColor(),
                    value = query.value,
                    onValueChange = {
                        query.value = it
                        servicesState.value =
                            filterServicesByNameList(
                                it,
                                list,
                                context
                            )
                    }
                )
                // The spacing belongs to the search field, so it is dropped when the field is
                // hidden.
                Spacer(modifier = Modifier.height(16.dp))
            }
            UpdatableLazyColumn(list = servicesState.value) { index, item ->
                ServiceItem(
                    model = item,
                    onClick = {
                        if (searchPaymentViewModel.selectedService.value != null && item != searchPaymentViewModel.selectedService.value) {
                            // This reset runs only when another service was already selected and
                            // the tapped one differs. A first selection, or a tap on the service
                            // already selected, skips it. The LiveData cleared is the one keyed by
                            // the tapped item's backendUpdatedFieldKey, or by an empty key when
                            // that is null.
                            searchPaymentViewModel.selectedTextFieldValue.postValue("")
                            searchPaymentViewModel.getMappedLiveData(item.backendUpdatedFieldKey ?: "").postValue(null)
                            searchPaymentViewModel.clearData = true
                        }
                        if (type == OpenType.CLOSE_FRAGMENT) {
                            // Both budget-transfer service ids always clear the chooser selection
                            // and set clearData, even when the same service is tapped again,
                            // because this branch does not depend on the check above.
                            if (item.serviceId == TRANSFER_TO_RA_BUDGET_SERVICE_ID){
                                searchPaymentViewModel.clearData = true
                                searchPaymentViewModel.selectedChooserItem.clear()
                            } else if (item.serviceId == TRANSFER_TO_RA_BUDGET_OLD_SERVICE_ID){
                                searchPaymentViewModel.clearData = true
                                searchPaymentViewModel.selectedChooserItem.clear()
                            }
                            // postValue delivers these values on a later main-thread pass, so
                            // observers receive the new service and the clear flag after
                            // closeFragment has already been called.
                            searchPaymentViewModel.selectedService.postValue(item)
                            searchPaymentViewModel.clearAllData.postValue(true)
                            openNewFragment.closeFragment()
                        }
                        else {
                            // Any other type, including null, pushes a search fragment for the
                            // tapped item and does not change selectedService.
                            openNewFragment.openFragment(
                                PaymentSearchFragment.newInstance(
                                    item,
                                    mainModel,
                                    title = searchText ?: "",

                                    redirectionType = redirectionType
                                ), PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
                            )
                        }
                    },
                    isFirst = index == 0,
                    isLast = index == servicesState.value?.lastIndex,
                    isSelected = model == item,
                    type = type
                )
            }
            // This covers a null list as well as a filter with no matches. For example, typing a
            // name that matches no service empties servicesState, and this message then appears
            // below the empty list.
            if (servicesState.value.isNullOrEmpty()){
                Spacer(modifier = Modifier.height(40.dp))
                Text(
                    text = stringResource(R.string.no_results_found_key),
                    modifier = modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = buildAnnotatedString(
                        defaultStyle = CustomTextStyles.text14Neutral4.textStyleWithColor(),
                        text =  stringResource(R.string.no_results_info_key),
                        textAfterClickable = query.value,
                        changeableStyle =  CustomTextStyles.text14Neutral4Weight700.textStyleWithColor()
                    ),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    textAlign = TextAlign.Center,
                    style = CustomTextStyles.text14Neutral4.textStyleWithColor()
                )
            }
        }
    }
}

/**
 * With a null model the row gets an empty subtitle and is treated as a local image, not a network
 * one.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun ServiceItem(
    model: ServiceDataModel?,
    type: OpenType?,
    onClick: () -> Unit, isFirst: Boolean,
    isLast: Boolean,
    isSelected: Boolean
) {
    RowWithSelectedButton(
        onClick = onClick,
        image = model?.imageName,
        subtitle = model?.nameKey ?: "",
        isChecked = isSelected,
        isNetworkImage = model?.isFromBackend ?: false,
        showTopSpacing = isFirst,
        roundedBottom = isLast,
        showChevron = true,
        label = model?.label,
    )
    if (isLast){
        // The extra space is added only after the last row, giving the end of the list room below
        // it.
        Spacer(modifier = Modifier.height(140.dp))
    }
}
