/*
 * Runs the card-ordering wizard inside a bottom dialog and adds three more dialogs: a web view, a
 * delivery-date calendar and an outgoing-account chooser. The steps are: choose a card type, pick
 * a card, choose how the card is handed over (courier, bank branch or post), set SMS
 * notifications, confirm the email, then sign. Each route's callbacks hand off to the top-level
 * functions below, which check the input and then navigate or call the view model. Three
 * remembered states (selected card, card type, virtual flag) carry choices between steps. Delivery
 * details, SMS settings and email are gathered in the view model's orderCardDataMap until
 * finalization passes them on and asks for a PIN.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.view.orderNewCard.ChooseCardTypeView
import am.idram.library.banking_new.compose.view.orderNewCard.ConfirmEmailView
import am.idram.library.banking_new.compose.view.orderNewCard.DeliveryDetailsView
import am.idram.library.banking_new.compose.view.orderNewCard.FinalizationView
import am.idram.library.banking_new.compose.view.orderNewCard.HandoffMethodChooser
import am.idram.library.banking_new.compose.view.orderNewCard.NotificationSettingsView
import am.idram.library.banking_new.compose.view.orderNewCard.PickUpFromIdBankView
import am.idram.library.banking_new.compose.view.orderNewCard.PickUpFromPostView
import am.idram.library.banking_new.compose.view.orderNewCard.SetCardChooserView
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.WebViewUrlType
import am.idram.library.banking_new.data.orerNewCard.DeliveryDateItemModel
import am.idram.library.banking_new.data.orerNewCard.OrderBankCardTypeModelNew
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryOption
import am.idram.library.banking_new.data.orerNewCard.OrderCardType
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.payment_screen.compose.view.ChooseOutGoingAccountView
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.service_new.data.OrderBankCardModelNew
import am.idram.library.transactions.fragments.CalendarButtonAction
import am.idram.library.transactions.fragments.CalendarFragment
import am.idram.library.util.BottomDialog
import am.idram.library.util.formatCalendarDate
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getIdramString

import android.content.Context

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.MutableLiveData
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import java.util.Date
import java.util.HashMap

/**
 * The caller owns the NavHostController and the LiveData passed in. selectedDate is cleared by
 * onHandoffAddresses, and selectedPaymentSource is observed on the signing step. onSourceSelected,
 * onTargetSelected, onAccountSelected and showNotification are accepted but not used in this body;
 * validation messages go through showNotificationWithTitle.
 */
@Composable
fun OrderNewCardFlow(
    orderCardViewModel: OrderCardViewModel,
    navController: NavHostController,
    userViewModel: UserViewModel,
    showNotification: (String) -> Unit,
    context: Context,
    navigateToSyncFlow: () -> Unit,
    isNew: Boolean = false,
    selectedDate: MutableLiveData<Date>,
    showPinConfirmation: () -> Unit,
    startDestination: String,
    getPaymentSource: (isForFinalization: Boolean) -> Unit,
    selectedPaymentSource: MutableLiveData<PaymentSource>,
    paymentViewModel: PaymentViewModel,
    searchPaymentViewModel: SearchPaymentViewModel,
    onSourceSelected: (PaymentSource.() -> Unit)? = {},
    onTargetSelected: (PaymentSource.() -> Unit)? = {},
    onAccountSelected: (PaymentSource.() -> Unit)? = {},
    onSumUpClose: ((() -> Unit) -> Unit),
    showNotificationWithTitle: (String) -> Unit
) {

    // A value pushed by the view model here overrides the startDestination argument while the flow
    // is running.
    val startDestinationState =
        orderCardViewModel.updatedStartDestination.observeAsState()

    // A null or empty LiveData value falls back to the parameter. If updatedStartDestination holds
    // "", the flow starts at startDestination. If it holds the CARD_OPTIONS route, the flow starts
    // at the card list.
    val destination: String =
        startDestinationState.value.takeUnless(
            String?::isNullOrEmpty
        ) ?: startDestination

    // Keyed on destination, so the close lambda is rebuilt whenever the start route changes. It
    // always pops back to the route in use, not a stale one.
    val onBack: () -> Unit = remember(orderCardViewModel, navController, destination) {
        {
            // Clears the order state before leaving, so that reopening the wizard does not reuse
            // data from a half-finished order.
            orderCardViewModel.resetOrderCardState()
            // inclusive = false keeps the start route on the stack and drops every step above it.
            // saveState = false discards the popped steps' saved state.
            navController.popBackStack(
                route = destination,
                inclusive = false,
                saveState = false
            )
        }
    }

    // Observed separately so the LaunchedEffect below can be keyed on whether the dialog is open.
    val openOrderCardDialog = orderCardViewModel.openOrderCardDialog.observeAsState()

    // Filled by onSetCardChooserNavigateNextPage, but only for bank clients. Read later for the
    // SMS minimum amount, the fee and the final order parameters.
    val selectedCard = remember { mutableStateOf<OrderBankCardModelNew?>(null) }
    // Set only by onChooseCardType. When the flow starts directly at card options, it keeps its
    // remembered value (false at first).
    val isVirtual = remember { mutableStateOf(false) }
    // Set on every card pick, even when the picked card model is null. Sent to finalization and
    // collectOrderCardParams.
    val cardType = remember { mutableStateOf<OrderBankCardTypeModelNew?>(null) }

    // Re-runs each time the destination or the dialog's open flag changes. Closing and reopening
    // the dialog therefore reloads the cards.
    LaunchedEffect(
        key1 = destination,
        key2 = openOrderCardDialog.value
    ) {
        // When the flow starts at the card list, the type step never runs, so the cards must be
        // loaded here. A false or null dialog flag skips the load.
        if (destination == BankingNavigationEnum.CARD_OPTIONS.graph
            && openOrderCardDialog.value == true
        ) {
            // OrderCardType.ALL is used because no type was chosen in this path.
            onSetCardChooserGetCards(
                orderCardViewModel = orderCardViewModel,
                context = context,
                isNew = isNew,
                cardType = OrderCardType.ALL
            )
        }
    }

    // Every route lives inside this one dialog. Closing it through onClose runs the same
    // reset-and-pop as the in-screen close buttons.
    BottomDialog(
        visible = orderCardViewModel.openOrderCardDialog.observeAsState().value == true,
        content = {

            NavHost(
                navController = navController,
                startDestination = destination,
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { ExitTransition.None }
            ) {

                // First step when started at CHOOSE_TYPE. Picking a type loads that type's cards
                // and moves to CARD_OPTIONS.
                composable(route = BankingNavigationEnum.CHOOSE_TYPE.graph) {

                    val onlineCardType = orderCardViewModel.onlineCardTypeModel.observeAsState()

                    val loading = orderCardViewModel.loaderState.observeAsState()

                    // The view fetches the product types itself through getOnlineCardProductTypes.
                    // The isNew flag is passed through to the view model.
                    ChooseCardTypeView(
                        model = onlineCardType.value,
                        getOrderCardInfo = { type: OrderCardType ->
                            onChooseCardType(
                                navController,
                                isVirtual,
                                orderCardViewModel,
                                context,
                                isNew,
                                type
                            )
                        },
                        popBackStack = {
                            onChooseCardTypePopBack(onBack, orderCardViewModel)
                        },
                        isLoading = loading.value,
                        getOnlineCardProductTypes = {
                            orderCardViewModel.getOnlineCardProductTypes(isNew)
                        }

                    )

                    // The system back key clears the loaded type model before closing. The next
                    // open then shows no stale types until they are fetched again.
                    BackHandler {
                        orderCardViewModel.onlineCardTypeModel.postValue(null)
                        onBack()
                    }

                }

                // Card list step. It is reached from CHOOSE_TYPE or is itself the start
                // destination.
                composable(route = BankingNavigationEnum.CARD_OPTIONS.graph) {

                    // Back closes the whole flow when this screen is the start route, because
                    // popping would leave the NavHost empty. Otherwise it returns to the type
                    // step. In both cases the card list is cleared first.
                    val onCardOptionsBack: () -> Unit = {
                        orderCardViewModel.orderCardTypeList.postValue(null)
                        if (destination == BankingNavigationEnum.CARD_OPTIONS.graph)
                            onBack.invoke()
                        else
                            navController.popBackStack()
                    }

                    val cardTypeList = orderCardViewModel.orderCardTypeList.observeAsState()

                    // Tells the chooser whether the virtual card type was chosen.
                    val isVirtualValue = isVirtual.value

                    val loading = orderCardViewModel.loaderState.observeAsState()

                    // onLoginClick reuses onBack, so the login action also resets and closes the
                    // wizard.
                    SetCardChooserView(
                        cardList = cardTypeList.value,
                        isDigital = isVirtualValue,
                        loading = loading.value == true,
                        onBack = onCardOptionsBack,
                        onNavigateNextPage = { cardModel: OrderBankCardModelNew?, cardTypeModel: OrderBankCardTypeModelNew? ->
                            onSetCardChooserNavigateNextPage(
                                cardType,
                                userViewModel,
                                orderCardViewModel,
                                navController,
                                navigateToSyncFlow,
                                selectedCard,
                                cardModel,
                                cardTypeModel
                            )
                        },
                        onLoginClick = onBack
                    )

                    // The system back key follows the same rule as the on-screen back button.
                    BackHandler {
                        onCardOptionsBack()
                    }

                }

                // Handoff choice step, reached only for non-virtual cards. Each option loads its
                // data and navigates at once, without waiting for the load.
                composable(route = BankingNavigationEnum.HANDOFF_METHOD.graph) {

                    // The info button only shows a message telling the user to select a delivery
                    // option.
                    HandoffMethodChooser(
                        getAddresses = {
                            onHandoffAddresses(selectedDate, orderCardViewModel, navController)
                        },
                        getBankBranches = {
                            onHandoffBankBranches(orderCardViewModel, navController)
                        },
                        pickUpFromPost = {
                            onHandoffPickUpFromPost(navController)
                        },
                        showInfoDialog = {
                            onHandoffShowInfoDialog(showNotificationWithTitle, context)
                        },
                        onBack = {
                            navController.popBackStack()
                        },
                        onClose = onBack
                    )

                }

                // Pick-up-at-branch step. Branches are observed here, while the delivery dates are
                // handed to the view as they are.
                composable(route = BankingNavigationEnum.BRANCH_DELIVERY.graph) {

                    val branches = orderCardViewModel.bankBranchesLiveData.observeAsState()
                    val deliveryDates = orderCardViewModel.orderCardDeliveryDates

                    val loading = orderCardViewModel.loaderState.observeAsState()

                    // The view returns a map of its fields, which onBranchDeliveryBtnClick checks
                    // for blanks before storing it.
                    PickUpFromIdBankView(
                        deliveryDateInfo = deliveryDates,
                        chooserList = branches.value,
                        onBtnClick = { map: Map<String, String> ->

                            onBranchDeliveryBtnClick(
                                showNotificationWithTitle,
                                context,
                                orderCardViewModel,
                                map
                            )

                        },
                        onBack = {
                            navController.popBackStack()
                        },
                        isLoading = loading.value == true,
                        onClose = onBack
                    )

                }

                // Courier delivery step. The LiveData objects are passed unobserved, so the view
                // watches them itself.
                composable(route = BankingNavigationEnum.DELIVERY.graph) {

                    val streetList = orderCardViewModel.streetListLiveData
                    val deliveryDates = orderCardViewModel.orderCardDeliveryDates
                    val loader = orderCardViewModel.loaderState

                    // openCalendar filters the delivery dates and opens the calendar dialog
                    // defined further down. The date picked there comes back through selectedDate.
                    DeliveryDetailsView(
                        streetListLiveData = streetList,
                        deliveryDates = deliveryDates,
                        onBack = {
                            navController.popBackStack()
                        },
                        onClose = onBack,
                        selectedDateLiveData = selectedDate,
                        openCalendar = { list ->
                            openCalendar(orderCardViewModel, list)
                        },
                        loadingState = loader,
                        onButtonClick = { street: ChooserDataClass?, address: String?, date: Date? ->
                            onDeliveryDetailsNext(
                                showNotificationWithTitle,
                                context,
                                orderCardViewModel,
                                street,
                                address.orEmpty(),
                                date
                            )
                        }
                    )

                }

                // Post-office pick-up step. The view receives the view model directly and builds
                // the field map itself.
                composable(route = BankingNavigationEnum.PICK_UP_HAY_POST.graph) {

                    // The map is copied into a mutable one because onPickUpHayPostNavigateNextPage
                    // adds the corporation key to it.
                    PickUpFromPostView(
                        orderCardViewModel = orderCardViewModel,
                        onBack = {
                            navController.popBackStack()
                        },
                        onClose = onBack,
                        showInfoDialog = showNotificationWithTitle,
                        navigateNextPage = { map: Map<String, String> ->
                            onPickUpHayPostNavigateNextPage(orderCardViewModel, map.toMutableMap())
                        }
                    )

                }

                // SMS notification step. Its inputs are checked by onNotificationSettingsNextPage
                // before the email step.
                composable(route = BankingNavigationEnum.NOTIFICATION_SETTINGS.graph) {

                    val clientInfo = orderCardViewModel.clientInfo

                    // Null when clientInfo is missing. onNotificationSettingsNextPage then stores
                    // an empty phone.
                    val mobile = clientInfo?.mobileNumber

                    // isCurrentStep gets the virtual flag, and orderCardModel is the card chosen
                    // in the card list (null for non-bank clients).
                    NotificationSettingsView(
                        onBack = {
                            navController.popBackStack()
                        },
                        onClose = onBack,
                        phone = mobile,
                        navigateNextPage = { amountLimit, smsKind ->
                            onNotificationSettingsNextPage(
                                orderCardViewModel,
                                showNotificationWithTitle,
                                context,
                                navController,
                                selectedCard,
                                amountLimit,
                                smsKind
                            )
                        },
                        orderCardModel = selectedCard.value,
                        isCurrentStep = isVirtual.value
                    )

                }

                // Email step. Its next action stores the email, asks for a payment source and
                // opens the signing step.
                composable(route = BankingNavigationEnum.STATEMENT_EMAIL_CHOOSER.graph) {

                    val clientInfo = orderCardViewModel.clientInfo

                    // A missing email is passed as an empty string, so a blank entry is blocked by
                    // onConfirmEmailNext.
                    val email = clientInfo?.email ?: ""

                    ConfirmEmailView(
                        onBack = {
                            navController.popBackStack()
                        },
                        onClose = onBack,
                        email = email,
                        noBranches = isVirtual.value,
                        navigateNextPage = { enteredEmail: String ->
                            onConfirmEmailNext(
                                showNotificationWithTitle,
                                context,
                                orderCardViewModel,
                                getPaymentSource,
                                navController,
                                enteredEmail
                            )
                        }

                    )

                }

                // Final signing step. It shows the collected order and triggers the PIN
                // confirmation.
                composable(route = BankingNavigationEnum.SIGN_TO_ORDER.graph) {

                    // Observed so the screen redraws when the account chooser posts a new payment
                    // source.
                    val value = selectedPaymentSource.observeAsState()

                    // onSumUpClose receives onBack and decides whether to run it. feeAmount
                    // formats the selected card's openAmount, and a null card passes null to the
                    // formatter.
                    FinalizationView(
                        modifier = Modifier,
                        onBack = {
                            navController.popBackStack()
                        },
                        onClose = { onSumUpClose.invoke(onBack) },
                        feeAmount = formatToDecimal(selectedCard.value?.openAmount),
                        bankCard = selectedCard.value,
                        isHandoffDone = isVirtual.value,
                        bankCardType = cardType.value,
                        deliveryInfoMap = orderCardViewModel.orderCardDataMap,
                        orderCardViewModel = orderCardViewModel,
                        onButtonClick = { isFirstChecked: Boolean, isSecondChecked: Boolean, map: HashMap<String, String> ->
                            onFinalizationButtonClick(
                                orderCardViewModel,
                                showNotificationWithTitle,
                                context,
                                isNew,
                                showPinConfirmation,
                                selectedCard,
                                cardType,
                                isVirtual,
                                isFirstChecked,
                                isSecondChecked,
                                map
                            )
                        },
                        openWebView = {
                            orderCardViewModel.openWebPageLiveData.postValue(
                                WebViewDataClass(orderCardViewModel.getUrl(it), WebViewUrlType.PDF)
                            )
                        },
                        source = value.value,
                        getPaymentSource = {
                            getPaymentSource.invoke(true)
                        }
                    )

                }

            }

        },
        onClose = onBack
    )

    // Shown while showWebView is true. Its content is whatever openWebPageLiveData holds, which
    // the signing step fills with a PDF link built by getUrl.
    BottomDialog(visible = orderCardViewModel.showWebView.observeAsState().value == true,
        content = {
            WebView(
                webViewData = orderCardViewModel.openWebPageLiveData.observeAsState().value,
                onBack = { orderCardViewModel.showWebView.postValue(false) }
            )
        },
        onClose = { orderCardViewModel.showWebView.postValue(false) }
    )

    // Hosts the calendar fragment with single-day selection in the order-card mode. The fragment's
    // button closes the dialog by posting false.
    BottomDialog(visible = orderCardViewModel.openCalendarChooser.observeAsState().value == true,
        content = {
            AndroidFragment<CalendarFragment>(
                modifier = Modifier.fillMaxSize(),
                arguments = bundleOf(
                    Pair("CalendarButtonAction", CalendarButtonAction { orderCardViewModel.openCalendarChooser.postValue(false) }),
                    Pair("isSingleDayExtra", true),
                    Pair("dateListExtra", orderCardViewModel.calendarDates),
                    Pair("isOrderCardCaseExtra", true)
                )
            )
        },
        onClose = { orderCardViewModel.openCalendarChooser.postValue(false) }
    )

    // Opened when paymentViewModel raises showOutComingAccountChooser. Both the close action and
    // dismissing the dialog lower the flag.
    BottomDialog(
        visible = paymentViewModel.showOutComingAccountChooser.observeAsState().value == true,
        content = {
            ChooseOutGoingAccountView(
                close = { paymentViewModel.showOutComingAccountChooser.postValue(false) },
                paymentViewModel = paymentViewModel,
                searchPaymentViewModel = searchPaymentViewModel
            )
        },
        onClose = { paymentViewModel.showOutComingAccountChooser.postValue(false) })

}

/**
 * Email step handler. A blank email (for example "   ") only shows an error and stays on the
 * screen.
 */
private fun onConfirmEmailNext(
    showNotification: (String) -> Unit,
    context: Context,
    orderCardViewModel: OrderCardViewModel,
    getPaymentSource: (isForFinalization: Boolean) -> Unit,
    navController: NavHostController,
    email: String,
) {
    if (email.isNotBlank()) {
        // Stored under "email" in the shared order map, next to the delivery and SMS entries from
        // earlier steps.
        orderCardViewModel.orderCardDataMap["email"] = email
        // false marks this as the pre-finalization request. The signing screen's own button later
        // calls it with true.
        getPaymentSource.invoke(false)
        navController.navigate(BankingNavigationEnum.SIGN_TO_ORDER.graph)
    } else {
        showNotification(context.getString(R.string.empty_email_mobile_error_message_key))
    }
}

/**
 * Branch pick-up handler. It requires every field value to be non-blank. An empty map passes this
 * check.
 */
internal fun onBranchDeliveryBtnClick(
    showNotification: (String) -> Unit,
    context: Context,
    orderCardViewModel: OrderCardViewModel,
    map: Map<String, String>,
) {
    // Stops at the first blank value, so one notification is shown no matter how many fields are
    // empty.
    for (value in map.values)
        if (value.isBlank()) {
            showNotification(context.getString(R.string.fill_all_fields_key))
            return
        }

    val data: MutableMap<String, String> = map.toMutableMap()
    data["corporation"] =
        OrderCardDeliveryOption.BRANCH_DELIVERY.value
    // Replaces the shared map with a new one holding only these fields plus corporation. Entries
    // already in orderCardDataMap are dropped, unlike the post-office path, which merges.
    orderCardViewModel.orderCardDataMap = HashMap(data)
    orderCardViewModel.checkClientPersonalInfo()
}

/**
 * Card list handler. It records the card type first, and only a non-null card model leads
 * anywhere.
 */
internal fun onSetCardChooserNavigateNextPage(
    cardType: MutableState<OrderBankCardTypeModelNew?>,
    userViewModel: UserViewModel,
    orderCardViewModel: OrderCardViewModel,
    navController: NavHostController,
    navigateToSyncFlow: () -> Unit,
    selectedCard: MutableState<OrderBankCardModelNew?>,
    cardModel: OrderBankCardModelNew?,
    cardTypeModel: OrderBankCardTypeModelNew?,
) {
    // Set even when cardModel is null, in which case the function stops after this line.
    cardType.value = cardTypeModel
    cardModel?.let { card ->

        if (userViewModel.isBankClient()) {
            // The card is remembered only for bank clients. Non-bank users go to the sync flow
            // with selectedCard unchanged.
            selectedCard.value = card

            // A null isVirtual counts as a physical card and goes to the handoff choice.
            if (card.isVirtual == true) {
                // A virtual card skips the handoff step and is tagged with the digital delivery
                // option in the shared map.
                orderCardViewModel.orderCardDataMap["corporation"] =
                    OrderCardDeliveryOption.DIGITAL_CARD_DELIVERY.value

                orderCardViewModel.checkClientPersonalInfo()
            } else {

                navController.navigate(BankingNavigationEnum.HANDOFF_METHOD.graph)

            }
        } else
            navigateToSyncFlow()
    }
}

/**
 * Thin wrapper that forwards the type and the isNew flag to getOrderCardInfo.
 */
private fun onSetCardChooserGetCards(
    orderCardViewModel: OrderCardViewModel,
    context: Context,
    isNew: Boolean,
    cardType: OrderCardType,
) {
    orderCardViewModel.getOrderCardInfo(
        cardType = cardType,
        context = context,
        isNew
    )
}

/**
 * Type step handler. It loads the cards for the chosen type and moves to the card list at once,
 * without waiting for the load.
 */
internal fun onChooseCardType(
    navController: NavHostController,
    isVirtual: MutableState<Boolean>,
    orderCardViewModel: OrderCardViewModel,
    context: Context,
    isNew: Boolean,
    type: OrderCardType,
) {
    // Only VIRTUAL_CARD sets the flag. Every other type, including ALL, clears it.
    isVirtual.value = type == OrderCardType.VIRTUAL_CARD

    onSetCardChooserGetCards(
        orderCardViewModel = orderCardViewModel,
        context = context,
        isNew = isNew,
        cardType = type
    )

    // Navigating before the data arrives is covered by the card list's loader state.
    navController.navigate(BankingNavigationEnum.CARD_OPTIONS.graph)
}

/**
 * Back from the type step: closes the flow, then clears the type model. The system back key does
 * the same steps in the reverse order.
 */
internal fun onChooseCardTypePopBack(
    onBack: () -> Unit,
    orderCardViewModel: OrderCardViewModel
) {
    onBack.invoke()
    orderCardViewModel.onlineCardTypeModel.postValue(null)
}

/**
 * Courier delivery handler. It builds three fields, refuses blanks, then stores them with the
 * DELIVERY option.
 */
internal fun onDeliveryDetailsNext(
    showNotification: (String) -> Unit,
    context: Context,
    orderCardViewModel: OrderCardViewModel,
    street: ChooserDataClass?,
    address: String,
    date: Date?,
) {
    // The address is filled only when both a street and a non-blank address exist. The text is the
    // localized city name, the street title and the address, separated by spaces. With no street,
    // both this field and deliveryBranch are empty.
    val map = hashMapOf(
        "deliveryAddress" to if (street != null && address.isNotBlank()) {
            "${context.getString(R.string.yerevan_key)} ${street.title} $address"
        } else {
            ""
        },
        "deliveryBranch" to (street?.title ?: ""),
        "deliveryDate" to (date?.formatCalendarDate("dd/MM/yyyy") ?: "")
    )

    // Any empty field, including a missing street or date, shows one fill-all-fields message and
    // stops.
    for (value in map.values)
        if (value.isBlank()) {
            showNotification(context.getString(R.string.fill_all_fields_key))
            return
        }

    val data: MutableMap<String, String> = map.toMutableMap()
    data["corporation"] =
        OrderCardDeliveryOption.DELIVERY.value
    // Like the branch path, this replaces orderCardDataMap instead of merging into it.
    orderCardViewModel.orderCardDataMap = HashMap(data)
    orderCardViewModel.checkClientPersonalInfo()
}

/**
 * Signing handler. Both agreement checkboxes are required. When paying from a card, every entry in
 * the refill map must be non-empty as well.
 */
internal fun onFinalizationButtonClick(
    orderCardViewModel: OrderCardViewModel,
    showNotification: (String) -> Unit,
    context: Context,
    isNew: Boolean,
    showPinConfirmation: () -> Unit,
    selectedCard: MutableState<OrderBankCardModelNew?>,
    cardType: MutableState<OrderBankCardTypeModelNew?>,
    isVirtual: MutableState<Boolean>,
    isFirstChecked: Boolean,
    isSecondChecked: Boolean,
    map: Map<String, String>,
) {

    if (isFirstChecked && isSecondChecked) {

        // Only in this case is the extra map checked and stored. Otherwise it is ignored.
        if (orderCardViewModel.payFromCardCase) {

            // Uses isEmpty, not isBlank, so a value made only of spaces passes. A failure shows
            // the same checkbox alert as unticked boxes.
            val emptyValue = map.values.firstOrNull { it.isEmpty() }

            if (emptyValue != null) {
                showNotification(context.getString(R.string.select_checkbox_alert_key))
                return
            }

            // Copied into a new mutable map, so later changes to the caller's map do not reach the
            // view model.
            orderCardViewModel.refillCardData = map.toMutableMap()
        }

        // Gathers the final order from the remembered card, card type and virtual flag. The card
        // and type may be null if those steps were skipped.
        orderCardViewModel.collectOrderCardParams(
            selectedCard.value,
            cardType.value,
            isNew,
            isVirtual.value
        )

        // Called only after the parameters are collected, so the PIN step acts on a complete
        // order.
        showPinConfirmation()
    } else {
        showNotification(context.getString(R.string.select_checkbox_alert_key))
    }
}

/**
 * Courier option: clears any earlier chosen date, starts loading streets and delivery dates, then
 * opens the delivery step.
 */
internal fun onHandoffAddresses(
    data: MutableLiveData<Date>,
    orderCardViewModel: OrderCardViewModel,
    navController: NavHostController
) {
    // postValue applies on the main thread later, so the reset lands shortly after this call.
    data.postValue(null)
    orderCardViewModel.getStreetList()
    orderCardViewModel.getDeliveryDates()
    navController.navigate(BankingNavigationEnum.DELIVERY.graph)
}

/**
 * Branch option: starts loading branches and delivery dates before opening the branch step.
 */
internal fun onHandoffBankBranches(
    orderCardViewModel: OrderCardViewModel,
    navController: NavHostController
) {
    orderCardViewModel.getBankBranchList()
    orderCardViewModel.getDeliveryDates()
    navController.navigate(BankingNavigationEnum.BRANCH_DELIVERY.graph)
}

/**
 * Post option needs no preloading. The post view receives the view model and works with it itself.
 */
internal fun onHandoffPickUpFromPost(navController: NavHostController) {
    navController.navigate(BankingNavigationEnum.PICK_UP_HAY_POST.graph)
}

/**
 * Shows a message asking the user to choose a delivery option.
 */
internal fun onHandoffShowInfoDialog(showNotification: (String) -> Unit, context: Context) {
    showNotification(context.getString(R.string.select_delivery_option_key))
}

/**
 * SMS settings handler. The checks run in a fixed order, each one showing its own message and
 * stopping. Only input that passes them all is stored and leads to the email step.
 */
internal fun onNotificationSettingsNextPage(
    orderCardViewModel: OrderCardViewModel,
    showNotification: (String) -> Unit,
    context: Context,
    navController: NavHostController,
    selectedCard: MutableState<OrderBankCardModelNew?>,
    amountLimit: String,
    smsKind: String?,
) {
    // A non-numeric limit such as "abc" becomes 0 here. It can then pass only when the card's
    // minimum is also 0.
    val amount = amountLimit.toIntOrNull() ?: 0

    // A missing card or a missing or non-numeric smsMinAmount gives a minimum of 0.
    val messageSendingMinimumAmount =
        selectedCard.value?.smsMinAmount?.toIntOrNull()
            ?: 0

    val phoneNumber = orderCardViewModel.clientInfo?.mobileNumber

    // Only an empty phone blocks. A null phone (no client info) passes and is stored as "".
    if (phoneNumber != null && phoneNumber.isEmpty())
        return showNotification(getIdramString(context, R.string.empty_email_mobile_error_message_key))

    // Checked before the SMS kind alone, so leaving both inputs empty shows the general fill-all
    // message rather than the language one.
    if (amountLimit.isEmpty() && smsKind.isNullOrEmpty())
        return showNotification(
            getIdramString(
                context,
                R.string.please_fill_all_fields_correctly_key
            )
        )

    if (smsKind.isNullOrEmpty())
        return showNotification(getIdramString(context, R.string.notification_language_not_selected_key))

    // With smsMinAmount "1000", a limit of "500" gives 500 < 1000 and shows the minimum message
    // with that amount and the currency. A limit of "1500" passes.
    if (amountLimit.isBlank() || amount < messageSendingMinimumAmount)
        return showNotification(
            context.getString(
                R.string.sms_min_amount_transaction_info_key,
                selectedCard.value?.smsMinAmount,
                selectedCard.value?.currency
            )
        )

    // The key casing (SmsKind versus smsamountlimit) is used as written here.
    orderCardViewModel.orderCardDataMap["SmsKind"] = smsKind
    // Stored as an Int, not the entered text. A non-numeric limit that passed with a zero minimum
    // is stored as 0.
    orderCardViewModel.orderCardDataMap["smsamountlimit"] = amountLimit.toIntOrNull() ?: 0
    orderCardViewModel.orderCardDataMap["phone"] = phoneNumber ?: ""
    navController.navigate(BankingNavigationEnum.STATEMENT_EMAIL_CHOOSER.graph)
}

/**
 * Post-office handler. Unlike the branch and courier paths, it merges the fields into the existing
 * order map.
 */
internal fun onPickUpHayPostNavigateNextPage(
    orderCardViewModel: OrderCardViewModel,
    map: MutableMap<String, String>
) {
    // The map is changed in place, so entries already stored there stay unless a key is
    // overwritten.
    val data = orderCardViewModel.orderCardDataMap
    map["corporation"] =
        OrderCardDeliveryOption.PICK_UP_FROM_POST.value
    // Copies in the view's fields plus the corporation key added to the caller's map above.
    data.putAll(map)

    orderCardViewModel.checkClientPersonalInfo()
}

/**
 * Opens the calendar dialog limited to working days. The filtered list becomes the fragment's
 * dateListExtra argument.
 */
internal fun openCalendar(
    orderCardViewModel: OrderCardViewModel,
    list: List<DeliveryDateItemModel>?
) {
    val dateList = mutableListOf<String>()

    // Keeps dates whose isWorkingDay is exactly true and whose date is non-null, in their original
    // order. A null list gives an empty list, and the calendar still opens.
    list?.forEach { model ->
        if (model.isWorkingDay == true)
            model.date?.let { date ->
                dateList.add(date)
            }
    }

    // Set before the open flag so that the calendar dialog reads the new dates when it builds its
    // arguments.
    orderCardViewModel.calendarDates = dateList
    orderCardViewModel.openCalendarChooser.postValue(true)
}
