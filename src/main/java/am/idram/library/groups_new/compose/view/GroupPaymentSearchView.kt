/*
 * Renders a bottom-sheet form where the user fills in the input fields of a grouped payment
 * service and submits them for a payment check. GroupPaymentSearchView reads the selected main
 * service and service from GroupsComposeViewModel. It draws a header with back and close icons,
 * the title and optional info text, then passes the chosen service to AddGroupInputPaymentData.
 * That composable walks the service's enabled field models and draws one widget per field type. On
 * every recomposition it writes the current field values into the shared valuesMap. The action
 * button validates that map, adds hidden and toggle backend fields, and calls
 * PayAndTransferViewModel.checkPayment, while a loading overlay follows loaderState.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.group.data.NavigationEnum
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.compose.composeUtil.CheckBoxWithText
import am.idram.library.payment_screen.compose.composeUtil.ItemWithIconAndRightArrow
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.SelectionRow
import am.idram.library.payment_screen.compose.composeUtil.SelectorButtons
import am.idram.library.payment_screen.compose.composeUtil.SetCardIcons
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.payment_screen.compose.composeUtil.imageIdByName
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceFieldAutoFillType
import am.idram.library.payment_screen.data.ServiceFieldType
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import am.idram.library.payment_screen.data.ServiceIconActionType
import am.idram.library.payment_screen.data.ToggleDataClass
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.util.BANK_CARD_TRANSFER_SERVICE_ID
import am.idram.library.util.SetLoadingView
import am.idram.library.util.columnWithBorder
import am.idram.library.payment_screen.compose.composeUtil.getIdramString

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * Screen-level composable: keeps the selected service in step with GroupsComposeViewModel, sizes
 * the bottom padding by focus, and overlays a loader while PayAndTransferViewModel reports
 * loading.
 */
@Composable
fun GroupPaymentSearchView(
    groupsComposeViewModel: GroupsComposeViewModel,
    navHostController: NavHostController,
    userViewModel: UserViewModel,
    openWebViewActivity: (String, Boolean) -> Unit,
    payAndTransferViewModel: PayAndTransferViewModel,
    onServiceIconClick: (ServiceIconActionType?, String?) -> Unit,
    valuesMap: MutableMap<String, Any>?,
    showDialog: (
        message: String,
        firstButtonText: String?,
        btnText: String?,
        secondButtonText: String?,
        secondButtonButtonEvent: (() -> Unit)?,
        thirdButtonButtonEvent: (() -> Unit)?
    ) -> Unit,
    closeBottomSheet: () -> Unit,
    onOrangeButtonClick: () -> Unit,
) {
    // Observed so that a service picked on the chooser screen and posted to this LiveData
    // recomposes the form with that service.
    val selectedServiceDataModelLiveData =
        groupsComposeViewModel.selectedServiceDataModel.observeAsState()

    // A true value draws SetLoadingView on top of the form.
    val payAndTransferLoadingLiveData = payAndTransferViewModel.loaderState.observeAsState()

    // Read directly rather than observed, so changing this property alone does not trigger a
    // recomposition.
    val selectedMainServiceDataModel = groupsComposeViewModel.selectedMainServiceDataModel

    // The default is the first service of the selected main service. It is held with remember, so
    // it survives recompositions but not recreation of the state, unlike rememberSaveable.
    val serviceDataClass = remember {
        mutableStateOf(selectedMainServiceDataModel?.services?.get(0))
    }
    // Starting padding only; the onFocusChanged handler of the outer Column replaces it once focus
    // changes.
    val bottomPadding = remember {
        mutableStateOf(140.dp)
    }
    // When the LiveData holds a service, it wins. Otherwise the local default is posted so the
    // view model shares it. postValue is asynchronous, so the first branch takes over on a later
    // recomposition.
    if (selectedServiceDataModelLiveData.value != null) {
        serviceDataClass.value = selectedServiceDataModelLiveData.value
    } else {
        groupsComposeViewModel.selectedServiceDataModel.postValue(serviceDataClass.value)
    }
    val focusManager = LocalFocusManager.current
    val configuration = LocalConfiguration.current
    // maxHeight is 40% of the screen height, e.g. 800dp gives 320dp.
    val height = configuration.screenHeightDp.dp
    val maxHeight = height * 0.4f

    // Tapping outside of a text field clears the focus
    val modifier = Modifier.pointerInput(Unit) {
        // Applied to most children below as well as the outer column, so a tap on blank space
        // anywhere drops keyboard focus.
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }

    // Resolved only when info is non-empty; an empty result hides both the info Text and its
    // Spacer further down.
    val infoTextString = if (selectedMainServiceDataModel?.info?.isNotEmpty() == true) {
        getIdramString(
            LocalContext.current,
            selectedMainServiceDataModel?.info
        )
    } else ""

    // While any child holds focus, the bottom padding grows to maxHeight so the scroll can lift
    // the focused field above the keyboard. Without focus it shrinks to a third, e.g. 320dp versus
    // about 106.7dp on an 800dp screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .onFocusChanged { focusState ->
                bottomPadding.value = if (!focusState.hasFocus) maxHeight / 3 else maxHeight
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val backIconPainter: Painter = painterResource(id = R.drawable.arrow_back)
            Icon(
                painter = backIconPainter,
                contentDescription = "",
                modifier = modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) {
                        // The back arrow pops only the current navigation destination, while the
                        // close icon dismisses the whole sheet.
                        navHostController.popBackStack()
                    },
                tint = colorResource(R.color.static_1)
            )
            Spacer(modifier = modifier.weight(1f))

            SetCloseIcon {
                closeBottomSheet()
            }
        }

        // The Box stacks the loading view over the scrollable form, centred.
        Box(contentAlignment = Alignment.Center) {
            // Clip comes before background so that the rounded top corners shape the fill, and the
            // focus-dependent bottom padding comes last, inside the scroll area.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(colorResource(R.color.main_background))
                    .padding(horizontal = 16.dp, vertical = 11.dp)
                    .padding(bottom = bottomPadding.value),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(13.dp))
                Text(
                    text = getIdramString(
                        LocalContext.current,
                        selectedMainServiceDataModel?.title
                    ),
                    style = textStyleWithColor(CustomTextStyles.text20BoldBlackOp80)
                )

                if (infoTextString.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = infoTextString,
                        modifier = modifier.fillMaxWidth(),
                        style = textStyleWithColor(CustomTextStyles.text12Neutral5)
                    )
                }
                val serviceDataModel = serviceDataClass.value
                // When valuesMap is null, a new empty map is created on this composition, so the
                // values written into it are seen only by this call.
                AddGroupInputPaymentData(
                    navHostController,
                    modifier,
                    selectedMainServiceDataModel,
                    serviceDataModel,
                    userViewModel,
                    onOrangeButtonClick,
                    openWebViewActivity,
                    groupsComposeViewModel,
                    payAndTransferViewModel,
                    onServiceIconClick,
                    valuesMap ?: emptyMap<String, Any>().toMutableMap(),
                    showDialog
                )
            }

            // SetLoadingView is only composed when the loader state is exactly true; null or false
            // shows nothing.
            if (payAndTransferLoadingLiveData.value == true) {
                SetLoadingView(payAndTransferLoadingLiveData.value)
            }
        }
    }
}

/**
 * Draws one widget per enabled field and mirrors each field's value into valuesMap during
 * composition. The ACTION field's button then validates that map and starts the payment check.
 */
@Composable
fun AddGroupInputPaymentData(
    navHostController: NavHostController,
    modifier: Modifier = Modifier,
    serviceModel: MainServiceDataModel?,
    serviceDataClass: ServiceDataModel?,
    userViewModel: UserViewModel,
    onOrangeButtonClick: () -> Unit,
    openWebViewActivity: (String, Boolean) -> Unit,
    groupsComposeViewModel: GroupsComposeViewModel,
    payAndTransferViewModel: PayAndTransferViewModel,
    onServiceIconClick: (ServiceIconActionType?, String?) -> Unit,
    valuesMap: MutableMap<String, Any>,
    showDialog: (
        message: String,
        firstButtonText: String?,
        btnText: String?,
        secondButtonText: String?,
        secondButtonButtonEvent: (() -> Unit)?,
        thirdButtonButtonEvent: (() -> Unit)?
    ) -> Unit
) {

    // Controls whether the CategoryOptionChooserView at the end of the column is shown; the
    // SELECTION row sets it and the chooser's dismiss callback clears it.
    val shareServiceOpen = remember {
        mutableStateOf(false)
    }

    val focusManager = LocalFocusManager.current

    // Text pushed into the view model from outside this form; INPUT and TOGGLE_INPUT fields with
    // an input button action copy it into their own text.
    val selectedSearchTextFieldValue =
        groupsComposeViewModel.selectedTextFieldValue.observeAsState()

    // Saveable so the consent state survives recreation. The submit validation rejects any
    // SELECTION_CHECKBOX field while this is false.
    val isCheckboxChecked = rememberSaveable {
        mutableStateOf(false)
    }

    val context = LocalContext.current

    val serviceId = serviceDataClass?.serviceId

    // Card brand icons are drawn above the fields only for the bank card transfer service.
    if (serviceId == BANK_CARD_TRANSFER_SERVICE_ID) {
        Spacer(modifier = Modifier.height(12.dp))
        SetCardIcons()
    }

    // Uses the service's own fields when it has any, else the main service's default fields.
    // Disabled fields are dropped in both cases, and a null result draws no fields at all.
    val models = if (!serviceDataClass?.fieldDataModel.isNullOrEmpty()) {
        serviceDataClass?.fieldDataModel?.filter { it.isEnabled }?.toMutableList()
    } else if (serviceModel != null) {
        serviceModel.defaultFields?.filter { it.isEnabled }?.toMutableList()
    } else null

    Spacer(modifier = Modifier.height(16.dp))
    Column(
        modifier = modifier.columnWithBorder(4.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Plain locals, reset on every recomposition and assigned while iterating. Lambdas such as
        // the submit button capture the variables themselves, so at click time they see the last
        // value set in that pass, even by a field drawn after the button.
        var selectedToggle: ToggleDataClass? = null
        var chooserSelectorRowText = ""

        // Fields are drawn in list order. Unknown serviceFieldType values match no branch and draw
        // nothing.
        models?.forEach { field ->

            val serviceFieldType = field.serviceFieldType

            // A separator field only adds vertical space and stores no value.
            if (serviceFieldType == ServiceFieldType.SEPERATOR.filedType) {
                Spacer(modifier = Modifier.height(16.dp))
            } else if (serviceFieldType == ServiceFieldType.SERVICE_SELECTION.filedType) {
                // Shows the current service as the sub-label. The arrow, like the click action, is
                // enabled only when the main service offers more than one service.
                ItemWithIconAndRightArrow(
                    modifier = modifier.padding(horizontal = 16.dp), label = field.placeholderKey ?: "",
                    subLabel = serviceDataClass?.nameKey ?: "",
                    imageName = serviceDataClass?.imageName,
                    isRemoteImage = serviceDataClass?.isFromBackend == true,
                    showArrow = (serviceModel?.services?.size ?: 0) > 1
                ) {
                    // The view model fields are set before navigating so the chooser screen knows
                    // which main service to list and how to close.
                    if ((serviceModel?.services?.size ?: 0) > 1) {
                        focusManager.clearFocus()
                        groupsComposeViewModel.selectedMainServiceDataModel = serviceModel
                        groupsComposeViewModel.selectedOpenType = OpenType.CLOSE_FRAGMENT
                        navHostController.navigate(NavigationEnum.SERVICE_CATEGORY_CHOOSER.graph)
                    }
                }
            } else if (serviceFieldType == ServiceFieldType.INPUT.filedType) {
                // Computed once per field position and saved. Autofill fields take the user's
                // profile data or the service's serviceInfo by autoFillType, and unmatched types
                // give an empty string. Other fields restore the value stored in valuesMap under
                // their backend key.
                val initialText = rememberSaveable {
                    mutableStateOf(
                        if (field.isAutoFill) {
                            when (field.autoFillType) {
                                ServiceFieldAutoFillType.MOBILE_NUMBER.type -> {
                                    userViewModel.getUserMobileNumber()
                                }
                                ServiceFieldAutoFillType.SOCIAL_ID.type -> {
                                    userViewModel.getUserSocialId()
                                }
                                ServiceFieldAutoFillType.USERNAME_SURNAME.type -> {
                                    userViewModel.getUserName()
                                }
                                ServiceFieldAutoFillType.ID_PAY_SAVED_NUMBER.type -> {
                                    serviceDataClass?.serviceInfo?.toString() ?: ""
                                }
                                // Here serviceInfo is read as a map, and the entry under this
                                // field's key becomes the text.
                                ServiceFieldAutoFillType.CMTPL_TYPE.type -> {
                                    (serviceDataClass?.serviceInfo as Map<String, Any>)[field.key]?.toString() ?: ""
                                }
                                else -> {""}
                            }
                        } else valuesMap[field.backendKey]?.toString() ?: ""
                    )
                }

                // Restarts whenever the pushed text changes. Only fields with an input button
                // action accept it, with spaces removed, e.g. "077 12 34" becomes "07712 34" →
                // "0771234". Card fields then refresh the card type from the first digit.
                LaunchedEffect(key1 = selectedSearchTextFieldValue.value, block = {
                    selectedSearchTextFieldValue.value?.let {
                        if (it.isNotBlank()) {
                            if (field.inputButtonAction?.isNotEmpty() == true) {
                                initialText.value = it.replace(" ", "")
                                if (field.inputType != null && field.inputType == FieldInputType.CARD.type) {
                                    groupsComposeViewModel.checkCardType(
                                        if (initialText.value.isEmpty()) {
                                            0
                                        } else initialText.value.first().toString().toIntOrNull() ?: 0
                                    )
                                }
                            }
                        }
                    }
                })

                // While clearData is true, every recomposition empties both the shared pushed text
                // and this field. It stops once the trailing icon is tapped or the user types.
                if (groupsComposeViewModel.clearData) {
                    groupsComposeViewModel.selectedTextFieldValue.postValue("")
                    initialText.value = ""
                }

                TextFieldWithIcon(
                    modifier = modifier.padding(horizontal = 16.dp),
                    placeholder = getIdramString(
                        LocalContext.current,
                        field.placeholderKey
                    ),
                    value = initialText.value,
                    trailingIcon = if (field.inputButtonImageName.isNullOrEmpty()) null else painterResource(
                        id = imageIdByName(field.inputButtonImageName)
                    ),
                    onTrailingClick =  {
                        groupsComposeViewModel.clearData = false
                        onServiceIconClick(ServiceIconActionType.find(field.inputButtonAction), field.inputPrefix)
                    },
                    onValueChange = { it ->
                        initialText.value = it
                        if (field.backendRequestAction != null) {
                            // Each keystroke triggers a backend lookup when the field defines a
                            // request action, passing the action as a string and the new text.
                            payAndTransferViewModel.getServiceFieldDataByActionType(
                                field.backendRequestAction.toString(),
                                it
                            )
                        }
                        if (!selectedSearchTextFieldValue.value.isNullOrEmpty()) {
                            // After a value has been pushed, typing in a button-backed field posts
                            // the edit back. This keeps the shared value equal to the field, so
                            // the LaunchedEffect does not reapply older text.
                            if (!field.inputButtonAction.isNullOrEmpty()) {
                                groupsComposeViewModel.selectedTextFieldValue.postValue(it)
                            }
                        }
                        if (groupsComposeViewModel.clearData) {
                            // The first edit ends the clearing mode, otherwise the next
                            // recomposition would wipe what was just typed.
                            groupsComposeViewModel.clearData = false
                        }
                        if (field.inputType != null && field.inputType == FieldInputType.CARD.type) {
                            // The card type comes from the first character as a digit: "4111"
                            // gives 4, while an empty or non-digit start gives 0.
                            groupsComposeViewModel.checkCardType(if (initialText.value.isEmpty()) {
                                0
                            } else {
                                val firstDigit = initialText.value[0].toString().toIntOrNull() ?: 0
                                firstDigit
                            })
                        }
                    },
                    prefix = field.inputPrefix,
                    leadingIcon = if (field.inputType == null || field.inputType != FieldInputType.CARD.type) null
                    else {
                        // cardIcon is converted with toInt and used as a drawable resource id; a
                        // null cardIcon leaves the card field without a leading icon.
                        groupsComposeViewModel.cardIcon?.let {
                            painterResource(id = it.toInt())
                        }
                    },
                    nextFocusId = field.nextResponderRow,
                    padding = 8.dp,
                    fieldType = field.inputType ?: 0,
                    validationType = field.validationType,
                    maxLengthOverride = field.validationTypeValue ?: 20,
                )

                // Only fields flagged with showSeparatorLine get a divider below them.
                if (field.showSeparatorLine == true) {
                    Divider(
                        color = colorResource(R.color.neutral_9),
                        modifier = modifier
                            .padding(horizontal = 16.dp)
                            .background(colorResource(R.color.table_bg))
                            .padding(start = 16.dp)
                    )
                }

                // For service ids 114 and 129 the input prefix is prepended to the stored value,
                // e.g. prefix "P" and text "123" store "P123". Other services store the text as
                // typed.
                val initialTextFormatted = if (serviceId == 114 || serviceId == 129) {
                    field.inputPrefix + initialText.value
                } else initialText.value

                // A "Comments" backend key is stored as backendKey_key, so several comment fields
                // do not overwrite each other, e.g. key "a" gives "Comments_a". Other fields use
                // backendKey, or "" when it is null.
                if (field.backendKey == "Comments") {
                    valuesMap.set("${field.backendKey}_${field.key}", initialTextFormatted)
                } else
                    valuesMap.set(field.backendKey ?: "", initialTextFormatted)
            } else if (serviceFieldType == ServiceFieldType.ACTION.filedType) {
                // Submit pipeline: reset the previous check result, validate every field in order,
                // add hidden and toggle values, then start the check.
                OrangeButton(
                    onClick = submit@{
                        // Clears the previous check result before a new check, so observers do not
                        // act on a stale response.
                        payAndTransferViewModel.checkPaymentLiveData.postValue(null)
                        // The same map instance is stored, so the puts made later in this lambda
                        // are visible through paymentParam too.
                        groupsComposeViewModel.paymentParam = valuesMap
                        focusManager.clearFocus()

                        // All enabled fields are checked, not only those drawn before the button,
                        // because every field has written its value by click time.
                        models.forEach { item ->
                            // The first invalid field shows its own validation message and stops the submit
                            val isInvalid = (item.isRequired == true &&
                                    valuesMap[item.backendKey]?.toString()
                                        ?.removePrefix(item.inputPrefix.toString())?.isEmpty() == true)
                                    || valuesMap[selectedToggle?.toggle?.backendKey]?.toString()
                                        ?.removePrefix(item.inputPrefix.toString())?.isEmpty() == true
                                    || (item.key != "notes" &&
                                    valuesMap["${item.backendKey}_${item.key}"]?.toString()?.isEmpty() == true)
                                    || (item.serviceFieldType == ServiceFieldType.SELECTION_CHECKBOX.filedType &&
                                    !isCheckboxChecked.value)
                                    || (item.serviceFieldType == ServiceFieldType.INPUT.filedType &&
                                    valuesMap[item.backendKey].toString().length < (item.validationTypeValue ?: 20) &&
                                    item.validationType != null &&
                                    item.validationType == ServiceFieldValidationType.EQUALS.type)

                            // Only the first failing field reports its own error message. The
                            // labeled return leaves the whole click handler, so nothing is added
                            // and no check is started.
                            if (isInvalid) {
                                showDialog(
                                    getIdramString(context, item.validationErrorMessageKey.toString()),
                                    null,
                                    context.getString(R.string.ok_key),
                                    null,
                                    null,
                                    null
                                )
                                return@submit
                            }

                            // Sums the string lengths of every value in valuesMap against
                            // charactersCount, or 120 when the service has none. E.g. values "abc"
                            // and "12345" give 8. Going over shows the error text with %s replaced
                            // by the limit.
                            if (item.serviceFieldType == ServiceFieldType.CHARACTER_COUNTER.filedType) {

                                var numberOfCharacters = 0
                                valuesMap.values.forEach { numberOfCharacters = numberOfCharacters + it.toString().length }

                                val maxValue = serviceDataClass?.charactersCount?.toInt() ?: 120

                                if (numberOfCharacters > maxValue) {
                                    val warningMessage = getIdramString(
                                        context,
                                        R.string.tuition_fee_max_characters_error_message_key
                                    ).replace("%s", serviceDataClass?.charactersCount.toString())
                                    showDialog(
                                        warningMessage,
                                        null,
                                        context.getString(R.string.ok_key),
                                        null,
                                        null,
                                        null
                                    )

                                    return@submit
                                }
                            }

                            // None-type fields are never drawn but still contribute their fixed
                            // backendValue under their backendKey, or "" when it is null.
                            if (item.serviceFieldType == ServiceFieldType.None.filedType) {
                                item.backendKey?.let { backendKey ->
                                    valuesMap.put(backendKey, item.backendValue ?: "")
                                }
                            }
                        }

                        // The selected toggle's backend fields are added only after validation
                        // passes, so they never trigger a validation error.
                        selectedToggle?.backendFields?.forEach {
                            it.backendKey?.let { backendKey ->
                                valuesMap.put(backendKey, it.backendValue ?: "")
                            }
                        }

                        // The amount editing flag is cleared and the caller's handler runs before
                        // the check request is sent.
                        groupsComposeViewModel.editAmount = false

                        onOrangeButtonClick()

                        // The selected service is set before checkPayment. The toggle's serviceId,
                        // when present, overrides the service's own id, and the field's action
                        // falls back to CHECK_ITEM.
                        payAndTransferViewModel.setSelectedServiceModel(serviceDataClass)
                        payAndTransferViewModel.checkPayment(
                            IdramServiceCheckRequestModel(
                                valuesMap,
                                serviceId = selectedToggle?.serviceId ?: serviceDataClass?.serviceId
                            ),
                            memoName = serviceModel?.title ?: "",
                            actionType = field.action ?: ServiceActionType.CHECK_ITEM.actionType,
                            saveServiceEnabled = serviceModel?.saveServiceEnabled ?: false
                        )
                    },
                    modifier = modifier.padding(horizontal = 16.dp),
                    text = getIdramString(LocalContext.current, field.titleKey)
                )
            } else if (serviceFieldType == ServiceFieldType.SELECTION.filedType) {
                // Chooser data is fetched only when the field carries no options and nothing has
                // been loaded yet, which prevents a new request on every recomposition.
                if (field.options.isNullOrEmpty() && payAndTransferViewModel.chooserList.isEmpty()) {
                    payAndTransferViewModel.getChooserData(
                        serviceDataClass?.backendRequestAction ?: "",
                        serviceDataClass?.serviceId,
                        field.key ?: ""
                    )
                }

                val selectedChooserItemData = groupsComposeViewModel.selectedChooserClass.observeAsState()
                val defaultChooser = payAndTransferViewModel.chooserDefaultLiveData.observeAsState()

                // With no user choice yet, the default chooser item is shown and posted to the
                // view model. Because the post is asynchronous, the observed value takes over on a
                // later pass.
                val selectedChooserItem = if (selectedChooserItemData.value == null) {
                    groupsComposeViewModel.selectedChooserClass.postValue(defaultChooser.value)
                    defaultChooser.value
                } else {
                    selectedChooserItemData.value
                }

                // Kept in the outer local so the chooser sheet opened at the end of the column
                // gets this title.
                chooserSelectorRowText =
                    getIdramString(LocalContext.current, field.optionsViewTitleKey)

                val fieldTitle = getIdramString(LocalContext.current, field.placeholderKey)
                val selectedVal = selectedChooserItem

                SelectionRow(
                    modifier.padding(horizontal = 16.dp),
                    selectedVal?.title,
                    {
                        shareServiceOpen.value = true
                    },
                    fieldTitle
                )
                // The id of the selected item is stored, or "" when nothing is selected, which
                // then fails the required-field check on submit.
                if (field.backendKey == "Comments") {
                    valuesMap.set("${field.backendKey}_${field.key}", selectedVal?.id ?: "")
                } else
                    valuesMap.set(field.backendKey ?: "", selectedVal?.id ?: "")

                // Passes the current choice, possibly the default, to PayAndTransferViewModel.
                payAndTransferViewModel.setSelectedChooserItem(selectedChooserItem)
            } else if (serviceFieldType == ServiceFieldType.TOGGLE_INPUT.filedType) {

                // Only the first two toggle options are used, one for each selector button.
                val dataModel1: ToggleDataClass? = field.toggleOptions?.get(0)
                val dataModel2: ToggleDataClass? = field.toggleOptions?.get(1)

                // Saveable, so the chosen side survives recreation; the first option is the
                // default.
                val selectedType = rememberSaveable {
                    mutableStateOf(SelectorButtonType.FIRST_POSITION)
                }

                // Each toggle input starts from any value already stored under its backend key.
                val initialTextToggle1 = rememberSaveable {
                    mutableStateOf(valuesMap[dataModel1?.toggle?.backendKey]?.toString() ?: "")
                }

                // Pushed text goes only into the first toggle's field. The effect checks the input
                // button action of whichever toggle this composition marked as selected.
                LaunchedEffect(key1 = selectedSearchTextFieldValue.value, block = {
                    selectedSearchTextFieldValue.value?.let {
                        if (selectedToggle?.toggle?.inputButtonAction?.isNotEmpty() == true) {
                            initialTextToggle1.value = it.replace(" ", "")
                        }
                    }
                })

                val initialTextToggle2 = rememberSaveable {
                    mutableStateOf(valuesMap[dataModel2?.toggle?.backendKey]?.toString() ?: "")
                }

                // Changing the side redraws the form with the other toggle's input, and the
                // matching value is then written to the map.
                SelectorButtons(
                    modifier = modifier.padding(horizontal = 16.dp),
                    onClick = {
                        selectedType.value = it
                    },
                    firstBtnText = getIdramString(LocalContext.current, dataModel1?.titleKey),
                    secondBtnText = getIdramString(LocalContext.current, dataModel2?.titleKey),
                    type = selectedType.value,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Only the selected toggle's field is drawn and stored, so the other toggle's key
                // keeps whatever value it had before.
                if (selectedType.value == SelectorButtonType.FIRST_POSITION) {
                    TextFieldWithIcon(
                        modifier = modifier.padding(horizontal = 16.dp),
                        placeholder = getIdramString(
                            LocalContext.current,
                            dataModel1?.toggle?.titleKey
                        ),
                        value = initialTextToggle1.value,
                        trailingIcon = if (dataModel1?.toggle?.inputButtonImageName.isNullOrEmpty()) null else painterResource(
                            id = imageIdByName(dataModel1?.toggle?.inputButtonImageName)
                        ),
                        onTrailingClick = {
                            onServiceIconClick(
                                ServiceIconActionType.find(dataModel1?.toggle?.inputButtonAction),
                                field.inputPrefix
                            )
                        },
                        onValueChange = {
                            initialTextToggle1.value = it
                            if (!selectedSearchTextFieldValue.value.isNullOrEmpty()) {
                                if (!selectedToggle?.toggle?.inputButtonAction.isNullOrEmpty()) {
                                    groupsComposeViewModel.selectedTextFieldValue.postValue(it)
                                }
                            }
                        },
                        fieldType = dataModel1?.toggle?.inputType ?: 0,
                    )

                    // The validation and the serviceId override on submit both read this as the
                    // active toggle.
                    selectedToggle = dataModel1

                    // Ensures exactly one copy of the prefix: with prefix "+", both "+123" and
                    // "123" are stored as "+123".
                    val initialOnlyTextValue1 = (field.inputPrefix ?: "") +
                            initialTextToggle1.value.removePrefix(field.inputPrefix ?: "")

                    // Same composite-key rule for "Comments" as plain INPUT fields.
                    if (dataModel1?.toggle?.backendKey == "Comments") {
                        valuesMap.set("${dataModel1?.toggle?.backendKey}_${dataModel1?.toggle?.key}", initialOnlyTextValue1)
                    }
                    else
                    valuesMap.set(dataModel1?.toggle?.backendKey ?: "", initialOnlyTextValue1)

                } else {
                    // Unlike the first toggle, the second one neither receives pushed text nor
                    // posts its edits back.
                    TextFieldWithIcon(
                        modifier = modifier.padding(horizontal = 16.dp),
                        placeholder = getIdramString(
                            LocalContext.current,
                            dataModel2?.toggle?.titleKey
                        ),
                        value = initialTextToggle2.value,
                        trailingIcon = if (dataModel2?.toggle?.inputButtonImageName.isNullOrEmpty()) null else painterResource(
                            id = imageIdByName(dataModel2?.toggle?.inputButtonImageName)
                        ),
                        onTrailingClick = {
                            onServiceIconClick(
                                ServiceIconActionType.find(dataModel2?.toggle?.inputButtonAction),
                                field.inputPrefix
                            )
                        },
                        onValueChange = {
                            initialTextToggle2.value = it

                        },
                        fieldType = dataModel2?.toggle?.inputType ?: 0,
                    )

                    // The second option becomes the active toggle for submit.
                    selectedToggle = dataModel2

                    // Same single-prefix rule as the first toggle.
                    val initialOnlyTextValue2 = (field.inputPrefix ?: "") +
                            initialTextToggle2.value.removePrefix(field.inputPrefix ?: "")

                    // Same composite-key rule for "Comments" as plain INPUT fields.
                    if (dataModel2?.toggle?.backendKey == "Comments") {
                        valuesMap.set("${dataModel2?.toggle?.backendKey}_${dataModel2?.toggle?.key}", initialOnlyTextValue2)
                    }
                    else
                    valuesMap.set(dataModel2?.toggle?.backendKey ?: "", initialOnlyTextValue2)

                }

            } else if (serviceFieldType == ServiceFieldType.SELECTION_CHECKBOX.filedType) {
                // The checked state lives in isCheckboxChecked, which the submit validation reads.
                CheckBoxWithText(
                    modifier = modifier.padding(horizontal = 16.dp),
                    checked = isCheckboxChecked.value,
                    onClick = {
                        isCheckboxChecked.value = it
                    },
                    title = getIdramString(LocalContext.current, field.titleKey),
                    linkText = field.placeholders?.get(0)?.placeholderKey
                ) {
                    openWebViewActivity(
                        field.placeholders?.get(0)?.action
                            ?: "", field.placeholders?.get(0)?.action?.contains("https://") ?: false
                    )
                }
            } else if (serviceFieldType == ServiceFieldType.CHARACTER_COUNTER.filedType) {

                // Counts the characters of every value currently in valuesMap, i.e. fields written
                // earlier in this pass plus entries left from earlier passes.
                var numberOfCharacters = 0
                valuesMap.values.forEach { numberOfCharacters = numberOfCharacters + it.toString().length }

                // The counter row is drawn only when the service defines charactersCount.
                serviceDataClass?.charactersCount?.let { maxValue ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,

                        ) {
                        Text(
                            text = getIdramString(
                                LocalContext.current,
                                field.titleKey
                            ),
                            style = textStyleWithColor(CustomTextStyles.text13Neutral3Weight500)
                        )
                        // Shown as count/limit, e.g. "130/120", with the error style once the
                        // count is over the limit.
                        Text(
                            text = "$numberOfCharacters/$maxValue",
                            style = textStyleWithColor(
                                if (numberOfCharacters > maxValue) CustomTextStyles.text13ErrorWeight500 else CustomTextStyles.text13Neutral3Weight500
                            )
                        )
                    }
                }
            }
        }

        Spacer(modifier = modifier.height(20.dp))

        // The chooser lists PayAndTransferViewModel.chooserList under the title saved from the
        // SELECTION field, and its dismiss callback hides it.
        if (shareServiceOpen.value) {
            CategoryOptionChooserView(payAndTransferViewModel.chooserList, groupsComposeViewModel, {
                shareServiceOpen.value = false
            }, chooserSelectorRowText)
        }

    }
}
