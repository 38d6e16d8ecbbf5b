/*
 * Shows a chooser of outgoing payment sources and keeps the chosen one marked. onCreate copies the
 * fragment arguments into PaymentViewModel, registers result observers and requests the source
 * list. The response observer in onCreateView marks the current selection and publishes the list
 * to the Compose view. Card actions start two more flows: a balance request patches the card in
 * place or opens the terms screen, and a delete confirmation leads back to the attach-card page.
 * Once terms are signed on another screen, the list is fetched again.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.banking_new.compose.view.getCardNumber
import am.idram.library.banking_new.data.AttachCardRedirectionType
import am.idram.library.banking_new.fragment.AttachCardTermsAndConditionsFragment
import am.idram.library.banking_new.viewmodel.AttachCardTermsViewModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.more_screen.compose.composeUtil.getAttachCardIcon
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.compose.composeUtil.getFormattedCardData
import am.idram.library.payment_screen.compose.view.ChooseOutGoingAccountView
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.ATTACH_CARD_ACTION
import am.idram.library.util.PreferencesManager
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.showAttachCardDialog
import am.idram.library.util.showCardDialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Two view models are scoped to this fragment; attachCardTermsViewModel and searchPaymentViewModel
 * come from sharedViewModel, so state set by other screens, such as the signed-terms result,
 * reaches this one.
 */
class OpenOutComingAccountChooser   : BaseFragment() {
    private val paymentViewModel: PaymentViewModel by viewModel()
    private val bankingViewModel: BankingViewModel by viewModel()
    private val attachCardTermsViewModel: AttachCardTermsViewModel by sharedViewModel()
    private val searchPaymentViewModel: SearchPaymentViewModel by sharedViewModel()
    private val preferencesManager: PreferencesManager by inject()
    /**
     * Holds the card whose balance was last requested, so the attach-card result can be applied to
     * it and matched to its entry in the source list.
     */
    private var selectedPaymentSource: PaymentSource? = null
    private var updateCommission = false
    private var isReattachClick = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fall back to an empty request model and PAYMENT_SOURCE. callBackType
        // must be set here because the response observer uses it to choose which selected-source
        // LiveData to compare against.
        paymentViewModel.paymentSourceRequestModel = arguments?.getParcelable(EXTRA_PAYMENT_SOURCE_MODEL) ?: PaymentSourceRequestModel()
        paymentViewModel.callBackType = (arguments?.getSerializable(EXTRA_CALLBACK_TYPE) as ChooserCallBeckType?) ?: ChooserCallBeckType.PAYMENT_SOURCE
        // getInt returns 0 when the key is absent or holds null, so a null title passed to
        // newInstance becomes 0.
        paymentViewModel.title = arguments?.getInt(EXTRA_TITLE) ?: 0
        updateCommission = arguments?.getBoolean(EXTRA_UPDATE_COMMISSION) ?: false
        // Observers registered in onCreate use the fragment itself as lifecycle owner, so they
        // outlive view recreation, unlike the response observer added in onCreateView.
        paymentViewModel.deleteCardBinding.observe(this) {
            when (it) {
                is Loading -> {
                }

                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }

                is IdramSuccess -> {
                    // After a binding is deleted, the attach-card page opens with
                    // FLAG_ACTIVITY_CLEAR_TASK, and the isFromPaymentPage extra is set to true.
                    val intent = requireActivity().openPageFromCommonIntent(ATTACH_CARD_ACTION)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("isFromPaymentPage", true)
                    startActivity(intent)
                }
            }
        }

        // Handles the result of onDisplayBalanceClick. Loading and error both drive the shared
        // loaderState, so the loader is switched off on every finished outcome.
        bankingViewModel.attachCardByBindingIdLiveData.observe(this) {
            when (it) {
                is Loading -> {
                    paymentViewModel.loaderState.postValue(true)
                }

                is IdramError -> {
                    paymentViewModel.loaderState.postValue(false)
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }

                is IdramSuccess -> {
                    paymentViewModel.loaderState.postValue(false)
                    val data = it.data as AttachCardModel
                    // Comparing with true treats a null isSigned as unsigned, which sends the card
                    // to the terms screen.
                    if (data.isSigned == true) {
                        selectedPaymentSource?.apply {
                            isSigned = data.isSigned
                            isBalanceAllowed = data.isBalanceAllowed
                            balance = data.balance
                            currency = data.currency
                            status = data.status
                            statusName = data.statusName
                            statusDescription = data.statusDescription
                        }
                        // toMutableList builds a new list holding the same elements, so posting it
                        // gives observers a new list instance while the matched entry is updated
                        // in place.
                        paymentViewModel.paymentSourceLiveData.postValue(paymentViewModel.paymentSourceLiveData.value?.toMutableList()
                            ?.let { list ->
                                list.find { selectedPaymentSource?.cardId != null && it.cardId == selectedPaymentSource?.cardId }?.apply {
                                    isSigned = data.isSigned
                                    isBalanceAllowed = data.isBalanceAllowed
                                    balance = data.balance
                                    currency = data.currency
                                    status = data.status
                                    statusName = data.statusName
                                    statusDescription = data.statusDescription
                                }
                                list
                            })
                    } else {
                        // For an unsigned card, the sign-terms state is cleared before the terms
                        // fragment opens with PAYMENT redirection and the returned card model.
                        bankingViewModel.signAttachCardTermsLiveData.postValue(null)
                        openFragmentListener.openFragment(
                            AttachCardTermsAndConditionsFragment.newInstance(
                                AttachCardRedirectionType.PAYMENT,
                                data
                            ),
                            AttachCardTermsAndConditionsFragment.FRAGMENT_ATTACH_CARD_TERMS_TAG,
                        )
                    }
                }
            }
        }

        // A true value means terms were signed, so the list is fetched again with the same request
        // model to show the card's new state. A false value is ignored.
        attachCardTermsViewModel.attachCardSuccessSignLiveData.observe(this) {
            if (it) {
                paymentViewModel.getPaymentSource(
                    paymentViewModel.paymentSourceRequestModel ?: PaymentSourceRequestModel()
                )
            }
        }

        // This is the first fetch. Its result arrives on responseLiveData, which is observed once
        // the view exists.
        paymentViewModel.getPaymentSource(
            paymentViewModel.paymentSourceRequestModel ?: PaymentSourceRequestModel()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This observer is tied to viewLifecycleOwner, so each recreated view gets one observer,
        // and it is removed when that view is destroyed.
        paymentViewModel.responseLiveData.observe(viewLifecycleOwner) {
            // The current selection is read again on each emission, so a change made between
            // fetches is respected.
            val data = when (paymentViewModel.callBackType) {
                ChooserCallBeckType.COMMISSION_SOURCE -> {
                    paymentViewModel.selectedCommissionSourceLiveData.value
                }

                ChooserCallBeckType.PAYMENT_SOURCE -> {
                    paymentViewModel.selectedPaymentSourceLiveData.value
                }

                ChooserCallBeckType.INCOME_PAYMENT_SOURCE -> {
                    paymentViewModel.selectedIncomeSourceLiveData.value
                }
            }
            // Loading is ignored here. An error stops the loader and shows the message.
            when (it) {
                is Loading -> {
                }

                is IdramError -> {
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }

                is IdramSuccess -> {
                    // Mark the currently chosen source as selected in the fresh list
                    it.data.forEach { source ->
                        when (source.accountType) {
                            // Matching depends on account type. Attached cards match by bindingId.
                            // Any wallet entry matches when the selection is a wallet. Other
                            // accounts match by account number. Example: if the selection has
                            // bindingId "b1", only the attached card with "b1" gets isSelected.
                            PaymentSourceEnum.ATTACHED_CARD.id -> {
                                if (source.bindingId == data?.bindingId) {
                                    source.isSelected = true
                                }
                            }

                            PaymentSourceEnum.IDRAM_WALLET.id -> {
                                if (data?.accountType == PaymentSourceEnum.IDRAM_WALLET.id) {
                                    source.isSelected = true
                                }
                            }

                            else -> {
                                if (data?.accountNumber == source.accountNumber) {
                                    source.isSelected = true
                                }
                            }
                        }
                    }
                    // The marked list replaces paymentSourceLiveData, the same LiveData the
                    // attach-card observer later patches.
                    paymentViewModel.paymentSourceLiveData.postValue(it.data)
                }
            }
        }
        // close pops this fragment and onVerificationRequired opens the invalid-card dialog. The
        // last two references, passed by position, handle learn-more and display-balance.
        return ComposeView(requireContext()).apply {
            this.setContent {
                ChooseOutGoingAccountView(
                    close = {
                        openFragmentListener.closeFragment()
                    },
                    paymentViewModel,
                    searchPaymentViewModel,
                    onVerificationRequired = ::showInvalidDialog, ::onLearnMoreClick, ::onDisplayBalanceClick
                )
            }
        }
    }

    /**
     * The item is stored before the request so the result observer knows which card to update. A
     * null bindingId is sent as an empty string.
     */
    private fun onDisplayBalanceClick(item: PaymentSource?) {
        selectedPaymentSource = item
        bankingViewModel.getAttachCardByBindingId(
            item?.bindingId.orEmpty()
        )
    }

    /**
     * Builds the card-status dialog. The status description is translated into the language stored
     * in preferences.
     */
    private fun onLearnMoreClick(item: PaymentSource?) {
        parentFragmentManager.showCardDialog(
            title = getString(R.string.card_status_title_key),
            icon = getAttachCardIcon(item?.cardType),
            status = Pair(R.string.balance_not_available_key, R.color.neutral_3),
            statusIcon = Pair(R.drawable.ic_mn_info, R.color.warning),
            cardNumber = item?.accountCategoryName,
            subtext = getFormattedCardData(item),
            titleBackground = R.drawable.background_card_dialog_warning,
            description = getTranslation(
                item?.statusDescription,
                preferencesManager.getLanguage()
            ),
            // Status 3 offers a call to the contact center instead of a plain acknowledgement
            actionButton = if (item?.status?.equals(3) == true) getString(R.string.call_to_idram_contact_center_key) else getString(R.string.ok_got_it_key),
            onActionButton = {
                if (item?.status?.equals(3) == true) {
                    // ACTION_DIAL only opens the dialer with the number filled in. No call is
                    // placed until the user confirms.
                    this.startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+000 00 000000")))
                }
            },
        )
    }

    /**
     * Copies the source into an AttachCardModel, with a missing verification type becoming 0. The
     * value the dialog returns on confirm is passed to paymentViewModel.deleteAttachCard.
     */
    private fun showInvalidDialog(paymentSource: PaymentSource?) {
        val card = AttachCardModel()
        card.apply {
            bindingId = paymentSource?.bindingId
            cardName = paymentSource?.accountCategoryName
            cardType = paymentSource?.cardType
            cardNumber = getCardNumber(paymentSource?.cardId, paymentSource?.expiryDate)
            cardVerificationType = paymentSource?.cardVerificationType ?: 0
        }
        showAttachCardDialog(card) {
            paymentViewModel.deleteAttachCard(it)
        }
    }

    companion object {
        /**
         * These keys are shared by newInstance and onCreate, so each pair must stay identical for
         * the arguments to be read back.
         */
        private var EXTRA_PAYMENT_SOURCE_MODEL = "paymentSourceExtra"
        private var EXTRA_CALLBACK_TYPE = "callBackTypeExtra"
        private var EXTRA_UPDATE_COMMISSION = "updateCommission"
        private var EXTRA_TITLE = "titleExtra"

        @JvmStatic
        val FRAGMENT_OUT_COMING_ACCOUNT_TAG = "fragmentOutComingAccountChooserTag"

        /**
         * The request model is read back with getParcelable and the callback type with
         * getSerializable. A null title is stored as null, which onCreate reads as 0.
         */
        @JvmStatic
        fun newInstance(
            paymentSourceRequestModel: PaymentSourceRequestModel = PaymentSourceRequestModel(),
            chooserCallBeckType: ChooserCallBeckType = ChooserCallBeckType.PAYMENT_SOURCE,
            title: Int?,
            updateCommission: Boolean = false
        ) = OpenOutComingAccountChooser().apply {
            arguments = bundleOf(
                EXTRA_PAYMENT_SOURCE_MODEL to paymentSourceRequestModel,
                EXTRA_CALLBACK_TYPE to chooserCallBeckType,
                EXTRA_TITLE to title,
                EXTRA_UPDATE_COMMISSION to updateCommission
            )
        }
    }
}
