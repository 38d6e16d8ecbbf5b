package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.compose.view.Banking
import am.idram.library.banking_new.compose.view.BankingSectionDetailsView
import am.idram.library.base.BaseFragment
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.SYNCHRONIZATION_CHOOSER_ACTION
import am.idram.library.util.openPageFromCommonIntent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {
    private lateinit var navController: NavHostController

    // Content of the main banking destination; callbacks are bound to the fragment's own handlers.
    @Composable
    private fun bankingScreen(fragment: BankingFragment, animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val bankingViewModel = fragment.bankingViewModel
        val userViewModel = fragment.userViewModel

        // remember keyed on the fragment returns the same callback instance on every
        // recomposition, so Banking gets stable arguments; a different fragment instance creates
        // fresh callbacks.
        val resetMpinCallback = remember(fragment) { fragment::resetMpin }

        val qrPayCallback = remember(fragment) { fragment::qrPay }

        val pureParsingInAppCallback = remember(fragment) { fragment::pureParsingInApp }

        val pureParsingOutAppCallback = remember(fragment) { fragment::pureParsingOutApp }

        val moneyUfoOnClickCallback = remember(fragment) { fragment::moneyUfoOnClick }

        val btnPayCallback = remember(fragment) { fragment::btnPay }

        val rocketlineCardsCallback = remember(fragment) { fragment::openRocketlineCards }

        // The URL is read from the view model each time this runs, not once at composition, so a
        // later value is picked up.
        val rocketlineInfoCallback = remember(fragment) {{
            fragment.openWebPage(fragment.bankingViewModel.getRocketlineInfoWebsiteUrl())
        }}


        val synchronisationChooserCallback = remember(fragment) {{
            // requireActivity is called when the callback runs and throws IllegalStateException if
            // the fragment is no longer attached then.
            fragment.startActivity(
                openPageFromCommonIntent(
                    fragment.requireActivity(),
                    SYNCHRONIZATION_CHOOSER_ACTION
                )
            )
        }}

        val openFino24sytemPayCallback = remember(fragment) { fragment::openFino24SystemPay }


        val openPayAnyWayWebViewCallback = remember(fragment) { fragment::openPayAnyWayWebView }

        val openPaydayCallback = remember(fragment) {{
            fragment.openPayday()
        }}

        val openLoanCallback = remember(fragment) { fragment::openLoan }

        val openBudgetInfoCallback = remember(fragment) { fragment::openBudgetInfo }

        val openFino24CardsCallback = remember(fragment) { fragment::openFino24Cards }

        val openPaymentCallback = remember(fragment) { fragment::openPayment }

        val openBankFolderCallback = remember(fragment) { fragment::openBankFolder }

        // Arguments are positional, so their order must match Banking's parameter list; swapping
        // two callbacks of the same type would still compile.
        Banking(
            bankingViewModel,
            userViewModel,
            pureParsingInAppCallback,
            pureParsingOutAppCallback,
            qrPayCallback,
            resetMpinCallback,
            btnPayCallback,
            rocketlineInfoCallback,
            rocketlineCardsCallback,
            synchronisationChooserCallback,
            openPaydayCallback,
            openFino24sytemPayCallback,
            moneyUfoOnClickCallback,
            openPayAnyWayWebViewCallback,
            openLoanCallback,
            openBudgetInfoCallback,
            openFino24CardsCallback,
            openPaymentCallback,
            openBankFolderCallback,
            fragment.loanViewModel
        )
    }

    // Content of the banking section details destination.
    @Composable
    private fun sectionDetailsScreen(fragment: BankingFragment, animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Arguments are positional, as for Banking. navController is lateinit, so reading it here
        // throws UninitializedPropertyAccessException if this runs before it is assigned.
        BankingSectionDetailsView(
            fragment.openPageListener,
            fragment.bankingViewModel,
            fragment.loanViewModel,
            fragment.navController,
            remember(fragment) { fragment::saveMPin },
            remember(fragment) { fragment::openMpinCode },
            fragment.userViewModel,
            remember(fragment) { fragment::openLogin },
            remember(fragment) { fragment::openCategoryLink },
            remember(fragment) { fragment::openPinCode },
            remember(fragment) { fragment::enableFingerPrint },
            remember(fragment) {{
                // Same as the main screen's info callback: the URL is fetched at click time.
                fragment.openWebPage(fragment.bankingViewModel.getRocketlineInfoWebsiteUrl())
            }},
            remember(fragment) { fragment::authenticateUser },
            remember(fragment) { fragment::openForgetMPinDialog },
            remember(fragment) { fragment::openHelpDialog },
            remember(fragment) { fragment::openMPinSettings },
        )
    }

}
