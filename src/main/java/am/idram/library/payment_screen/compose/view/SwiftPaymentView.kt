/*
 * Builds the Compose screen for a SWIFT transfer: a toolbar that hosts the bank, purpose and
 * amount sections, plus overlays for loading, naming a favorite and picking an outgoing account.
 * State moves in two directions. Typed input is written straight into SwiftTransferViewModel
 * through putParams. Chooser picks are read from SearchPaymentViewModel.getMappedLiveData and
 * copied into the swift model inside LaunchedEffect blocks, and the keys passed to openChooser
 * match the keys observed there. Many writes are followed by getCommission or updateEnabledState,
 * so commission and field enablement are recomputed from the new params.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.compose.composeUtil.HorizontalDivider
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.OutgoingAccountView
import am.idram.library.payment_screen.compose.composeUtil.SelectionRow
import am.idram.library.payment_screen.compose.composeUtil.SetCustomerInfoColumnInPayment
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.TextFieldEnterMoney
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.payment_screen.compose.composeUtil.WarningRow
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.payment_screen.viewmodel.SwiftTransferViewModel
import am.idram.library.util.BottomDialog
import am.idram.library.util.columnWithBorder
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlin.text.toDoubleOrNull
import kotlin.text.toIntOrNull

/**
 * Top-level screen composable. Its content places the bank and purpose sections above the amount
 * and account section, and draws the loader, favorite sheet and account dialog after the toolbar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwiftPaymentView(
    openFragmentListener: OpenFragmentListener,
    swiftViewModel: SwiftTransferViewModel,
    searchPaymentViewModel: SearchPaymentViewModel,
    groupsViewModel: GroupsViewModel,
    paymentViewModel: PaymentViewModel,
    openChooserBackCall: (ChooserCallBeckType) -> Unit = {},
    getCommission: () -> Unit,
    makeTransfer: () -> Unit,
    onCommissionSourceChosen: (PaymentSource) -> Unit = {},
    onIdramSourceChosen: (PaymentSource) -> Unit = {},
    onOtherAccountChanged: (PaymentSource) -> Unit = {},
    openChooser: (String, List<ChooserDataClass>) -> Unit,
){
    // Captured by the tap detector below so that a tap on the toolbar area clears focus and
    // dismisses the keyboard.
    val focusManager = LocalFocusManager.current

    // Keyed on Unit, so the gesture detector is installed once and is not restarted when the
    // screen recomposes.
    val clickableModifier = Modifier.pointerInput(Unit) {
        detectTapGestures {
            focusManager.clearFocus()
        }
    }

    val isFavoriteState = paymentViewModel.isFavoriteLiveData.observeAsState()
    val isOpenEditFavorite = paymentViewModel.openEditFavorite.observeAsState()
    val loaderModel = swiftViewModel.loaderState.observeAsState()
    // skipPartiallyExpanded means the favorite sheet is either fully expanded or hidden, with no
    // half-open state.
    val favoriteSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    PaymentToolbar(
        modifier = clickableModifier,
        title = stringResource(id = R.string.swift_key),
        showFavorite = swiftViewModel.paymentItem.favoriteButtonEnabled,
        onBackPressed = { openFragmentListener.closeFragment() },
        onClickFavoriteButton = {
            if (swiftViewModel.paymentItem.memoId == null)
                paymentViewModel.openEditFavorite.postValue(true)
            else
                groupsViewModel.deleteItemFromGroup(swiftViewModel.paymentItem.removeItem())
        },
        isFavorite = isFavoriteState.value,
        content = {
            SwiftPaymentInfoView(
                swiftViewModel,
                searchPaymentViewModel,
                openChooser
            )
            Spacer(modifier = Modifier.height(20.dp))
            SwiftPaymentMainView(
                swiftViewModel = swiftViewModel,
                searchPaymentViewModel = searchPaymentViewModel,
                paymentViewModel = paymentViewModel,
                openChooserBackCall = openChooserBackCall,
                getCommission = getCommission,
                makeTransfer = makeTransfer,
                openChooser = openChooser
            )
        }
    )
    // The loader is composed only while loaderState is true. A null or false value shows nothing.
    if (loaderModel.value == true) {
        SetLoadingView(loaderModel.value)
    }
    // Hide the favorite name sheet once editing is closed
    LaunchedEffect(isOpenEditFavorite.value) {
        // Only an explicit false hides the sheet. The null that LiveData holds before its first
        // post leaves the sheet state alone.
        if (isOpenEditFavorite.value == false) {
            favoriteSheetState.hide()
        }
    }
    // The naming sheet exists only while openEditFavorite is true. Saving copies the typed name
    // onto addItemModel() and passes that item, with localServiceId, to addItemToGroup. Closing
    // posts false, which the effect above turns into hide().
    if (isOpenEditFavorite.value == true) {
        // An initial value of false gives the sheet a non-null loading flag before groupsViewModel
        // posts anything.
        val groupsLoaderState = groupsViewModel.loaderState.observeAsState(false)
        FavoriteEditNameView(
            { name ->
                val addItem = swiftViewModel.paymentItem.addItemModel()
                addItem?.name = name
                groupsViewModel.addItemToGroup(addItem, swiftViewModel.paymentItem.localServiceId)
            },
            groupsLoaderState,
            { paymentViewModel.openEditFavorite.postValue(false) },
            favoriteSheetState
        )
    }
    // The dialog is visible only while the flag is true. The outside dismissal and the chooser's
    // own close both post false, so either path resets the same flag.
    val openOutGoingAccChooserState = paymentViewModel.showOutComingAccountChooser.observeAsState()
    BottomDialog(
        openOutGoingAccChooserState.value == true,
        onClose = {
            paymentViewModel.showOutComingAccountChooser.postValue(false)
        },
        content = {
            ChooseOutGoingAccountView(
                close = {
                    paymentViewModel.showOutComingAccountChooser.postValue(false)
                },
                paymentViewModel = paymentViewModel,
                searchPaymentViewModel = searchPaymentViewModel
            )
        }
    )
}

/**
 * Draws the amount block, then the two outgoing-account pickers and the transfer button. It also
 * mirrors the chosen accounts into the transfer params.
 */
@Composable
fun SwiftPaymentMainView(
    swiftViewModel: SwiftTransferViewModel,
    searchPaymentViewModel: SearchPaymentViewModel,
    paymentViewModel: PaymentViewModel,
    openChooserBackCall: (ChooserCallBeckType) -> Unit = {},
    getCommission: () -> Unit,
    makeTransfer: () -> Unit,
    openChooser: (String, List<ChooserDataClass>) -> Unit,
){
    AmountLayout(
        swiftViewModel = swiftViewModel,
        searchPaymentViewModel = searchPaymentViewModel,
        getCommission = getCommission,
        openChooser = openChooser,
    )
    val selectedOutAccountData = paymentViewModel.selectedPaymentSourceLiveData.observeAsState()
    val selectedCommissionOutAccountData = paymentViewModel.selectedCommissionSourceLiveData.observeAsState()
    val amountStatus = swiftViewModel.totalAmount.observeAsState()
    // Runs whenever the selected payment source changes. A source with a non-empty accountNumber
    // is stored as sourceProductId and commission is refetched. A null source or a blank number
    // sends nothing and leaves the previous param in place.
    LaunchedEffect(key1 = selectedOutAccountData.value){
        selectedOutAccountData.value?.let {
            val accountNumber = it.accountNumber ?: ""
            if (accountNumber.isNotEmpty()){
                swiftViewModel.putParams(accountNumber,"sourceProductId")
                getCommission()
            }
        }
    }
    // Same flow for the commission account, stored under commissionAccount. A null or empty
    // accountNumber skips both the write and the commission request.
    LaunchedEffect(key1 = selectedCommissionOutAccountData.value){
        selectedCommissionOutAccountData.value?.let {
            if (!it.accountNumber.isNullOrEmpty()){
                swiftViewModel.putParams(it.accountNumber ?: "","commissionAccount")
                getCommission()
            }
        }
    }
    Column(
        modifier = Modifier.columnWithBorder(
            verticalPadding = 15.dp,
            horizontalPadding = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.out_account_key),
            style = textStyleWithColor(
                textStyle = CustomTextStyles.text14Neutral3
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Tapping opens the source chooser through the host callback. The result comes back as
        // selectedPaymentSourceLiveData, which feeds the effect above.
        OutgoingAccountView(
            source = selectedOutAccountData.value,
            onClick = { openChooserBackCall(ChooserCallBeckType.PAYMENT_SOURCE) }
        )
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = stringResource(id = R.string.outgoing_account_for_comission_key),
            style = textStyleWithColor(
                textStyle = CustomTextStyles.text14Neutral3
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The COMMISSION_SOURCE type lets the host tell this pick apart from the payment source,
        // and the result feeds selectedCommissionSourceLiveData.
        OutgoingAccountView(
            source = selectedCommissionOutAccountData.value,
            onClick = { openChooserBackCall(ChooserCallBeckType.COMMISSION_SOURCE) }
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The button label shows totalAmount parsed as a Double. A null or unparsable value such
        // as "12a" falls back to 0.0 before formatting, and the currency suffix is read from the
        // currencyCode param.
        GreenButton(
            label = stringResource(id = R.string.transfer_key),
            value = (amountStatus.value?.toDoubleOrNull() ?: 0.0).formatMoney().getFormattedValue(),
            suffix = swiftViewModel.getParam("currencyCode"),
            onClick = {
                makeTransfer()
            },
        )
    }
}

/**
 * Amount entry, fee-type selection and the commission line. Each amount edit updates the params,
 * the total shown on the transfer button and the commission.
 */
@Composable
fun AmountLayout(
    swiftViewModel: SwiftTransferViewModel,
    searchPaymentViewModel: SearchPaymentViewModel,
    getCommission: () -> Unit,
    openChooser: (String, List<ChooserDataClass>) -> Unit,
){
    // The field is seeded once from the value param. A later change to that param made elsewhere
    // does not refresh the text shown here.
    val amount = remember { mutableStateOf(swiftViewModel.getParam("value")) }
    val selectedCurrencyData = searchPaymentViewModel.getMappedLiveData("CurrencyKey")
        .observeAsState()
    // The currency is taken from the chooser title first, then from the currency already on the
    // item. Only when neither exists does it fall back to "AMD", for example on a first open with
    // nothing chosen.
    LaunchedEffect(key1 = selectedCurrencyData.value,){
        swiftViewModel.paymentItem.chosedCurrency =
            selectedCurrencyData.value?.title ?:
            swiftViewModel.paymentItem.chosedCurrency ?:
            "AMD"
    }

    val selectedFeeTypeValue = searchPaymentViewModel.getMappedLiveData("reason")
        .observeAsState()
    LaunchedEffect(key1 = selectedFeeTypeValue.value) {
        // With no reason picked yet, the observed value is null and the stored reason is left
        // untouched.
        if (selectedFeeTypeValue.value != null){
            // The reason is stored, and commission refetched, only when the reason param does not
            // already hold this id. An effect that restarts with the same selection therefore
            // sends nothing again.
            if (swiftViewModel.getParam("reason") !=
                (selectedFeeTypeValue.value!!.id ?: "")){
                // A null id is stored as "", the same fallback the comparison above uses. A null
                // id while the param is already "" therefore triggers no write and no commission
                // request.
                swiftViewModel.putParams(
                    selectedFeeTypeValue.value!!.id ?: "",
                    "reason",
                    "Reason"
                )
                getCommission()
            }
        }
    }
    val commissionLiveData = swiftViewModel.commissionValue.observeAsState()

    Column(
        modifier = Modifier.columnWithBorder(
            verticalPadding = 15.dp,
            horizontalPadding = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.amount_key),
            style = textStyleWithColor(CustomTextStyles.text14Neutral6)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // On every keystroke the text is stored under value, shown locally, posted as totalAmount
        // for the button, and commission is requested again. Editing is disabled when the item's
        // isAmountEditable is false.
        TextFieldEnterMoney(
            placeholder = stringResource(id = R.string.amount_key),
            value = amount.value,
            maxAmount = swiftViewModel.paymentItem.maxAmount,
            onValueChange = {
                swiftViewModel.putParams(it, "value")
                amount.value = it
                swiftViewModel.totalAmount.postValue(it)
                getCommission()
            },
            item = swiftViewModel.paymentItem,
            onClick = null,
            enabled = swiftViewModel.paymentItem.isAmountEditable
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The shown title is trimmed. The chooser is opened under the key "reason", the same key
        // the effect above observes, with options built by parseFeeTypeToChooserList.
        SelectionRow(
            value = selectedFeeTypeValue.value?.title?.trim() ?: "",
            label = stringResource(id = R.string.fee_type_key),
            onClick = {
                openChooser(
                    "reason",
                    swiftViewModel.parseFeeTypeToChooserList()
                )
            },
        )
        Spacer(modifier = Modifier.height(15.dp))
        // An empty or null commissionValue is shown as 0 followed by the AMD label. Any non-empty
        // string is shown as received.
        TextWithWarningView(
            text = "${stringResource(id = R.string.commission_key)}: ${if (!commissionLiveData.value.isNullOrEmpty()) commissionLiveData.value else "0 ${stringResource(id = R.string.amd_key)}"}"
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Lays out customer info, the alphabet notice, the intermediary bank switch and its optional
 * block, the beneficiary bank block and the purpose section, in that order.
 */
@Composable
fun SwiftPaymentInfoView(
    swiftViewModel: SwiftTransferViewModel,
    searchPaymentViewModel: SearchPaymentViewModel,
    openChooser: (String, List<ChooserDataClass>) -> Unit
) {
    // Seeded once from the view model. The switch writes both this local state and
    // intermediaryBankSwitched, so the choice persists in the model, and updateEnabledState then
    // recomputes the enablement flags.
    val isIntermediaryBankEnable = remember { mutableStateOf(swiftViewModel.intermediaryBankSwitched) }
    SetCustomerInfoColumnInPayment(swiftViewModel.paymentItem, onIconClick = {})
    Spacer(modifier = Modifier.height(16.dp))
    WarningRow(
        label = if (swiftViewModel.isRubCase()) {
            stringResource(id = R.string.fields_russian_required_key)
        } else {
            stringResource(R.string.fields_latin_required_key)
        }
    )
    Spacer(modifier = Modifier.height(30.dp))
    RowWitchSwitchView(
        title = stringResource(id = R.string.intermediate_bank_information_56_key),
        subtitle = stringResource(id = R.string.intermediate_bank_information_56_info_key),
        isChecked = isIntermediaryBankEnable.value,
        onSwitchClick = { isChecked ->
            isIntermediaryBankEnable.value = isChecked
            swiftViewModel.intermediaryBankSwitched = isChecked
            swiftViewModel.updateEnabledState()
        }
    )
    Spacer(modifier = Modifier.height(30.dp))
    // The intermediary block exists only while the switch is on. Turning it off removes the fields
    // from composition, but nothing here clears the value already stored under mediatorBankSwift.
    if (isIntermediaryBankEnable.value)
        BankInfoLayout(
            swiftViewModel = swiftViewModel,
            saveKey = "MediatorBankSwift",
            key = "mediatorBankSwift",
            nameAndAddressLabel = stringResource(R.string.intermediate_bank_information_56_name_and_address_placeholder_key)
        )
    Text(
        text = stringResource(id = R.string.beneficiary_bank_information_57_key),
        style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700),
    )
    Spacer(modifier = Modifier.height(12.dp))
    BankInfoLayout(
        swiftViewModel = swiftViewModel,
        saveKey = "ReceiverBankSwift",
        key = "receiverBankSwift",
        nameAndAddressLabel = stringResource(R.string.beneficiary_bank_information_57_name_and_address_placeholder_key)
    )
    Text(
        text = stringResource(id = R.string.purpose_and_type_key),
        style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700),
    )
    Spacer(modifier = Modifier.height(12.dp))
    PurposeAndTypeLayout(swiftViewModel,
        searchPaymentViewModel,
        openChooser
    )
}

/**
 * One bank block driven by key. For receiverBankSwift it adds an editable bank name and the
 * correspondent account fields. For any other key only the BIC field and a name field filled by
 * lookup are shown.
 */
@Composable
fun BankInfoLayout(
    swiftViewModel: SwiftTransferViewModel,
    key: String,
    saveKey: String,
    nameAndAddressLabel: String
) {
    // The BIC text is seeded once from the param stored under key.
    val swiftBicValue = remember { mutableStateOf(swiftViewModel.getParam(key)) }
    val bicModelState = swiftViewModel.getBicNameMappedLiveData(key)
        .observeAsState()
    val isBankNameAndAddressFieldEnable = swiftViewModel.enableBeneficiaryNameAddress.observeAsState()
    // Only the receiver block restores a saved bank name. Other blocks start empty and are filled
    // by the BIC lookup.
    val bankName = remember { mutableStateOf(
        if (key == "receiverBankSwift") swiftViewModel.getParam("receiverBankName") else ""
    )}

    // A lookup result overwrites the name field, with a null name becoming "". A null result
    // leaves whatever the user typed.
    LaunchedEffect(bicModelState.value){
        bicModelState.value?.let {
            bankName.value = it.name ?: ""
        }
    }

    // The BIC field's length limit comes from getSwiftValidationTypeValue. It is passed as
    // maxLengthOverride, separate from the validation type.
    val swiftValidationTypeValue = swiftViewModel.getSwiftValidationTypeValue()
    TextFieldWithIcon(
        placeholder = stringResource(
            id = if (swiftViewModel.isRubCase()) {
                R.string.beneficiary_bank_information_57_ru_swift_placeholder_key
            } else {
                R.string.beneficiary_bank_information_57_swift_placeholder_key
            }
        ).uppercase(),
        value = swiftBicValue.value,
        validationType = swiftViewModel.getValidationType(),
        onValueChange = { newBicValue ->
            swiftBicValue.value = newBicValue
            swiftViewModel.putParams(newBicValue,key, saveKey)
            swiftViewModel.getBicName(swiftBicValue.value, key)
            swiftViewModel.updateEnabledState()
        },
        maxLengthOverride = swiftValidationTypeValue
    )
    Spacer(modifier = Modifier.height(16.dp))
    TextFieldWithIcon(
        placeholder = nameAndAddressLabel,
        value = bankName.value,
        isSingleLine = false,
        textStyle = textStyleWithColor(CustomTextStyles.text17Weight400),
        maxLines = 2,
        onValueChange = { newBankName ->
            if(key == "receiverBankSwift") {
                bankName.value = newBankName
                swiftViewModel.putParams(newBankName,"receiverBankName","ReceiverBankName")
            }
        },
    )
    if (key == "receiverBankSwift") {
        Spacer(modifier = Modifier.height(16.dp))
        // Seeded from mediatorAcc. Every later value reaches the params through the effect below
        // rather than through onValueChange.
        val correspondingAccount = remember {
            mutableStateOf(swiftViewModel.getParam("mediatorAcc"))
        }
        // Keyed on the account text, so it also runs on first composition with the seeded value.
        // Each change is written to mediatorAcc and MediatorAcc and enablement is recomputed.
        LaunchedEffect(correspondingAccount.value){
            swiftViewModel.putParams(correspondingAccount.value, "mediatorAcc", "MediatorAcc")
            swiftViewModel.updateEnabledState()
        }
        // In the RUB case the account comes only from the BIC lookup. A null lookup result sets it
        // to "", and the field's empty onValueChange keeps typing from changing it.
        if (swiftViewModel.isRubCase()) {
            LaunchedEffect(bicModelState.value){
                correspondingAccount.value = bicModelState.value?.account ?: ""
            }
            TextFieldWithIcon(
                placeholder = stringResource(R.string.correspondent_account_in_intermediary_bank_placeholder_key)
                    .uppercase(),
                value = correspondingAccount.value,
                textStyle = textStyleWithColor(CustomTextStyles.text17Weight400),
                onValueChange = {
                    //Method must not be empty
                },
            )
        } else {
            // Outside the RUB case the user types the correspondent account, and the divider's
            // gradient follows enableCorrespondingAccount.
            val enableCorrespondingAccount = swiftViewModel.enableCorrespondingAccount.observeAsState()
            TextFieldWithIcon(
                placeholder = stringResource(R.string.correspondent_account_in_intermediary_bank_placeholder_key)
                    .uppercase(),
                value = correspondingAccount.value,
                textStyle = textStyleWithColor(CustomTextStyles.text17Weight400),
                validationType = ServiceFieldValidationType.ONLY_ENGLISH_CHARACTERS_SYMBOLS.type,
                onValueChange = { newCorrespondingAccount ->
                    correspondingAccount.value = newCorrespondingAccount
                },
            )
            HorizontalDivider(modifier = Modifier, gradient = enableCorrespondingAccount.value)
            // Routing is read and written only by its save key "Routing". putParams receives null
            // as the key.
            val routing = remember { mutableStateOf(swiftViewModel.getParam(saveKey = "Routing")) }
            val enableRouting = swiftViewModel.enableRouting.observeAsState()
            TextFieldWithIcon(
                placeholder = stringResource(R.string.routing_placeholder_key).uppercase(),
                value = routing.value,
                textStyle = textStyleWithColor(CustomTextStyles.text17Weight400),
                validationType = ServiceFieldValidationType.ONLY_ENGLISH_CHARACTERS_SYMBOLS.type,
                onValueChange = { newRouting ->
                    routing.value = newRouting
                    swiftViewModel.putParams(newRouting, null, "Routing")
                    swiftViewModel.updateEnabledState()
                },
            )
            // The warning appears when either routing or the correspondent account is flagged as
            // enabled. A null flag counts as off.
            if (enableRouting.value == true || enableCorrespondingAccount.value == true){
                Spacer(modifier = Modifier.height(8.dp))
                TextWithWarningView(
                    text = stringResource(id = R.string.beneficiary_bank_information_57_info_key)
                )
            }

        }
    }
    Spacer(modifier = Modifier.height(30.dp))
}

/**
 * Purpose and transaction-type fields. Which code selector appears depends on isRubCase, and the
 * purpose text and transaction type are shown in every case.
 */
@Composable
fun PurposeAndTypeLayout(
    swiftViewModel: SwiftTransferViewModel,
    searchPaymentViewModel: SearchPaymentViewModel,
    openChooser: (String, List<ChooserDataClass>) -> Unit
){
    val context = LocalContext.current
    val enablePurposeCode = swiftViewModel.enablePaymentPurposeLiveData.observeAsState()
    // RUB transfers use a VO type instead of a purpose code. Tapping the row calls
    // getSwiftDirections rather than openChooser, and the pick is then read under the key rubvo
    // and stored with a null id becoming "".
    if (swiftViewModel.isRubCase()) {
        val selectedVoType = searchPaymentViewModel.getMappedLiveData(
            key = "rubvo"
        ).observeAsState()
        LaunchedEffect(selectedVoType.value) {
            selectedVoType.value?.let {
                swiftViewModel.putParams(
                    it.id ?: "",
                    "rubvo",
                    "Rubvo"
                )
            }
        }
        SelectionRow(
            value = selectedVoType.value?.title ?: "",
            label = stringResource(id = R.string.vo_placeholder_key),
            onClick = {
                swiftViewModel.getSwiftDirections()
            })
        HorizontalDivider(modifier = Modifier)
    } else {
        // Outside the RUB case the purpose code row is composed only while
        // enablePaymentPurposeLiveData is true. Until a pick arrives, the row shows the previously
        // saved code.
        if (enablePurposeCode.value == true) {
            val selectedPurposeKey = searchPaymentViewModel.getMappedLiveData(
                key = "paymentPurposeCode"
            ).observeAsState()
            LaunchedEffect(selectedPurposeKey.value) {
                selectedPurposeKey.value?.let {
                    swiftViewModel.putParams(it.id ?: "", "paymentPurposeCode", "paymentPurposeCode")
                }
            }
            SelectionRow(
                value = selectedPurposeKey.value?.title ?:
                swiftViewModel.getParam("paymentPurposeCode"),
                label = stringResource(id = R.string.payment_purpose_code_77b_placeholder_key),
                onClick = {
                    openChooser(
                        "paymentPurposeCode",
                        swiftViewModel.parsePaymentPurposeToChooserList()
                    )
                })
            HorizontalDivider(modifier = Modifier)
        }
    }
    val selectedTranSactionType = searchPaymentViewModel.getMappedLiveData(
        key = "trfSphere"
    ).observeAsState()
    // A numeric id is stored as an Int and anything else as the raw string, for example "3"
    // becomes 3, "abc" stays "abc" and null becomes "".
    LaunchedEffect(key1 = selectedTranSactionType.value) {
        selectedTranSactionType.value?.let {
            swiftViewModel.putParams(
                it.id?.toIntOrNull() ?: (it.id ?: ""),
                "trfSphere",
                "trfSphere"
            )
        }
    }
    // The options depend on LocalContext, which is passed to parseTransactionTypeChooserList under
    // the same key, trfSphere, that the effect above observes.
    SelectionRow(
        value = selectedTranSactionType.value?.title ?: "",
        label = stringResource(id = R.string.on_behalf_key),
        onClick = {
            openChooser(
                "trfSphere",
                swiftViewModel.parseTransactionTypeChooserList(context)
            )
        })
    Spacer(modifier = Modifier.height(16.dp))
    // Seeded once from the purpose param. Input uses the same validation type as the BIC fields
    // and is capped at 140 characters.
    val paymentPurposeValue = remember { mutableStateOf(swiftViewModel.getParam(
        "purpose"
    )) }
    TextFieldWithIcon(
        placeholder = stringResource(id = R.string.purpose_70_placeholder_key),
        value = paymentPurposeValue.value,
        validationType = swiftViewModel.getValidationType(),
        maxLengthOverride = 140,
        onValueChange = { newPurposeValue ->
            paymentPurposeValue.value = newPurposeValue
            swiftViewModel.putParams(newPurposeValue,"purpose", "Purpose")
        }
    )
    Spacer(modifier = Modifier.height(8.dp))
    TextWithWarningView(
        text = stringResource(id = R.string.purpose_and_type_info_key)
    )
}
