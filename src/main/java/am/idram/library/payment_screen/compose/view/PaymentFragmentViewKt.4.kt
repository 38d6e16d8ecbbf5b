package am.idram.library.payment_screen.compose.view

import am.idram.library.base.OpenFragmentListener
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.PaymentSourceViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.util.BottomDialog
import am.idram.library.util.formatToDecimal
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentFragmentView(
    openFragmentListener: OpenFragmentListener,
    paymentViewModel: PaymentViewModel,
    item: BasePaymentItem?,
    paymentSourceViewModel: PaymentSourceViewModel,
    showDialog: (
        title: String,
        message: String,
        posLabelButton: String,
        negLabelButton: String,
        posAction: () -> Unit,
        negAction: () -> Unit,
    ) -> Unit,
    makePayment: (itemToPay: BasePaymentItem) -> Unit,
    makeRocketLinePayment: (itemToPay: BasePaymentItem) -> Unit,
    searchPaymentViewModel: SearchPaymentViewModel,
    payAndTransferViewModel: PayAndTransferViewModel,
    openWebViewActivity: (url: String) -> Unit,
    groupsViewModel: GroupsViewModel?,
    taxesPaymentViewModel: TaxesPaymentViewModel? = null,
    onSourceChanged: (PaymentSource) -> Unit = {},
    onRepaymentSourceChanged: (PaymentSource) -> Unit = {},
    onChooserCallback: (ChooserCallBeckType) -> Unit = {},
    onSourceSelected: (PaymentSource) -> Unit = {},
    openFine: () -> Unit,
    onFineDismiss: () -> Unit = {},
) {
    val selectedCurrency = searchPaymentViewModel.getMappedLiveData("CurrencyKey").observeAsState()
    LaunchedEffect(selectedCurrency.value) {
        // Falls back from the selected currency's title to the item's existing currency, then to
        // "AMD".
        item?.chosedCurrency = selectedCurrency.value?.title ?: item?.chosedCurrency ?: "AMD"
    }
    val currencyHeight = remember { mutableStateOf(140.dp) }
    val isFavoriteState = paymentViewModel.isFavoriteLiveData().observeAsState()
    val notes = paymentViewModel.getNotes(LocalContext.current)

    val loaderState = paymentViewModel.loaderState.observeAsState()
    val isLoaded = paymentViewModel.endlessLoadingState.observeAsState()

    val selectedDuration = searchPaymentViewModel.selectedDuration.observeAsState()

    val closeEditFavorite = paymentViewModel.closeEditFavorite.observeAsState()
    val openEditFavorite = paymentViewModel.openEditFavorite.observeAsState()
    val paymentItem = searchPaymentViewModel.paymentItem.observeAsState().value

    // The item held by searchPaymentViewModel takes precedence over the item passed in.
    var mutableItem: BasePaymentItem? = paymentItem ?: item
    val updateFullData = paymentViewModel.updateFullData.observeAsState()
    // A non-zero signal re-reads the payment item from searchPaymentViewModel. Resetting the
    // signal to 0 means the re-read happens once per signal, not on every recomposition.
    if (updateFullData.value != 0) {
        mutableItem = searchPaymentViewModel.paymentItem.observeAsState().value
        paymentViewModel.updateFullData.value = 0
    }

    val commissionUpdated = searchPaymentViewModel.commissionUpdated.observeAsState()
    if (commissionUpdated.value != null) {
        if (mutableItem?.serviceId == 169) {
            paymentViewModel.commissionUpdated = false
        }
    }

    // Example: a 800 dp tall screen gives 320 dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp * 0.4f
    val focusManager = LocalFocusManager.current
    // A tap anywhere on the content clears focus from the focused field.
    val modifier = Modifier.pointerInput(Unit) {
        detectTapGestures(
            onTap = {
                focusManager.clearFocus()
            }
        )
    }

    val editFavorite = rememberSaveable {
        mutableStateOf(mutableItem)
    }

    // The sheet starts open only when closeEditFavorite is exactly false. null counts as closed. A
    // non-null openEditFavorite overrides this on each recomposition.
    val expanded = rememberSaveable { mutableStateOf(closeEditFavorite.value == false) }
    val expandValue = openEditFavorite.value
    if (expandValue != null) {
        expanded.value = expandValue
    }

    val sendAmount = rememberSaveable { mutableStateOf("") }

    // Runs once when the view enters composition. When amountServiceGas is null, it keeps the
    // amount rememberSaveable may have restored.
    LaunchedEffect(true) {
        sendAmount.value = if (mutableItem?.amountServiceGas != null) {
            formatToDecimal(mutableItem?.amountServiceGas ?: "").toString()
        } else {
            sendAmount.value
        }
    }

    val dialogVisible = rememberSaveable { mutableStateOf(false) }
    val secondDialogVisible = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current

    val selectedParking =
        searchPaymentViewModel.selectedParkingChooserItem.observeAsState()
    val selectedTariff = selectedParking.value

    LaunchedEffect(selectedTariff) {
        val tariff = selectedParking.value
        if (tariff != null) {
            // The tariff id goes into paymentParam before the check request is built from it. A
            // null internalID is sent as "".
            mutableItem?.paymentParam?.put("Id", tariff.internalID ?: "")
            paymentViewModel.checkParkingPayment(
                IdramServiceCheckRequestModel(
                    mutableItem?.paymentParam ?: mutableMapOf(),
                    serviceId = mutableItem?.serviceId
                )
            )
        }
    }

    val chooserState = searchPaymentViewModel.getMappedLiveData().observeAsState()

    // Re-runs on every chooser selection. The labelled run lets repayment handling exit early
    // while the AgreementId assignment below still runs.
    LaunchedEffect(chooserState.value) {
        // Period / repayment type handling; the agreement id below is set in every case
        run repayment@{
            val update = mutableItem ?: return@repayment
            if (update.taxesPayment) {
                if (chooserState.value != null && update.repaymentList != null) {
                    // Period uses the chosen id, then the first repayment entry, then "". It is
                    // written to paymentParam for the request and to savedParams under the same
                    // key.
                    update.paymentParam["Period"] =
                        chooserState.value?.id ?: update.repaymentList?.first()?.id ?: ""

                    update.savedParams.put(
                        "Period", PaymentFieldModel(
                            "Period",
                            chooserState.value?.id ?: update.repaymentList?.first()?.id ?: ""
                        )
                    )

                    // needUpdate is cleared right after the request, so checkTaxesType is sent
                    // once per period change until the view model sets the flag again.
                    if (taxesPaymentViewModel != null && taxesPaymentViewModel.needUpdate) {
                        taxesPaymentViewModel.checkTaxesType(
                            IdramServiceCheckRequestModel(
                                update.paymentParam,
                                serviceId = update.serviceId
                            )
                        )
                        taxesPaymentViewModel.needUpdate = false
                    }
                }
            } else {
                if (chooserState.value != null && update.repaymentList != null) {
                    val param = update.paymentParam["RepayType"]?.toString()
                    // A check is requested only when the chosen id differs from the stored
                    // RepayType. Re-running the effect with the same selection sends nothing.
                    if (param != chooserState.value?.id) {
                        update.loanRepaymentType = chooserState.value?.id
                        update.paymentParam["RepayType"] =
                            chooserState.value?.id ?: update.repaymentList?.first()?.id ?: ""
                        payAndTransferViewModel.checkRepaymentType(
                            IdramServiceCheckRequestModel(
                                update.paymentParam,
                                serviceId = update.serviceId
                            )
                        )
                        // Leaves the repayment block so the default chooser value is not posted.
                        // AgreementId is still set below.
                        return@repayment
                    }
                }

                // With no chooser selection yet, the first repayment entry is posted to the
                // "DEFAULT" chooser as the initial choice. postValue delivers it asynchronously.
                if (update.repaymentList != null && chooserState.value == null) {
                    val liveData = searchPaymentViewModel.selectedChooserItem["DEFAULT"]
                            as MutableLiveData<ChooserDataClass?>?
                    liveData?.postValue(update.repaymentList?.first())
                }
            }
        }

        val agreementItem = mutableItem
        if (agreementItem?.agreementList != null) {
            // Uses the chooser id, then the first agreement, then "". firstOrNull keeps an empty
            // agreement list from throwing.
            agreementItem.paymentParam["AgreementId"] =
                chooserState.value?.id ?: agreementItem.agreementList?.firstOrNull()?.id ?: ""
        }
    }

    Scaffold(
        topBar = {
            paymentScaffoldContent(
                mutableItem,
                modifier,
                openFragmentListener,
                isFavoriteState,
                groupsViewModel,
                expanded
            )
        }
    ) { values ->
        paymentScaffoldBody(
            modifier,
            screenHeight,
            paymentViewModel,
            mutableItem,
            currencyHeight,
            item,
            taxesPaymentViewModel,
            context,
            notes,
            editFavorite,
            searchPaymentViewModel,
            dialogVisible,
            secondDialogVisible,
            openFragmentListener,
            showDialog,
            openWebViewActivity,
            onChooserCallback,
            makePayment,
            makeRocketLinePayment,
            paymentSourceViewModel,
            onSourceChanged,
            onRepaymentSourceChanged,
            openFine,
            onFineDismiss,
            chooserState,
            selectedParking,
            selectedDuration,
            sendAmount,
            loaderState,
            isLoaded,
            values
        )
    }

    // The sheet is either fully expanded or hidden, with no half-open state.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // The order matters. hide() suspends until the sheet animation ends, and only then is the
    // sheet removed by clearing expanded. Resetting the signal to null lets a later true change
    // the key and run this again.
    LaunchedEffect(closeEditFavorite.value) {
        if (closeEditFavorite.value == true) {
            sheetState.hide()
            expanded.value = false
            paymentViewModel.closeEditFavorite.postValue(null)
        }
    }

    if (expanded.value) {
        if (groupsViewModel != null) {
            val favoriteLoaderState = groupsViewModel.loaderState.observeAsState()
            FavoriteEditNameView(
                { name -> onFavoriteNameChanged(mutableItem, groupsViewModel, editFavorite, name) },
                favoriteLoaderState,
                { onFavoriteDismiss(paymentViewModel, expanded) },
                sheetState
            )
        }
    }

    val outgoingChooserVisible =
        paymentViewModel.showOutComingAccountChooser.observeAsState().value == true

    BottomDialog(
        outgoingChooserVisible,
        content = {
            bottomDialogContent(
                paymentViewModel,
                searchPaymentViewModel,
                onSourceSelected,
                onSourceChanged,
                onRepaymentSourceChanged,
                this
            )
        },
        onDismiss = { onDialogDismiss(paymentViewModel) }
    )
}
