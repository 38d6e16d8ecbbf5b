package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.compose.view.AddNewRocketLoanFlow
import am.idram.library.banking_new.compose.view.CardNotificationSignView
import am.idram.library.banking_new.compose.view.CombineBottomSheetFlow
import am.idram.library.banking_new.compose.view.OrderNewCardFlow
import am.idram.library.banking_new.compose.view.ShowStatementPdfChooser
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.PdfReaderBtnAction
import am.idram.library.base.BaseFragment
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.openPageFromCommonIntent

import android.content.Intent
import android.text.TextUtils

import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import java.io.File

class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    private var sectionToOpen: BankingSectionType? = null
    private var showStatementPdfView: MutableLiveData<Boolean>
    private var pdfFile : File? = null

    private lateinit var navController: NavHostController
    private lateinit var orderCardNavController: NavHostController
    private lateinit var combineNavController: NavHostController
    private lateinit var rocketLoanNavController: NavHostController

    private var htmlLauncer: ActivityResultLauncher<Intent>

    // Hosts the banking navigation graph together with the order-card, card-notification,
    // statement, combine-loan and rocket-loan overlays.
    @Composable
    fun InitNavigation(startDestination: String = BankingNavigationEnum.BANKING_VIEW.graph) {
        val onBack: () -> Unit = { handleBackPress(startDestination) }
        // All transitions are None, so screens switch without animation.
        NavHost(
            navController,
            startDestination,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None }
        ) {
            bankingNavGraph(onBack, startDestination)
        }
        OrderNewCardFlow(
            orderCardViewModel,
            orderCardNavController,
            userViewModel,
            ::onOrderCardResult,
            requireContext(),
            ::closeOrderCardFlow,
            sectionToOpen == BankingSectionType.CREDIT_LINES,
            calendarViewModel.singleSelectedDate,
            { openCalendar() },
            BankingNavigationEnum.CHOOSE_TYPE.graph,
            paymentViewModel::setSelectedPaymentSource,
            paymentViewModel.selectedPaymentSourceLiveData,
            paymentViewModel,
            searchPaymentViewModel,
            ::onPaymentSourceSelected,
            ::openPaymentSearch,
            ::showErrorDialog,
            ::openOrderCardLink,
            ::onOrderCardCompleted
        )
        // Before the first emission the observed value is null, and the `== true` check treats
        // that null as hidden.
        if (bankingViewModel.showCardNotificationSignView.observeAsState().value == true) {
            CardNotificationSignView(
                onClose = { closeCardNotificationSignView() },
                loaderState = bankingViewModel.loaderState,
                onConfirm = { confirmCardNotificationSign() },
                onLater = { postponeCardNotificationSign() },
                setCardNotificationLiveData = bankingViewModel.setCardNotificationLiveData
            )
        }
        // As above, a null value keeps the chooser hidden.
        if (showStatementPdfView.observeAsState().value == true) {
            ShowStatementPdfChooser(pdfFile, { closeStatementPdf() }) { action: PdfReaderBtnAction ->
                onStatementPdfAction(action)
            }
        }
        CombineBottomSheetFlow(
            loanViewModel,
            combineNavController,
            ::onCombineLoanAction,
            ::closeCombineLoanFlow,
            paymentViewModel,
            ::openCombineLoanPayment,
            ::onCombineLoanPaymentResult
        )
        AddNewRocketLoanFlow(
            loanViewModel,
            rocketLoanNavController,
            ::onRocketLoanAction,
            rocketLoanHelper,
            ::closeRocketLoanFlow
        )
        // This handler is composed after the overlays and uses the same start destination as the
        // graph's onBack.
        BackHandler { handleBackPress(startDestination) }
    }

    override fun navigateToHome() {
        // This guard prevents an UninitializedPropertyAccessException when navigateToHome runs
        // before InitNavigation has set up navController.
        if (this::navController.isInitialized) {
            // This skips the navigation when the banking view is already showing, so no duplicate
            // entry is pushed onto the back stack.
            if (navController.currentDestination?.route != BankingNavigationEnum.BANKING_VIEW.graph) {
                navController.navigate(BankingNavigationEnum.BANKING_VIEW.graph)
            }
        }
    }

    protected fun openHtmlPage(html: String) {
        // Kotlin's "\\\\" is a regex that matches one backslash, so each backslash becomes two
        // double quotes. For example, a\b turns into a""b.
        val htmlText = html.replace("\\\\".toRegex(), "\"\"")
        // Blank input, or input that ends up empty after the replacement, opens nothing and leaves
        // the refill state untouched.
        if (!TextUtils.isEmpty(htmlText)) {
            htmlLauncer.launch(requireActivity()
                    .openPageFromCommonIntent(WEVIEW_ACTION)
                    .apply {
                        // The "url" extra carries the HTML markup itself, and "type" marks it as
                        // html.
                        putExtra("url", htmlText)
                        putExtra("type", "html")
                    })
            // The refill state is cleared only after the page launch. postValue delivers the null
            // asynchronously on the main thread.
            orderCardViewModel.refillCardLiveData.postValue(null)
        }
    }

}
