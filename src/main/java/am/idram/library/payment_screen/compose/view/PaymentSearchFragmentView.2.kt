package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.bookmark_manager.Memo
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceFieldDataModel
import am.idram.library.payment_screen.data.ServiceFieldType
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import am.idram.library.payment_screen.data.ServiceIconActionType
import am.idram.library.payment_screen.data.ServiceType
import am.idram.library.payment_screen.data.ToggleDataClass
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.fragment.OpenChooserFragment
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.service_new.data.BankLoanRepaymentModel
import am.idram.library.service_new.data.BankServiceType
import am.idram.library.util.getIdramString

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager

private fun placeholderActionCallback(function: (String, Boolean) -> Unit, model: ServiceFieldDataModel) {
    val action = model.placeholders?.get(0)?.action ?: ""
    val isWebLogin = model.placeholders?.get(0)?.action?.contains("https://") == true
    function.invoke(action, isWebLogin)
}


private fun memoSelectedCallback(manager: FocusManager,
                        function: MemoSelectedFun,
                        map: MutableMap<String?, Any?>,
                        paymentFieldModelMap: MutableMap<String?, PaymentFieldModel>,
                        mainService: MainServiceDataModel?,
                        serviceFields: MutableState<SnapshotStateList<ServiceFieldDataModel>?>,
                        it: Memo) {
    manager.clearFocus()
    // A null main service passes saving as disabled and an empty title.
    function.invoke(it, map, serviceFields.value, paymentFieldModelMap, mainService?.saveServiceEnabled == true, mainService?.title ?: "")
}


private fun serviceSelectedCallback(mainService: MainServiceDataModel?, function: (ServiceDataModel?) -> Unit, it: ServiceDataModel) {
    // Selection is ignored unless the main service offers more than one service.
    if ((mainService?.services?.size ?: 0) > 1) {
        function.invoke(it)
    }
}


/**
 * Flags start out true.
 */
private fun newFlagState(): MutableState<Boolean> = mutableStateOf(true)


private fun getFlag(state: MutableState<Boolean>): Boolean = state.value


private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}


private fun newInputState(): MutableState<String> = mutableStateOf("")


private fun getInputValue(state: MutableState<String>): String = state.value


private fun setInputValue(state: MutableState<String>, value: String) {
    state.value = value
}


private fun inputButtonCallback(searchViewModel: SearchPaymentViewModel,
                                function: (ServiceIconActionType?, String?) -> Unit,
                                field: ServiceFieldDataModel) {
    searchViewModel.clearData = false
    function.invoke(ServiceIconActionType.find(field.inputButtonAction), field.inputPrefix)
}


private fun valueChangedCallback(payAndTransferViewModel: PayAndTransferViewModel,
                                 field: ServiceFieldDataModel,
                                 service: ServiceDataModel?,
                                 searchViewModel: SearchPaymentViewModel,
                                 function: (Int) -> Unit,
                                 inputState: MutableState<String>,
                                 toggleState: MutableState<ToggleDataClass?>,
                                 iconActionState: State<String?>,
                                 value: String) {
    setInputValue(inputState, value)
    // Values are keyed by the toggle's filterKey and the field key, for example "A_Phone". With no
    // toggle, string interpolation gives the prefix "null_".
    payAndTransferViewModel.valuesMap["${toggleState.value?.filterKey}_${field.key}"] = value
    if (service?.serviceInfo is BankLoanRepaymentModel) {
        val serviceInfo = service.serviceInfo as BankLoanRepaymentModel
        if (serviceInfo.serviceType == BankServiceType.LOAN_BANK_PHONE.bankType && field.key == "AgreementCode") {
            if (value.isNotBlank()) {
                // Fields are enabled only when the agreement code starts with a letter
                searchViewModel.selectedService.postValue(
                    payAndTransferViewModel.enableJsonFields(Regex("[A-Za-z]+").matches(value.first().toString()))
                )
            } else {
                searchViewModel.selectedService.postValue(payAndTransferViewModel.enableJsonFields(false))
            }
        }
    }
    field.backendRequestAction?.let {
        payAndTransferViewModel.getServiceFieldDataByActionType(it, value, field.dependRequired, searchViewModel)
    }
    // The text is posted only when both the icon action and the field's input button action are
    // set.
    if (!iconActionState.value.isNullOrEmpty() && !field.inputButtonAction.isNullOrEmpty()) {
        searchViewModel.selectedTextFieldValue.postValue(value)
    }
    if (searchViewModel.clearData) {
        searchViewModel.clearData = false
    }
    // The first character must be a digit to count. For example, "4111" gives 4, while empty input
    // or a non-digit gives 0.
    if (field.inputType == FieldInputType.CARD.type) {
        var firstDigit = 0
        if (getInputValue(inputState).isNotEmpty()) {
            firstDigit = getInputValue(inputState)[0].toString().toIntOrNull() ?: 0
        }
        function.invoke(firstDigit)
    }
}


private fun paymentCheckCallback(manager: FocusManager,
                                 payAndTransferViewModel: PayAndTransferViewModel,
                                 service: ServiceDataModel?,
                                 mainService: MainServiceDataModel?,
                                 serviceId: Int,
                                 function: (String?, Int, MutableMap<String?, Any?>?) -> Unit,
                                 map: MutableMap<String?, Any?>,
                                 field: ServiceFieldDataModel,
                                 paymentFieldModelMap: MutableMap<String?, PaymentFieldModel>,
                                 serviceFields: MutableState<SnapshotStateList<ServiceFieldDataModel>?>,
                                 counterValues: Map<String?, Any?>,
                                 context: Context,
                                 toggleState: MutableState<ToggleDataClass?>,
                                 checkboxState: MutableState<Boolean>) {
    // Enabled fields are checked in list order. The first failing field reports its error key with
    // id 0 and no map, and nothing is sent to the backend.
    manager.clearFocus()
    val fields = serviceFields.value
    if (fields != null) {
        for (serviceField in fields) {
            if (!serviceField.isEnabled) {
                continue
            }
            // Comments fields are read under backendKey_key, so each one keeps its own map entry.
            val key = if (serviceField.backendKey == "Comments") {
                "${serviceField.backendKey}_${serviceField.key}"
            } else {
                serviceField.backendKey
            }
            // A missing map entry is null and does not fail here. Only an entry that is present
            // and empty fails, after the input prefix is removed.
            var invalid = (serviceField.isRequired == true &&
                    map[key]?.toString()?.removePrefix(serviceField.inputPrefix.toString())?.isEmpty() == true)
                    || map[toggleState.value?.toggle?.backendKey]?.toString()
                        ?.removePrefix(serviceField.inputPrefix.toString())?.isEmpty() == true
                    || (serviceField.key != "notes" &&
                    map["${serviceField.backendKey}_${serviceField.key}"]?.toString()?.isEmpty() == true)
                    || (serviceField.serviceFieldType == ServiceFieldType.SELECTION_CHECKBOX.filedType &&
                    !checkboxState.value)
            if (!invalid && serviceField.serviceFieldType == ServiceFieldType.INPUT.filedType) {
                val length = map[key].toString().length
                // Length must reach validationTypeValue, which is 20 when unset. For example, 19
                // characters fails.
                if (length < (serviceField.validationTypeValue ?: 20) &&
                    (serviceField.validationType == ServiceFieldValidationType.EQUALS.type ||
                            serviceField.validationType == ServiceFieldValidationType.TWO_UPPERCASE_AND_DIGIT.type)) {
                    invalid = true
                } else if (service?.serviceType == ServiceType.TUITION_FEE &&
                    checkEducationFields(service, paymentFieldModelMap, serviceField)) {
                    invalid = true
                }
            }
            if (!invalid) {
                // Fields with dependencies that already passed get a second length check, which
                // defaults to 1000 when validationTypeValue is unset.
                if (!serviceField.dependRequired.isNullOrEmpty()
                    && map[key].toString().isNotBlank()
                    && serviceField.serviceFieldType == ServiceFieldType.INPUT.filedType) {
                    val length = map[key].toString().length
                    if (length < (serviceField.validationTypeValue ?: 1000) &&
                        serviceField.validationType == ServiceFieldValidationType.EQUALS.type) {
                        function.invoke(serviceField.validationErrorMessageKey, 0, null)
                        return
                    }
                }
                if (serviceField.serviceFieldType == ServiceFieldType.CHARACTER_COUNTER.filedType) {
                    var totalLength = 0
                    // Lengths are summed across all counter values. For example, three
                    // 50-character values make 150, which is over the default limit of 120.
                    for (counterValue in counterValues.values) {
                        totalLength += counterValue.toString().length
                    }
                    if (totalLength > (service?.charactersCount ?: 120)) {
                        val message = getIdramString(context, R.string.tuition_fee_max_characters_error_message_key)
                        // The limit is put in place of "%s" in the localized message.
                        function.invoke(message.replace("%s", (service?.charactersCount ?: 120).toString()), 0, null)
                        return
                    }
                }
                // These fields have no user input, so their fixed backendValue is copied into the
                // request under backendKey, or "" when the key is null.
                if (serviceField.serviceFieldType == ServiceFieldType.None.filedType ||
                    serviceField.serviceFieldType == ServiceFieldType.SERVICE_SELECTION.filedType) {
                    serviceField.backendValue?.let {
                        map[serviceField.backendKey ?: ""] = it
                    }
                }
                continue
            }
            // For a toggle input, the toggle's own error message wins when it is not empty.
            if (serviceField.serviceFieldType == ServiceFieldType.TOGGLE_INPUT.filedType) {
                if (!TextUtils.isEmpty(toggleState.value?.toggle?.validationErrorMessageKey)) {
                    function.invoke(toggleState.value?.toggle?.validationErrorMessageKey, 0, null)
                    return
                }
            }
            function.invoke(serviceField.validationErrorMessageKey, 0, null)
            return
        }
    }
    // The selection is stored on the view model before either branch runs.
    payAndTransferViewModel.selectedServiceModel = service
    payAndTransferViewModel.selectedMainService = mainService
    // For this service id no check request is made. The card number, the id and the whole map go
    // straight to the callback.
    if (serviceId == 149) {
        function.invoke(map["CardNum"].toString(), serviceId, map)
    } else {
        // The toggle's backend fields overwrite entries with the same key in both maps. A null
        // value is stored as "" in the request map but stays null in the PaymentFieldModel.
        val backendFields = toggleState.value?.backendFields
        if (backendFields != null) {
            for (backendField in backendFields) {
                val backendKey = backendField.backendKey
                if (backendKey != null) {
                    map[backendKey] = backendField.backendValue ?: ""
                    paymentFieldModelMap[backendKey] = PaymentFieldModel(
                        backendField.placeholderKey,
                        backendField.backendValue,
                        backendField.paymentOrderId
                    )
                }
            }
        }
        // The toggle's serviceId takes precedence over the selected service's id.
        val checkServiceId = toggleState.value?.serviceId ?: service?.serviceId
        val requestModel = IdramServiceCheckRequestModel(map, serviceId = checkServiceId)
        payAndTransferViewModel.checkPayment(
            requestModel,
            paymentFieldModelMap,
            mainService?.title ?: "",
            field.action ?: ServiceActionType.CHECK_ITEM.actionType,
            mainService?.saveServiceEnabled == true
        )
    }
}


private fun getFirstChooserValue(state: State<ChooserDataClass?>): ChooserDataClass? = state.value


private fun getSecondChooserValue(state: State<ChooserDataClass?>): ChooserDataClass? = state.value


private fun openChooserCallback(listener: OpenFragmentListener,
                                field: ServiceFieldDataModel,
                                payAndTransferViewModel: PayAndTransferViewModel,
                                title: String?) {
    // The field's own options are used first, then the view model's chooserList. Search is always
    // shown.
    listener.openFragment(
        OpenChooserFragment.newInstance(
            field.options ?: payAndTransferViewModel.chooserList,
            title = title,
            fieldKey = field.key,
            showSearch = true
        ),
        ""
    )
}


/**
 * The selector starts at the first position.
 */
private fun newSelectorButtonState(): MutableState<SelectorButtonType> = mutableStateOf(SelectorButtonType.FIRST_POSITION)
