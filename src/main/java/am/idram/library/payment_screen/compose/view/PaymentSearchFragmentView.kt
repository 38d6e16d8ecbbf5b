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
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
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

@Composable
fun InputPaymentData(
    modifier: Modifier = Modifier,
    openServiceChooser: (ServiceDataModel?) -> Unit,
    openFragmentListener: OpenFragmentListener,
    service: ServiceDataModel?,
    mainService: MainServiceDataModel?,
    openWebViewActivity: (String, Boolean) -> Unit,
    checkCardType: (Int) -> Unit,
    onServiceIconClick: (ServiceIconActionType, String?) -> Unit,
    showDialog: (String, Int, Map<String, Any?>) -> Unit,
    payAndTransferViewModel: PayAndTransferViewModel,
    searchPaymentViewModel: SearchPaymentViewModel,
    userViewModel: UserViewModel,
    inputMode: Int,
    onFavoriteItemClick: (Memo, MutableMap<String, Any?>, MutableList<ServiceFieldDataModel>, MutableMap<String, PaymentFieldModel>, Boolean, String?) -> Unit,
) {
    val context = LocalContext.current
    // selectedTextFieldValue carries a single pending value. The INPUT branch below stores it and
    // then posts null, so each value is applied once.
    val selectedText = searchPaymentViewModel.selectedTextFieldValue.observeAsState()
    val cardTypeImage = searchPaymentViewModel.cardTypeImage.observeAsState()
    val manager = LocalFocusManager.current

    // One checkbox state is shared by every SELECTION_CHECKBOX field and handed to onActionClick.
    // It is saveable, so it survives configuration changes.
    val isCheckBoxChecked = rememberSaveable { mutableStateOf(false) }

    // These three maps are rebuilt on every recomposition and filled during composition in field
    // order. A CHARACTER_COUNTER field therefore counts only countable fields placed above it. The
    // ACTION lambda holds the same instances, so by the time it is clicked they also hold the
    // fields composed after it in that pass.
    val mappedMap = mutableMapOf<String, String>()
    val mappedMapCharacterCount = mutableMapOf<String, String>()
    val paymentFieldModelMap = mutableMapOf<String, PaymentFieldModel>()

    // For the bank loan service with LOAN_BANK_PHONE type, the JSON fields are disabled only while
    // nothing has been entered. Once valuesMap has any entry they are left as they are.
    if (service?.serviceInfo is BankLoanRepaymentModel && (service.serviceInfo as BankLoanRepaymentModel).serviceType == BankServiceType.LOAN_BANK_PHONE.bankType) {
        if (payAndTransferViewModel.valuesMap.isEmpty())
            payAndTransferViewModel.enableJsonFields(false)
    }

    val serviceFieldsState = payAndTransferViewModel.serviceFields.observeAsState()

    // The initial value only seeds the state. The line after the toggle setup overwrites it on
    // every recomposition.
    val stateFields = remember { mutableStateOf(serviceFieldsState.value) }

    // remember runs this once: the default toggle is the first option of the first field that has
    // toggleOptions. It stays null if no field has any.
    val selectedToggle: MutableState<ToggleDataClass?> =
        remember {
            mutableStateOf(
                stateFields.value?.firstOrNull { it.toggleOptions != null }?.toggleOptions?.get(0)
            )
        }

    // Switching toggles changes filterKey, and that reshapes which fields count as enabled before
    // the list below is drawn.
    stateFields.value = payAndTransferViewModel.disableOrEnableFields(serviceFieldsState.value, selectedToggle.value?.filterKey)

    // Until a TOGGLE_INPUT field has been composed this stays null. valuesMap keys then
    // interpolate as "null_<key>", so values stored before and after a toggle exists live under
    // different keys.
    val filterToggle = remember { mutableStateOf<ToggleDataClass?>(null) }

    // The card icon strip is shown only in input mode 149.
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
        // Disabled fields are not drawn at all. A serviceFieldType that matches no branch draws
        // nothing.
        stateFields.value?.filter { it.isEnabled }?.forEach { field ->
            if (field.serviceFieldType == ServiceFieldType.INFO_ROW.filedType) {
                WarningRow(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    messageKey = context.getIdramString(field.titleKey)
                )
            } else if (field.serviceFieldType == ServiceFieldType.SEPERATOR.filedType) {
                Spacer(modifier = Modifier.height(16.dp))
            } else if (field.serviceFieldType == ServiceFieldType.SERVICE_SELECTION.filedType) {
                ItemWithIconAndRightArrow(
                    icon = service?.imageName,
                    isFromServer = service?.isFromBackend ?: false,
                    mainServiceList = (mainService?.services?.size ?: 0) > 1,
                    title = field.placeholderKey.orEmpty(),
                    subTitle = service?.nameKey.orEmpty(),
                    modifier = modifier.padding(horizontal = 16.dp),
                ) {
                    onServiceChooserClick(
                        mainService = mainService,
                        openServiceChooser = openServiceChooser,
                        service = service,
                    )
                }
            } else if (field.serviceFieldType == ServiceFieldType.INPUT.filedType) {
                // Set when a plate number could not be prefilled from the service info
                val plateNumberReadOnly = rememberSaveable { mutableStateOf(false) }
                // This is overwritten with stringVal on every composition. It mainly carries edits
                // and effect results until the next recomposition.
                val inputValue = rememberSaveable { mutableStateOf("") }

                // Autofill applies only while valuesMap has no entry for this key. After the user
                // has typed, the stored value wins.
                val stringVal =
                    if (field.isAutoFill && !payAndTransferViewModel.valuesMap.containsKey("${filterToggle.value?.filterKey}_${field.key}")) {
                        when (field.autoFillType) {
                            ServiceFieldAutoFillType.MOBILE_NUMBER.type -> userViewModel.userMobileNumber
                            ServiceFieldAutoFillType.SOCIAL_ID.type -> userViewModel.userSocialId
                            ServiceFieldAutoFillType.USERNAME_SURNAME.type -> userViewModel.userName
                            ServiceFieldAutoFillType.ID_PAY_SAVED_NUMBER.type -> service?.serviceInfo?.toString().orEmpty()
                            ServiceFieldAutoFillType.CMTPL_TYPE.type -> {
                                // For this autofill type, serviceInfo must be a Map or null. Any
                                // other type fails the cast.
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

                // Runs again when the toggle changes. Fields with filteringKeys then reload their
                // text from valuesMap under the current filterToggle prefix.
                LaunchedEffect(key1 = selectedToggle.value) {
                    if (!field.filteringKeys.isNullOrEmpty())
                    {
                        val text = payAndTransferViewModel.valuesMap["${filterToggle.value?.filterKey}_${field.key}"]?.toString().orEmpty()
                        inputValue.value = text
                    }
                }

                // Only fields with an inputButtonAction accept the pending value. Others leave
                // selectedText untouched for another field to consume.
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
                        // text gives 0. The conversion expects a digit as the first character.
                        if (field.inputType == FieldInputType.CARD.type) {
                            checkCardType(
                                if (inputValue.value
                                        .isEmpty()
                                ) 0 else inputValue.value
                                    .first().toString().toInt()
                            )
                        }
                        // Clearing through postValue lands on a later main-thread pass, not
                        // immediately.
                        searchPaymentViewModel.selectedTextFieldValue.postValue(
                            null
                        )
                    }
                }
                TextFieldWithIcon(
                    modifier = modifier.padding(horizontal = 16.dp),
                    label = context.getIdramString(field.placeholderKey),
                    value = inputValue.value,
                    btnIconPainter = if (field.inputButtonImageName.isNullOrEmpty())
                        null
                    else
                        painterResource(imageIdByName(field.inputButtonImageName)),
                    onBtnClick = {
                        searchPaymentViewModel.onInputIconClick(field = field, onServiceIconClick = onServiceIconClick)
                    },
                    onValChange = { it ->
                        searchPaymentViewModel.onInputChanged(
                            field = field,
                            service = service,
                            payAndTransferViewModel = payAndTransferViewModel,
                            it = it,
                            selectedText = selectedText,
                            filterToggles = filterToggle,
                            checkCardType = checkCardType,
                            inputState = inputValue
                        )
                    },
                    collapsedLabelTextColor = colorResource(id = R.color.neutral_11),
                    expendLabelTextColor = colorResource(id = R.color.neutral_5),
                    prefixText = field.inputPrefix,
                    readonlyField = plateNumberReadOnly.value,
                    inputType = field.inputType ?: 0,
                    inputCardIcon = if (field.inputType == FieldInputType.CARD.type) cardTypeImage.value?.let { painterResource(it.toInt()) } else null,
                    topBorderRound = field.topCorner == true,
                    bottomBorderRound = field.bottomCorner == true,
                    nextResponderRow = field.nextResponderRow,
                    isSingleLine = true,
                    cornerRadius = 8.dp,
                    validationType = field.validationType,
                    validationTypeValue = field.validationTypeValue ?: 9999,
                    enabled = field.isEnabled,
                    autoCapitalizationOn = field.isAutocapitalizationOn,
                )
                if (field.showSeparatorLine == true) Divider(
                    modifier = modifier
                        .padding(horizontal = 16.dp)
                        .background(colorResource(R.color.table_bg))
                        .padding(start = 16.dp),
                    color = colorResource(id = R.color.neutral_9)
                )
                // In input modes 114 and 129 the prefix is part of the value sent and counted.
                val counterValue =
                    if (inputMode == 114 || inputMode == 129)
                        field.inputPrefix + inputValue.value
                    else inputValue.value

                // Fields whose backendKey is "Comments" are keyed with their own key as well, so
                // several comment fields stay apart. Any other shared backendKey means a later
                // field overwrites an earlier one.
                if(field.backendKey == "Comments")
                    mappedMapCharacterCount[field.backendKey + "_" + field.key] = counterValue
                else
                    mappedMapCharacterCount[field.backendKey.orEmpty()] = counterValue

                // With a prefix, the stored value is prefix plus text in every mode, and
                // paymentOrderId is not passed.
                val paymentFilledCounterValue = if (field.inputPrefix != null)
                    PaymentFieldModel(field.placeholderKey, field.inputPrefix + inputValue.value)
                else PaymentFieldModel(
                    field.placeholderKey, counterValue, field.paymentOrderId
                )

                // Fields without a saveKey all share the "" entry, so the last one composed wins.
                paymentFieldModelMap[field.saveKey.orEmpty()] = paymentFilledCounterValue

                // Only countable fields feed the CHARACTER_COUNTER total.
                if (field.isCountable == true)
                    mappedMap[field.key.orEmpty()] = counterValue
            } else if (field.serviceFieldType == ServiceFieldType.ACTION.filedType) {
                val onButtonClick = {
                    onActionClick(manager, payAndTransferViewModel, service, mainService, inputMode, showDialog, mappedMapCharacterCount, field, paymentFieldModelMap, stateFields, mappedMap, context, filterToggle, isCheckBoxChecked)
                }
                OrangeButton(
                    text = context.getIdramString(field.titleKey),
                    modifier = modifier.padding(horizontal = 16.dp),
                    onClick = onButtonClick
                )
            } else if (field.serviceFieldType == ServiceFieldType.SELECTION.filedType) {
                // This runs during composition. Until chooserList is filled, every recomposition
                // of a field without inline options requests the chooser data again.
                if ((field.options.isNullOrEmpty()) && payAndTransferViewModel.chooserList.isEmpty())
                        payAndTransferViewModel.getChooserData(
                            service?.backendRequestAction.orEmpty(),
                            service?.serviceId,
                            field.key.orEmpty()
                        )
                val chooserDataState = searchPaymentViewModel.getMappedLiveData(field.key.orEmpty()).observeAsState()

                val chooserDefaultState = payAndTransferViewModel.chooserDefaultLiveData.observeAsState()

                // With no mapped value yet, the default chooser item is shown and also posted into
                // selectedChooserItem for this key, so later reads see the same choice.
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

                val openWebView: () -> Unit = {
                    onSelectionClick(
                        openFragmentListener = openFragmentListener,
                        payAndTransferViewModel = payAndTransferViewModel,
                        field = field,
                        idramString = optionsTitle,
                    )
                }

                SelectionRow(modifier = modifier.padding(horizontal = 16.dp),
                    inputText = selectedChooser?.title,
                    placeholderText = label,
                    openWebView = openWebView
                )
                val stringVal = selectedChooser?.id.orEmpty()

                if(field.backendKey == "Comments")
                    mappedMapCharacterCount[field.backendKey + "_" + field.key] = stringVal
                else
                    mappedMapCharacterCount[field.backendKey.orEmpty()] = stringVal

                // Nothing is stored for this field until something is selected.
                selectedChooser?.let {
                    if (field.isCountable == true)
                        mappedMap[field.key.orEmpty()] = selectedChooser.title.orEmpty()
                    paymentFieldModelMap[field.saveKey.orEmpty()] = PaymentFieldModel(
                        field.placeholderKey, selectedChooser.id.orEmpty(), field.paymentOrderId
                    )

                    // updateFieldInfo runs only when the selection differs by equality from the
                    // stored one. Otherwise each recomposition would trigger it again.
                    if (payAndTransferViewModel.selectedChooserItem != it){
                        payAndTransferViewModel.selectedChooserItem = it
                        payAndTransferViewModel.updateFieldInfo(context)
                    }
                }
            } else if (field.serviceFieldType == ServiceFieldType.TOGGLE_INPUT.filedType) {
                // A TOGGLE_INPUT field needs at least two toggleOptions. With fewer, these lookups
                // throw.
                val toggle1 = field.toggleOptions?.get(0)
                val toggle2 = field.toggleOptions?.get(1)

                val positionRemember = rememberSaveable { mutableStateOf(SelectorButtonType.FIRST_POSITION) }

                // Changing position clears focus and switches selectedToggle. That changes the
                // filterKey used for enabling fields and for valuesMap keys.
                LaunchedEffect(key1 = positionRemember.value.position) {
                    manager.clearFocus()
                    selectedToggle.value = field.toggleOptions?.get(positionRemember.value.position)
                }
                val stateToggle1 = rememberSaveable { mutableStateOf("") }
                // This acts only when the current filter toggle has an inputButtonAction. The
                // value is stored under the selected toggle's filterKey and shown in the first
                // toggle's field.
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

                // The visible toggle's text is reloaded from valuesMap on every composition.
                // Stored values therefore override anything not yet written back by the change
                // handlers.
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
                    text1 = context.getIdramString(toggle1?.titleKey),
                    text2 = context.getIdramString(toggle2?.titleKey),
                    selectedPosition = positionRemember.value,
                )
                Spacer(modifier = Modifier.height(16.dp))

                if (positionRemember.value == SelectorButtonType.FIRST_POSITION) {
                    TextFieldWithIcon(
                        modifier = modifier.padding(horizontal = 16.dp),
                        label = context.getIdramString(toggle1?.toggle?.titleKey),
                        value = stateToggle1.value,
                        btnIconPainter = if (toggle1?.toggle?.inputButtonImageName.isNullOrEmpty())
                            null
                        else
                            painterResource(
                                imageIdByName(
                                    toggle1?.toggle?.inputButtonImageName
                                )
                            ),
                        onBtnClick = {
                            onToggleIconClick(
                                onServiceIconClick = onServiceIconClick,
                                toggle = toggle1,
                                field = field
                            )
                        },
                        onValChange = {
                            searchPaymentViewModel.onToggleInputChanged(
                                payAndTransferViewModel = payAndTransferViewModel,
                                toggle1 = toggle1,
                                toggleers = stateToggle1,
                                selectedToggle = selectedToggle,
                                filterToggles = filterToggle,
                                selectedText = selectedText,
                                it = it
                            )
                        },
                        topBorderRound = toggle1?.toggle?.topCorner == true,
                        bottomBorderRound = toggle1?.toggle?.bottomCorner == true,
                        inputType = toggle1?.toggle?.inputType ?: 0,
                        nextResponderRow = toggle1?.toggle?.nextResponderRow,
                        validationType = toggle1?.toggle?.validationType,
                        validationTypeValue = toggle1?.toggle?.validationTypeValue,
                        autoCapitalizationOn = toggle1?.toggle?.isAutocapitalizationOn,
                    )

                    // This is set during composition, so INPUT fields composed after this one
                    // build keys with this toggle. Fields above it used the previous value in this
                    // pass.
                    filterToggle.value = toggle1

                    // The prefix is stripped and then added once. With prefix "AB", both "AB12"
                    // and "12" become "AB12", and with no prefix the text is kept as is.
                    val stringValue = ((field.inputPrefix ?: "") +
                            stateToggle1.value.removePrefix(field.inputPrefix ?: ""))

                    if(toggle1?.toggle?.backendKey == "Comments")
                        mappedMapCharacterCount[toggle1?.toggle?.backendKey + "_" + toggle1?.toggle?.key] = stringValue
                    else
                        mappedMapCharacterCount[toggle1?.toggle?.backendKey ?: ""] = stringValue

                    // Entries here are keyed by the visible toggle's saveKey. The hidden toggle's
                    // entry is absent in this pass because the maps are rebuilt.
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
                        label = context.getIdramString(toggle2?.toggle?.titleKey),
                        value = selectorState.value,
                        topBorderRound = toggle2?.toggle?.topCorner == true,
                        bottomBorderRound = toggle2?.toggle?.bottomCorner == true,
                        btnIconPainter = if (toggle2?.toggle?.inputButtonImageName.isNullOrEmpty())
                            null
                        else
                            painterResource(
                                imageIdByName(
                                    toggle2?.toggle?.inputButtonImageName
                                )
                            ),
                        onBtnClick = {
                            onSecondToggleIconClick(
                                onServiceIconClick = onServiceIconClick,
                                toggle = toggle2,
                                field = field
                            )
                        },
                        onValChange = {
                            onSecondToggleInputChanged(
                                payAndTransferViewModel = payAndTransferViewModel,
                                toggle2 = toggle2,
                                selector = selectorState,
                                selectedToggle = selectedToggle,
                                it = it
                            )
                        },
                        nextResponderRow = toggle2?.toggle?.nextResponderRow,
                        inputType = toggle2?.toggle?.inputType ?: 0,
                        autoCapitalizationOn = toggle2?.toggle?.isAutocapitalizationOn,
                        validationType = toggle2?.toggle?.validationType,
                        validationTypeValue = toggle2?.toggle?.validationTypeValue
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

                    // Same pattern as the first toggle: fields composed after this one key their
                    // values with the second toggle.
                    filterToggle.value = toggle2

                    // Same normalization as the first toggle, so the prefix appears exactly once.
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
                CheckBoxWithText(
                    checked = isCheckBoxChecked.value,
                    onCheckChanged = { isCheckBoxChecked.value = it },
                    text = context.getIdramString(field.titleKey),
                    linkedText = field.placeholders?.get(0)?.placeholderKey,
                    onLinkedTextClick = {
                        onCheckBoxClick(openWebViewActivity, field)
                    },
                    modifier = modifier.padding(horizontal = 16.dp)
                )
            } else if (field.serviceFieldType == ServiceFieldType.FAVORITES.filedType) {
                FavoritesSection(
                    items = payAndTransferViewModel.mainFavoriteList ?: emptyList(),
                    onItemClick = { onFavoriteClick(manager, onFavoriteItemClick, mappedMapCharacterCount, paymentFieldModelMap, mainService, stateFields, it) }
                )
            } else if (field.serviceFieldType == ServiceFieldType.CHARACTER_COUNTER.filedType) {

                // This sums the lengths of countable values composed above this field. For
                // example, "abc" and "12345" give 8.
                var charactersCount = 0

                for (value in mappedMap.values)
                    charactersCount += value.toString().length

                // The counter row appears only when the service defines a limit. If the total
                // exceeds it, shown as "8/5" for example, the count switches to the error style.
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
