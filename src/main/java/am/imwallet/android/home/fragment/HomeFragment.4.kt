package am.imwallet.android.home.fragment

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserBalanceSettings
import am.idram.library.authorization.data.UserSettings
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.base.BaseFragment
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.fragment.CheckCVVFragment
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.getIdramString
import am.idram.library.util.gone
import am.idram.library.util.show
import am.imwallet.android.R
import am.imwallet.android.databinding.FragmentHomeBinding
import am.imwallet.android.home.data.HomeSectionTypeEnum
import am.imwallet.android.util.Helper
import am.imwallet.android.util.show

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController
import com.faltenreich.skeletonlayout.Skeleton
import com.google.gson.Gson

class HomeFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback,
    BookmarkHelperInterface {

    private lateinit var binding: FragmentHomeBinding
    private lateinit var idPlusSkeleton: Skeleton
    private lateinit var selectedSectionType: HomeSectionTypeEnum
    private lateinit var userSettings: UserSettings
    private lateinit var balanceSettings: UserBalanceSettings

    private lateinit var orderCardNavController: NavHostController
    private lateinit var rocketLoanNavController: NavHostController

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            // An empty Bundle is set so that arguments is never null for this fragment.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private fun onCardTypeClick(checkedId: Int) {
        binding.bankingScrollView.gone()
        idPlusSkeleton.show()
        binding.idPlusInfoFieldTv.gone()
        // The previous section's content is hidden and the list is emptied before loading. Stale
        // items from the other tab would otherwise show under the skeleton.
        idPlusCardAdapter.submitList(emptyList())
        when (checkedId) {
            binding.bankingRadioBtn.id -> {
                selectedSectionType = HomeSectionTypeEnum.BANKING
                userViewModel.getUserBalance()
                homeViewModel.getRocketCard()
                // Rocket line info is fetched only when the application config enables it.
                if (Helper.getApplicationConfig(requireContext()).isRocketLineEnabled) {
                    homeViewModel.getRocketLineInfo()
                }
                hideBankingViews()
                binding.viewAllBankingTv.show()
            }
            binding.bonusCardsRadioBtn.id -> {
                selectedSectionType = HomeSectionTypeEnum.BONUS
                homeViewModel.getIdPlusBalance()
                binding.viewAllBankingTv.gone()
            }
        }
        // The chosen section id is written to balanceSettings before userSettings is saved. The
        // order matters so the saved settings hold the new selection.
        balanceSettings.apply {
            selectedBankingSection = selectedSectionType.id
        }
        userViewModel.updateUserSettings(userSettings)
    }

    private fun onRocketLoanError(errorModel: IdramErrorModel) {
        when (errorModel.action) {
            // POP_ROCKET_LOAN restarts the loan flow. The whole graph is popped inclusively
            // without saved state, then opened again from its start.
            IdramErrorEnum.POP_ROCKET_LOAN -> {
                rocketLoanNavController.popBackStack(
                    BankingNavigationEnum.ADD_NEW_LOAN.graph,
                    inclusive = true,
                    saveState = false,
                )
                rocketLoanNavController.navigate(BankingNavigationEnum.ADD_NEW_LOAN.graph)
            }
            else -> {
                // The error dialog is shown for any other action. Only CLOSE_ROCKET_LOAN does
                // anything further once it is dismissed.
                showErrorDialog(
                    message = returnItOrResourceString(errorModel.message),
                    dismissCallback = {
                        onRocketLoanErrorDismissed(errorModel)
                    },
                )
            }
        }
    }

    private fun onRocketLoanErrorDismissed(errorModel: IdramErrorModel) {
        if (errorModel.action == IdramErrorEnum.CLOSE_ROCKET_LOAN) {
            loanViewModel.openAddNewRocketLoanFlow.postValue(false)
            loanViewModel.showWebView.postValue(false)
            // inclusive = false keeps the graph's own entry, so the loan host returns to its start
            // rather than emptying.
            rocketLoanNavController.popBackStack(BankingNavigationEnum.ADD_NEW_LOAN.graph, inclusive = false, saveState = false)
        }
    }

    /**
     * Only success is handled. Errors and loading states are ignored here.
     */
    private fun onLoanResult(result: IdramResult) {
        when (result) {
            is IdramSuccess -> {
                if (loanViewModel.isRocketLoan()) {
                    val message = getString(R.string.loan_application_confirmation_key)
                    showSuccess(
                        message = message,
                        secondButtonCallback = {
                            onRocketLoanSuccessDismissed()
                        },
                    )
                } else {
                    // For a non-Rocket loan, the success data must be a String message. Any other
                    // type makes this cast throw.
                    showSuccess(
                        message = result.data as String,
                        buttonTxt = getString(R.string.see_attached_loans_button_key),
                        buttonCallback = { onLoanSuccessSeeAccounts() },
                        secondButtonTxt = getString(R.string.view_accounts_key),
                        secondButtonCallback = { onLoanSuccessViewPayments() },
                    )
                }
            }
            else -> {}
        }
    }

    private fun onRocketLoanSuccessDismissed() {
        loanViewModel.openAddNewRocketLoanFlow.postValue(false)
        rocketLoanNavController.popBackStack(
            BankingNavigationEnum.ADD_NEW_LOAN.graph,
            inclusive = false,
            saveState = false,
        )
    }

    private fun onLoanSuccessSeeAccounts() {
        // The web view and the add-loan flow are closed and the loan stack is reset before the
        // next screen opens.
        loanViewModel.showWebView.postValue(false)
        loanViewModel.openAddNewRocketLoanFlow.postValue(false)
        rocketLoanNavController.popBackStack(BankingNavigationEnum.ADD_NEW_LOAN.graph, inclusive = false, saveState = false)
        getOpenFragmentListener().openFragment(
            BankingFragment.newInstance(BankingSectionType.ACCOUNTS, BankingNavigationEnum.BANKING_INSIDE_VIEW),
            "BankingFragmentTag",
        )
    }
    private fun onLoanSuccessViewPayments() {
        loanViewModel.showWebView.postValue(false)
        loanViewModel.openAddNewRocketLoanFlow.postValue(false)
        rocketLoanNavController.popBackStack(BankingNavigationEnum.ADD_NEW_LOAN.graph, inclusive = false, saveState = false)
        getOpenFragmentListener().openFragment(
            PayAndTransferFragment.newInstance(NewGroupTypeEnum.GROUPS, CategoriesEnum.LOANS),
            "fragmentPayAndTransferTag",
        )
    }

    private fun onNotificationSettingsResult(result: IdramResult) {
        when (result) {
            is IdramSuccess -> orderCardNavController.navigate(BankingNavigationEnum.NOTIFICATION_SETTINGS.graph)
            is IdramError -> showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            else -> {}
        }
    }

    /**
     * The unchecked casts let the exposed LiveData be posted to as MutableLiveData<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onPaymentSourcesResult(it: IdramResult) {
        when (it) {
            is IdramSuccess -> {
                // Both the payment source and the commission source default to the first entry.
                // The list must hold at least one item, or indexing throws.
                val sources = it.data as List<*>
                (paymentViewModel.selectedPaymentSourceLiveData as MutableLiveData<Any?>).postValue(sources[0])
                (paymentViewModel.selectedCommissionSourceLiveData as MutableLiveData<Any?>).postValue(sources[0])
            }
            else -> {}
        }
    }

    private fun onOrderCardLoading(loading: Boolean) {
        orderCardViewModel.loaderState.postValue(loading)
    }

    private fun onCardOrderResult(result: IdramResult) {
        when (result) {
            is IdramSuccess -> {
                val message = getString(R.string.card_order_success_message_key)
                showSuccess(
                    message = message,
                    secondButtonCallback = {
                        onCardOrderSuccessDismissed()
                    },
                )
            }
            is IdramError -> showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            else -> {}
        }
    }

    private fun onCardOrderSuccessDismissed() {
        orderCardViewModel.resetOrderCardState()
        // A null or empty updated start destination falls back to CHOOSE_TYPE. The back stack is
        // popped to that destination and keeps it.
        val updatedDestination = orderCardViewModel.updatedStartDestination.value
            .takeUnless { it.isNullOrEmpty() } ?: BankingNavigationEnum.CHOOSE_TYPE.graph.orEmpty()
        orderCardNavController.popBackStack(updatedDestination, inclusive = false, saveState = false)
    }

    private fun onPaymentResult(result: IdramResult) {
        when (result) {
            is IdramSuccess -> {
                // The checks run in order: OTP first, then CVV, then HTML. needOtp and needCvv are
                // nullable, so only an explicit true counts and null is treated as false.
                val requiresOtp = (result.data as PaymentResponseModel).needOtp
                if (requiresOtp == true) {
                    // A missing phone is passed on as an empty string.
                    openVerificationPage(null, (result.data as PaymentResponseModel).phone ?: "")
                } else {
                    if ((result.data as PaymentResponseModel).needCvv == true) {
                        getOpenFragmentListener().openFragment(CheckCVVFragment.newInstance(null), "BankingFragmentTag")
                    } else {
                        (result.data as PaymentResponseModel).html?.let {
                            showHtml(it)
                        } ?: also {
                            orderCardViewModel.setPayFromCardCase(false)
                            orderCardViewModel.setCard(userViewModel.getUserPin())
                        }
                    }
                }
            }
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            }
            is Loading -> {}
        }
    }

    /**
     * A null error shows nothing. Dismissing a shown error resets the card-order state.
     */
    private fun onPaymentError(e: IdramError?) {
        e?.let {
            showErrorDialog(getIdramString(requireContext(), e.errorModel.message)) {
                onPaymentErrorDismissed()
            }
        }
    }

    private fun onPaymentErrorDismissed() {
        orderCardViewModel.resetOrderCardState()
    }

    // Marks the stored user settings as registered on this device.
    private fun onUserSettingsChanged(it: Boolean) {
        val selectedSettings = Gson().fromJson(preferencesManager.sharedPreferences.getString("userSelectedSettings", ""), UserSettings::class.java).apply {
            isDeviceRegistered = true
        }
        preferencesManager.insert("userSelectedSettings", selectedSettings)
    }
}
