/*
 * Runs the top-up, loan-partner, email-change and bank-card refill screens as one Compose
 * navigation graph inside a fragment that extends PaymentFragment. onCreate reads the arguments,
 * then subscribes to results from several view models, and each observer reacts by navigating,
 * toggling the loader, showing a dialog or opening another fragment. Finally onCreate requests the
 * user balance. onCreateView builds the ComposeView, which creates navHostController and the
 * graph, so any observer that navigates needs that composition to have run first. submitPayment is
 * shared with the parent: on the web-view route the entered value goes to the loan amount, and on
 * any other route it goes to the normal payment.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.data.request_model.ChangeEmailRequestModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.loan_topup.compose.AddNewEmailView
import am.idram.library.loan_topup.compose.ApproveView
import am.idram.library.loan_topup.compose.ChooserServiceView
import am.idram.library.loan_topup.compose.ChooserView
import am.idram.library.loan_topup.compose.EnterDataView
import am.idram.library.loan_topup.compose.GetLoanView
import am.idram.library.loan_topup.compose.SeeTopUpsView
import am.idram.library.loan_topup.compose.WebView
import am.idram.library.loan_topup.data.NavigationEnum
import am.idram.library.loan_topup.viewmodel.LoanPartnerViewModel
import am.idram.library.loan_topup.viewmodel.TopUpViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.compose.view.FromBankCardView
import am.idram.library.payment_screen.compose.view.VerificationType
import am.idram.library.payment_screen.compose.view.VerifyCodeView
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.getAllCurrencyList
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.viewmodel.FromBankCardViewModel
import am.idram.library.util.ATTACH_CARD_ACTION
import am.idram.library.util.BECOME_PREMIUM_OR_PLUS_ACTION
import am.idram.library.util.ForegroundBase
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.sendFirebaseEventForCreditCard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

import java.util.LinkedHashMap

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The payment flow, pin handling, loader and dialog helpers come from PaymentFragment, and this
 * class adds the top-up and loan screens and their observers on top of them.
 */
class TopUpFragment : PaymentFragment() {

    /**
     * This is set from the arguments in onCreate. When it is non-null, the graph starts on the
     * refill-card screen, and the same item is handed to FromBankCardView.
     */
    private var basePaymentItem: BasePaymentItem? = null
    /**
     * This is lateinit and assigned only inside setContent. rememberNavController returns the same
     * controller across recompositions, so reassigning it there keeps the same back stack.
     */
    private lateinit var navHostController: NavHostController
    /**
     * The four view models are resolved lazily through Koin's fragment viewModel delegate, and
     * every screen in the graph shares these same instances.
     */
    private val topUpViewModel by viewModel<TopUpViewModel>()
    private val loanPartnerViewModel by viewModel<LoanPartnerViewModel>()
    private val fromBankCardViewModel by viewModel<FromBankCardViewModel>()
    private val userViewModel by viewModel<UserViewModel>()

    /**
     * This stays MAIN unless the arguments carry a "redirectionType" entry. It is forwarded only
     * when the id-bank account payment fragment is opened.
     */
    private var redirectionType = RedirectionType.MAIN

    /**
     * Every enter, exit and pop transition is None, so screens switch without animation.
     */
    @Composable
    fun InitNavigation() {
        NavHost(
            navController = navHostController,
            startDestination = basePaymentItem?.let {
                NavigationEnum.REFILL_CARD_VIEW.route
            } ?: run {
                NavigationEnum.SEE_TOP_UPS.route
            },
            enterTransition = {
                EnterTransition.None
            },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = {
                ExitTransition.None
            }
        ) {

            composable(route = NavigationEnum.SEE_TOP_UPS.route) {
                // The top-up list is fetched from topUpViewModel.getTopUps each time this
                // destination composes.
                SeeTopUpsView(
                    navHostController = navHostController,
                    openFragmentListener = openFragmentListener,
                    topUpViewModel = topUpViewModel,
                    userViewModel = userViewModel,
                    loanPartnerViewModel = loanPartnerViewModel,
                    topUpList = topUpViewModel.getTopUps(requireContext())
                )
            }

            composable(route = NavigationEnum.CHOOSE_SERVICE.route) {
                // The list is the current value of loanCompanyData, read when the destination
                // composes and not observed. Picking a partner posts it asynchronously and then
                // moves to GET_LOAN.
                ChooserServiceView(
                    list = loanPartnerViewModel.loanCompanyData.value,
                    navHostController = navHostController
                ) {
                    loanPartnerViewModel.selectedLoanPartner.postValue(it)
                    navHostController.navigate(route = NavigationEnum.GET_LOAN.route)
                }
            }

            composable(route = NavigationEnum.GET_LOAN.route) {
                GetLoanView(
                    navHostController = navHostController,
                    loanPartnerViewModel = loanPartnerViewModel
                )
            }

            composable(route = NavigationEnum.WEB_VIEW.route) {
                // The submit callback either shows the pin screen or reuses the stored pin. Both
                // paths end in submitPayment while the current route is still WEB_VIEW, so that
                // value goes to setLoanAmount instead of to a payment.
                WebView(
                    controller = navHostController,
                    model = loanPartnerViewModel
                ) {
                    if (paymentViewModel.isWithPinPaymentEnabled())
                        showPinConfirmation()
                    else
                        onInputDialogResult(input = userViewModel.getUserPin())// if pin screen is disable we use previously entered pin code.
                }
            }

            composable(route = NavigationEnum.ENTER_DATA.route) {
                // The data-entry screen gets this fragment's showDialog, and it gets
                // approveLoanDialog so it can ask for the final confirmation before APPROVE_VIEW.
                EnterDataView(
                    navHostController = navHostController,
                    showDialog = this@TopUpFragment::showDialog,
                    loanPartnerViewModel = loanPartnerViewModel,
                    userViewModel = userViewModel,
                    approveDialog = this@TopUpFragment::approveLoanDialog
                )
            }

            composable(route = NavigationEnum.APPROVE_VIEW.route) {
                ApproveView(
                    navHostController = navHostController,
                    showDialog = this@TopUpFragment::showDialog,
                    loanPartnerViewModel = loanPartnerViewModel
                )
            }

            composable(route = NavigationEnum.ADD_NEW_EMAIL.route) {
                // A valid email goes to changeEmail. When changeEmailLiveData reports success, the
                // observer in onCreate moves the user to VERIFY_EMAIL.
                AddNewEmailView(
                    controller = navHostController,
                    onError = this@TopUpFragment::showErrorDialog,
                    onValidEmail = this@TopUpFragment::changeEmail,
                    currentEmail = loanPartnerViewModel.userEmail
                )
            }

            composable(route = NavigationEnum.VERIFY_EMAIL.route) {
                // A null or empty current email shows the CREATE_EMAIL variant, and otherwise
                // EMAIL_CHANGE. onSubmit raises isEmailChange before confirming, so the next
                // successful userLiveData shows the confirmation text and rebuilds ENTER_DATA.
                // onResend repeats the change request for the same newEmail.
                VerifyCodeView(
                    type = if (loanPartnerViewModel.userEmail.isNullOrEmpty())
                        VerificationType.CREATE_EMAIL
                    else VerificationType.EMAIL_CHANGE,
                    title = loanPartnerViewModel.newEmail,
                    onBack = {
                        navHostController.popBackStack()
                    },
                    onError = this@TopUpFragment::showErrorDialog,
                    onSubmit = {
                        loanPartnerViewModel.isEmailChange = true
                        userViewModel.confirmChangeEmail(
                            ChangeEmailRequestModel(
                                loanPartnerViewModel.newEmail,
                                it
                            )
                        )
                    },
                    onResend = {
                        userViewModel.changeEmail(ChangeEmailRequestModel(loanPartnerViewModel.newEmail))
                    },
                    model = userViewModel
                )
            }

            composable(route = NavigationEnum.CHOOSER_VIEW.route) {
                // The list, the current selection and the click handler all come straight from
                // loanPartnerViewModel, so that view model decides what a choice does.
                ChooserView(
                    controller = navHostController,
                    list = loanPartnerViewModel.chooserList,
                    cdc = loanPartnerViewModel.selectedItem,
                    onItemClick = loanPartnerViewModel.onChooserClick
                )
            }

            composable(route = NavigationEnum.REFILL_CARD_VIEW.route) {
                // The arguments are positional, so their order must match FromBankCardView's
                // parameter list. The card scanner and the parent's makePayment are passed in as
                // callbacks.
                am.idram.library.payment_screen.compose.view.FromBankCardView(
                    navHostController, fromBankCardViewModel,
                    paymentViewModel,
                    this@TopUpFragment::openCardReader,
                    this@TopUpFragment::makePayment,
                    loanPartnerViewModel,
                    this@TopUpFragment::showDialog,
                    basePaymentItem
                )
            }
        }
    }

    /**
     * Only the positive button has an action, which pushes APPROVE_VIEW. No callback is given for
     * the negative button.
     */
    internal fun approveLoanDialog() {
        showInfoDialog(
            message = getString(R.string.get_loan_final_alert_key),
            positiveBtnText = getString(R.string.confirm_key),
            negativeBtnText = getString(R.string.cancel_key),
            onPositiveButtonClick = { navHostController.navigate(NavigationEnum.APPROVE_VIEW.route) }
        )
    }

    /**
     * newEmail is stored before the request because the verify screen's title, submit and resend
     * all read it.
     */
    internal fun changeEmail(email: String) {
        loanPartnerViewModel.newEmail = email
        userViewModel.changeEmail(ChangeEmailRequestModel(email))
    }

    /**
     * The scanner is started with its logo hidden, manual entry suppressed and the orange_1 guide
     * colour. Its result comes back through cardReaderResultLauncher.
     */
    internal fun openCardReader() {
        val scanIntent = Intent(requireActivity(), CardIOActivity::class.java)
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false)
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, resources.getColor(R.color.orange_1))
        cardReaderResultLauncher.launch(scanIntent)
    }

    /**
     * A null intent, or one without the scan extra, is ignored. Otherwise the scan is logged as an
     * event with the account id and the screen label, and then the card number is posted to the
     * refill screen's field. That number is null if the extra held no card.
     */
    private fun parseCardReaderResult(result: Intent?) {
        if (result != null && result.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            val scanResult: CreditCard? = result.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT)
            sendFirebaseEventForCreditCard(
                requireContext(),
                scanResult,
                userViewModel.getUserAccountId(),
                "refill_from_bank_card_view"
            )
            fromBankCardViewModel.selectedTextFieldValue.postValue(scanResult?.cardNumber)
        }
    }

    /**
     * The launcher is registered as a property initializer, which puts it in place before the
     * fragment is created, as registerForActivityResult requires. doNotShowPinPage is set on every
     * return, whatever the result code, before the result is parsed.
     */
    private val cardReaderResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ForegroundBase.doNotShowPinPage = true
            parseCardReaderResult(it.data)
        }

    // The result of attaching a card is not used any further.
    private val attachCardResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.resultCode
        }

    /**
     * Despite the name, only showOneButton = true opens a dialog, with a single confirm button.
     * false shows a notification instead.
     */
    internal fun showDialog(message: String, showOneButton: Boolean) {
        if (showOneButton)
            showInfoDialog(
                message = message,
                positiveBtnText = getString(R.string.confirm_key)
            )
        else
            showNotification(message = message)
    }

    /**
     * opCode 57 gets a two-button dialog whose positive button opens the premium-or-plus page.
     * Every other code shows the error message, resolved through returnItOrResourceString.
     */
    private fun showError(errorModel: IdramErrorModel) {
        when (errorModel.opCode) {
            57 -> showInfoDialog(
                message = getString(R.string.loan_verification_alert_key),
                positiveBtnText = getString(R.string.premium_plus_key),
                negativeBtnText = getString(R.string.hide_key),
                onPositiveButtonClick = {
                    startActivity(
                        openPageFromCommonIntent(
                            requireActivity(),
                            BECOME_PREMIUM_OR_PLUS_ACTION
                        )
                    )
                }
            )
            else -> showErrorDialog(message = returnItOrResourceString(errorModel.message))
        }
    }

    // The pin entered on the pin screen, or the stored one when that screen is off.
    internal fun onInputDialogResult(input: String) = submitPayment(input)

    /**
     * The favourite button is disabled on both branches. On WEB_VIEW the pin argument is passed to
     * setLoanAmount and isVerifiedFromDs is not used. A success there reaches the
     * loanAmountLiveData observer, which reloads the user data.
     */
    override fun submitPayment(pin: String, isVerifiedFromDs: Boolean?) {
        paymentModel?.favoriteButtonEnabled = false
        if (navHostController.currentDestination?.route == NavigationEnum.WEB_VIEW.route) {
            loanPartnerViewModel.setLoanAmount(pin)
        } else
            super.submitPayment(pin, isVerifiedFromDs)
    }

    /**
     * The fragment has no XML layout. Its whole UI is this ComposeView, and the navigation
     * controller is created on its first composition.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                navHostController = rememberNavController()
                InitNavigation()
            }
        }
    }

    /**
     * The arguments are read before any observer is attached. Observers use the fragment itself as
     * lifecycle owner, not the view lifecycle, so they stay active for the fragment's whole life.
     * loadUserBalance is called last so that its result reaches the userBalance observer already
     * in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("redirectionType")) {
                // The field is overwritten only when the key is present, and otherwise MAIN stays.
                redirectionType = it.getSerializable("redirectionType") as RedirectionType
            }
        }
        basePaymentItem = arguments?.getParcelable(EXTRA_BASE_PAYMENT_ITEM)
        //region userStatus
        userViewModel.userLiveData.observe(this) {
            // A successful user load serves two flows, chosen by the selected pay/transfer item.
            // The id-bank account flow is taken when the action types match. The loan and email
            // flow is taken otherwise, including when no item is selected, because the null-safe
            // comparison is then false.
            when (it) {
                is IdramSuccess -> {
                    if (topUpViewModel.selectedPayTransferItem?.actionType == PayAndTransferOpenAction.OPEN_FROM_IDBANK_ACCOUNT_VIEW.actionType) {
                        // Only SYNCHRONIZED users go on to the payment check, whose result is
                        // handled by the checkPaymentLiveData observer. Any other status stops the
                        // loader and explains that bank account info is required.
                        when (it.data.userStatusEnum) {
                            UserStatusEnum.SYNCHRONIZED -> {
                                topUpViewModel.checkPayment(
                                    IdramServiceCheckRequestModel(
                                        LinkedHashMap(),
                                        false,
                                        181
                                    )
                                )
                            }
                            else -> {
                                stopLoader()
                                showNotification(
                                    message = getString(R.string.must_have_bank_account_info_key)
                                )
                            }
                        }
                    } else {
                        // userEmail still holds the previous address here, because it is updated
                        // only after this block. For example, an empty previous email picks the
                        // "email set" text. On confirmation, ENTER_DATA is kept on the stack,
                        // everything above it is popped, and a fresh ENTER_DATA is pushed.
                        if (loanPartnerViewModel.isEmailChange) {
                            loanPartnerViewModel.isEmailChange = false
                            val confirmText = if (loanPartnerViewModel.userEmail.isNullOrEmpty())
                                getString(R.string.email_set_confirmed_alert_key)
                            else
                                getString(R.string.email_confirmed_alert_key)
                            showSuccess(message = confirmText) {
                                navHostController.popBackStack(NavigationEnum.ENTER_DATA.route, false)
                                navHostController.navigate(NavigationEnum.ENTER_DATA.route)
                            }
                        } else
                            navHostController.navigate(NavigationEnum.ENTER_DATA.route)
                        // This runs right away, before the success dialog is closed. The email
                        // screens then see the server's current address.
                        loanPartnerViewModel.userEmail = it.data.email
                    }

                }
                is IdramError -> {
                    // An error while loading the user shows its message and does not navigate.
                    showErrorDialog(message = returnItOrResourceString(it.errorModel.message))
                }
            }
        }
        //endregion
        //region FromIdBank
        topUpViewModel.fromIdBankAccountLiveData.observe(this) {
            // Success opens the payment fragment for the returned item and forwards
            // redirectionType. An INFO_ERROR shows the minimum-info notice, and any other error
            // shows its message.
            when (it) {
                is Loading -> startLoader()
                is IdramSuccess -> {
                    stopLoader()
                    openFragmentListener.openFragment(
                        PaymentFragment.newInstance(
                            it.data,
                            redirectionType
                        ),
                        PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
                    )
                }
                is IdramError -> {
                    stopLoader()
                    if (it.errorModel.action == IdramErrorEnum.INFO_ERROR)
                        showNotification(
                            message = getString(R.string.bank_account_min_info_key)
                        )
                    else showErrorDialog(message = returnItOrResourceString(it.errorModel.message))
                }
            }
        }
        //endregion
        //region checkPayment
        topUpViewModel.checkPaymentLiveData.observe(this) {
            // A successful check asks for payment sources across all currencies. An error only
            // stops the loader and shows nothing.
            when (it) {
                is Loading -> startLoader()
                is IdramSuccess -> {
                    stopLoader()
                    topUpViewModel.getPaymentSources(
                        PaymentSourceRequestModel(
                            getAllCurrencyList(),
                            false,
                            false,
                            false,
                            false,
                            true
                        )
                    )
                }
                is IdramError -> {
                    stopLoader()
                }
            }
        }
        //endregion
        //region attachedCardLiveData
        topUpViewModel.attachedCardLiveData.observe(this) {
            // Success opens the payment fragment without forwarding redirectionType.
            // NO_CARDS_FOUND offers to attach a card and launches that page marked as coming from
            // the top-up flow. Other errors show a notification.
            when (it) {
                is Loading -> startLoader()
                is IdramSuccess -> {
                    stopLoader()
                    openFragmentListener.openFragment(
                        PaymentFragment.newInstance(it.data),
                        PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
                    )
                }
                is IdramError -> {
                    stopLoader()
                    if (it.errorModel.action == IdramErrorEnum.NO_CARDS_FOUND) {
                        showInfoDialog(
                            message = returnItOrResourceString(it.errorModel.message),
                            positiveBtnText = getString(R.string.yes_key),
                            negativeBtnText = getString(R.string.no_key),
                            onPositiveButtonClick = {
                                attachCardResultLauncher.launch(
                                    openPageFromCommonIntent(
                                        requireActivity(),
                                        ATTACH_CARD_ACTION
                                    ).apply {
                                        putExtra("isFromTopUpFlow", true)
                                    }
                                )
                            }
                        )
                    } else
                        showNotification(message = returnItOrResourceString(it.errorModel.message))
                }
            }
        }
        //endregion
        //region User Balance
        userViewModel.userBalance.observe(this@TopUpFragment) {
            // The balance is turned into a payment source for the loan screens. It is triggered by
            // loadUserBalance at the end of onCreate.
            when (it) {
                is IdramSuccess -> loanPartnerViewModel.paymentSource.postValue(
                    loanPartnerViewModel.parseUserBalanceToPaymentSource(it.data)
                )
                is IdramError -> showErrorDialog(message = returnItOrResourceString(it.errorModel.message))
            }
        }
        //endregion
        //region loanCompaniesLiveData
        loanPartnerViewModel.loanCompaniesLiveData.observe(this) {
            // A successful load of loan companies always opens the partner chooser.
            when (it) {
                is IdramSuccess -> navHostController.navigate(NavigationEnum.CHOOSE_SERVICE.route)
                is IdramError -> {
                    showErrorDialog(message = returnItOrResourceString(it.errorModel.message))
                }
            }
        }
        //endregion
        //region loanAmountLiveData
        loanPartnerViewModel.loanAmountLiveData.observe(this) {
            // A successful loan amount reloads the user, which leads to the email or ENTER_DATA
            // branch of the userLiveData observer. Errors go through showError, so opCode 57 gets
            // its dialog.
            when (it) {
                is IdramSuccess -> userViewModel.getUserData()
                is IdramError -> {
                    showError(it.errorModel)
                }
            }
        }
        //endregion
        //region changeEmailLiveData
        userViewModel.changeEmailLiveData.observe(this) {
            // The route check stops a resend, which succeeds while VERIFY_EMAIL is already
            // showing, from pushing a second copy of the same screen.
            when (it) {
                is IdramSuccess -> if (navHostController.currentDestination?.route != NavigationEnum.VERIFY_EMAIL.route) navHostController.navigate(
                    NavigationEnum.VERIFY_EMAIL.route
                )
                is IdramError -> {
                    showError(it.errorModel)
                }
            }
        }
        //endregion
        //region getBankNameLiveData
        fromBankCardViewModel.getBankNameLiveData.observe(this@TopUpFragment) {
            // Only success is handled. The bank info is posted into cardInfoLiveData through a
            // cast to MutableLiveData, and loading and error states are ignored.
            when (it) {
                is IdramSuccess -> {
                    (fromBankCardViewModel.cardInfoLiveData as MutableLiveData<Any?>).postValue(it.data)
                }
            }
        }
        //endregion
        //region getFromBankCardResult
        paymentViewModel.fromBankCardLiveData.observe(this@TopUpFragment) {
            // Only errors are handled. For VERIFICATION_UNDEFINED the positive button is labelled
            // cancel and does nothing, and the negative "continue" opens the premium-or-plus page.
            // For VERIFICATION_INVALID_CARD, "continue" opens the attach-card page in a new task.
            // Any other error clears the loader on paymentSourceViewModel, not on
            // paymentViewModel. When the error dialog closes, it reports failure to the callback
            // only if a callback URL exists and opCode is not -1.
            when (it) {
                is IdramError -> {
                    when (it.errorModel.action) {
                        IdramErrorEnum.VERIFICATION_UNDEFINED -> {
                            paymentViewModel.loaderState.postValue(false)
                            showInfoDialog(
                                message = it.errorModel.message.toString(),
                                positiveBtnText = getString(R.string.cancel_key),
                                negativeBtnText = getString(R.string.continue_key),
                                onPositiveButtonClick = {

                                },
                                onNegativeButtonClick = {
                                    startActivity(
                                        openPageFromCommonIntent(
                                            requireActivity(),
                                            BECOME_PREMIUM_OR_PLUS_ACTION
                                        )
                                    )
                                }
                            )
                        }
                        IdramErrorEnum.VERIFICATION_INVALID_CARD -> {
                            paymentViewModel.loaderState.postValue(false)
                            showInfoDialog(
                                message = it.errorModel.message.toString(),
                                positiveBtnText = getString(R.string.continue_key),
                                negativeBtnText = getString(R.string.cancel_key),
                                onPositiveButtonClick = {
                                    startActivity(
                                        openPageFromCommonIntent(
                                            requireActivity(),
                                            ATTACH_CARD_ACTION
                                        ).apply {
                                            putExtra("isFromPaymentPage", false)
                                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        }
                                    )
                                },
                                onNegativeButtonClick = {

                                }
                            )
                        }
                        else -> {
                            paymentSourceViewModel.loaderState.postValue(false)
                            showErrorDialog(message = returnItOrResourceString(it.errorModel.message)) {
                                if (paymentModel?.hasCallBackUrl == true && it.errorModel.opCode != -1)
                                    onPaymentResult(false, it.errorModel.opCode)
                            }
                        }
                    }
                }
            }
        }
        //endregion
        userViewModel.loadUserBalance()
    }

    companion object {
        /**
         * Both arguments are always written, even a null item. onCreate then reads the item back
         * as null, and the graph starts on SEE_TOP_UPS.
         */
        @JvmStatic
        fun newInstance(basePaymentItem: BasePaymentItem? = null, redirectionType: RedirectionType = RedirectionType.MAIN) =
            TopUpFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_BASE_PAYMENT_ITEM, basePaymentItem)
                    putSerializable("redirectionType", redirectionType)
                }
            }

        /**
         * This is the tag for the fragment itself. EXTRA_BASE_PAYMENT_ITEM is the single key used
         * both to put and to get the item, so the two stay in step.
         */
        @JvmStatic
        val TOP_UP_TAG = "fragmentTopUpTag"
        val EXTRA_BASE_PAYMENT_ITEM = "extraBasePaymentItem"
    }
}
