package am.idram.library.banking_new.fragment

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.fragments.PublicAgreementFragment
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.response_model.CreditLineInfoResponseModel
import am.idram.library.base.BaseFragment
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.more_screen.fragment.MoreFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.serviceDataModel.CreditLineRepaymentItem
import am.idram.library.payment_screen.fragment.CreditLineRepaymentFragment
import am.idram.library.payment_screen.fragment.GroupServiceChooserFragment
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.PaymentSearchFragment
import am.idram.library.payment_screen.fragment.SearchChooserFragment
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.ATTACH_CARD_ACTION
import am.idram.library.util.getFullUrl
import am.idram.library.util.openPageFromCommon
import am.idram.library.util.responseBodyToFile

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController

import java.io.File

import okhttp3.ResponseBody

/**
 * Screen host whose handlers each take the fragment explicitly and turn one IdramResult or model
 * update into dialogs, LiveData posts or navigation. Loading is ignored except in
 * onGroupDataResult.
 */
class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    private lateinit var navController: NavHostController
    private var showStatementPdfView: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set only after a statement response is saved to disk. It is assigned before
     * showStatementPdfView is raised so an observer of the flag can read the file.
     */
    private var pdfFile: File? = null
    /**
     * Holds the last account received successfully. Errors leave the previous value in place.
     */
    private var userAccount: UserAccount? = null

    private fun onCombineBtnClickAgreement(fragment: BankingFragment) {

        // The template's placeholders are filled from the API base URL and the current language,
        // so the terms PDF follows the app language.
        fragment.getOpenFragmentListener().openFragment(
            PublicAgreementFragment.newInstance(
                getFullUrl(
                    fragment.networkSystemManager.appBaseUrlWithApi,
                    "{{base_with_api_url}}/Templates/Rocket_line_credit_terms_and_conditions_{{lang}}.pdf",
                    fragment.preferencesManager.language
                ),
                ""
            ),
            MoreFragment.MORE_PAYMENT_TAG
        )
    }

    private fun onWebViewDataReceived(
        fragment: BankingFragment,
        webViewData: WebViewDataClass
    ) {

        fragment.loanViewModel.showWebView.postValue(true)
    }

    private fun onUserAccountResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(
                    fragment.returnItOrResourceString(result.errorModel.message)
                )
            }
            is IdramSuccess -> {
                // Posts the payment-limit flag before the account itself. postValue lets these
                // results arrive off the main thread.
                fragment.bankingViewModel.paymentLimitUpdateLiveData.postValue((result.data as UserAccount).usePaymentLimit)
                (fragment.bankingViewModel.userLiveData as MutableLiveData<UserAccount>).postValue(result.data as UserAccount)
                fragment.userAccount = result.data as UserAccount
            }

            is Loading -> {

            }
        }
    }

    private fun onCardBlockedResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {
                // Reloads the cards section right away so the list shows the blocked state while
                // the success dialog is still open.
                fragment.bankingViewModel.getBankingDataBySection(
                    section = BankingSectionType.CARDS,
                    context = fragment.requireContext()
                )
                // Dismissing the dialog also closes the block-card dialog by resetting its state
                // to false.
                fragment.showSuccess(
                    message = fragment.getString(R.string.card_successfully_blocked_message_key),
                    onDismiss = {
                        fragment.bankingViewModel.blockCardDialogState.postValue(false)
                    }
                )
            }

            is Loading -> {

            }
        }
    }

    private fun onUserDataRefreshResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {
                fragment.userViewModel.getUserData()
            }

            is Loading -> {

            }
        }
    }


    private fun onCardUnblockResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {
                fragment.onUnblockCardResult()
            }

            is Loading -> {

            }
        }
    }

    private fun onCardActivationResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {
                // Unlike blocking, the cards section is refetched only once the user dismisses the
                // success dialog.
                fragment.showSuccess(
                    message = fragment.getString(R.string.card_activation_success_message_key),
                    onDismiss = {
                        fragment.bankingViewModel.getBankingDataBySection(
                            section = BankingSectionType.CARDS,
                            context = fragment.requireContext()
                        )
                    }
                )
            }

            is Loading -> {

            }
        }
    }

    private fun onAttachCardResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))

            }

            is IdramSuccess -> {

                // A request type of 105 hands off to the common attach-card page. Any other type
                // just reloads the attached cards section in place.
                if (fragment.biometricAuthenticator.requestType == 105) {
                    openPageFromCommon(
                        fragment.requireActivity(),
                        ATTACH_CARD_ACTION
                    )
                } else {
                    fragment.bankingViewModel.getBankingDataBySection(BankingSectionType.ATTACHED_CARDS)
                }
            }

            is Loading -> {

            }
        }
    }

    private fun onCardOperationResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {

            }

            is Loading -> {

            }
        }
    }

    private fun onMainModelChanged(
        fragment: BankingFragment,
        model: BankingMainModel?
    ) {

        // Auto-navigation happens only in list layout and only when not already on the inner view.
        // This keeps a repeated model emission from pushing the inner view again.
        if (!fragment.bankingViewModel.isGridLayout && fragment.navController.currentDestination?.route != BankingNavigationEnum.BANKING_INSIDE_VIEW.graph) {
            when (val mainData = model?.mainData) {
                is IdramError -> {
                    fragment.showErrorDialog(fragment.returnItOrResourceString(mainData.errorModel.message))
                }

                is IdramSuccess -> {
                    // When there is no first item, or the first item is a loan, the attached loans
                    // section is selected and opened.
                    if(mainData.data.firstItem == null || mainData.data.firstItem is MyLoanDetailModel){
                        fragment.bankingViewModel.setSelectedSectionData(
                            fragment.bankingViewModel.getBankingSection(
                                BankingSectionType.ATTACHED_LOANS
                            )
                        )
                        // Carries the current balance visibility into the inner view before
                        // navigating, so the new screen starts in the same hidden or shown state.
                        fragment.bankingViewModel.setInnerViewBalanceState(
                            fragment.bankingViewModel.isBalanceVisible
                        )
                        fragment.navController.navigate(BankingNavigationEnum.BANKING_INSIDE_VIEW.graph)
                    }
                }

                else -> {

                }
            }

        }
    }

    private fun onErrorOnlyResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            else -> {

            }
        }
    }


    private fun onPaymentItemResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))

            }

            is IdramSuccess -> {
                fragment.getOpenFragmentListener().openFragment(
                    PaymentFragment.newInstance(
                        result.data as BasePaymentItem,
                        RedirectionType.BANKING
                    ),
                    PaymentFragment.FRAGMENT_PAYMENT_TAG,
                    needToAddBackStack = true,
                    isHiddenBottomMenu = true,
                    false
                )
            }

            is Loading -> {

            }
        }
    }

    private fun onAttachCardModelResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {

                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {
                // A null isSigned is treated like false, so the card goes through the terms
                // screen.
                if ((result.data as AttachCardModel).isSigned == true) {
                    fragment.bankingViewModel.updateAttachCards(result.data as AttachCardModel)
                } else {
                    // Stored before navigating because the terms screen is opened by route alone
                    // and takes no arguments.
                    fragment.bankingViewModel.selectedAttachCard = result.data as AttachCardModel
                    val route = BankingNavigationEnum.BANKING_ATTACH_CARD_TERMS_VIEW.graph
                    fragment.navController.navigate(route)
                }
            }

            is Loading -> {

            }
        }
    }

    private fun onLoaderStateChanged(
        fragment: BankingFragment,
        isLoading: Boolean?
    ) {
        // Forwards the value unchanged, including null.
        fragment.bankingViewModel.loaderState.postValue(isLoading)
    }


    private fun onCreditLineInfoResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {
                // Pairs the credit line info with the service model chosen earlier, for example
                // the one set in onMainServiceResult.
                fragment.getOpenFragmentListener().openFragment(
                    CreditLineRepaymentFragment.newInstance(
                        CreditLineRepaymentItem(
                            creditLineInfoItem = result.data as CreditLineInfoResponseModel,
                            serviceDataModel = fragment.payAndTransferViewModel.selectedServiceModel
                        ),
                        RedirectionType.BANKING
                    ),
                    CreditLineRepaymentFragment.FRAGMENT_PAYMENT_TAG
                )
            }

            is Loading -> {

            }
        }
    }


    private fun onMainServiceResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramSuccess -> {
                // The loader is stopped before the next screen opens.
                fragment.stopLoader()

                fragment.getOpenFragmentListener()
                    .openFragment(
                        if (((result.data as MainServiceDataModel).services?.size ?: 0) > 1 &&
                            fragment.payAndTransferViewModel.selectedService == null
                        ) {

                            SearchChooserFragment.newInstance(
                                result.data as MainServiceDataModel,
                                OpenType.OPEN_FRAGMENT,
                                null
                            )
                        } else {
                            // Records the first service, or null, as the selected model. For the
                            // search screen an already selected service takes precedence over the
                            // first one.
                            fragment.payAndTransferViewModel.selectedServiceModel =
                                (result.data as MainServiceDataModel).services?.firstOrNull()
                            PaymentSearchFragment.newInstance(
                                fragment.payAndTransferViewModel.selectedService
                                    ?: (result.data as MainServiceDataModel).services?.get(0),
                                result.data as MainServiceDataModel,
                                redirectionType = RedirectionType.BANKING
                            )
                        }
                        , "BankingFragmentTag"
                    )

            }

            is IdramError -> {
                fragment.showErrorDialog(result.errorModel.message.toString())
            }

            is Loading -> {

            }
        }
    }

    private fun onGroupDataResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramSuccess -> {
                fragment.stopLoader()
                // Written to the shared holder before opening, because the chooser's newInstance
                // takes no data.
                fragment.groupServiceSharedLiveData.groupDataModel = result.data as GroupDataModel
                fragment.getOpenFragmentListener()
                    .openFragment(
                        GroupServiceChooserFragment.newInstance(),
                        PayAndTransferOpenAction.OPEN_GROUP_SERVICE_VIEW.actionType
                    )
            }

            is IdramError -> {
                fragment.stopLoader()
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is Loading -> {
                // Loading starts the loader, and both success and error stop it, so every request
                // is expected to end in one of the two.
                fragment.startLoader()
            }
        }
    }


    private fun onSignTermsResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                // An error also pops the terms screen once the dialog is dismissed, returning to
                // the cards list.
                fragment.showErrorDialog(
                    message = fragment.returnItOrResourceString(result.errorModel.message),
                    onDismiss = {
                        fragment.navController.popBackStack()
                    }
                )
            }

            is IdramSuccess -> {
                // On dismiss, the terms screen is popped first and then attached cards are
                // reloaded so the newly signed card shows up.
                fragment.showSuccess(
                    message = fragment.getString(R.string.attached_cards_terms_and_conditions_success_sign_message_key),
                    onDismiss = {
                        fragment.navController.popBackStack()
                        fragment.bankingViewModel.getBankingDataBySection(BankingSectionType.ATTACHED_CARDS)
                    }
                )
            }

            else -> {

            }
        }
    }

    private fun onErrorCodeResult(
        fragment: BankingFragment,
        messageResId: Int?
    ) {

        // A null id throws here, so callers must only send non-null resource ids.
        fragment.showErrorDialog(fragment.returnItOrResourceString(messageResId!!))
    }

    private fun onStatementResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }
            is IdramSuccess -> {
                // The body is saved as "Statement.pdf". If saving returns null, nothing is stored
                // and no viewer is shown.
                responseBodyToFile(
                    fragment.requireContext(),
                    result.data as ResponseBody,
                    "Statement.pdf"
                )
                    ?.let {
                        fragment.pdfFile = it
                        fragment.showStatementPdfView.postValue(true)
                    }
            }

            is Loading -> {

            }
        }
    }


}
