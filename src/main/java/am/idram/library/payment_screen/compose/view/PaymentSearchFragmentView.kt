/*
 * Builds a payment form in Compose from field descriptions held by PayAndTransferViewModel,
 * drawing each enabled field by its type. Entered and picked values live in the view model's
 * valuesMap under "<toggle filterKey>_<field key>", and each recomposition rebuilds three local
 * maps from them: backend-keyed values, countable values and save-keyed PaymentFieldModel entries.
 * The action button passes those maps to paymentCheckCallback, which checks fields in list order
 * and then either gives card-transfer data to a dialog callback or sends a check request. One
 * PaymentSearchFragmentView overload seeds the field list for a content composable; the other lays
 * out title, warnings and InputPaymentData.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.bookmark_manager.Memo
import am.idram.library.payment_screen.compose.composeUtil.CheckBoxWithText
import am.idram.library.payment_screen.compose.composeUtil.FavoritesSection
import am.idram.library.payment_screen.compose.composeUtil.ItemWithIconAndRightArrow
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.SelectionRow
import am.idram.library.payment_screen.compose.composeUtil.SelectorButtons
import am.idram.library.payment_screen.compose.composeUtil.SetCardIcons
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.payment_screen.compose.composeUtil.WarningRow
import am.idram.library.payment_screen.compose.composeUtil.imageIdByName
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceFieldAutoFillType
import am.idram.library.payment_screen.data.ServiceFieldDataModel
import am.idram.library.payment_screen.data.ServiceFieldType
import am.idram.library.payment_screen.data.ServiceIconActionType
import am.idram.library.payment_screen.data.ToggleDataClass
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.service_new.data.BankLoanRepaymentModel
import am.idram.library.service_new.data.BankServiceType
import am.idram.library.util.BANK_CARD_TRANSFER_SERVICE_ID
import am.idram.library.util.columnWithBorder
import am.idram.library.util.getIdramString

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import am.idram.library.payment_screen.data.ServiceType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.fragment.OpenChooserFragment
import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.input.pointer.pointerInput
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.payment_screen.compose.composeUtil.ShowWarningRow
import am.idram.library.util.SetLoadingView
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.service_new.data.EducationService
import am.idram.library.util.BottomDialog
import am.idram.library.util.VerificationDataClass
import am.idram.library.util.VerificationView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource

/**
 * Draws a row for each field in payAndTransferViewModel.serviceFields and gathers the field values
 * during composition. The three local maps are rebuilt from scratch on every recomposition and
 * filled in field order. The lambdas for the action button and the favorites section capture these
 * same map objects, so when they are clicked they hold every field composed in that pass.
 * inputMode is compared with fixed numbers to change the layout and counter values, and it is also
 * handed to paymentCheckCallback as its service id.
 */
@Composable
fun InputPaymentData(
    modifier: Modifier = Modifier,
    openServiceChooser: (ServiceDataModel?) -> Unit,
    openFragmentListener: OpenFragmentListener,
    service: ServiceDataModel?,
    mainService: MainServiceDataModel?,
    openWebViewActivity: (String, Boolean) -> Unit,
    checkCardType: (Int) -> Unit,
    onServiceIconClick: (ServiceIconActionType?, String?) -> Unit,
    showDialog: (String?, Int, Map<String, Any?>?) -> Unit,
    payAndTransferViewModel: PayAndTransferViewModel,
    searchPaymentViewModel: SearchPaymentViewModel,
    userViewModel: UserViewModel,
    inputMode: Int,
    onFavoriteItemClick: MemoSelectedFun,
) {
    val context = LocalContext.current
    // Pending text pushed into selectedTextFieldValue from elsewhere on the screen. The INPUT and
    // TOGGLE_INPUT branches consume it, and the INPUT branch posts null afterwards so the text is
    // applied only once.
    val selectedText = searchPaymentViewModel.selectedTextFieldValue.observeAsState()
    // Holds a drawable resource id for the card brand, read with toInt() as the leading icon of
    // CARD inputs.
    val cardTypeImage = searchPaymentViewModel.cardTypeImage.observeAsState()
    // Handed to the toggle effect, the action button and the favorites callback, and each of them
    // clears focus before doing its work.
    val manager = LocalFocusManager.current

    // Saveable, so the checkbox keeps its state across configuration changes. paymentCheckCallback
    // treats any SELECTION_CHECKBOX field as invalid while this is false.
    val isCheckBoxChecked = rememberSaveable { mutableStateOf(false) }

    // Keyed by field.key and filled only for fields marked isCountable. The CHARACTER_COUNTER row
    // sums it, and paymentCheckCallback receives it as counterValues.
    val mappedMap = mutableMapOf<String, String>()
    // Keyed by backendKey, or by "Comments_<key>" for comment fields. It becomes the request map
    // in paymentCheckCallback and the value map handed over when a memo is picked.
    val mappedMapCharacterCount = mutableMapOf<String, String>()
    // Keyed by saveKey. These PaymentFieldModel entries travel with the check request and with a
    // picked memo.
    val paymentFieldModelMap = mutableMapOf<String, PaymentFieldModel>()

    // For a bank-loan service of the LOAN_BANK_PHONE type, JSON fields stay disabled until
    // something has been entered. This check repeats on every recomposition while valuesMap is
    // empty, and the value returned by enableJsonFields is not used here.
    if (service?.serviceInfo is BankLoanRepaymentModel && (service.serviceInfo as BankLoanRepaymentModel).serviceType == BankServiceType.LOAN_BANK_PHONE.bankType) {
        if (payAndTransferViewModel.valuesMap.isEmpty())
            payAndTransferViewModel.enableJsonFields(false)
    }

    // Observed, so a new field list from the view model recomposes this function.
    val serviceFieldsState = payAndTransferViewModel.serviceFields.observeAsState()

    // remember keeps the first observed list only as a starting value; the statement below
    // replaces it on every recomposition.
    val stateFields = remember { mutableStateOf(serviceFieldsState.value) }

    // Computed once per composition as the first option of the first field that has toggle
    // options. If the field list is still null at that moment, this stays null until a
    // TOGGLE_INPUT row's effect sets it.
    val selectedToggle: MutableState<ToggleDataClass?> =
        remember {
            mutableStateOf(
                stateFields.value?.firstOrNull { it.toggleOptions != null }?.toggleOptions?.get(0)
            )
        }

    // Which fields are enabled depends on the selected toggle's filterKey, so switching toggles
    // changes which fields the loop below draws.
    stateFields.value = payAndTransferViewModel.disableOrEnableFields(serviceFieldsState.value, selectedToggle.value?.filterKey)

    // The toggle whose input is showing, set by the TOGGLE_INPUT branch while it composes. Its
    // filterKey prefixes the valuesMap keys of INPUT fields. While it is null the prefix is the
    // text "null", so key "Phone" is stored as "null_Phone", and reads and writes both use that
    // same form. paymentCheckCallback also uses its backendFields, serviceId and error key.
    val filterToggle = remember { mutableStateOf<ToggleDataClass?>(null) }

    // Card icons appear above the form only when inputMode is 149.
    if (inputMode == 149) {
        Spacer(modifier = Modifier.height(12.dp))
        SetCardIcons()
    }

    Spacer(modifier = Modifier.height(16.dp))
    Column(
        modifier = modifier.columnWithBorder(4.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only enabled fields are drawn, in list order. At most one branch below matches each
        // field's type, and a type that matches no branch draws nothing.
        stateFields.value?.filter { it.isEnabled }?.forEach { field ->
            if (field.serviceFieldType == ServiceFieldType.INFO_ROW.filedType) {
                WarningRow(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    label = context.getIdramString(field.titleKey)
                )
            } else if (field.serviceFieldType == ServiceFieldType.SEPERATOR.filedType) {
                Spacer(modifier = Modifier.height(16.dp))
            } else if (field.serviceFieldType == ServiceFieldType.SERVICE_SELECTION.filedType) {
                // The arrow is shown only when the main service offers more than one service.
                // serviceSelectedCallback repeats that count check before acting on a tap.
                ItemWithIconAndRightArrow(
                    imageName = service?.imageName,
                    isRemoteImage = service?.isFromBackend ?: false,
                    showArrow = (mainService?.services?.size ?: 0) > 1,
                    label = field.placeholderKey.orEmpty(),
                    subLabel = service?.nameKey.orEmpty(),
                    modifier = modifier.padding(horizontal = 16.dp),
                ) {
                    serviceSelectedCallback(
                        mainService = mainService,
                        function = openServiceChooser,
                        it = service,
                    )
                }
            } else if (field.serviceFieldType == ServiceFieldType.INPUT.filedType) {
                // Set when a plate number could not be prefilled from the service info
                val plateNumberReadOnly = rememberSaveable { mutableStateOf(false) }
                // Overwritten on every recomposition by the computed value below, so typed text
                // survives only because valueChangedCallback also writes it to valuesMap.
                val inputValue = rememberSaveable { mutableStateOf("") }

                // Auto-fill applies only when the field asks for it and nothing is stored for it
                // yet; once the user has edited the field, the stored value wins. Without
                // auto-fill, pending text from selectedText is used with all spaces removed ("12
                // 34" becomes "1234"). If there is no pending text, the stored value is used, or
                // an empty string.
                val stringVal =
                    if (field.isAutoFill && !payAndTransferViewModel.valuesMap.containsKey("${filterToggle.value?.filterKey}_${field.key}")) {
                        when (field.autoFillType) {
                            ServiceFieldAutoFillType.MOBILE_NUMBER.type -> userViewModel.getUserMobileNumber()
                            ServiceFieldAutoFillType.SOCIAL_ID.type -> userViewModel.getUserSocialId()
                            ServiceFieldAutoFillType.USERNAME_SURNAME.type -> userViewModel.getUserName()
                            // The whole serviceInfo object is turned into text with toString().
                            ServiceFieldAutoFillType.ID_PAY_SAVED_NUMBER.type -> service?.serviceInfo?.toString().orEmpty()
                            ServiceFieldAutoFillType.CMTPL_TYPE.type -> {
                                // serviceInfo is read as a map and looked up by field.key; a
                                // missing entry gives an empty string.
                                val matchedValue = (service?.serviceInfo as Map<*, *>?)?.get(field.key)?.toString().orEmpty()
                                if (field.key == "PlateNumber") {
                                    plateNumberReadOnly.value = matchedValue.isEmpty()
                                }
                                matchedValue
                            }
                            else -> {
                                payAndTransferViewModel.valuesMap["${filterToggle.value?.filterKey}_${field.key}"]?.toString().orEmpty()
                            }
                        }
                    } else selectedText.value?.replace(" ", "")
                        ?: payAndTransferViewModel.valuesMap["${filterToggle.value?.filterKey}_${field.key}"]?.toString().orEmpty()

                inputValue.value = stringVal

                // When the selected toggle changes, fields that declare filteringKeys reload their
                // text from valuesMap. The key is built from filterToggle, not selectedToggle, so
                // it follows whichever toggle input the last composition drew.
                LaunchedEffect(key1 = selectedToggle.value) {
                    if (!field.filteringKeys.isNullOrEmpty())
                    {
                        val text = payAndTransferViewModel.valuesMap["${filterToggle.value?.filterKey}_${field.key}"]?.toString().orEmpty()
                        inputValue.value = text
                    }
                }

                // Runs each time the pending text changes. Only fields with an inputButtonAction
                // take it: the text is stored without spaces, and card fields report their first
                // digit. The pending value is then cleared by posting null, which restarts this
                // effect with null, and that run does nothing.
                LaunchedEffect(key1 = selectedText.value) {
                    selectedText.value?.let {
                        if (field.inputButtonAction.isNullOrEmpty())
                            return@let
                        payAndTransferViewModel.valuesMap.put(
                            "${filterToggle.value?.filterKey}_${field.key}",
                            it.replace(
                                " ",
                                ""
                            )
                        )

                        // For card inputs the first digit is reported: "4111…" gives 4, and empty
                        // text gives 0. A non-digit first character also gives 0.
                        if (field.inputType == FieldInputType.CARD.type) {
                            checkCardType(
                                if (inputValue.value
                                        .isEmpty()
                                ) 0 else inputValue.value
                                    .first().toString().toIntOrNull() ?: 0
                            )
                        }
                        searchPaymentViewModel.selectedTextFieldValue.postValue(
                            null
                        )
                    }
                }
                // The trailing icon appears only when an image name is set, and a tap on it goes
                // through inputButtonCallback. Edits go through valueChangedCallback, which
                // updates both inputValue and valuesMap. Without a validationTypeValue the length
                // limit passed is 9999.
                TextFieldWithIcon(
                    modifier = modifier.padding(horizontal = 16.dp),
                    placeholder = context.getIdramString(field.placeholderKey),
                    value = inputValue.value,
                    trailingIcon = if (field.inputButtonImageName.isNullOrEmpty())
                        null
                    else
                        painterResource(imageIdByName(field.inputButtonImageName)),
                    onTrailingClick = {
                        inputButtonCallback(searchViewModel = searchPaymentViewModel, field = field, function = onServiceIconClick)
                    },
                    onValueChange = { it ->
                        valueChangedCallback(searchViewModel = searchPaymentViewModel,
                            field = field,
                            service = service,
                            payAndTransferViewModel = payAndTransferViewModel,
                            value = it,
                            iconActionState = selectedText,
                            toggleState = filterToggle,
                            function = checkCardType,
                            inputState = inputValue
                        )
                    },
                    labelColor = colorResource(id = R.color.neutral_11),
                    prefix = field.inputPrefix,
                    fieldType = field.inputType ?: 0,
                    leadingIcon = if (field.inputType == FieldInputType.CARD.type) cardTypeImage.value?.let { painterResource(it.toInt()) } else null,
                    nextFocusId = field.nextResponderRow,
                    isSingleLine = true,
                    validationType = field.validationType,
                    maxLengthOverride = field.validationTypeValue ?: 9999,
                )
                // The divider is drawn only when showSeparatorLine is exactly true; a null value
                // counts as false.
                if (field.showSeparatorLine == true) Divider(
                    modifier = modifier
                        .padding(horizontal = 16.dp)
                        .background(colorResource(R.color.table_bg))
                        .padding(start = 16.dp),
                    color = colorResource(id = R.color.neutral_9)
                )
                // For inputMode 114 or 129 the prefix is part of the value that is counted and
                // sent: prefix "AB" with input "123" gives "AB123". For any other mode only "123"
                // is used.
                val counterValue =
                    if (inputMode == 114 || inputMode == 129)
                        field.inputPrefix + inputValue.value
                    else inputValue.value

                // Comment fields get their key appended. Two fields sharing the backendKey
                // "Comments" with keys "a" and "b" land under "Comments_a" and "Comments_b"
                // instead of overwriting each other. paymentCheckCallback builds the same key when
                // it validates.
                if(field.backendKey == "Comments")
                    mappedMapCharacterCount[field.backendKey + "_" + field.key] = counterValue
                else
                    mappedMapCharacterCount[field.backendKey.orEmpty()] = counterValue

                // A field with a prefix stores the prefix plus the raw input and no
                // paymentOrderId. A field without a prefix stores the counter value together with
                // its paymentOrderId.
                val paymentFilledCounterValue = if (field.inputPrefix != null)
                    PaymentFieldModel(field.placeholderKey, field.inputPrefix + inputValue.value)
                else PaymentFieldModel(
                    field.placeholderKey, counterValue, field.paymentOrderId
                )

                // All fields without a saveKey map to the same empty key, so only the last such
                // field composed is kept.
                paymentFieldModelMap[field.saveKey.orEmpty()] = paymentFilledCounterValue

                // Only countable fields feed the CHARACTER_COUNTER total.
                if (field.isCountable == true)
                    mappedMap[field.key.orEmpty()] = counterValue
            } else if (field.serviceFieldType == ServiceFieldType.ACTION.filedType) {
                // The lambda captures the local maps, which hold the values of every field drawn
                // in this pass by the time the button is tapped. inputMode is passed in the
                // serviceId slot, so the bank-card-transfer comparison inside paymentCheckCallback
                // is made against it.
                val onButtonClick = {
                    paymentCheckCallback(manager, payAndTransferViewModel, service, mainService, inputMode, showDialog, mappedMapCharacterCount, field, paymentFieldModelMap, stateFields, mappedMap, context, filterToggle, isCheckBoxChecked)
                }
                OrangeButton(
                    text = context.getIdramString(field.titleKey),
                    modifier = modifier.padding(horizontal = 16.dp),
                    onClick = onButtonClick
                )
            } else if (field.serviceFieldType == ServiceFieldType.SELECTION.filedType) {
                // Options are fetched from the backend only when the field carries none and no
                // chooser list is loaded yet. Because this runs during composition, the request is
                // made again on each recomposition until chooserList fills.
                if ((field.options.isNullOrEmpty()) && payAndTransferViewModel.chooserList.isEmpty())
                        payAndTransferViewModel.getChooserData(
                            service?.backendRequestAction.orEmpty(),
                            service?.serviceId,
                            field.key.orEmpty()
                        )
                // Observed per field key, so a choice made in the chooser recomposes this row.
                val chooserDataState = searchPaymentViewModel.getMappedLiveData(field.key.orEmpty()).observeAsState()

                val chooserDefaultState = payAndTransferViewModel.chooserDefaultLiveData.observeAsState()

                // While no item has been chosen for this key, the default item is used. It is also
                // posted into the key's selectedChooserItem live data if one exists there. Once a
                // choice is observed, that choice takes precedence.
                val selectedChooser =
                    if (chooserDataState.value == null) {
                        @Suppress("UNCHECKED_CAST")
                        (searchPaymentViewModel
                            .selectedChooserItem[field.key.toString()] as MutableLiveData<ChooserDataClass?>?)?.postValue(
                            chooserDefaultState.value
                        )
                        chooserDefaultState.value
                    } else chooserDataState.value

                val optionsTitle = context.getIdramString(field.optionsViewTitleKey)
                val label = context.getIdramString(field.placeholderKey)

                // Opens the chooser fragment with this field's own options, or with the loaded
                // chooser list when the field has none.
                val openWebView: () -> Unit = {
                    openChooserCallback(
                        listener = openFragmentListener,
                        payAndTransferViewModel = payAndTransferViewModel,
                        field = field,
                        title = optionsTitle,
                    )
                }

                SelectionRow(modifier = modifier.padding(horizontal = 16.dp),
                    value = selectedChooser?.title,
                    label = label,
                    onClick = openWebView
                )
                // The chosen item's id is the value sent to the backend; if nothing is chosen, an
                // empty string is sent.
                val stringVal = selectedChooser?.id.orEmpty()

                if(field.backendKey == "Comments")
                    mappedMapCharacterCount[field.backendKey + "_" + field.key] = stringVal
                else
                    mappedMapCharacterCount[field.backendKey.orEmpty()] = stringVal

                // The counter counts the item's title, while the payment model stores its id. The
                // view model is updated, and updateFieldInfo called, only when the item differs
                // from the one already stored, so recompositions with the same choice do not
                // repeat the call.
                selectedChooser?.let {
                    if (field.isCountable == true)
                        mappedMap[field.key.orEmpty()] = selectedChooser.title.orEmpty()
                    paymentFieldModelMap[field.saveKey.orEmpty()] = PaymentFieldModel(
                        field.placeholderKey, selectedChooser.id.orEmpty(), field.paymentOrderId
                    )

                    if (payAndTransferViewModel.selectedChooserItem != it){
                        payAndTransferViewModel.selectedChooserItem = it
                        payAndTransferViewModel.updateFieldInfo(context)
                    }
                }
            } else if (field.serviceFieldType == ServiceFieldType.TOGGLE_INPUT.filedType) {
                // The row expects at least two toggle options, because get(0) and get(1) are read
                // directly.
                val toggle1 = field.toggleOptions?.get(0)
                val toggle2 = field.toggleOptions?.get(1)

                // Position of the two-button selector. It is saved across configuration changes
                // and starts at the first button.
                val positionRemember = rememberSaveable { mutableStateOf(SelectorButtonType.FIRST_POSITION) }

                // Runs on the first composition and on each position change. Focus is dropped and
                // selectedToggle becomes the matching option, which changes the enabled fields and
                // triggers the filteringKeys reload in INPUT rows.
                LaunchedEffect(key1 = positionRemember.value.position) {
                    manager.clearFocus()
                    selectedToggle.value = field.toggleOptions?.get(positionRemember.value.position)
                }
                val stateToggle1 = rememberSaveable { mutableStateOf("") }
                // Stores pending text under the selected toggle's filterKey and the showing
                // toggle's key, and shows it without spaces. This happens only when that toggle
                // input has a button action. Unlike the INPUT branch, this effect does not clear
                // the pending value.
                LaunchedEffect(key1 = selectedText.value) {
                    selectedText.value?.let {
                        if (filterToggle.value?.toggle?.inputButtonAction.isNullOrEmpty())
                            return@let
                        payAndTransferViewModel.valuesMap.put(
                            selectedToggle.value?.filterKey + "_" + filterToggle.value?.toggle?.key, it.replace(
                                " ", ""
                            )
                        )
                        stateToggle1.value = it.replace(" ", "")
                    }
                }

                val selectorState = rememberSaveable { mutableStateOf("") }

                // Each recomposition reloads the showing toggle's text from valuesMap, so typed
                // text persists only through what the change handlers write there.
                if (positionRemember.value.position == SelectorButtonType.FIRST_POSITION.position) {
                    stateToggle1.value = payAndTransferViewModel.valuesMap[selectedToggle.value?.filterKey + "_" + toggle1?.toggle?.key]?.toString().orEmpty()
                } else {
                    selectorState.value = payAndTransferViewModel.valuesMap[selectedToggle.value?.filterKey + "_" + toggle2?.toggle?.key]?.toString().orEmpty()
                }

                SelectorButtons(
                    modifier = modifier.padding(horizontal = 16.dp),
                    onClick = { selectedPosition ->
                        positionRemember.value = selectedPosition
                    },
                    firstBtnText = context.getIdramString(toggle1?.titleKey),
                    secondBtnText = context.getIdramString(toggle2?.titleKey),
                    type = positionRemember.value,
                )
                Spacer(modifier = Modifier.height(16.dp))

                if (positionRemember.value == SelectorButtonType.FIRST_POSITION) {
                    TextFieldWithIcon(
                        modifier = modifier.padding(horizontal = 16.dp),
                        placeholder = context.getIdramString(toggle1?.toggle?.titleKey),
                        value = stateToggle1.value,
                        trailingIcon = if (toggle1?.toggle?.inputButtonImageName.isNullOrEmpty())
                            null
                        else
                            painterResource(
                                imageIdByName(
                                    toggle1?.toggle?.inputButtonImageName
                                )
                            ),
                        onTrailingClick = {
                            invokeFirstToggleAction(
                                function = onServiceIconClick,
                                tdc = toggle1,
                                model = field
                            )
                        },
                        onValueChange = {
                            onFirstTextChanged(searchPaymentViewModel = searchPaymentViewModel,
                                model = payAndTransferViewModel,
                                tdc = toggle1,
                                state = stateToggle1,
                                selectedToggle = selectedToggle,
                                filterToggle = filterToggle,
                                selectedText = selectedText,
                                it = it
                            )
                        },
                        fieldType = toggle1?.toggle?.inputType ?: 0,
                        nextFocusId = toggle1?.toggle?.nextResponderRow,
                        validationType = toggle1?.toggle?.validationType,
                        maxLengthOverride = toggle1?.toggle?.validationTypeValue,
                    )

                    // Set during composition. INPUT rows drawn later in the same pass, and in the
                    // next pass, use this toggle's filterKey, and paymentCheckCallback uses its
                    // backendFields, serviceId and error key.
                    filterToggle.value = toggle1

                    // The prefix appears exactly once: with prefix "AB", a stored "AB12" and a
                    // stored "12" both become "AB12". With no prefix, the text is used as is.
                    val stringValue = ((field.inputPrefix ?: "") +
                            stateToggle1.value.removePrefix(field.inputPrefix ?: ""))

                    // Same Comments key rule as for INPUT fields, but using the toggle input's
                    // backendKey and key.
                    if(toggle1?.toggle?.backendKey == "Comments")
                        mappedMapCharacterCount[toggle1?.toggle?.backendKey + "_" + toggle1?.toggle?.key] = stringValue
                    else
                        mappedMapCharacterCount[toggle1?.toggle?.backendKey ?: ""] = stringValue

                    // Saved under the showing toggle input's saveKey, together with its
                    // placeholder and paymentOrderId.
                    paymentFieldModelMap[filterToggle.value?.toggle?.saveKey
                        ?: ""] = PaymentFieldModel(
                        filterToggle.value?.toggle?.placeholderKey,
                        stringValue,
                        filterToggle.value?.toggle?.paymentOrderId
                    )
                    if (toggle1?.toggle?.showSeparatorLine == true) Divider(
                        modifier = modifier
                            .padding(horizontal = 16.dp)
                            .background(colorResource(R.color.table_bg))
                            .padding(start = 16.dp),
                        color = colorResource(
                            R.color.neutral_9
                        )
                    )
                } else {
                    TextFieldWithIcon(
                        modifier = modifier.padding(horizontal = 16.dp),
                        placeholder = context.getIdramString(toggle2?.toggle?.titleKey),
                        value = selectorState.value,
                        trailingIcon = if (toggle2?.toggle?.inputButtonImageName.isNullOrEmpty())
                            null
                        else
                            painterResource(
                                imageIdByName(
                                    toggle2?.toggle?.inputButtonImageName
                                )
                            ),
                        onTrailingClick = {
                            invokeSecondToggleAction(
                                function = onServiceIconClick,
                                tdc = toggle2,
                                model = field
                            )
                        },
                        onValueChange = {
                            onSecondTextChanged(
                                model = payAndTransferViewModel,
                                tdc = toggle2,
                                state = selectorState,
                                selectedToggle = selectedToggle,
                                it = it
                            )
                        },
                        nextFocusId = toggle2?.toggle?.nextResponderRow,
                        fieldType = toggle2?.toggle?.inputType ?: 0,
                        validationType = toggle2?.toggle?.validationType,
                        maxLengthOverride = toggle2?.toggle?.validationTypeValue
                    )

                    if (toggle2?.toggle?.showSeparatorLine == true) Divider(
                        modifier = modifier
                            .padding(horizontal = 16.dp)
                            .background(colorResource(R.color.table_bg))
                            .padding(start = 16.dp),
                        color = colorResource(
                            R.color.neutral_9
                        )
                    )

                    // Same bookkeeping as for the first toggle, applied to the second input.
                    filterToggle.value = toggle2

                    val stringValue = ((field.inputPrefix ?: "") +
                            selectorState.value.removePrefix(field.inputPrefix ?: ""))
                    if(toggle2?.toggle?.backendKey == "Comments")
                        mappedMapCharacterCount[toggle2?.toggle?.backendKey + "_" + toggle2?.toggle?.key] = stringValue
                    else
                        mappedMapCharacterCount[toggle2?.toggle?.backendKey ?: ""] = stringValue

                    paymentFieldModelMap[filterToggle.value?.toggle?.saveKey
                        ?: ""] = PaymentFieldModel(
                        filterToggle.value?.toggle?.placeholderKey,
                        stringValue,
                        filterToggle.value?.toggle?.paymentOrderId
                    )
                }
            } else if (field.serviceFieldType == ServiceFieldType.SELECTION_CHECKBOX.filedType) {
                // The link text is the first placeholder's key, and a tap on it goes through
                // placeholderActionCallback.
                CheckBoxWithText(
                    checked = isCheckBoxChecked.value,
                    onClick = { isCheckBoxChecked.value = it },
                    title = context.getIdramString(field.titleKey),
                    linkText = field.placeholders?.get(0)?.placeholderKey,
                    openWebViewActivity = {
                        placeholderActionCallback(openWebViewActivity, field)
                    },
                    modifier = modifier.padding(horizontal = 16.dp)
                )
            } else if (field.serviceFieldType == ServiceFieldType.FAVORITES.filedType) {
                // A null favorites list shows as empty. A tap on a favorite hands the current
                // value maps and field list to the memo callback.
                FavoritesSection(
                    favorites = payAndTransferViewModel.mainFavoriteList ?: emptyList(),
                    onItemClick = { memoSelectedCallback(manager, onFavoriteItemClick, mappedMapCharacterCount, paymentFieldModelMap, mainService, stateFields, it) }
                )
            } else if (field.serviceFieldType == ServiceFieldType.CHARACTER_COUNTER.filedType) {

                // Sums the lengths of the countable values collected so far in this pass, so only
                // countable fields listed above the counter are included. For example, "abc" and
                // "hello" give 8; with a limit of 5 the row reads "8/5" in the error style. The
                // row is drawn only when the service has a character limit.
                var charactersCount = 0

                for (value in mappedMap.values)
                    charactersCount += value.toString().length

                service?.charactersCount?.toInt()?.let {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = context.getIdramString(field.titleKey),
                            style = CustomTextStyles.text13Neutral3Weight500.textStyleWithColor()
                        )
                        Text(
                            text = "$charactersCount/$it",
                            style = if (charactersCount > it) CustomTextStyles.text13ErrorWeight500.textStyleWithColor()
                            else CustomTextStyles.text13Neutral3Weight500.textStyleWithColor()
                        )
                    }
                }
            } else if (field.serviceFieldType == ServiceFieldType.TITLE.filedType) {
                Text(
                    text = context.getIdramString(field.titleKey),
                    style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor(),
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        }
        Spacer(modifier = modifier.height(20.dp))
    }
}

private fun placeholderActionCallback(function: (String, Boolean) -> Unit, model: ServiceFieldDataModel) {
    val action = model.placeholders?.get(0)?.action ?: ""
    val isWebLogin = model.placeholders?.get(0)?.action?.contains("https://") == true
    function.invoke(action, isWebLogin)
}


/**
 * A saved memo was picked from the favorites section: the memo, the entered values, the service's
 * fields, the values to save, whether saving is allowed and the main service's title.
 */
typealias MemoSelectedFun = (Memo, Map<String, Any?>, List<ServiceFieldDataModel>?, Map<String, PaymentFieldModel>, Boolean, String?) -> Unit

/**
 * Drops focus before handing over the memo, together with the backend-keyed values, the current
 * field list and the save-keyed models. Saving is allowed only when saveServiceEnabled is exactly
 * true, and a missing title becomes an empty string.
 */
private fun memoSelectedCallback(manager: FocusManager,
                        function: MemoSelectedFun,
                        map: MutableMap<String, String>,
                        paymentFieldModelMap: MutableMap<String, PaymentFieldModel>,
                        mainService: MainServiceDataModel?,
                        serviceFields: MutableState<List<ServiceFieldDataModel>?>,
                        it: Memo) {
    manager.clearFocus()
    function.invoke(it, map, serviceFields.value, paymentFieldModelMap, mainService?.saveServiceEnabled == true, mainService?.title ?: "")
}


/**
 * Ignores the tap unless the main service has more than one service to choose from.
 */
private fun serviceSelectedCallback(mainService: MainServiceDataModel?, function: (ServiceDataModel?) -> Unit, it: ServiceDataModel?) {
    if ((mainService?.services?.size ?: 0) > 1) {
        function.invoke(it)
    }
}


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


/**
 * Resets clearData before running the icon action. The action string is resolved through
 * ServiceIconActionType.find, and the field's prefix is passed along.
 */
private fun inputButtonCallback(searchViewModel: SearchPaymentViewModel,
                                function: (ServiceIconActionType?, String?) -> Unit,
                                field: ServiceFieldDataModel) {
    searchViewModel.clearData = false
    function.invoke(ServiceIconActionType.find(field.inputButtonAction), field.inputPrefix)
}


/**
 * Handles each edit of an INPUT field. The text goes to the local state and to valuesMap under the
 * filterToggle-prefixed key, so it survives the overwrite on the next recomposition. Then come the
 * service-specific gating, dependent backend lookups, forwarding of pending text and card type
 * detection.
 */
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
    payAndTransferViewModel.valuesMap["${toggleState.value?.filterKey}_${field.key}"] = value
    if (service?.serviceInfo is BankLoanRepaymentModel) {
        val serviceInfo = service.serviceInfo as BankLoanRepaymentModel
        // Only the AgreementCode field of a LOAN_BANK_PHONE loan controls the JSON fields. The
        // result of enableJsonFields is posted as selectedService. The field-list overload of
        // PaymentSearchFragmentView treats that as a newly chosen service and reloads
        // serviceFields from it.
        if (serviceInfo.serviceType == BankServiceType.LOAN_BANK_PHONE.bankType && field.key == "AgreementCode") {
            if (value.isNotBlank()) {
                // Fields are enabled only when the agreement code starts with a letter
                searchViewModel.selectedService.postValue(
                    payAndTransferViewModel.enableJsonFields(Regex("[A-Za-z]+").matches(value.first().toString()))
                )
            } else {
                // Blank text, including text of spaces only, always disables the fields.
                searchViewModel.selectedService.postValue(payAndTransferViewModel.enableJsonFields(false))
            }
        }
    }
    // Fields that declare a backendRequestAction ask the view model for dependent field data on
    // every new value.
    field.backendRequestAction?.let {
        payAndTransferViewModel.getServiceFieldDataByActionType(it, value, field.dependRequired, searchViewModel)
    }
    // If pending text is still waiting and this field has a button action, the typed value
    // replaces it, so the consuming effect stores this value instead.
    if (!iconActionState.value.isNullOrEmpty() && !field.inputButtonAction.isNullOrEmpty()) {
        searchViewModel.selectedTextFieldValue.postValue(value)
    }
    if (searchViewModel.clearData) {
        searchViewModel.clearData = false
    }
    // Same first-digit rule as the pending-text path, applied on every edit: "5123" reports 5.
    if (field.inputType == FieldInputType.CARD.type) {
        var firstDigit = 0
        if (getInputValue(inputState).isNotEmpty()) {
            firstDigit = getInputValue(inputState)[0].toString().toIntOrNull() ?: 0
        }
        function.invoke(firstDigit)
    }
}


/**
 * Runs when the action button is tapped. map holds the backend-keyed values and counterValues the
 * countable ones. Enabled fields are checked in list order, and the first failure reports its
 * error key through function with id 0 and no map, then returns. If all fields pass, the selected
 * service is stored in the view model, and either the card-transfer dialog is invoked or a check
 * request is sent.
 */
private fun paymentCheckCallback(manager: FocusManager,
                                 payAndTransferViewModel: PayAndTransferViewModel,
                                 service: ServiceDataModel?,
                                 mainService: MainServiceDataModel?,
                                 serviceId: Int,
                                 function: (String?, Int, Map<String, Any?>?) -> Unit,
                                 map: MutableMap<String, String>,
                                 field: ServiceFieldDataModel,
                                 paymentFieldModelMap: MutableMap<String, PaymentFieldModel>,
                                 serviceFields: MutableState<List<ServiceFieldDataModel>?>,
                                 counterValues: Map<String, Any?>,
                                 context: Context,
                                 toggleState: MutableState<ToggleDataClass?>,
                                 checkboxState: MutableState<Boolean>) {
    manager.clearFocus()
    val fields = serviceFields.value
    if (fields != null) {
        for (serviceField in fields) {
            if (!serviceField.isEnabled) {
                continue
            }
            // Same key rule used when the maps were filled, so comment fields are looked up as
            // "Comments_<key>".
            val key = if (serviceField.backendKey == "Comments") {
                "${serviceField.backendKey}_${serviceField.key}"
            } else {
                serviceField.backendKey
            }
            // A field is invalid if any of these holds: it is required and empty once its prefix
            // is removed; the showing toggle's backend value is empty; a "<backendKey>_<key>"
            // entry exists but is empty and the key is not "notes"; or it is an unchecked
            // SELECTION_CHECKBOX. A missing map entry does not count as empty in any of these
            // tests.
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
                // EQUALS and TWO_UPPERCASE_AND_DIGIT fields must reach validationTypeValue
                // characters, or 20 when it is unset. With a value of 8, "1234567" (7 characters)
                // fails. Tuition fee services also fail blank education fields.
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
                // For a valid input field that other fields depend on, a non-blank EQUALS value
                // shorter than validationTypeValue (1000 when unset) reports the field's error and
                // stops.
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
                // Totals the countable values across the whole form. If the total is above the
                // service limit (120 when unset), the message is shown with "%s" replaced by the
                // limit; for example, 130 characters against 120 shows the message with "120".
                if (serviceField.serviceFieldType == ServiceFieldType.CHARACTER_COUNTER.filedType) {
                    var totalLength = 0
                    for (counterValue in counterValues.values) {
                        totalLength += counterValue.toString().length
                    }
                    if (totalLength > (service?.charactersCount ?: 120)) {
                        val message = getIdramString(context, R.string.tuition_fee_max_characters_error_message_key)
                        function.invoke(message.replace("%s", (service?.charactersCount ?: 120).toString()), 0, null)
                        return
                    }
                }
                // Fields of type None or SERVICE_SELECTION add their fixed backendValue under
                // backendKey, so it is sent with the request even though the user never typed it.
                if (serviceField.serviceFieldType == ServiceFieldType.None.filedType ||
                    serviceField.serviceFieldType == ServiceFieldType.SERVICE_SELECTION.filedType) {
                    serviceField.backendValue?.let {
                        map[serviceField.backendKey ?: ""] = it
                    }
                }
                continue
            }
            // A failing toggle row uses the showing toggle's own error key when it has one.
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
    // Reached only when every enabled field has passed.
    payAndTransferViewModel.selectedServiceModel = service
    payAndTransferViewModel.selectedMainService = mainService
    // For the bank card transfer id, no check request is sent. Instead, the CardNum value, the id
    // and the whole map go to the dialog callback.
    if (serviceId == BANK_CARD_TRANSFER_SERVICE_ID) {
        function.invoke(map["CardNum"].toString(), serviceId, map)
    } else {
        // The showing toggle's fixed backend fields are merged into both maps. A null backendValue
        // becomes an empty string in map but stays null in the payment model.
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
        // The toggle's serviceId, when set, takes precedence over the service's own. The action
        // defaults to CHECK_ITEM when the field has none.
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


/**
 * Passes the field key along; it is the same key the SELECTION branch observes through
 * getMappedLiveData. The empty string is the tag given to openFragment.
 */
private fun openChooserCallback(listener: OpenFragmentListener,
                                field: ServiceFieldDataModel,
                                payAndTransferViewModel: PayAndTransferViewModel,
                                title: String?) {
    listener.openFragment(
        OpenChooserFragment.newInstance(
            field.options ?: payAndTransferViewModel.chooserList,
            title = title,
            key = field.key,
            searchEnabled = true
        ),
        ""
    )
}


private fun newSelectorButtonState(): MutableState<SelectorButtonType> = mutableStateOf(SelectorButtonType.FIRST_POSITION)

/**
 * Field-list variant of the screen. It takes the service from
 * searchPaymentViewModel.selectedService when that is set, otherwise from selectedServiceBox. It
 * builds the service's field list, falling back to the main service's defaultFields, loads the
 * list into the view model, and hands the rest to PaymentServiceFragmentContent under a toolbar.
 */
@Composable
fun PaymentSearchFragmentView(
    openFragmentListener: OpenFragmentListener,
    selectedServiceBox: ServiceDataModel?,
    openServiceChooser: (serviceDataModel: ServiceDataModel) -> Unit,
    onServiceIconClick: (actionType: ServiceIconActionType?, transactionId: String?) -> Unit,
    mainTitleBox: MainServiceDataModel?,
    openWebViewActivity: (serviceUrl: String?, needAuthenticate: Boolean) -> Unit,
    checkCardType: (serviceId: Int) -> Unit,
    showDialog: (dialogType: String, serviceId: Int, accounts: Map<String, Any?>) -> Unit,
    onBottomSheetButtonClick: () -> Unit,
    onFavoriteItemClick: (
        favoriteItem: Memo, serviceDefaultFields: MutableMap<String, Any?>, serviceExtraFields: List<ServiceFieldDataModel>,
        standardUserFields: Map<String, PaymentFieldModel>, savePermission: Boolean, selectedAccount: String?,
    ) -> Unit,
    searchPaymentViewModel: SearchPaymentViewModel,
    payAndTransferViewModel: PayAndTransferViewModel,
    userViewModel: UserViewModel,
    groupsViewModel: GroupsViewModel,
    title: String? = "",
    verificationSeeBranchClick: () -> Unit,
) {
    val mContext = LocalContext.current
    val loaderState by payAndTransferViewModel.loaderState.observeAsState()
    val selectedService by searchPaymentViewModel.selectedService.observeAsState()
    val openAddToGroupBottomSheet by payAndTransferViewModel.openAddToGroupBottomSheet.observeAsState()
    // A service posted to searchPaymentViewModel takes precedence over the one passed in.
    val selectedServiceCompute = selectedService ?: selectedServiceBox
    val idramTitle = mContext.getIdramString(mainTitleBox?.title)
    // The info line is looked up only when the main service has non-empty info; otherwise it is an
    // empty string.
    val idramInfo =
        if (!mainTitleBox?.info.isNullOrEmpty()) mContext.getIdramString(mainTitleBox?.info) else ""
    val mainTitle = idramTitle
    val serviceId = selectedServiceCompute?.serviceId
    // Forty percent of the screen height, for example 320 dp on an 800 dp screen. It is passed as
    // the height of the field parameter scroll area.
    val heightScreen = LocalConfiguration.current.screenHeightDp.dp * 0.4f

    //for hide keyboard on tap
    val focusManager = LocalFocusManager.current

    // Extract associated service IDs
    val associatedIds = selectedServiceCompute?.associatedServiceIds

    // Prepare the list of service field data
    val fields = selectedServiceCompute?.fieldDataModel

    // Processing the service field list
    val checkFieldList = if (!fields.isNullOrEmpty()) {
        // The service's own fields win. The main service's defaultFields are used only when the
        // service has none, and an empty list when neither exists.
        selectedServiceCompute?.fieldDataModel?.toMutableStateList() ?: arrayListOf()
    } else {
        mainTitleBox?.defaultFields?.toMutableStateList() ?: arrayListOf()
    }

    // The view model combines the service id, the associated ids and the field list; its result is
    // what gets loaded into serviceFields below.
    val favoriteFieldList = payAndTransferViewModel.addFavoriteList(
        serviceId, associatedIds, checkFieldList
    )
    // The list is loaded on the first composition, or whenever a new selected service has been
    // posted. Setting selectedService back to null right away makes each posted service apply only
    // once. The chosen service is also stored in selectedService and selectedServiceViewModel.
    if (payAndTransferViewModel.serviceFields.value == null || searchPaymentViewModel.selectedService.value != null) {
        payAndTransferViewModel.serviceFields.value = favoriteFieldList
        searchPaymentViewModel.selectedService.value = null
        payAndTransferViewModel.selectedService = selectedServiceCompute
        payAndTransferViewModel.selectedServiceViewModel = selectedServiceCompute
    }

    // Any tap on the screen clears focus, which hides the keyboard.
    val tapModifier = Modifier.pointerInput(Unit) {
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
    val fabBottom = remember { mutableStateOf(140.dp) }
    // The Scaffold's own modifier carries the tap handler and an 80 dp height.
    Scaffold(
        containerColor = colorResource(R.color.main_background),
        modifier = tapModifier.height(80.dp),
        topBar = {
            ToolbarView(
                modifier = tapModifier,
                title = mContext.getIdramString(title ?: ""),
                onBackPressed = { openFragmentListener.closeFragment() },
                isFavoriteButtonVisible = false,
                {},
                isFavorite = false
            )
        }) { paddingValues ->
        PaymentServiceFragmentContent(
            modifier = tapModifier,
            paddingValues = paddingValues,
            fieldParamsScrollHeight = heightScreen,
            state = payAndTransferViewModel.lazyListState,
            payAndTransferViewModel = payAndTransferViewModel,
            groupsViewModel = groupsViewModel,
            onFavoriteButtonClick = { userVisible, favoritePermissions ->
                onBottomSheetButtonClick()
            },
            openFragmentListener = openFragmentListener,
            userViewModel = userViewModel,
            fabBottom = fabBottom,
            context = mContext,
            serviceName = mainTitle,
            mTitleInfo = idramInfo,
            serviceID = serviceId,
            openWebViewActivity = openWebViewActivity,
            onSelectService = openServiceChooser,
            mainTitleBox = mainTitleBox,
            checkCardType = checkCardType,
            setPopUpShow = onServiceIconClick,
            onServiceIconClick = onServiceIconClick,
            showDialog = showDialog,
            mSearchPaymentViewModel = searchPaymentViewModel,
            onFavoriteItemClick = onFavoriteItemClick,
            loaderState = loaderState,
            openAddToGroupBottomSheet = openAddToGroupBottomSheet,
            verificationSeeBranchClick = verificationSeeBranchClick,
            isPaymentButtonClicked = payAndTransferViewModel.mIsPayButtonClicked.value,
            bookmarkName = payAndTransferViewModel.addBookmarkBottomSheetName.value,
            accounts = payAndTransferViewModel.openAccountsDialog.value,
            cardRef = payAndTransferViewModel.currentCard,
            updateLongValue = payAndTransferViewModel.summaAmount,
            updateInfoValue = payAndTransferViewModel.summaComment,
            summaComment = Pair(false, "")
        )
    }
}

/**
 * Payment search screen: title, optional subtitle and warning row, payment input,
 * loading view, bottom sheet and the identification-required dialog.
 */
@Composable
fun PaymentSearchFragmentView(
    listener: OpenFragmentListener,
    data: ServiceDataModel,
    onSearchClick: (ServiceDataModel?) -> Unit,
    onWarningClick: ((String, Boolean) -> Unit),
    mainServiceModel: MainServiceDataModel,
    onSubtitleClick: (actionType: ServiceIconActionType?, prefix: String?) -> Unit,
    onSaveChange: (data: Any?) -> Unit,
    onEditIconClick: (String?, Int, Map<String, Any?>?) -> Unit,
    onItemClick: () -> Unit,
    onInputPaymentItem: MemoSelectedFun,
    model: SearchPaymentViewModel,
    payAndTransferViewModel: PayAndTransferViewModel,
    userModel: UserViewModel,
    groupsModel: GroupsViewModel,
    key: String,
    onVerificationDone: () -> Unit
) {
    val modifier = Modifier
    val context = LocalContext.current
    val view = LocalView.current.rootView
    // Half the root view's height, taken as a dp value. A height of 2000 gives 1000 dp of bottom
    // padding while focused and about 333 dp otherwise.
    val focusedHeight = (view.height / 2).dp

    // Bottom padding of the column; it is zero until the first focus change is reported.
    var imeHeight by remember {
        mutableStateOf(0.dp)
    }

    // Read once from .value rather than observed, so a new subtitle shows only when something else
    // recomposes this screen.
    val subtitle = model.saveInputLiveData.value.orEmpty()
    val earlyPayWarningCode = model.earlyPayWarningCode

    val isLoading by model.loaderState.observeAsState()
    // While this is true, the bottom sheet dialog below is shown.
    val isBottomSheetOpen by model.getVerificationViewState().observeAsState()

    Scaffold { paddingValues ->
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .background(colorResource(R.color.main_background))
                .padding(
                    start = 16.dp,
                    top = paddingValues.calculateTopPadding() + 16.dp,
                    end = 16.dp,
                    bottom = imeHeight
                )
                .onFocusChanged {
                    // Full focused height while focused, a third of it otherwise
                    imeHeight = if (it.hasFocus) focusedHeight else focusedHeight / 3
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The screen title comes from the key parameter.
            val globalString = getIdramString(context, key)

            val customTextStyle = CustomTextStyles

            Text(
                text = globalString,
                style = textStyleWithColor(customTextStyle.text20Neutral3Weight700)
            )

            if (subtitle.isNotEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = subtitle,
                    modifier = modifier.fillMaxWidth(),
                    style = textStyleWithColor(customTextStyle.text12Neutral5)
                )
            }

            // Code 169 shows the Visa Direct guideline warning row
            if (earlyPayWarningCode == 169) {
                Spacer(modifier = Modifier.height(12.dp))

                ShowWarningRow {
                    onWarningClick.invoke(
                        "{{base_with_api_url}}/Templates/Visa_Direct_Guideline_{{lang}}.pdf", false
                    )
                }
            }

            // The arguments are positional, so their order decides what each one becomes.
            // onSaveChange becomes checkCardType, onSubtitleClick the icon callback and
            // onEditIconClick showDialog. The early-pay warning code, or 0 when it is null,
            // becomes inputMode.
            InputPaymentData(
                modifier,
                onSearchClick,
                listener,
                payAndTransferViewModel.selectedServiceViewModel,
                mainServiceModel,
                onWarningClick,
                onSaveChange,
                onSubtitleClick,
                onEditIconClick,
                payAndTransferViewModel,
                model,
                userModel,
                earlyPayWarningCode ?: 0,
                onInputPaymentItem
            )
        }

        // The loader is drawn over the scrolling content inside the same Scaffold.
        if (isLoading == true) {
            SetLoadingView(
                isLoading
            )
        }

        if (isBottomSheetOpen == true) {
            // The button opens PayAndTransferFragment with NewGroupTypeEnum.GROUPS and
            // CategoriesEnum.LOANS, and closing the sheet calls onItemClick.
            OpenBottomSheetDialog(
                item = payAndTransferViewModel.paymentItem,
                onCloseClick = onItemClick,
                onButtonClick = {
                    listener.openFragment(
                        fragment = PayAndTransferFragment.newInstance(
                            groupTypeEnum = NewGroupTypeEnum.GROUPS,
                            categoriesEnum = CategoriesEnum.LOANS
                        ),
                        tag = "fragmentPayAndTransferTag"
                    )
                },
                loadingState = groupsModel.loaderState,
                openBottomSheet = payAndTransferViewModel.openAddToGroupBottomSheet
            )
        }

        // Shown while openVerificationView is true; both the dialog's close and the view's own
        // close set it back to false. The negative button calls onVerificationDone.
        BottomDialog(
            visible = userModel.openVerificationView.observeAsState().value == true,
            content = {
                VerificationView(
                    item = VerificationDataClass(
                        closeView = { userModel.openVerificationView.postValue(false) },
                        title = stringResource(R.string.identification_required_info_title_key),
                        description = stringResource(R.string.identification_required_info_subtitle_key),
                        positiveBtnText = stringResource(R.string.view_branch_list_key),
                        negativeBtnText = stringResource(R.string.ok_got_it_key),
                        onNegativeBtnClick = onVerificationDone
                    )
                )
            },
            onClose = { userModel.openVerificationView.postValue(false) }
        )
    }
}

/**
 * Reports whether a tuition field is missing. It applies only to education services whose typeId
 * is 43 or 44, and only to fields other than "notes". Such a field counts as missing when its
 * saved value, with spaces removed, is null or blank; for example, "  " gives true, and so does a
 * null savedValues map.
 */
fun checkEducationFields(
    serviceDataModel: ServiceDataModel,
    savedValues: Map<String, PaymentFieldModel>?,
    field: ServiceFieldDataModel
): Boolean {
    val educationInfo = serviceDataModel.serviceInfo as EducationService?
    val isEducationAutopayFlow =
        educationInfo?.typeId == 43 ||
                educationInfo?.typeId == 44

    return isEducationAutopayFlow && field.key != "notes" && savedValues?.get(field.saveKey ?: "")?.value?.toString()?.replace(" ", "").isNullOrBlank()
}
