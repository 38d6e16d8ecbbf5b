/*
 * Shows the rocket loan application as a nested navigation graph inside a bottom dialog, driven by
 * LiveData in LoanViewModel. The view model's open flag shows or hides the sheet. A route posted
 * to the navigation LiveData is navigated to once and then cleared. Each screen passes its actions
 * to RocketLoanHelper, and every close path goes through onDismiss, which cancels the view model
 * coroutine, clears the open flag and rewinds the back stack to the first loan screen. A second
 * bottom dialog inside the first shows a web page while showWebView is true.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.util.RocketLoanHelper
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.util.BottomDialog

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Velocity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

@Composable
fun AddNewRocketLoanFlow(
    loanViewModel: LoanViewModel,
    navHostController: NavHostController,
    showInfoDialog: (String) -> Unit,
    rocketLoanHelper: RocketLoanHelper,
    idBankBranchesClick: () -> Unit
) {
    // Both states are null until their LiveData emits, so the sheet is treated as hidden until the
    // open flag is first set.
    val openAddNewRocketLoanFlow = loanViewModel.openAddNewRocketLoanFlow.observeAsState()
    val rocketLoanNavigation = loanViewModel.rocketLoanNavigationLivedata.observeAsState()


    // Consumes the leftover vertical scroll and fling so the bottom sheet is not dragged by them
    val disableScrollingBottomSheet = remember {
        object : NestedScrollConnection {
            /**
             * Pre-scroll and pre-fling hooks keep the default and consume nothing, so the inner
             * content scrolls first.
             */
            override suspend fun onPreFling(available: Velocity): Velocity =
                super.onPreFling(available)

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                super.onPreScroll(available, source)

            /**
             * Whatever vertical velocity the child leaves over is reported as consumed, with x
             * zeroed: available (30, 120) returns (0, 120).
             */
            override suspend fun onPostFling(
                consumed: Velocity,
                available: Velocity
            ): Velocity = available.copy(x = 0f)

            /**
             * Same rule for drag offsets: leftover y is taken in full and leftover x is passed on.
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset =
                available.copy(x = 0f)
        }
    }

    // This runs only when the flag changes, and acts only on an explicit false, not on null.
    // Calling onDismiss sets the flag to false again, which does not re-trigger this effect.
    LaunchedEffect(key1 = openAddNewRocketLoanFlow.value) {
        if (openAddNewRocketLoanFlow.value == false) {
            onDismiss(loanViewModel, navHostController)
        }
    }

    // The body reads the state value, so it runs again whenever a new route is posted.
    key(rocketLoanNavigation) {
        rocketLoanNavigation.value?.let {
            navHostController.navigate(it)
            // Clearing the route right after navigating makes each posted route trigger one
            // navigation. The next recomposition then sees null and does nothing.
            loanViewModel.rocketLoanNavigationLivedata.value = null
        }
    }

    BottomDialog(visible = openAddNewRocketLoanFlow.value ?: false,
        modifier = Modifier
            .fillMaxWidth()
            .nestedScroll(connection = disableScrollingBottomSheet),
        content = {
            NavHost(
                navController = navHostController,
                startDestination = BankingNavigationEnum.ADD_NEW_LOAN.graph,
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { ExitTransition.None },
            ) {
                // Start destination of the graph, and the entry that onDismiss rewinds to.
                composable(BankingNavigationEnum.ADD_NEW_LOAN.graph) {

                    val applyLoanInfo = loanViewModel.applyLoanInfo
                    // Observed with an initial false, so the loader stays off before the first
                    // emission.
                    val loaderState = loanViewModel.loaderState.observeAsState(false)
                    GetNewLoanView(applyLoanInfo,
                        { rocketLoanHelper.onGetNewLoanClick(it) },
                        loaderState,
                        { onDismiss(loanViewModel, navHostController) },
                        { rocketLoanHelper.openPDFView(it) },
                        loanViewModel) { idBankBranchesClick() }
                }

                composable(BankingNavigationEnum.CONFIRM_LOAN_PAYER_INFO.graph) {
                    ConfirmLoanPayerInfoView(navController = navHostController,
                        loanViewModel,
                        showInfoDialog,
                        onBtnClick = { rocketLoanHelper.startLoanProcess(it) },
                        onDismiss = { onDismiss(loanViewModel, navHostController) })
                }

                composable(BankingNavigationEnum.ENTER_VERIFICATION_CODE_VIEW.graph) {
                    // This screen receives the LiveData itself rather than an observed state.
                    val loaderState = loanViewModel.loaderState
                    LoanEnterVerificationCodeView(Modifier,
                        loanViewModel.userPhoneNumber,
                        stringResource(id = R.string.apply_for_loan_key),
                        stringResource(id = R.string.verification_code_key),
                        stringResource(id = R.string.loan_offer_verification_key),
                        stringResource(id = R.string.verification_code_sent_key),
                        { rocketLoanHelper.confirmVerificationCode(it) },
                        loaderState,
                        { onDismiss(loanViewModel, navHostController) },
                        { onBackPress(loanViewModel, navHostController) })
                }

                composable(BankingNavigationEnum.LOAN_OFFERS_VIEW.graph) {
                    LoanOffersView(navHostController,
                        loanViewModel
                    ) { onDismiss(loanViewModel, navHostController) }
                }

                composable(BankingNavigationEnum.COSMO_LOAN_PERSONAL_INFO_VIEW.graph) {
                    CosmoLoanPersonalInfoView(navHostController,
                        loanViewModel,
                        showInfoDialog
                    ) { onDismiss(loanViewModel, navHostController) }
                }

                composable(BankingNavigationEnum.SIGN_ROCKET_LOAN_VIEW.graph) {
                    SignRocketLoanView(navHostController,
                        loanViewModel,
                        { rocketLoanHelper.onLoanProcessCancel() },
                        { rocketLoanHelper.onCesLearnMoreClick() },
                        { amount -> rocketLoanHelper.onRocketLoanAmountChange(amount) },
                        { checkboxes, consents, text ->
                            rocketLoanHelper.onRocketLoanSignClick(checkboxes, consents, text)
                        })
                }

            }
            val isWebViewShown = loanViewModel.showWebView.observeAsState().value
            BottomDialog(visible = isWebViewShown == true,
                content = {
                    val webViewData =
                        loanViewModel.openWebPageLiveData
                            .observeAsState()
                            .value
                    WebView(webViewData) { webViewBackPress(loanViewModel, rocketLoanHelper) }
                },
                onBack = { webViewBackPress(loanViewModel, rocketLoanHelper) }) {
                // Hides the web view layer by posting false, which is applied later on the main
                // thread.
                loanViewModel.showWebView.postValue(false)
            }

        },
        onBack = { onBackPress(loanViewModel, navHostController) }) {
        // Any dismissal of the outer sheet goes through the same teardown as the close buttons.
        onDismiss(loanViewModel, navHostController)
    }
}

/**
 * Back press cancels running work first. It pops one screen if one is below, otherwise it closes
 * the whole flow, so back on the start screen dismisses the sheet.
 */
private fun onBackPress(
    loanViewModel: LoanViewModel,
    navHostController: NavHostController
) {
    loanViewModel.cancelCoroutine()
    if (navHostController.previousBackStackEntry != null) navHostController.popBackStack()
    else onDismiss(loanViewModel, navHostController)

}

/**
 * Pops back to ADD_NEW_LOAN but not including it, and without saving state, so the next opening
 * starts on the first screen with fresh screen state.
 */
private fun onDismiss(
    loanViewModel: LoanViewModel,
    navHostController: NavHostController
) {
    loanViewModel.cancelCoroutine()
    // Setting false hides the BottomDialog through the observed state.
    loanViewModel.openAddNewRocketLoanFlow.value = false
    navHostController.popBackStack(
        route = BankingNavigationEnum.ADD_NEW_LOAN.graph,
        inclusive = false, saveState = false
    )

}

private fun webViewBackPress(
    loanViewModel: LoanViewModel,
    rocketLoanHelper: RocketLoanHelper
) {
    // While the socket is connected, back hands off to the helper's cancel routine instead of only
    // hiding the page.
    if (loanViewModel.isCosmoSocketConnected) rocketLoanHelper.onLoanProcessCancel()
    else loanViewModel.showWebView.postValue(false)
}
