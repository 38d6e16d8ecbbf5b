/*
 * Provides helpers for a payment search screen built with Compose. These include thin getter and
 * setter wrappers around Compose state objects, handlers for two text inputs tied to toggles, and
 * a composable that shows a modal sheet for adding a payment item to a group. Both text handlers
 * store the typed value locally and in PayAndTransferViewModel.valuesMap, under a key built from
 * the selected toggle's filterKey and the input toggle's key. The sheet reports closing by posting
 * false to the openBottomSheet LiveData passed in.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.groups_new.compose.view.AddItemToGroupView
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.payment_screen.data.ServiceFieldDataModel
import am.idram.library.payment_screen.data.ServiceIconActionType
import am.idram.library.payment_screen.data.ToggleDataClass
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

/**
 * Reading value through these wrappers inside a composable still subscribes that composable to
 * later changes, as a direct read would.
 */
private fun getSelectorTypeState(state: MutableState<SelectorButtonType>) = state.value
private fun setSelectorTypeState(
    state: MutableState<SelectorButtonType>,
    type: SelectorButtonType,
) { state.value = type }

/**
 * Each call site gets its own remembered String state starting empty, kept across recompositions
 * but lost when it leaves the composition.
 */
@Composable
private fun createTextStateA(): MutableState<String> = remember { mutableStateOf("") }
private fun getTextStateA(state: MutableState<String>) = state.value
private fun setTextStateA(state: MutableState<String>, value: String) {
    state.value = value
}

@Composable
private fun createTextStateB(): MutableState<String> = remember { mutableStateOf("") }
private fun getTextStateB(state: MutableState<String>) = state.value
private fun setTextStateB(state: MutableState<String>, value: String) {
    state.value = value
}


private fun onSelectorTypeSelected(
    state: MutableState<SelectorButtonType>,
    it: SelectorButtonType,
) {
    setSelectorTypeState(state, it)
}

/**
 * Resolves the action from the toggle's inputButtonAction and hands it, with the field's input
 * prefix, to the caller's callback; with a null toggle, find receives null.
 */
internal fun invokeFirstToggleAction(
    function: (action: ServiceIconActionType?, prefix: String?) -> Unit,
    tdc: ToggleDataClass?,
    model: ServiceFieldDataModel,
) {
    function(
        ServiceIconActionType.Companion.find(tdc?.toggle?.inputButtonAction),
        model.inputPrefix
    )
}

internal fun onFirstTextChanged(
    model: PayAndTransferViewModel,
    tdc: ToggleDataClass?,
    searchPaymentViewModel: SearchPaymentViewModel,
    state: MutableState<String>,
    selectedToggle: MutableState<ToggleDataClass?>,
    selectedText: State<String?>,
    filterToggle: MutableState<ToggleDataClass?>,
    it: String,
) {
    setTextStateA(state, it)
    // The key is filterKey, an underscore, then the toggle key, so "phone" and "num" give
    // "phone_num"; a missing part becomes the text "null" through Kotlin's nullable string
    // concatenation.
    model.valuesMap[getToggleStateA(selectedToggle)?.filterKey + "_" + tdc?.toggle?.key] = it
    // The value goes on to the search view model only when some text is already selected and the
    // filter toggle defines an input button action; otherwise only the local state and the map
    // change.
    if (!getTextValue(selectedText).isNullOrEmpty() &&
        !getToggleStateB(filterToggle)?.toggle?.inputButtonAction.isNullOrEmpty()
    ) {
        // postValue delivers on the main thread later, and if several edits arrive before
        // delivery, observers see only the last.
        searchPaymentViewModel.selectedTextFieldValue.postValue(it)
    }
}

internal fun invokeSecondToggleAction(
    function: (action: ServiceIconActionType?, prefix: String?) -> Unit,
    tdc: ToggleDataClass?,
    model: ServiceFieldDataModel,
) {
    function(
        ServiceIconActionType.Companion.find(tdc?.toggle?.inputButtonAction),
        model.inputPrefix
    )
}

/**
 * Keeps the same key scheme as the first handler but never forwards the value to the search view
 * model.
 */
internal fun onSecondTextChanged(
    model: PayAndTransferViewModel,
    tdc: ToggleDataClass?,
    state: MutableState<String>,
    selectedToggle: MutableState<ToggleDataClass?>,
    it: String,
) {
    setTextStateB(state, it)
    model.valuesMap[getToggleStateA(selectedToggle)?.filterKey + "_" + tdc?.toggle?.key] = it
}


@Composable
fun OpenBottomSheetDialog(
    item: BasePaymentItem?,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
    loadingState: MutableLiveData<Boolean>,
    openBottomSheet: MutableLiveData<Boolean>,
) {
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded opens the sheet straight to full height, with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        modifier = Modifier.fillMaxSize(),
        onDismissRequest = {
            scope.launch {
                // hide animates inside a coroutine while the flag below is posted at once, before
                // the animation finishes.
                sheetState.hide()
            }
            openBottomSheet.postValue(false)
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp
        ),
        containerColor = colorResource(id = R.color.static_2),
        properties = ModalBottomSheetProperties(
            securePolicy = SecureFlagPolicy.Inherit,
            isFocusable = false,
            shouldDismissOnBackPress = true
        ),
        content = {
            AddItemToGroupView(item, loadingState, {
                // The group view's callback closes the sheet the same way as a dismiss request, so
                // both paths leave openBottomSheet false.
                scope.launch {
                    sheetState.hide()
                }
                openBottomSheet.postValue(false)
            }, onCloseClick, onButtonClick)
        }
    )
}

private fun onBooleanChanged(
    state: MutableState<Boolean>,
    value: Boolean,
) = setBooleanState(state, value)

private fun getTextValue(state: State<String?>) = state.value
private fun getIntValue(state: State<Int>) = state.value

/**
 * Remembered flag starting false, one per call site.
 */
@Composable
private fun createBooleanState(): MutableState<Boolean> = remember {
    mutableStateOf(false)
}

private fun getBooleanState(state: MutableState<Boolean>) = state.value
private fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getListStateValue(state: State<SnapshotStateList<ServiceFieldDataModel>>) =
    state.value

private fun getMutableListStateValue(state: MutableState<SnapshotStateList<ServiceFieldDataModel>>) =
    state.value

private fun setMutableListState(
    state: MutableState<SnapshotStateList<ServiceFieldDataModel>>,
    value: SnapshotStateList<ServiceFieldDataModel>,
) { state.value = value }

/**
 * The A and B toggle accessors behave identically; which toggle they touch depends only on the
 * state the caller passes.
 */
private fun getToggleStateA(state: MutableState<ToggleDataClass?>): ToggleDataClass? = state.value

private fun setToggleStateA(
    state: MutableState<ToggleDataClass?>,
    value: ToggleDataClass?,
) { state.value = value }

private fun getToggleStateB(state: MutableState<ToggleDataClass?>): ToggleDataClass? = state.value

private fun setToggleStateB(
    state: MutableState<ToggleDataClass?>,
    value: ToggleDataClass?,
) { state.value = value }
