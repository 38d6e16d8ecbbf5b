package am.idram.library.banking_new.fragment

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.SignLoanResponseModel
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.response_model.DisableLoanProductResponse
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.fragment.CheckCVVFragment
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.user.viewmodel.UserViewModel
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.getIdramString
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController

class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    /**
     * Each of these view models is scoped to this fragment, not shared with the activity.
     */
    private val bankingViewModel: BankingViewModel by viewModels()
    private val loanViewModel: LoanViewModel by viewModels()
    private val paymentViewModel: PaymentViewModel by viewModels()
    private val orderCardViewModel by viewModels<OrderCardViewModel>()
    private val userViewModel: UserViewModel by viewModels()

    /**
     * These controllers are lateinit. Any handler that navigates throws
     * UninitializedPropertyAccessException if its controller has not been assigned yet.
     */
    private lateinit var orderCardNavController: NavHostController
    private lateinit var navController: NavHostController
    private lateinit var rocketLoanNavController: NavHostController
    private lateinit var combineNavController: NavHostController

    private val biometricAuthenticator = BiometricAuthenticator()


    /**
     * On success the default commission source is requested before navigating to the combine sign
     * view, but only for loans that carry a commission.
     */
    private fun handleCombineLoanResult(fragment: BankingFragment, result: IdramResult) {
        when (result) {
            is IdramSuccess -> {
                val currentLoan = fragment.loanViewModel.currentLoan
                // The check against true treats a null current loan, or a null hasCommission, as
                // no commission. In that case navigation goes ahead without fetching a commission
                // source.
                if (currentLoan?.hasCommission == true) {
                    fragment.paymentViewModel.setCallBackType(ChooserCallBeckType.COMMISSION_SOURCE)
                    fragment.paymentViewModel.getDefaultPaymentSource(
                        PaymentSourceRequestModel(
                            commission = true, patchPaymentSources = true
                        )
                    )
                }
                fragment.combineNavController.navigate(BankingNavigationEnum.SIGN_COMBINE_LOAN_VIEW.graph)
            }

            is IdramError -> fragment.showErrorDialog(
                getIdramString(fragment.requireContext(), result.errorModel.message)
            )

            else -> Unit
        }
    }

    private fun handleSelectedSourcesResult(fragment: BankingFragment, result: IdramResult) {
        if (result is IdramSuccess) {
            // The cast throws ClassCastException if the success data is not a List. The list's
            // element type is not checked here.
            val list = result.data as List<*>
            // The first entry becomes both the payment source and the commission source. An empty
            // list means there is no account to use, so the user is notified and the combine flow
            // steps back.
            if (list.isNotEmpty()) {
                (fragment.paymentViewModel.selectedPaymentSourceLiveData as MutableLiveData<Any?>).postValue(list[0])
                (fragment.paymentViewModel.selectedCommissionSourceLiveData as MutableLiveData<Any?>).postValue(list[0])
            } else {
                fragment.showNotification(fragment.getString(R.string.rocket_line_no_currency_commision_account_key)) {
                    fragment.combineNavController.popBackStack()
                }
            }
        }
    }

    private fun handleCommissionSourceResult(fragment: BankingFragment, result: IdramResult) {
        if (result is IdramSuccess) {
            (fragment.paymentViewModel.selectedCommissionSourceLiveData as MutableLiveData<Any?>).postValue(result.data)
        }
    }

    private fun handleSignLoanResult(fragment: BankingFragment, result: IdramResult) {
        when (result) {
            is IdramSuccess -> {
                val message = (result.data as SignLoanResponseModel).message
                fragment.showSuccess(message.orEmpty()) {
                    // This assigns the value directly, so the update is synchronous and must run
                    // on the main thread. The other flags in this class use postValue, which is
                    // delivered later.
                    fragment.loanViewModel.showCombineTermsLoansView.value = false
                    // Because inclusive is false, the terms screen itself stays on the stack and
                    // everything above it is removed.
                    fragment.combineNavController.popBackStack(
                        BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph,
                        inclusive = false,
                        saveState = false
                    )
                    // Only non-COMBINE loans also leave the outer banking screen. A COMBINE loan
                    // stays on it.
                    if (fragment.loanViewModel.selectedLoanEnum != BankingLoanEnum.COMBINE) {
                        fragment.navController.popBackStack()
                    }
                    // This refreshes whatever section is selected. If no section is selected, the
                    // section type passed is null.
                    fragment.bankingViewModel.getBankingDataBySection(fragment.bankingViewModel.selectedSectionData?.sectionType)
                }
            }

            is IdramError -> fragment.showErrorDialog(
                fragment.returnItOrResourceString(
                    result.errorModel.message
                )
            )

            else -> Unit
        }
    }

    private fun handleRocketLoanResult(fragment: BankingFragment, result: IdramResult) {
        if (result is IdramSuccess) {
            // A rocket loan gets a fixed confirmation message and a refresh of the loans section.
            // Other loans use the server text and offer two exits.
            if (fragment.loanViewModel.isRocketLoan()) {
                fragment.showSuccess(
                    message = fragment.getString(R.string.loan_application_confirmation_key)
                ) {
                    fragment.bankingViewModel.getBankingDataBySection(
                        BankingSectionType.LOANS
                    )
                    fragment.loanViewModel.openAddNewRocketLoanFlow.postValue(false)
                    fragment.rocketLoanNavController.popBackStack(
                        BankingNavigationEnum.ADD_NEW_LOAN.graph,
                        inclusive = false,
                        saveState = false
                    )
                }
            } else {
                // The success data must be a String here, or the cast throws. Both buttons hide
                // the web view, close the add-loan flow and pop to the add-loan root. After that,
                // the first switches to the accounts section and the second opens the loans group
                // in pay-and-transfer.
                fragment.showSuccess(
                    message = result.data as String,
                    firstOptionButtonText = fragment.getString(R.string.see_attached_loans_button_key),
                    firstOptionListener = {
                        fragment.loanViewModel.showWebView.postValue(false)
                        fragment.loanViewModel.openAddNewRocketLoanFlow.postValue(false)
                        fragment.rocketLoanNavController.popBackStack(
                            BankingNavigationEnum.ADD_NEW_LOAN.graph,
                            inclusive = false,
                            saveState = false
                        )
                        fragment.bankingViewModel.selectedSectionData =
                            fragment.bankingViewModel.getBankingSection(BankingSectionType.ACCOUNTS)
                        fragment.bankingViewModel.getBankingDataBySection(
                            BankingSectionType.ACCOUNTS,
                            fragment.context
                        )
                        fragment.navController.navigate(BankingNavigationEnum.BANKING_INSIDE_VIEW.graph)
                    },
                    secondOptionButtonText = fragment.getString(R.string.view_accounts_key),
                    secondOptionListener = {
                        fragment.loanViewModel.showWebView.postValue(false)
                        fragment.loanViewModel.openAddNewRocketLoanFlow.postValue(false)
                        fragment.rocketLoanNavController.popBackStack(
                            BankingNavigationEnum.ADD_NEW_LOAN.graph,
                            inclusive = false,
                            saveState = false
                        )
                        fragment.openFragmentListener.openFragment(
                            PayAndTransferFragment.newInstance(
                                NewGroupTypeEnum.GROUPS,
                                CategoriesEnum.LOANS
                            ),
                            "fragmentPayAndTransferTag"
                        )
                    }
                )
            }
        }
    }

    private fun handleBiometricRequestType(fragment: BankingFragment, integer: Int?) {
        // The !! throws a NullPointerException if a null request type arrives. The request type is
        // set before the PIN prompt is shown, so the callback sees the right type.
        fragment.biometricAuthenticator.setRequestType(integer!!)
        fragment.showPinConfirmation()
    }

    private fun handleLoanErrorModel(fragment: BankingFragment, model: IdramErrorModel) {
        // POP_ROCKET_LOAN pops back to the add-loan screen silently, with no dialog.
        // CLOSE_ROCKET_LOAN shows the dialog first and closes the flow only after it is dismissed.
        // Any other action just shows the dialog.
        if (model.action == IdramErrorEnum.POP_ROCKET_LOAN) {
            fragment.rocketLoanNavController.popBackStack(
                BankingNavigationEnum.ADD_NEW_LOAN.graph,
                inclusive = false,
                saveState = false
            )
        } else {
            fragment.showErrorDialog(fragment.returnItOrResourceString(model.message)) {
                if (model.action == IdramErrorEnum.CLOSE_ROCKET_LOAN) {
                    fragment.loanViewModel.openAddNewRocketLoanFlow.postValue(false)
                    fragment.loanViewModel.showWebView.postValue(false)
                    fragment.rocketLoanNavController.popBackStack(
                        BankingNavigationEnum.ADD_NEW_LOAN.graph,
                        inclusive = false,
                        saveState = false
                    )
                }
            }
        }
    }

    /**
     * Only errors and loading are handled here. A success result does not stop the loader in this
     * method.
     */
    private fun handleLoaderResult(fragment: BankingFragment, result: IdramResult?) {
        when (result) {
            is IdramError -> {
                fragment.stopLoader()
                fragment.showErrorDialog(
                    fragment.returnItOrResourceString(
                        result.errorModel.message
                    )
                )
            }

            is Loading -> fragment.startLoader()
            else -> Unit
        }
    }

    private fun handleDisableLoanProductResult(fragment: BankingFragment, result: IdramResult) {
        when (result) {
            is IdramSuccess -> {
                // The loader is stopped on both success and error before any dialog is shown, so
                // the two never overlap.
                fragment.stopLoader()
                fragment.showSuccess(
                    message = fragment.returnItOrResourceString(
                        (result.data as DisableLoanProductResponse).message.orEmpty()
                    ),
                    firstOptionButtonText = fragment.getString(R.string.ok_got_it_key),
                    secondOptionListener = {
                        fragment.loanViewModel.getLoanProductsAccessibility()
                        fragment.bankingViewModel.popBackStackLiveData.postValue(true)
                    }
                )
            }

            is IdramError -> {
                fragment.stopLoader()
                fragment.showErrorDialog(
                    fragment.returnItOrResourceString(
                        result.errorModel.message
                    )
                )
            }

            is Loading -> fragment.startLoader()
            else -> Unit
        }
    }

    /**
     * A null error is ignored. Dismissing the dialog pops one screen off the order-card stack.
     */
    private fun handleOrderCardError(fragment: BankingFragment, e: IdramError?) {
        if (e != null) {
            fragment.showErrorDialog(
                getIdramString(fragment.requireContext(), e.errorModel.message)
            ) {
                fragment.orderCardNavController.popBackStack()
            }
        }
    }

    /**
     * Loading and any other non-success result are ignored. Only a success opens notification
     * settings.
     */
    private fun handleNotificationSettingsResult(fragment: BankingFragment, result: IdramResult) {
        if (result is IdramError) {
            fragment.showErrorDialog(getIdramString(fragment.requireContext(), result.errorModel.message))
        } else {
            if (result is IdramSuccess) {
                fragment.orderCardNavController.navigate(BankingNavigationEnum.NOTIFICATION_SETTINGS.graph)
            }
        }
    }

    private fun handleCardReaderFlag(fragment: BankingFragment, b: Boolean) {
        if (b) {
            fragment.openCardReader()
        }
    }

    private fun handleCardPaymentResult(fragment: BankingFragment, result: IdramResult) {
        if (result is IdramError) {
            fragment.showErrorDialog(getIdramString(fragment.requireContext(), result.errorModel.message))
        } else {
            if (result is IdramSuccess) {
                val paymentResponseModel = result.data as PaymentResponseModel
                // The checks run in a fixed order: OTP first, then CVV, then an HTML page. Only
                // when none applies is the card set directly. Comparing against true makes a null
                // flag count as false.
                if (paymentResponseModel.needOtp == true) {
                    fragment.openVerificationPage(null, paymentResponseModel.phone.orEmpty())
                } else {
                    if (paymentResponseModel.needCvv == true) {
                        fragment.openFragmentListener.openFragment(
                            CheckCVVFragment.newInstance(null),
                            "BankingFragmentTag"
                        )
                    } else if (paymentResponseModel.html != null) {
                        fragment.openHtmlPage(paymentResponseModel.html)
                    } else {
                        // The pay-from-card flag is cleared before setCard runs, so the call sees
                        // the updated state.
                        fragment.orderCardViewModel.payFromCardCase = false
                        fragment.orderCardViewModel.setCard(fragment.userViewModel.getUserPin())
                    }
                }
            }
        }
    }

    private fun handleOrderCardLoader(fragment: BankingFragment, b: Boolean) {
        // With postValue, if several values are posted before the main thread runs, only the last
        // one is delivered.
        fragment.orderCardViewModel.loaderState.postValue(b)
    }

    private fun handleOrderCardWebView(fragment: BankingFragment, wvdc: WebViewDataClass) {
        fragment.orderCardViewModel.showWebView.postValue(true)
    }

    private fun handleCardOrderResult(fragment: BankingFragment, result: IdramResult) {
        if (result is IdramError) {
            fragment.showErrorDialog(getIdramString(fragment.requireContext(), result.errorModel.message))
        } else if (result is IdramSuccess) {
            fragment.showSuccess(fragment.getString(R.string.card_order_success_message_key)) {
                fragment.orderCardViewModel.resetOrderCardState()
                // The order state is reset first. Then the stack returns to the type chooser and
                // keeps it. The cards section is reloaded after that.
                fragment.orderCardNavController.popBackStack(BankingNavigationEnum.CHOOSE_TYPE.graph, false, false)
                fragment.bankingViewModel.getBankingDataBySection(
                    BankingSectionType.CARDS,
                    fragment.requireContext()
                )
            }
        }
    }

}
