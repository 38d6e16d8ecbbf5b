package am.idram.library.banking_new.fragment

import am.idram.library.R
import am.idram.library.banking_new.compose.view.CardNotificationSettingsView
import am.idram.library.banking_new.compose.view.StatementView
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.PdfReaderBtnAction
import am.idram.library.banking_new.data.SuggestionOpenType
import am.idram.library.base.BaseFragment
import am.idram.library.more_screen.compose.view.CompanyInformationView
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.FileTypeEnum
import am.idram.library.util.ForegroundBase
import am.idram.library.util.shareFile

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.android.gms.tapandpay.TapAndPayClient

import java.io.File

class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    private lateinit var navController: NavHostController

    private var isCardNotificationCheck = false
    private var pdfFile: File? = null
    private var showStatementPdfView = MutableLiveData<Boolean>()
    /**
     * Lazy because requireActivity() throws until the fragment is attached; the authenticator is
     * first built on first use.
     */
    private val biometricAuthenticator: BiometricAuthenticator by lazy { createBiometricAuthenticator() }
    private var statementParams = hashMapOf<String, Any>()
    private lateinit var tapAndPayClient: TapAndPayClient

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches STARTED.
     */
    private val cardReaderResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The flag is set before the result is parsed, so it is already in place whatever
            // parseCardReaderResult does.
            ForegroundBase.doNotShowPinPage = true
            parseCardReaderResult(it.data)
        }

    private fun createBiometricAuthenticator(): BiometricAuthenticator {
        return BiometricAuthenticator(requireActivity(), this)
    }

    private fun navigateBack() {
        navController.popBackStack()
    }

    @Composable
    private fun companyInformationDestination(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        CompanyInformationView(
            composeMoreViewModel,
            userViewModel,
            { showErrorDialog(returnItOrResourceString(it.message)) },
            remember(this) { ::openWebView },
            navController
        )
    }

    @Composable
    private fun statementDestination(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        StatementView(
            onBackPress = { navController.popBackStack() },
            calendarViewModel = calendarViewModel,
            fragmentListener = openFragmentListener,
            onSelectPeriod = { from, to ->
                statementParams["DateFrom"] = from
                statementParams["DateTo"] = to
                statementParams["Action"] = 1
                bankingViewModel.getStatements(statementParams)
            },
            loaderState = bankingViewModel.loaderState.observeAsState()
        )
    }

    @Composable
    private fun cardNotificationDestination(
        onBackPress: () -> Unit,
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        CardNotificationSettingsView(
            bankingViewModel,
            remember(this) { ::changeCardNotificationSetting },
            onBackPress,
            remember(this) { ::saveCardNotificationSettings }
        )
    }

    fun blockCard(reasonId: Int?, message: String?) {
        val title = getString(R.string.hey_wait_alert_title_key)
        showInfoDialogHtmlText(
            message,
            getString(R.string.confirm_key),
            getString(R.string.cancel_key),
            {
                confirmBlockCard(reasonId)
            },
            title = title,
        )

    }

    private fun confirmBlockCard(reasonId: Int?) {
        // Kept in the view model because the block request only proceeds after the asynchronous
        // PIN confirmation.
        bankingViewModel.selectedBlockReasonId = reasonId
        // The request type is set before the PIN prompt so the prompt's result is tied to card
        // blocking (101 here, 103 activation, 110 card settings, 100 alias removal).
        biometricAuthenticator.setRequestType(101)
        showPinConfirmation()
    }

    fun cardInnerViewStatusClick(data: Any?, sectionType: BankingSectionType, balance: String?) {
        val model = data as BankCardModel?
        if (model?.cardStatusEnum == BankCardStatusType.STATUS_TO_ACTIVATED) {
            bankingViewModel.selectedBankCard = model
            biometricAuthenticator.setRequestType(103)
            showPinConfirmation()
            return
        }
        onStatusClick(data, sectionType, balance)
    }

    fun confirmBtnClick(openType: SuggestionOpenType) {
        when (openType) {
            SuggestionOpenType.openTermsAndConditionFragment -> {
                // Marks the coming PIN confirmation as accepting the card notification terms.
                isCardNotificationCheck = true
                showPinConfirmation()
            }
            SuggestionOpenType.updateCardSettings -> showPinConfirmation()
            SuggestionOpenType.openPushNotificationSuggestion ->
                bankingViewModel.setCardNotificationLiveData.postValue(IdramSuccess(true))
            SuggestionOpenType.NONE -> Unit
        }
    }

    private fun showShouldPinForCardSettings() {
        biometricAuthenticator.setRequestType(110)
        showPinConfirmation()
    }

    private fun hideCardNotificationSign() {
        bankingViewModel.showCardNotificationSignView.postValue(false)
    }

    private fun openCardNotificationTerms() {
        openWebView("{{base_with_api_url}}/Templates/Card_notifications_terms_{{lang}}.pdf")
    }

    private fun acceptCardNotificationTerms() {
        isCardNotificationCheck = true
        showPinConfirmation()
    }

    private fun hideStatementPdfView() {
        showStatementPdfView.postValue(false)
    }

    private fun handlePdfReaderAction(type: PdfReaderBtnAction) {
        when (type) {
            PdfReaderBtnAction.SHARE -> {
                // Share and download do nothing until a PDF file has been set.
                pdfFile?.let {
                    shareFile(
                        requireContext(),
                        it,
                        FileTypeEnum.PDF_TYPE
                    )
                }
            }
            PdfReaderBtnAction.DOWNLOAD -> {
                pdfFile?.let { downloadFile(it) }
            }
            PdfReaderBtnAction.SEND_EMAIL -> {
                // Reuses the same map filled by onSelectPeriod, so the email carries the last
                // chosen period; Action is overwritten in place and reset to 1 on the next period
                // selection.
                statementParams.apply {
                    put("Action", PdfReaderBtnAction.SEND_EMAIL.actionValue)
                    bankingViewModel.sentStatementToEmail(this)
                }
            }
        }
    }

    // Closes the fragment when already on the given route, otherwise goes back one screen
    private fun handleNavigationRoute(route: String?) {
        if (navController.currentDestination?.route == route) {
            openFragmentListener.closeFragment()
        } else {
            navController.popBackStack()
        }
    }

    /**
     * Same rule as handleNavigationRoute: close the fragment when already on the route, otherwise
     * pop one screen.
     */
    private fun handleStatementRoute(route: String?) {
        if (navController.currentDestination?.route == route) {
            openFragmentListener.closeFragment()
        } else {
            navController.popBackStack()
        }
    }

    /**
     * Returning None turns off the enter animation between destinations.
     */
    private fun noEnterTransition(navHost: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        EnterTransition.None

    private fun noExitTransition(navHost: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        ExitTransition.None

    private fun addToGooglePay(cardModel: BankCardModel) {
        bankingViewModel.getActiveWalletId(
            tapAndPayClient,
            {
                showInfoDialog(getString(it))
            },
            cardModel,
            {
                showErrorDialog(it)
            }
        )
    }

    fun deleteAlias(sectionType: BankingSectionType, data: Any?) {
        val message = getString(R.string.remove_alias_message_key)
        // All state changes sit inside the positive listener, so cancelling leaves the view model
        // untouched.
        showWarningDialog(message, positiveBtnListener = {
            bankingViewModel.sectionToUpdate = sectionType
            bankingViewModel.accountId = when (data) {
                is BankingAccountModel, null -> (data as BankingAccountModel?)?.accountId
                else -> (data as BankCardModel?)?.account
            }
            biometricAuthenticator.setRequestType(100)
            showPinConfirmation()
        })
    }
}
