package am.idram.library.banking_new.fragment

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.response_model.GooglePayInfoModel
import am.idram.library.base.BaseFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.PaymentSearchFragment
import am.idram.library.stories.data.StoryActivityActionModel
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.SocketMethodClass
import am.idram.library.util.connect
import am.idram.library.util.getIdramString

import android.os.Bundle
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import com.google.gson.JsonObject
import kotlin.Pair
import org.json.JSONObject

class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    private lateinit var navController: NavHostController
    private lateinit var combineNavController: NavHostController

    private val bankingViewModel: BankingViewModel by viewModels()

    private val loanViewModel: LoanViewModel by viewModels()

    private var api: SBBankingAPI? = null
    private var customer: SBBankingCustomer? = null

    private var startDestination: BankingNavigationEnum? = null

    companion object {

        /**
         * startView may be null. A null start destination later makes refreshCardsAndExit pop
         * within this fragment instead of closing it.
         */
        fun newInstance(sbBankingCustomer: SBBankingCustomer, sbBankingApi: SBBankingAPI, startView: BankingNavigationEnum?): BankingFragment {
            val fragment = BankingFragment()
            val args = Bundle()
            args.putSerializable(Keys.KEY_BANKING_DATA, sbBankingApi)
            args.putSerializable(Keys.KEY_SHOWROOM_CUSTOMER_DATA, sbBankingCustomer)
            args.putSerializable(Keys.BANKING_START_DESTINATION, startView)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only the action model is used; the callback and the int are ignored.
     */
    private val onStoryActionClickListener: (StoryActivityActionModel, Observable.OnPropertyChangedCallback, Int) -> Unit =
        { model, _, _ ->
            onStoryActionClick(model)
        }

    private val showEmailSentResult = Observer<IdramResult> {

        when (it) {
            is IdramError -> {
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            }
            is IdramSuccess -> {
                showSuccess(getString(R.string.statement_successfully_sent_to_email_key))
            }
            is Loading -> Unit
        }
    }

    private val openPaymentOrShowError = Observer<IdramResult> {

        when (it) {

            is IdramSuccess -> {
                // The loader is stopped before the payment screen opens, so it does not stay over
                // the new fragment. Loading is the only state that starts it.
                stopLoader()

                openFragmentListener.openFragment(
                    PaymentFragment.newInstance(it.data as BasePaymentItem, RedirectionType.BANKING),
                    PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
                )
            }
            is IdramError -> {
                stopLoader()
                // INFO_ERROR shows a fixed notification instead of the server message, and nothing
                // is opened.
                when (it.errorModel.action) {
                    IdramErrorEnum.INFO_ERROR -> {
                        showNotification(getString(R.string.bank_account_min_info_key))
                    }
                    else -> {
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }
                }
            }
            is Loading -> startLoader()
        }
    }

    private val navigateToSliderView = Observer<Boolean> {
        // False is ignored, so only a true value triggers navigation to the slider view.
        if (it) {
            navController.navigate(BankingNavigationEnum.BANKING_INNER_SLIDER_VIEW.graph)
        }
    }

    private val handleGooglePayInfoResult = Observer<IdramResult> {
        when (it) {
            is IdramSuccess -> {
                // When no card is selected, a default BankCardModel is passed, so the handler
                // always gets a non-null card.
                handleAddToGooglePayClick(it.data as GooglePayInfoModel, bankingViewModel.selectedBankCard ?: BankCardModel())
            }
            is IdramError -> {
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            }
            is Loading -> {
            }
        }
    }

    private val showNotificationSettingsResult = Observer<IdramResult> {
        when (it) {
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
            }
            is IdramSuccess -> {
                // The exit and refresh happen only after the user dismisses the success message.
                showSuccess(
                    message = getString(R.string.notifications_configs_successfully_changed_key),
                    callback = { refreshCardsAndExit() }
                )
            }
            is Loading -> return@Observer
        }
    }

    /**
     * Cards are reloaded before leaving so the cards list shows the changed notification settings.
     * If the fragment was opened straight at a start destination, the whole fragment closes.
     * Otherwise the back stack pops to the cards view and keeps it.
     */
    private fun refreshCardsAndExit() {
        bankingViewModel.getBankingDataBySection(BankingSectionType.CARDS, requireContext(), false, true)
        if (startDestination != null) openFragmentListener.closeFragment()
        else navController.popBackStack(BankingNavigationEnum.CARDS_INNER_VIEW.graph, false, false)
    }

    private val handleCardNotificationResult = Observer<IdramResult> { result ->

        when (result) {
            is IdramSuccess -> {
                // The sign view flag is cleared before navigating, so the sign step is not shown
                // again on return.
                bankingViewModel.showCardNotificationSignView.postValue(false)
                navController.navigate(BankingNavigationEnum.CARD_NOTIFICATION_SETTINGS_VIEW.graph)
            }
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            }
            is Loading -> Unit
        }
    }

    private val showCardErrorResult = Observer<IdramResult?> { result ->

        when (result) {
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            }
            else -> {}
        }
    }

    /**
     * The pair is split into the two string arguments of signCombineLoan in order.
     */
    private val signCombineLoanFromPair = Observer<Pair<String, String>> { pair ->
        signCombineLoan(pair.first, pair.second)
    }

    private val handleCombineTermsResult: Observer<IdramResult> = Observer {

        when (it) {
            is IdramSuccess -> {
                // A successful terms request shows the terms view, and an error hides it before
                // the dialog appears.
                loanViewModel.showCombineTermsLoansView.postValue(true)
            }
            is IdramError -> {
                loanViewModel.showCombineTermsLoansView.postValue(false)
                showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
            }
            is Loading -> {

            }
        }

    }

    private val handleCombineTermsAccepted = Observer<IdramResult> { result ->
        when (result) {
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            }
            is IdramSuccess -> {
                // The success payload must be a Boolean; any other type throws here. True opens
                // the terms-and-conditions screen, and false shows the terms view in place.
                when (result.data as Boolean) {
                    true -> { combineNavController.navigate(BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph) }

                     false -> { loanViewModel.showCombineTermsLoansView.postValue(true) }
                }
            }
            is Loading -> {

            }
        }
    }
    private val showLoanErrorResult  = Observer<IdramResult> { result ->

        when (result) {
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            }
            else -> {}
        }
    }
    private val showCombineLoanErrorResult = Observer<IdramResult> { result ->

        when (result) {
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            }
            else -> {}
        }
    }
    private val handleCombineLoanResult = Observer<IdramResult> { result ->

        when (result) {

            is IdramError -> {
                when (result.errorModel.action) {
                    // COMBINE_INFO_ERROR is a yes/no question, not a failure. Yes requests the
                    // extension info with true. No, like any other error below, hides the terms
                    // view and pops back to the terms-and-conditions destination, keeping it since
                    // inclusive is false.
                    IdramErrorEnum.COMBINE_INFO_ERROR -> {
                        showInfoDialog(
                            text = getIdramString(requireContext(), result.errorModel.message),
                            positiveText = getString(R.string.yes_key),
                            negativeText = getString(R.string.no_key),
                            callback = {
                                loanViewModel.getRocketLineExtensionInfo(true)
                            },
                            callbackDismiss = {
                                loanViewModel.showCombineTermsLoansView.postValue(false)
                                combineNavController.popBackStack(BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph, false, false)
                            }
                        )
                    }
                    else -> {
                        showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
                        {
                            loanViewModel.showCombineTermsLoansView.postValue(false)
                            combineNavController.popBackStack(BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph, false, false)
                        }
                    }
                }
            }
            is IdramSuccess -> {
                combineNavController.navigate(BankingNavigationEnum.SELECT_COMBINE_LOAN_VIEW.graph)
            }
            is Loading -> {
            }
        }
    }

    private val handleGroupingTermsResult = Observer<IdramResult> { result ->

        when (result) {
            is IdramError -> {
                when (result.errorModel.action) {
                    // The user may go ahead despite the warning, which calls initLoanByType.
                    // Dismissing does nothing. The decline button reads "modify" only for the
                    // COMBINE loan type and "cancel" for every other type.
                    IdramErrorEnum.COMBINE_INFO_ERROR -> {
                        showInfoDialog(
                            text = returnItOrResourceString(result.errorModel.message),
                            positiveText = getString(R.string.proceed_anyway_key),
                            negativeText = if (loanViewModel.selectedLoanEnum == BankingLoanEnum.COMBINE)
                                getString(R.string.modify_key) else getString(R.string.cancel_key),
                            callback = {
                                loanViewModel.initLoanByType()
                            },
                            callbackDismiss = {
                            }
                        )
                    }
                    // The server asks for a socket wait instead of returning terms directly. The
                    // error message carries the process id used to join the group and later to
                    // fetch the terms. additionalMessage names the group, and "Conveyor" is used
                    // when it is null.
                    IdramErrorEnum.SOCKET_CONNECTION -> {
                        // The completion handler is added to this list before connect runs, so a
                        // notification that arrives right after joining is still handled.
                        val socketMethods = ArrayList<SocketMethodClass>()
                        // Waits for the pipeline to finish before requesting the grouping terms
                        socketMethods.add(SocketMethodClass("NotifyPipeLineProcessCompleted") { jsonObject: JsonObject ->
                            requireActivity().runOnUiThread {
                                try {
                                    val response = JSONObject(jsonObject.toString())
                                    // OpCode 0 is the only success path; any other code ends here
                                    // with no terms request. A missing OpCode or malformed JSON
                                    // throws into the catch below, which only logs it, so the user
                                    // sees nothing.
                                    if (response.getInt("OpCode") == 0) {
                                        loanViewModel.getGroupingTerms(result.errorModel.message.toString())
                                        return@runOnUiThread
                                    }
                                    // A non-zero OpCode shows an error only when the payload
                                    // includes OpDesc.
                                    if (response.has("OpDesc")) {
                                        val description = response.getString("OpDesc")
                                        requireActivity().runOnUiThread {
                                            showErrorDialog(description ?: "")
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                        // Connection failures report a string resource id, which is resolved on
                        // the UI thread. R.string.no_network_combine_error_key is passed as the
                        // message for losing the network.
                        connect(
                            socketMethods,
                            "JoinGroup",
                            { errorMessage: Int ->
                                requireActivity().runOnUiThread {
                                    showErrorDialog(getIdramString(requireContext(), errorMessage))
                                }
                            },
                            result.errorModel.additionalMessage ?: "Conveyor",
                            result.errorModel.message.toString(),
                            R.string.no_network_combine_error_key
                        )
                    }
                    else -> {
                        showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
                    }
                }
            }
            else -> {}
        }
    }
}
