package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.CommonLibrary
import am.idram.library.base.OpenFragmentListener
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.payment_screen.compose.composeUtil.OutgoingAccountView
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PaymentSourceViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.ApplicationTye
import am.idram.library.util.columnWithBorder
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getIdramString

import android.annotation.SuppressLint
import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

/**
 * Shows either the between-account layout (outgoing and incoming accounts plus amount) or the
 * Idram / Rocket Line tabs. The effects keep the item, the currency chooser and rate info in step
 * with the selected sources and amount. The lint suppression covers the interaction source created
 * inline for the switch icon.
 */
@SuppressLint("NewApi", "UnrememberedMutableInteractionSource")
@Composable
fun SetPaySection(
    serviceId: Int?,
    modifier: Modifier = Modifier,
    openChooserFragment: (ChooserCallBeckType) -> Unit,
    enteredMoney: String,
    tipAmount: String,
    commissionPair: Pair<Double, String>,
    item: BasePaymentItem?,
    openFragmentListener: OpenFragmentListener,
    showDialog: (String, String, String, String, () -> Unit, () -> Unit) -> Unit,
    paymentViewModel: PaymentViewModel,
    makePayment: (BasePaymentItem) -> Unit,
    makeRocketLinePayment: (BasePaymentItem) -> Unit,
    paymentSourceViewModel: PaymentSourceViewModel,
    onValueChange: (String) -> Unit,
    tipValueChange: (String) -> Unit,
    searchPaymentViewModel: SearchPaymentViewModel,
    openWebViewActivity: (String) -> Unit,
    feeAmount: String? = null,
    bonusAmount: String? = null,
    onOutgoingSourceChange: ((PaymentSource) -> Unit)? = {},
    onIncomeSourceChange: ((PaymentSource?) -> Unit)? = {}
) {
    val isCorporate = CommonLibrary.applicationTye == ApplicationTye.CORPORATE
    val commissionUpdated = searchPaymentViewModel.commissionUpdated.observeAsState()
    val selectedSourceState = paymentViewModel.selectedPaymentSourceLiveData.observeAsState()
    val commissionSourceState = paymentViewModel.selectedCommissionSourceLiveData.observeAsState()
    val incomeSourceState = paymentViewModel.selectedIncomeSourceLiveData.observeAsState()
    val currencyState =
        searchPaymentViewModel.getMappedLiveData("CurrencyKey").observeAsState()

    val selectedItem = currencyState.value

    // This re-runs only when the chooser's currency value changes. The other states are read as
    // they are at launch, not observed. A missing currency falls back to "AMD".
    LaunchedEffect(selectedItem) {
        if (item?.isBetweenAccount() == true) {
            item.setChosedCurrency(currencyState.value?.title ?: "AMD")
            paymentViewModel.getRateInfo(
                enteredMoney.toDoubleOrNull() ?: 0.0, incomeSourceState.value?.currency ?: "",
                selectedSourceState.value?.currency ?: "",
                currencyState.value?.title ?: "AMD"
            )
        }
    }

    // Keyed on both source states, so it runs once per change of either. The comparison with the
    // item's stored sources skips all the work below when the item already holds these exact
    // sources, and then only reassigns the selected source.
    LaunchedEffect(selectedSourceState.value, incomeSourceState.value) {
        selectedSourceState.value?.let { newSelectedSource ->
            val newIncomeSource = incomeSourceState.value
            if (item?.selectedPaymentSource != newSelectedSource ||
                item?.incomePaymentSource != newIncomeSource
            ) {
                item?.setSelectedPaymentSource(paymentSource = newSelectedSource)
                item?.incomePaymentSource = newIncomeSource
                val selectedCurrency = newSelectedSource.currency.toString()
                item?.apply {
                    // Only an AMD-to-AMD pair turns total calculation on. Any other pair, or a
                    // missing incoming source, turns it off.
                    if (this.needToCalcualteTotalAmount) {
                        item.setCalculateTotal(
                            selectedCurrency == "AMD" &&
                                    newIncomeSource?.currency == "AMD"
                        )
                    }
                }

                // Service 169 skips every branch below, including debt amounts, checks, the
                // currency chooser and rate info. It only resets the view model's flag and posts
                // true to commissionUpdated.
                if (item?.serviceId == 169) {
                    paymentViewModel.commissionUpdated = false
                    searchPaymentViewModel.commissionUpdated.postValue(true)
                } else {
                    // Debt amounts are held in both AMD and the loan currency. The one matching
                    // the outgoing currency is pushed back into the amount field through
                    // onValueChange.
                    if (item?.deptAmountInAMD != null) {
                        item.deptAmount = if (selectedCurrency == "AMD") {
                            item.deptAmountInAMD
                        } else {
                            item.deptAmountLoanCurrency
                        }
                        onValueChange(item.deptAmount.toString())
                    }


                    if (item?.checkAfterPaymentSourceChange == true) {
                        // The check runs on a copy of paymentParam, so BindingId and BankAccount
                        // go into this request only and never stay in the item's own parameters.
                        val map = HashMap(item.paymentParam)
                        if (newSelectedSource.paymentSourceEnum == PaymentSourceEnum.ATTACHED_CARD) {
                            map["BindingId"] = newSelectedSource.bindingId
                        }
                        if (newSelectedSource.paymentSourceEnum == PaymentSourceEnum.ID_BANK_ACCOUNT) {
                            map["BankAccount"] = newSelectedSource.accountNumber
                        } else if (newSelectedSource.paymentSourceEnum == PaymentSourceEnum.ID_BANK_CARD) {
                            map["BankAccount"] = newSelectedSource.accountNumber
                        }
                        paymentViewModel.checkPayment(
                            requestModel = paymentViewModel.getCheckPaymentRequestModel(
                                selectedPaymentSource = newSelectedSource,
                                serviceId = item.serviceId,
                                paymentParam = map.toMutableMap()
                            )
                        )
                    }
                    if (item?.needToUpdateDataAfterPaymentSource == true) {
                        item.setSelectedPaymentSource(paymentSource = newSelectedSource)
                        if (item.needAmountInCheck) {
                            // Unlike the copy above, this writes Amount into the item's own
                            // paymentParam, so it stays for later checks and the payment.
                            item.paymentParam["Amount"] = enteredMoney
                        }
                        item.collectAdditionalData()
                        paymentViewModel.checkParkingPayment(
                            IdramServiceCheckRequestModel(
                                optionalFields = item.paymentParam,
                                serviceId = item.serviceId,
                                bindingId = newSelectedSource.bindingId,
                                // No bank account for Idram wallet and attached card sources
                                bankAccount = newSelectedSource.accountNumber.takeIf {
                                    newSelectedSource.accountType != PaymentSourceEnum.IDRAM_WALLET.id &&
                                            newSelectedSource.accountType != PaymentSourceEnum.ATTACHED_CARD.id
                                }
                            )
                        )
                    }

                    if (item?.isBetweenAccount() == true) {
                        // The chooser and button setup runs only while commissionUpdated has never
                        // been posted. After that, the currency picked in the chooser is kept
                        // instead of being reset from the source.
                        if (commissionUpdated.value == null) {
                            val currencyChooser: MutableList<String> = mutableListOf()
                            val map = searchPaymentViewModel.selectedChooserItem
                            currencyChooser.clear()
                            // This mutates the source object held by the LiveData, so attached
                            // cards are always treated as AMD from here on, including in the
                            // comparison below.
                            if (selectedSourceState.value?.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
                                selectedSourceState.value?.currency = "AMD"
                            }
                            // Both currencies are offered only when outgoing and incoming
                            // currencies differ and are non-empty. With equal currencies the
                            // chooser list stays empty and the chosen currency follows the
                            // outgoing source.
                            if (selectedSourceState.value?.currency != incomeSourceState.value?.currency) {
                                if (!TextUtils.isEmpty(selectedSourceState.value?.currency)) {
                                    selectedSourceState.value?.currency?.let { currencyChooser.add(it) }
                                }
                                if (!TextUtils.isEmpty(incomeSourceState.value?.currency)) {
                                    incomeSourceState.value?.currency?.let { currencyChooser.add(it) }
                                }
                                item.setChosedCurrency(
                                    selectedSourceState.value?.currency ?: "AMD"
                                )
                                (searchPaymentViewModel.selectedChooserItem.get("CurrencyKey") as MutableLiveData<ChooserDataClass>?)?.postValue(
                                    ChooserDataClass(
                                        title = item.chosedCurrency,
                                        selectedItem = item.chosedCurrency
                                    )
                                )
                                if (item.changeButtonText) {
                                    // Wallet and attached-card sources keep the transfer label
                                    // even across currencies. Any other source with a differing
                                    // currency gets the convert label.
                                    if (PaymentSourceEnum.getFromId(selectedSourceState.value?.accountType) == PaymentSourceEnum.IDRAM_WALLET || PaymentSourceEnum.getFromId(
                                            selectedSourceState.value?.accountType
                                        ) == PaymentSourceEnum.ATTACHED_CARD
                                    ) {
                                        item.setButtonText(localeStringId = R.string.transfer_now_key)
                                    } else {
                                        item.setButtonText(localeStringId = R.string.convert_now_key)
                                    }
                                }
                            } else {
                                if (item.changeButtonText) {
                                    item.setButtonText(localeStringId = R.string.transfer_now_key)
                                }
                                item.setChosedCurrency(
                                    selectedSourceState.value?.currency ?: "AMD"
                                )
                                (map.get("CurrencyKey") as MutableLiveData<ChooserDataClass>?)?.postValue(
                                    ChooserDataClass(
                                        title = item.chosedCurrency,
                                        selectedItem = item.chosedCurrency
                                    )
                                )
                            }
                            item.setCurrencyChooser(currencyChooser)
                        } else {
                            item.setChosedCurrency(currencyState.value?.title ?: "AMD")
                        }

                        // This is checked again with the item's unmodified paymentParam and
                        // without a loading indicator, so switching accounts does not block the
                        // screen.
                        paymentViewModel.checkPayment(
                            requestModel = paymentViewModel.getCheckPaymentRequestModel(
                                selectedPaymentSource = selectedSourceState.value,
                                serviceId = item.serviceId,
                                paymentParam = item.paymentParam.toMutableMap()
                            ), showLoading = false
                        )
                    } else {
                        // These services keep their already chosen currency. Every other service
                        // follows the outgoing source currency, defaulting to AMD.
                        if (item?.isGeorgianNumberService == true ||
                            item?.localServiceId == 10007 ||
                            item?.serviceId == 169 ||
                            item?.serviceId == 233 ||
                            PaymentSourceEnum.getFromId(selectedSourceState.value?.accountType) == PaymentSourceEnum.ATTACHED_CARD
                        ) {
                        } else {
                            item?.setChosedCurrency(
                                selectedSourceState.value?.currency ?: "AMD"
                            )
                        }
                        // This compares the serviceId parameter, not item.serviceId. The chooser
                        // offers the loan currency and the source currency only when they differ.
                        // Otherwise it is set to an empty list.
                        if (serviceId == 10008) {
                            item?.apply {
                                val list: MutableList<String> = mutableListOf()
                                if (loanCurrency != selectedSourceState.value?.currency) {
                                    list.apply {
                                        add(loanCurrency ?: "")
                                        add(selectedSourceState.value?.currency ?: "")
                                    }
                                }
                                item.setCurrencyChooser(list)
                            }
                        }
                        (searchPaymentViewModel.selectedChooserItem.get("CurrencyKey")
                                as MutableLiveData<ChooserDataClass>?)?.postValue(
                            ChooserDataClass(
                                title = item?.chosedCurrency,
                                selectedItem = item?.chosedCurrency ?: "AMD"
                            )
                        )
                    }
                    // For local service 10007 the rate converts from the outgoing source currency
                    // into the chosen one. Other services convert from the loan currency, or the
                    // incoming source currency without one, into the outgoing source currency. An
                    // unknown currency is passed as an empty string.
                    if (item?.localServiceId == 10007) {
                        paymentViewModel.getRateInfo(
                            amount = enteredMoney.toDoubleOrNull() ?: 0.0,
                            fromCurrency = selectedSourceState.value?.currency ?: "",
                            toCurrency = item.chosedCurrency,
                            chosedCurrency = item.chosedCurrency
                        )
                    } else {
                        paymentViewModel.getRateInfo(
                            amount = enteredMoney.toDoubleOrNull() ?: 0.0,
                            fromCurrency = item?.loanCurrency ?: incomeSourceState.value?.currency
                            ?: "",
                            toCurrency = selectedSourceState.value?.currency ?: "",
                            chosedCurrency = item?.chosedCurrency
                                ?: "AMD"
                        )
                    }
                }
            } else {
                // The sources are unchanged here, but the selected source is still reassigned so
                // the item holds the current object.
                item?.setSelectedPaymentSource(paymentSource = selectedSourceState.value)
            }
        } ?: run {
            // With no outgoing source selected, the item's selected source is set to null as well.
            item?.setSelectedPaymentSource(paymentSource = selectedSourceState.value)
        }
    }
    // The rate is recalculated whenever the amount text or the chosen currency changes. An empty
    // or non-numeric amount counts as 0.0.
    LaunchedEffect(enteredMoney, item?.chosedCurrency) {
        if (item?.localServiceId == 10007) {
            paymentViewModel.calculateRate(
                amount = enteredMoney.toDoubleOrNull() ?: 0.0,
                fromCurrency = selectedSourceState.value?.currency ?: "",
                toCurrency = item.chosedCurrency,
                chosedCurrency = item.chosedCurrency
            )
        } else {
            paymentViewModel.calculateRate(
                amount = enteredMoney.toDoubleOrNull() ?: 0.0,
                fromCurrency = item?.loanCurrency ?: incomeSourceState.value?.currency ?: "",
                toCurrency = selectedSourceState.value?.currency ?: "",
                chosedCurrency = item?.chosedCurrency ?: "AMD"
            )
        }
        if (item?.checkAfterAmountChange == true) {
            // An amount-triggered check needs a selected source. Before one is chosen the amount
            // is not written and no check runs.
            if (item.selectedPaymentSource != null) {
                item.paymentParam["Amount"] = enteredMoney
                item.collectAdditionalData()
                paymentViewModel.checkPayment(
                    requestModel = paymentViewModel.getCheckPaymentRequestModel(
                        selectedPaymentSource = item.selectedPaymentSource,
                        serviceId = item.serviceId,
                        paymentParam = item.paymentParam.toMutableMap()
                    ), showLoading = false
                )
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        val tabState = remember { mutableIntStateOf(0) }
        if (item?.isBetweenAccount() == true) {
            Column(
                modifier = Modifier.columnWithBorder(16.dp, 16.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.outgoing_account_key),
                    style = CustomTextStyles.text14Neutral3.textStyleWithColor()
                )
                Spacer(modifier = Modifier.height(10.dp))
                OutgoingAccountView(
                    openChooserFragment = { openChooserFragment(it) },
                    selectedPaymentSource = selectedSourceState.value,
                    onCardSelected = onOutgoingSourceChange,
                    onAccountSelected = onIncomeSourceChange
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Switching is allowed depending on the incoming source's category. That category
                // is read straight from the LiveData value, not from the observed state.
                if (item.canSwitchPaymentSource(paymentCategory = paymentViewModel.selectedIncomeSourceLiveData.value?.accountCategory)) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_switch_accounts),
                        contentDescription = "",
                        modifier = Modifier
                            .align(alignment = Alignment.End)
                            .background(
                                color = colorResource(id = R.color.neutral_8),
                                shape = CircleShape
                            )
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = null
                            ) {
                                paymentViewModel.switchAccounts()
                            },
                        tint = colorResource(id = R.color.static_1)
                    )
                }

                Text(
                    text = stringResource(R.string.incoming_account_key),
                    style = CustomTextStyles.text14Neutral3.textStyleWithColor()
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The incoming side may forbid picking a card. Both account views report picks
                // through the same two callbacks.
                OutgoingAccountView(
                    openChooserFragment = { openChooserFragment(it) },
                    canSelectCard = item.canChangeIncomePaymentSource,
                    selectedPaymentSource = incomeSourceState.value,
                    onCardSelected = onOutgoingSourceChange,
                    onAccountSelected = onIncomeSourceChange
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            SetAmount(
                enteredMoney = enteredMoney,
                tipAmount = tipAmount,
                onValueChange = { onValueChange(it) },
                tipValueChange = { onValueChange(it) },
                maxAmount = item.maxAmount,
                item = item,
                openFragmentListener = openFragmentListener,
                searchPaymentViewModel = searchPaymentViewModel,
                onPayClick = {
                    item?.apply {
                        // The payment total is the raw entered amount, with no commission added. A
                        // missing bonus is sent as "0.0".
                        this.processPrice(
                            total = enteredMoney,
                            enteredAmount = enteredMoney,
                            paymentSource = selectedSourceState.value,
                            incomePaymentSource = incomeSourceState.value,
                            bonus = bonusAmount ?: "0.0",
                            makePayment = makePayment,
                            currencySourceLiveData = commissionSourceState.value,
                            showDialog = showDialog
                        )
                    }
                },
                commissionPair = commissionPair,
                paymentViewModel = paymentViewModel,
                showDialog = showDialog,
                openWebView = openWebViewActivity
            )
            Spacer(modifier = Modifier.height(20.dp))
        } else {
            // Corporate applications show neither the pay-with label nor the Idram tab.
            if (!isCorporate) {
                item?.payWithKey?.let { key ->
                    Text(text = LocalContext.current.getIdramString(key), style = CustomTextStyles.text14Neutral3Weight500.textStyleWithColor())
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

            // For Georgian number services the shown total comes from calculateTotalAmount, with
            // commission, tips, fee and rate applied. Other services show the entered amount as
            // is, 0.0 when it is not numeric.
            val totalAmount = if (item?.isGeorgianNumberService == true) {
                formatToDecimal(
                    paymentViewModel.calculateTotalAmount(
                        isRegularTotalAmount = item.isRegularTotalAmount,
                        commissionAmount = commissionPair.first,
                        tips = tipAmount.toDoubleOrNull() ?: 0.0,
                        fee = feeAmount?.toDoubleOrNull() ?: 0.0,
                        bonus = "",
                        rate = item.rate,
                        calculateWithoutAnything = item.calculateWithoutAnything
                    )
                )
            } else {
                enteredMoney.toDoubleOrNull() ?: 0.0
            }

            TabRow(
                selectedTabIndex = tabState.intValue,
                containerColor = Color.Transparent,
                indicator = {},
                divider = {},
                contentColor = colorResource(id = R.color.main_background),
                tabs = {
                    if (!isCorporate) {
                        // Each tab's width is capped by screenWidthDp(3).
                        Tab(
                            selected = tabState.intValue == 0,
                            onClick = {
                                tabState.intValue = 0
                            },
                            modifier = Modifier
                                .height(IntrinsicSize.Min)
                                .widthIn(max = screenWidthDp(3)),
                            content = {
                                Text(
                                    text = context.getString(R.string.tab_title_idram_key),
                                    modifier = Modifier.padding(all = 10.dp),
                                    style = if (tabState.intValue == 0) {
                                        CustomTextStyles.text16StaticBlack
                                            .textStyleWithColor()
                                    } else {
                                        CustomTextStyles.text16StaticGrey
                                            .textStyleWithColor()
                                    }
                                )
                            }
                        )
                    }
                    if (item?.rocketLineData != null) {
                        Tab(
                            selected = tabState.intValue == 1,
                            onClick = {
                                tabState.intValue = 1
                            },
                            modifier = Modifier
                                .height(IntrinsicSize.Min)
                                .widthIn(max = screenWidthDp(3)),
                            content = {
                                Text(
                                    text = context.getString(R.string.tab_title_link_rocket_key),
                                    modifier = Modifier.padding(all = 10.dp),
                                    style = if (tabState.intValue == 1) {
                                        CustomTextStyles.text16StaticBlack
                                    } else {
                                        CustomTextStyles.text16StaticGrey
                                    }.textStyleWithColor()
                                )
                            }
                        )
                    }
                }
            )

            // Tab 0 shows the Idram payment, tab 1 the Rocket Line payment
            when (tabState.intValue) {
                0 -> {
                    SetIdramPayment(
                        modifier = Modifier,
                        openChooserFragment = openChooserFragment,
                        commissionPair = commissionPair,
                        enteredMoney = totalAmount,
                        tipAmount = tipAmount.toDoubleOrNull() ?: 0.0,
                        serviceId = serviceId,
                        selectedPaymentSource = selectedSourceState.value,
                        commissionCurrencySource = commissionSourceState.value,
                        item = item,
                        openFragmentListener = openFragmentListener,
                        showDialog = showDialog,
                        makePayment = makePayment,
                        paymentViewModel = paymentViewModel,
                        openWebView = openWebViewActivity,
                        fee = feeAmount,
                        searchPaymentViewModel = searchPaymentViewModel,
                        onOutgoingSourceChange = onOutgoingSourceChange,
                        onIncomingSourceChange = onIncomeSourceChange,
                        bonusAmount = bonusAmount
                    )
                }

                1 -> {
                    SetRocketPayment(
                        modifier = modifier,
                        amount = tipAmount.toDoubleOrNull() ?: 0.0,
                        rocketLineData = item?.rocketLineData,
                        commissionAmount =
                        if (item?.isGeorgianNumberService == true) {
                            (commissionPair.first + (feeAmount?.toDoubleOrNull() ?: 0.0)).times(
                                item.rate ?: 0.0
                            )
                        } else {
                            // The commission is commission plus fee, multiplied by the rate for
                            // Georgian number services. For example, 100 + 20 at rate 0.5 gives
                            // 60.0. A missing rate counts as 0.0, which makes the value 0.0.
                            commissionPair.first + (feeAmount?.toDoubleOrNull() ?: 0.0)
                        },
                        totalAmount = if (item?.isGeorgianNumberService == true) {
                            ((enteredMoney.toDoubleOrNull() ?: 0.0) +
                                    (feeAmount?.toDoubleOrNull() ?: 0.0)).times(
                                item.rate ?: 0.0
                            ).toString()
                        } else {
                            ((enteredMoney.toDoubleOrNull() ?: 0.0) +
                                    (feeAmount?.toDoubleOrNull() ?: 0.0)).toString()
                        },
                        paymentViewModel = paymentViewModel,
                        item = item,
                        makeRocketLinePayment = makeRocketLinePayment,
                        fee = feeAmount, bonusAmount = bonusAmount,
                        showDialog
                    )
                }
            }
        }
    }
}
