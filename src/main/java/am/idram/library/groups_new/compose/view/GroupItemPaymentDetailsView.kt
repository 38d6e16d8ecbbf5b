/*
 * Lets the user edit the payment details for one member of a group payment memo list, then writes
 * the result back into that list. GroupItemPaymentDetailsView takes its payment item from
 * searchPaymentViewModel when that LiveData has a value, and otherwise from its argument. On each
 * recomposition it copies commission data and chooser selections into the item's fields and
 * paymentParam. It then renders the customer, agreement, debt, tariff-plan and notes sections and
 * passes its two amount strings to SetAmount. SetAmount draws the amount fields and the rate,
 * commission and total rows. Confirming sums the amounts into the selected memo, reposts
 * groupListMemo and pops the navigation back stack.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.base.OpenFragmentListener
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.compose.composeUtil.DrawLine
import am.idram.library.payment_screen.compose.composeUtil.ItemNotes
import am.idram.library.payment_screen.compose.composeUtil.ItemWithIconAndRightArrow
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.payment_screen.compose.composeUtil.SelectionRow
import am.idram.library.payment_screen.compose.composeUtil.SetCustomerInfoColumnInPayment
import am.idram.library.payment_screen.compose.composeUtil.SetDebtDetailsContainerView
import am.idram.library.payment_screen.compose.composeUtil.TextFieldEnterMoney
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.SetSelectedValueEnum
import am.idram.library.payment_screen.fragment.OpenChooserFragment
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.SeeMoreDetailsFragment
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.ToolbarView
import am.idram.library.util.columnWithBorder
import am.idram.library.util.CustomDivider
import am.idram.library.util.getFormattedValue
import am.idram.library.payment_screen.compose.composeUtil.getIdramString
import am.idram.library.util.formatMoney
import am.idram.library.util.SetLoadingView
import am.idram.library.util.VISA_DIRECT_TRANSFER_SERVICE_ID

import android.annotation.SuppressLint
import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import am.idram.library.R

/**
 * Most of its work runs in the composition body rather than in effects. The item fields and
 * paymentParam entries it writes are therefore rewritten on every recomposition. The first amount
 * state (amountServiceGas) is the main amount and feeds the commission calculation. The second
 * state (amount) is the separate service amount that SetAmount shows for gas payments. Both
 * strings feed the confirm button's sum.
 */
@Composable
fun GroupItemPaymentDetailsView(
    navHostController: NavHostController,
    groupsComposeViewModel: GroupsComposeViewModel,
    paymentViewModel: PaymentViewModel,
    searchPaymentViewModel: SearchPaymentViewModel,
    openFragmentListener: OpenFragmentListener,
    checkRepaymentType: (BasePaymentItem) -> Unit,
    item: BasePaymentItem?,
    openWebViewActivity: (url: String, loadUrl: Boolean) -> Unit,
    showDialog: (message: String, buttonTxt: String?, buttonCancelTxt: String, buttonSecondTxt: String?, buttonSecondClick: (() -> Unit)?, clickCancel: (() -> Unit)?) -> Unit,
) {
    // The loader flag is only read at the end, where it draws an overlay above the whole form.
    val isLoading by groupsComposeViewModel.loaderState.observeAsState()
    val context = LocalContext.current
    // The notes are fetched with the current context on every recomposition. They reach ItemNotes
    // only when the item has hasNotesSuggestion set.
    val notes = paymentViewModel.getNotes(context)
    val commissionInfoLiveDataResponse by paymentViewModel.commssionInfoLiveData.observeAsState()
    val selectedDuration by searchPaymentViewModel.selectedDuration.observeAsState()
    // The item posted to searchPaymentViewModel takes precedence. Once it has a value, the item
    // argument is ignored for the rest of the screen.
    val paymentItemFromLiveData by searchPaymentViewModel.paymentItem.observeAsState()
    val currentPaymentItem = paymentItemFromLiveData ?: item

    // Only whether this LiveData has ever emitted matters below; its value is never read.
    val commissionUpdated by searchPaymentViewModel.commissionUpdated.observeAsState()
    // This is replaced by onFocusChanged as soon as the column reports its first focus state. The
    // 140.dp only applies before that.
    var bottomPadding by remember { mutableStateOf(140.dp) }
    // The text is kept across recreation, but it is only shown in ItemNotes. Confirm does not copy
    // it into the memo list.
    var notesString by rememberSaveable {
        mutableStateOf("")
    }

    // rememberSaveable runs this initializer only on the first composition (or restores the saved
    // value). Later changes to the item's amountServiceGas do not reset it. Commas are stripped,
    // so "1,500" becomes "1500". Despite the source property's name, this state is the service
    // amount, which SetAmount receives as amountService.
    var amount by rememberSaveable {
        mutableStateOf(currentPaymentItem?.amountServiceGas?.toString()?.replace(",", "") ?: "")
    }
    // Starts empty. Each recomposition then fills it from the item's deptAmount when that is set,
    // so this empty value is rarely what gets shown.
    var amountServiceGas by rememberSaveable {
        mutableStateOf("")
    }

    // Forty percent of the screen height, for example 320.dp on an 800.dp screen. That gives
    // 320.dp of bottom padding while focused and about 106.7.dp when not.
    val screenHeight =
        LocalConfiguration.current.screenHeightDp.dp * 0.4f
    val focusManager = LocalFocusManager.current


    // This is the chooser selection read with no key; SetAmount reads the "CurrencyKey" one
    // separately. Its id feeds the RepayType and AgreementId parameters, and its title becomes the
    // agreement row's label.
    val mappedChooser by searchPaymentViewModel.getMappedLiveData().observeAsState()

    // clears the focus when tapping outside of the input fields
    val clearFocusModifier = Modifier.pointerInput(Unit) {
        // The key is Unit, so the tap detector is installed once. The same modifier is reused on
        // the toolbar and the debt details, so taps there also clear focus.
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }


    // This runs on every recomposition. When no commission response has arrived yet, refNumber is
    // set to null.
    currentPaymentItem?.refNumber = commissionInfoLiveDataResponse?.refNumber
    // This resets the flag that SetAmount checks in onValueChange. While it stays false, typing an
    // amount no longer clears the commission data for this service.
    if (commissionUpdated != null && currentPaymentItem?.serviceId == VISA_DIRECT_TRANSFER_SERVICE_ID) {
        paymentViewModel.commissionUpdated = false
    }

    // This is skipped when the response is null, so the item keeps the commission, range and step
    // rating it last received. SetAmount nulls commission itself for the
    // VISA_DIRECT_TRANSFER_SERVICE_ID service.
    commissionInfoLiveDataResponse?.let {
        currentPaymentItem?.commission = it.commissions
        currentPaymentItem?.amountRange = it.amountRange
        currentPaymentItem?.stepRating = it.stepRating
    }

    // The effect runs on first composition and again each time the selected chooser entry changes.
    // The two branches below cannot both apply, because the first requires a selection and the
    // second requires none.
    LaunchedEffect(key1 = mappedChooser) {
        currentPaymentItem?.let { paymentItem ->
            when {
                // This branch fires only when the selection differs from the stored RepayType. For
                // example, stored "A" and chosen "B" writes "B" into both loanRepaymentType and
                // paymentParam, then calls checkRepaymentType once. If the values are equal,
                // nothing happens, so the callback is not repeated. The fallback to the first
                // repayment id only applies if the selected id is null.
                mappedChooser != null && (paymentItem.repaymentList != null) && paymentItem.paymentParam["RepayType"]?.toString() != mappedChooser?.id -> {
                    paymentItem.loanRepaymentType = mappedChooser?.id
                    paymentItem.paymentParam["RepayType"] = mappedChooser?.id ?: run {
                        paymentItem.repaymentList?.first()?.id ?: ""
                    }
                    checkRepaymentType(paymentItem)
                }

                // With repayment options but no selection, the first option is posted as the
                // "DEFAULT" chooser value. postValue delivers later, so this composition still
                // sees no selection.
                paymentItem.repaymentList != null && mappedChooser == null -> {
                    searchPaymentViewModel.selectedChooserItem["DEFAULT"]?.postValue(
                        paymentItem.repaymentList?.first()
                    )
                }
            }
        }
    }
    // Unlike RepayType, this sync runs directly in composition. AgreementId follows the selection,
    // then the first agreement's id, then "". The comparison avoids rewriting the map when the
    // value already matches.
    if (currentPaymentItem?.agreementList != null) {
        if (currentPaymentItem.paymentParam["AgreementId"] != mappedChooser?.id) {
            currentPaymentItem.paymentParam["AgreementId"] =
                mappedChooser?.id ?: run {
                    currentPaymentItem.agreementList?.firstOrNull()?.id ?: ""
                }
        }
    }
    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.main_background))
            ) {
                // Back only pops the navigation stack. Nothing is posted to groupListMemo on that
                // path, so the memo list keeps whatever it held.
                ToolbarView(
                    clearFocusModifier,
                    getIdramString(context, currentPaymentItem?.title),
                    { navHostController.popBackStack() },
                    false,
                    {},
                    false
                )
            }
        },
    ) { paddingValues ->
        Column(
            modifier = clearFocusModifier
                .fillMaxSize()
                .background(colorResource(id = R.color.main_background))
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 15.dp,
                    top = paddingValues.calculateTopPadding() + 16.dp,
                    end = 15.dp,
                    bottom = bottomPadding
                )

                .onFocusChanged {
                    // hasFocus is true while any field inside the column has focus. The larger
                    // bottom padding then gives extra scroll room under the form. The padding sits
                    // inside verticalScroll, so it is part of the scrolled content.
                    bottomPadding =
                        when {
                            it.hasFocus -> screenHeight
                            else -> screenHeight / 3
                        }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // deptAmount overrides the typed amount only while it is non-null. It is cleared a few
            // lines below, so it seeds the field once. Later recompositions keep whatever the user
            // enters.
            amountServiceGas = currentPaymentItem?.deptAmount?.toString() ?: amountServiceGas
            amountServiceGas = amountServiceGas.replace(",", "")

            val commission = currentPaymentItem?.commission
            val stepRating = currentPaymentItem?.stepRating

            // The returned pair is passed to SetAmount. Its first value is the commission amount
            // used in the total row, and its second is the commission text. Both amount arguments
            // get the same parsed amount. An empty or unparsable amount counts as 0.0.
            val pair = paymentViewModel.calculateCommission(
                commission?.toMutableList(),
                stepRating,
                amountServiceGas.toDoubleOrNull() ?: 0.0,
                currentPaymentItem?.chosedCurrency ?: "",
                currentPaymentItem?.isCalculateTotal == true,
                currentPaymentItem?.showCommisionPercentCalculated == true,
                currentPaymentItem?.rate,
                amountServiceGas.toDoubleOrNull() ?: 0.0
            )
            // Consuming deptAmount here must stay after the copy above. Moving it earlier would
            // lose the seeded amount.
            currentPaymentItem?.deptAmount = null

            // The customer block is shown only when the item has a service title. Its second
            // argument is an empty click action.
            if (currentPaymentItem?.serviceTitle() != null) {
                SetCustomerInfoColumnInPayment(currentPaymentItem, {})
            }
            // The agreement row appears only when an agreement list exists, even an empty one.
            currentPaymentItem?.agreementList?.let {
                Spacer(modifier = Modifier.height(20.dp))
                // With nothing chosen this shows the first agreement's title, or nothing when
                // agreementList is empty.
                SelectionRow(
                    Modifier,
                    mappedChooser?.title ?: it.firstOrNull()?.title ?: "",
                    {
                        // The whole agreement list is handed to the chooser with an empty title.
                        // The chosen entry comes back through the chooser LiveData read as
                        // mappedChooser.
                        openFragmentListener.openFragment(
                            OpenChooserFragment.newInstance(it, title = ""),
                            PaymentFragment.FRAGMENT_PAYMENT_TAG
                        )
                    },
                    "",
                )
            }
            Spacer(modifier = Modifier.height(20.dp))

            // Debt details render only for a non-empty list. The "more" link is enabled only when
            // the item has more-detail entries. The details fragment receives the whole item.
            currentPaymentItem?.getDebtDetails()?.let {
                if (it.isNotEmpty()) {
                    SetDebtDetailsContainerView(
                        modifier = clearFocusModifier,
                        openDetailsFragment = {
                            openFragmentListener.openFragment(
                                SeeMoreDetailsFragment.newInstance(currentPaymentItem),
                                PaymentFragment.FRAGMENT_PAYMENT_TAG
                            )
                        },
                        list = currentPaymentItem?.getDebtDetails(),
                        pair = currentPaymentItem?.getDebtDetailsTitle(),
                        showMoreDetails = !currentPaymentItem?.getMoreDetailsList().isNullOrEmpty(),
                    )
                }
            }


            // The term and device section exists only when the item offers tariff plans. The
            // lambda parameter names a list of plan models, each with a planId, a period and
            // totals.
            currentPaymentItem?.getTariffPlanAndTermChooser()?.let { hairDressingTariffPlansResponseModels ->
                Spacer(modifier = Modifier.height(20.dp))
                // The term list is rebuilt on every recomposition. Each plan becomes a chooser
                // entry keyed by planId. Period "1" uses the singular label; any other period, for
                // example "6", uses the plural label with "%s" replaced by "6".
                val listTerm = arrayListOf<ChooserDataClass>()
                hairDressingTariffPlansResponseModels.forEach {
                    listTerm.add(
                        ChooserDataClass(
                            it.planId,
                            stringResource(
                                id = if (it.period == "1") {
                                    R.string._1_annuity_months_key
                                } else {
                                    R.string.x_annuity_months_key
                                }
                            ).replace("%s", it.period)
                        )
                    )
                }

                // 0 means one device and 1 means two. This state is plain remember, so it returns
                // to 0 after the activity is recreated.
                var devicesCount by remember { mutableIntStateOf(0) }

                // When no term has been chosen, the first term is used at once and also posted.
                // The posted value arrives in a later composition through selectedDuration.
                val duration = selectedDuration ?: listTerm[0].apply {
                    searchPaymentViewModel.selectedDuration.postValue(this)
                }
                // The selected plan is matched by planId. When nothing matches, PlanId becomes ""
                // and the service and price rows below show nothing.
                val selectedTermInfo =
                    hairDressingTariffPlansResponseModels.firstOrNull { it.planId == duration.id }

                // This is keyed on the chosen plan, so it sets the amount to that plan's total for
                // the selected device count on first composition and whenever the term changes.
                LaunchedEffect(key1 = selectedTermInfo?.planId, block = {
                    ((if (devicesCount != 0) selectedTermInfo?.totalSecondDevice else null)
                        ?: selectedTermInfo?.total)?.let { amountServiceGas = it.toString() }
                })
                // PlanId and DeviceCount are rewritten on every recomposition, so they always
                // mirror the current selection.
                currentPaymentItem.paymentParam["PlanId"] = selectedTermInfo?.planId ?: ""

                // devicesCount 1 maps to "2" and 0 maps to "1".
                currentPaymentItem.paymentParam["DeviceCount"] =
                    if (devicesCount != 0) {
                        "2"
                    } else {
                        "1"
                    }

                // The term chooser gets the full term list with TO_DURATION as its target value.
                // The row shows the current term's title as its sub-label.
                if (duration?.title != null) {
                    val hint = stringResource(id = R.string.choose_term_key)
                    ItemWithIconAndRightArrow(
                        imageName = null,
                        label = hint,
                        subLabel = duration.title,
                        showArrow = true,
                        onClick = {
                            openFragmentListener.openFragment(
                                OpenChooserFragment.newInstance(
                                    listTerm,
                                    SetSelectedValueEnum.TO_DURATION,
                                    title = getIdramString(
                                        context = context,
                                        resName = R.string.choose_term_key
                                    )
                                ),
                                PaymentFragment.FRAGMENT_PAYMENT_TAG
                            )
                        }
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // This row is display only; no click handler is passed.
                ItemWithIconAndRightArrow(
                    imageName = null,
                    label = stringResource(id = R.string.services_key),
                    subLabel = selectedTermInfo?.services ?: "",
                )
                Spacer(modifier = Modifier.height(12.dp))

                // The one-device option appears whenever the plan has a total. Any ".00" is cut
                // from the formatted price, so "5000.00" becomes "5000".
                selectedTermInfo?.total?.let { total ->
                    val txt =
                        "${stringResource(R.string._1_device_key)} - ${
                            total.getFormattedValue().replace(".00", "")
                        } ${stringResource(R.string.amd_key)}"
                    // Tapping the option switches to one device and puts this plan's total into
                    // the main amount. The keyed effect above only reacts to plan changes, not to
                    // device changes.
                    RowWithSelectedButton(
                        subtitle = txt,
                        isChecked = devicesCount == 0,
                        onClick = {
                            devicesCount = 0
                            amountServiceGas = total.toString()
                        }
                    )
                }

                // The two-device option is offered only when the plan has a second-device total.
                // Tapping it sets devicesCount to 1 and the amount to that total.
                selectedTermInfo?.totalSecondDevice?.let { total ->
                    val txt =
                        "${stringResource(R.string._2_device_key)} - ${
                            total.getFormattedValue().replace(".00", "")
                        } ${stringResource(R.string.amd_key)}"
                    RowWithSelectedButton(
                        subtitle = txt,
                        isChecked = devicesCount == 1,
                        onClick = {
                            devicesCount = 1
                            amountServiceGas = total.toString()
                        }
                    )
                }
            }

            // The notes field appears only for items with notes enabled.
            if (currentPaymentItem?.hasNotes == true) {
                var countFromSavedNote = 0
                if (currentPaymentItem.setSavedNotesCount) {
                    // When setSavedNotesCount is set, this sums the string lengths of all saved
                    // parameter values except "notes". For example, values "AB12" and notes
                    // "hello" give 9 − 5 = 4. That count goes to ItemNotes next to the character
                    // limit, which defaults to 140.
                    countFromSavedNote = currentPaymentItem.savedParams.values.sumOf {
                        it.value.toString().length
                    }
                    countFromSavedNote -=
                        currentPaymentItem.savedParams["notes"]?.value?.toString()?.length
                            ?: 0
                }
                ItemNotes(getIdramString(context, currentPaymentItem.notesTitle),
                    {
                        notesString = it
                    },
                    if (currentPaymentItem.hasNotesSuggestion) {
                        notes
                    } else {
                        null
                    }
                    ,
                    notesString,
                    currentPaymentItem.notesCharacterCount ?: 140,
                    currentPaymentItem.allowEnterRussianCharacters,
                    countFromSavedNote,
                )
            }
            Spacer(modifier = Modifier.height(20.dp))

            // The listener passed is null, so the currency chooser cannot open from this screen.
            // amountServiceGas is passed as the main amount and amount as the service amount, with
            // a setter for each. maxAmount falls back to 0.0 when the item has none.
            SetAmount(
                amountServiceGas,
                { amountServiceGas = it },
                currentPaymentItem?.maxAmount ?: 0.0,
                currentPaymentItem,
                null,
                searchPaymentViewModel,
                pair,
                paymentViewModel,
                amount,
                {
                    amount = it
                },
                showDialog,
                openWebViewActivity
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The copied list still holds the same memo objects, so the matched memo is changed in
            // place. Posting null and then the list from the same callback usually delivers only
            // the last value to observers, because LiveData coalesces posts made before the main
            // thread runs.
            OrangeButton(
                onClick = {
                    val list = (groupsComposeViewModel.groupListMemo.value)?.toMutableList()
                    groupsComposeViewModel.groupListMemo.postValue(null)
                    val sum = when {
                        // For Georgian number services the amount is multiplied by rate, and a
                        // missing rate makes that part 0.0. The service amount is then added. For
                        // example, amount "10", rate 130 and service "50" give 1350.0. Unparsable
                        // strings count as 0.0.
                        currentPaymentItem?.isGeorgianNumberService == true -> amountServiceGas.toDoubleOrNull()
                            ?.times(currentPaymentItem.rate ?: 0.0)
                            ?: 0.0

                        else -> amountServiceGas.toDoubleOrNull() ?: 0.0
                    }.plus(amount.toDoubleOrNull() ?: 0.0)

                    list?.find { groupsComposeViewModel.selectedMemoId != null && it.memoId == groupsComposeViewModel.selectedMemoId }
                        ?.apply {
                            // The memo only changes when selectedMemoId is set and matches.
                            // Otherwise the list is reposted unchanged. paymentAmount gets the
                            // double's string form, such as "1350.0".
                            paymentAmount = sum.toString()
                            serviceAmount = amount.toDoubleOrNull() ?: 0.0
                        }
                    groupsComposeViewModel.groupListMemo.postValue(list)
                    navHostController.popBackStack()
                },
                text = stringResource(id = R.string.confirm_key),
            )

            Spacer(modifier = Modifier.height(20.dp))
        }

        // Drawn after the column inside the same content lambda, so the loader covers the form.
        if (isLoading == true) {
            SetLoadingView(isLoading)
        }
    }
}

/**
 * Renders the bordered amount block: the amount field, the rate text, an optional service-amount
 * field, and commission details. It then shows either the between-accounts commission line or the
 * parking, rate, commission and total rows. It keeps no state of its own besides its LiveData
 * reads; amounts flow in as strings and changes go out through the callbacks. commissionPair comes
 * from calculateCommission: its second value is shown as text and its first feeds the total.
 */
@SuppressLint("NewApi")
@Composable
fun SetAmount(
    amount: String?,
    amountValueChange: (value: String) -> Unit,
    maxAmount: Double,
    paymentItem: BasePaymentItem?,
    listener: OpenFragmentListener?,
    searchPaymentViewModel: SearchPaymentViewModel,
    commissionPair: Pair<Double, String?>,
    paymentViewModel: PaymentViewModel,
    amountService: String? = null,
    amountServiceValueChange: ((value: String) -> Unit)? = null,
    showDialog: ((messageTxt: String, buttonTxt: String?, buttonCancelTxt: String, buttonSecondTxt: String?,
                 buttonSecondClick: (() -> Unit)?,
                 clickCancel: (() -> Unit)?) -> Unit)?,
    openWebViewActivity: (url: String, loadUrl: Boolean) -> Unit,
) {
    // The pair's first string is shown under the amount field. Its second string is shown as a
    // warning line with an icon.
    val rateInfoLiveDataResponse by paymentViewModel.rateItemInfoLiveData.observeAsState()

    val context = LocalContext.current
    // This reads the selection stored under "CurrencyKey", the same key the currency chooser
    // opened at the amount field uses.
    val currencyString = searchPaymentViewModel.getMappedLiveData("CurrencyKey").observeAsState()
    LaunchedEffect(key1 = currencyString) {
        paymentItem?.apply {
            // apply the chosen currency, keeping the current one when nothing is chosen
            chosedCurrency = (currencyString.value?.title ?: chosedCurrency)
        }
    }
    Column(
        modifier = Modifier.columnWithBorder(16.dp, 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The main field appears only when showAmountField is true. For gas payments, both its
        // label and its placeholder become the consumption text.
        if (paymentItem?.showAmountField == true) {
            var txt = stringResource(id = R.string.amount_key)
            if (paymentItem.isGasPayment == true) {
                txt = stringResource(id = R.string.consumption_amount_to_pay_key)
            }
            Text(
                txt, style = CustomTextStyles.text14Neutral6.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The callback forwards the value before anything else. For the
            // VISA_DIRECT_TRANSFER_SERVICE_ID service with commissionUpdated true, it then clears
            // the commission LiveData, the flag and the item's commission. The next commission
            // calculation then gets a null commission list until new data is posted.
            TextFieldEnterMoney(
                value = amount?.replace(",", ""),
                maxAmount = maxAmount,
                onValueChange = {
                    amountValueChange(it)
                    if (paymentViewModel.commissionUpdated && paymentItem.serviceId == VISA_DIRECT_TRANSFER_SERVICE_ID) {
                        paymentViewModel.commssionInfoLiveData.postValue(null)
                        paymentViewModel.commissionUpdated = false
                        paymentItem.commission = null
                    }
                },
                item = paymentItem,
                onClick = {
                    if (paymentItem.getChooserListFromCurrency().isNullOrEmpty().not()) {
                        // The currency chooser opens only when the item has currency options and a
                        // listener was given.
                        listener?.openFragment(
                            OpenChooserFragment.newInstance(
                                paymentItem.getChooserListFromCurrency(),
                                title = context.getString(R.string.select_currency_key),
                                key = "CurrencyKey"
                            ),
                            PaymentFragment.FRAGMENT_PAYMENT_TAG
                        )
                    }
                },
                enabled = (paymentItem.isAmountEditable),
                placeholder = txt
            )
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing pair or missing first string
        // hides this line.
        if (!TextUtils.isEmpty(rateInfoLiveDataResponse?.first)) {
            Text(
                rateInfoLiveDataResponse?.first ?: "", style = CustomTextStyles.text12Neutral3Weight700.textStyleWithColor()
            )
        }

        // Gas payments get a second field bound to amountService, using the same maxAmount and
        // editability as the main field.
        if (paymentItem?.isGasPayment == true) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                stringResource(id = R.string.service_amount_to_pay_key),
                style = CustomTextStyles.text14Neutral6.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(10.dp))

            // Changes reach the caller only if amountServiceValueChange was given; otherwise
            // typing is dropped.
            TextFieldEnterMoney(
                value = amountService?.replace(",", ""),
                maxAmount = maxAmount,
                onValueChange = { amountServiceValueChange?.invoke(it) },
                item = paymentItem,
                enabled = paymentItem.isAmountEditable,
                placeholder = stringResource(id = R.string.service_amount_to_pay_key)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The divider appears only for a positive main amount. A null or unparsable amount becomes
        // -1.0, and "0" also gives no divider.
        if (!TextUtils.isEmpty(rateInfoLiveDataResponse?.second)) {
            if (!TextUtils.isEmpty(rateInfoLiveDataResponse?.first)) {
                Spacer(modifier = Modifier.height(16.dp))
            }
            if ((amount?.toDoubleOrNull() ?: -1.0) > 0) {
                CustomDivider()
            }
            Spacer(modifier = Modifier.height(15.dp))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    tint = colorResource(id = R.color.warning),
                    modifier = Modifier.size(12.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    rateInfoLiveDataResponse?.second ?: "", style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                )
            }
        }

        // Adds a small gap when no rate response exists at all.
        if (rateInfoLiveDataResponse == null) {
            Spacer(modifier = Modifier.height(5.dp))
        }

        // Between-account items only get the commission line here. The parking, rate and total
        // rows are in the else branch.
        if (paymentItem?.isBetweenAccount() == true) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    tint = colorResource(id = R.color.warning),
                    modifier = Modifier.size(12.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(stringResource(id = R.string.commission_key) + ": " + commissionPair.second, style = CustomTextStyles.text14Neutral5.textStyleWithColor())
                paymentItem.getCommissionInfo(context = context)?.let {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(stringResource(id = R.string.show_details_key),
                        modifier = Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null
                        ) {
                            // With a step rating, the dialog gets a second button that opens the
                            // commission template in the web view (loadUrl false) and an empty
                            // cancel action. Without one it shows a single button.
                            if (paymentItem.stepRating != null) {
                                showDialog?.let {
                                    it(
                                        paymentItem.getCommissionInfo(context = context) ?: "",
                                        context.getString(R.string.let_read_key),
                                        context.getString(R.string.show_details_key),
                                        context.getString(R.string.ok_got_it_key),
                                        {
                                            openWebViewActivity("{{base_with_api_url}}/Templates/Example_service_commissions_{{lang}}.pdf", false)
                                        },
                                        {}
                                    )
                                }
                            } else {
                                showDialog?.let {
                                    it(
                                        paymentItem.getCommissionInfo(context = context) ?: "",
                                        context.getString(R.string.let_read_key),
                                        context.getString(R.string.ok),
                                        null,
                                        null,
                                        null
                                    )
                                }
                            }
                        }, style = TextStyle().copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.Underline
                        ))
                }

            }
        } else {
            // For parking, an empty or unparsable amount shows as 0.0 formatted, followed by the
            // chosen currency.
            if (paymentItem?.parkingTariffModel != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.tariff_key),
                        style = CustomTextStyles.text17BlackOp80Bold.textStyleWithColor()
                    )
                    Text(
                        text = ((if (amount != "") amount?.toDoubleOrNull() ?: 0.0 else 0.0).formatMoney()) + " " + paymentItem.chosedCurrency,
                        style = CustomTextStyles.text17BlackOp80Bold.textStyleWithColor()
                    )
                }
                Spacer(modifier = Modifier.height(13.dp))
                DrawLine()
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Georgian number services show the rate with a fixed " AMD " suffix. Other items use
            // the chosen currency.
            if (paymentItem?.rate != null) {
                Spacer(modifier = Modifier.height(15.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_tiny),
                        contentDescription = "",
                        tint = colorResource(id = R.color.warning),
                        modifier = Modifier.size(12.dp)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    if (paymentItem.isGeorgianNumberService) {
                        Text(
                            stringResource(id = R.string.rate_key) + ": " + paymentItem.rate + " AMD ",
                            style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                        )
                    } else {
                        Text(
                            stringResource(id = R.string.rate_key) + ": " + paymentItem.rate + " " + paymentItem.chosedCurrency + " ",
                            style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                        )
                    }
                }
                Spacer(modifier = Modifier.height(5.dp))
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    tint = colorResource(id = R.color.warning),
                    modifier = Modifier.size(12.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    stringResource(id = R.string.commission_key) + ": " + commissionPair.second,
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                )

                // The details link behaves like the between-accounts one. The only difference is
                // that the single-button dialog here uses the "got it" text instead of the plain
                // OK text.
                paymentItem?.getCommissionInfo(context = context)?.let {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(stringResource(id = R.string.show_details_key),
                        modifier = Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null
                        ) {
                            if (paymentItem.stepRating != null) {
                                showDialog?.let {
                                    it(
                                        paymentItem.getCommissionInfo(context = context) ?: "",
                                        context.getString(R.string.let_read_key),
                                        context.getString(R.string.show_details_key),
                                        context.getString(R.string.ok_got_it_key),
                                        {
                                            openWebViewActivity("{{base_with_api_url}}/Templates/Example_service_commissions_{{lang}}.pdf", false)
                                        },
                                        {}
                                    )
                                }
                            } else {
                                showDialog?.let {
                                    it(
                                        paymentItem.getCommissionInfo(context = context) ?: "",
                                        context.getString(R.string.let_read_key),
                                        context.getString(R.string.ok_got_it_key),
                                        null,
                                        null,
                                        null
                                    )
                                }
                            }
                        }, style = TextStyle().copy(
                            color = colorResource(id = R.color.neutral_5),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.Underline
                        ))
                }


            }

            Spacer(modifier = Modifier.height(16.dp))

            // The total uses commissionPair.first, the tip and the service amount as consumption.
            // The currency falls back from totalCurrency to chosedCurrency. Unparsable amounts
            // count as 0.0.
            if (paymentItem?.showTotalRow == true) {
                DrawLine()
                Spacer(modifier = Modifier.height(15.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.total_key),
                        style = CustomTextStyles.text17BlackOp80Bold.textStyleWithColor()
                    )
                    Text(
                        text = paymentViewModel.calculateTotalAmount(
                            isRegularTotalAmount = paymentItem.isRegularTotalAmount(),
                            commissionAmount = commissionPair.first,
                            tipAmount = paymentItem.tipAmount,
                            enteredConsumption = (amountService?.toDoubleOrNull() ?: 0.0),
                            chosedCurrency = paymentItem.totalCurrency ?: paymentItem.chosedCurrency,
                            rate = paymentItem.rate,
                            calculateWithoutAnything = false,
                            enteredAmount = amount?.toDoubleOrNull() ?: 0.0
                        ),
                        style = CustomTextStyles.text17BlackOp80Bold.textStyleWithColor()
                    )
                }
            }
        }
    }
}
