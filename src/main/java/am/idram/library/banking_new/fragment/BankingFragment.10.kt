package am.idram.library.banking_new.fragment

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.RocketActionEnum
import am.idram.library.banking_new.data.request_model.RequisitesRequestModel
import am.idram.library.banking_new.data.request_model.ValidateCardRequestModel
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.base.BaseFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.serviceDataModel.DepositReplenishmentItem
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.stories.activity.StoriesActivity
import am.idram.library.stories.data.StoryData
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.SynchronizationOpenSource
import am.idram.library.util.formattedDateType
import am.idram.library.util.getIdramString
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.PROVIDE_ROCKET_LINE_ACTION
import am.idram.library.util.SYNCHRONIZATION_CHOOSER_ACTION
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

/**
 * Banking screen host. It owns the navigation controllers and routes PIN dialog results to the
 * matching view model, using the flags below to track which flow asked for the PIN.
 */
class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    private lateinit var navController: NavHostController
    private lateinit var orderCardNavController: NavHostController
    private lateinit var combineNavController: NavHostController
    private var startDestination: BankingNavigationEnum? = null
    private var selectedSection: BankingSectionType? = null
    private var userAccount: UserAccount? = null
    /**
     * The first value marks a pending card notification update. The second holds the parameters
     * sent with the PIN.
     */
    private var updateCardNotificationModel: Pair<Boolean, HashMap<String, Any>>? = null
    private lateinit var rocketLoanNavController: NavHostController
    private var isSignLoan: Boolean = false
    private var isCardSignFlow: Boolean = false
    private var isCardNotificationCheck: Boolean = false
    private var sectionToOpen: BankingSectionType? = null

    @Composable
    private fun BankingNavControllers() {
        // The controllers are remembered inside composition and written to lateinit fields. Any
        // method that navigates before this composable has run will throw
        // UninitializedPropertyAccessException.
        orderCardNavController = rememberNavController()
        navController = rememberNavController()
        combineNavController = rememberNavController()
        rocketLoanNavController = rememberNavController()
        // An explicit start destination takes precedence over the one derived from the section to
        // open.
        val destination = startDestination?.graph ?: getStartDestination(sectionToOpen)
        InitNavigation(destination)
    }

    private fun onStoriesResult(result: IdramResult<StorySliderData>) {
        when (result) {
            is IdramError -> showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            is IdramSuccess -> {
                // Cleared before the new stories are posted and the activity is started.
                storyObservable.finishStory.set(false)
                // The result's children are wrapped in one slider, so position 0 opens that
                // slider.
                storiesViewModel.storiesLiveData.postValue(
                    StoryData(
                        null,
                        emptyList(),
                        storySlider = mutableListOf(
                            StorySliderData(
                                0,
                                "",
                                emptyList(),
                                storyList = result.data.children
                            )
                        )
                    )
                )
                startActivity(
                    Intent(requireContext(), StoriesActivity::class.java)
                        .putExtra(StoriesActivity.EXTRA_STORIES_POSITION, 0)
                )
            }
        }
    }

    internal fun onDepositReplenishmentClick(selectedDepositData: BankDepositResponseModel?) {
        openFragmentListener.openFragment(
            PaymentFragment.newInstance(
                DepositReplenishmentItem(selectedDepositData),
                RedirectionType.BANKING
            ), PaymentFragment.FRAGMENT_PAYMENT_TAG
        )
    }

    internal fun onCreditLineClick(item: BankCardModel?) {
        // A null item does nothing.
        item?.also {
            payAndTransferViewModel.selectedServiceModel = ServiceDataModel(
                paymentServiceId = 10008,
                serviceName = getString(R.string.credit_line_repayment_key),
                serviceIconFileName = "ic_idbank",
                hasFavorite = true,
                serviceType = ServiceType.OTHER
            ).apply {
                serviceInfo = it
            }
            // Looks up the credit line by contract here, but by id in the loan repayment path.
            bankingViewModel.getCreditLinesInfo(it.contract)
        }
    }

    internal fun onLoanRepaymentClick(item: BankingLoanResponseModel?) {
        item?.also {

            // Only loan and credit line sections react. Any other section ignores the click.
            when (selectedSection) {
                BankingSectionType.LOAN_SECTION, BankingSectionType.GRID_LOANS -> {
                    // The service id must stay the same in the model and in the check request
                    // below (192).
                    payAndTransferViewModel.selectedServiceModel = ServiceDataModel(
                        paymentServiceId = 192,
                        serviceName = getString(R.string.loan_repayment_key),
                        serviceIconFileName = "ic_idbank",
                        hasFavorite = true,
                        serviceType = ServiceType.OTHER
                    ).apply {
                        label = it.destination
                    }
                    // A missing contract is sent as an empty agreement code.
                    payAndTransferViewModel.checkPayment(
                        IdramServiceCheckRequestModel(params = mutableMapOf("AgreementCode" to (it.contract ?: ""), "RepayType" to "0"), paymentServiceId = 192),
                        serviceName = getString(R.string.loan_repayment_key),
                        actionType = ServiceActionType.CHECK_ITEM.actionType ,
                    )
                }
                BankingSectionType.CREDIT_LINE_SECTION -> {
                    payAndTransferViewModel.selectedServiceModel = ServiceDataModel(
                        paymentServiceId = 10008,
                        serviceName = getString(R.string.credit_line_repayment_key),
                        serviceIconFileName = "ic_idbank",
                        hasFavorite = true,
                        serviceType = ServiceType.OTHER
                    ).apply {
                        label = it.destination
                        serviceInfo = it
                    }
                    bankingViewModel.getCreditLinesInfo(it.id)
                }
                else -> {}
            }
        }
    }

    internal fun onRequisiteCLick(account: String?) {
        // A null account opens the requisites screen with an empty account number.
        openFragmentListener.openFragment(RequisitesFragment.newInstance(RequisitesRequestModel(accountNumber = account
            ?: "")), RequisitesFragment.REQUISITES_FRAGMENT_TAG)
    }

    internal fun onSectionClick(section: BankingSectionModel) {
        // Stored before navigating so the inside view can read the selected section.
        bankingViewModel.selectedSectionData = section
        // In grid layout the main and attached loan data are cleared, so the inside view does not
        // show values from the previous section.
        if (bankingViewModel.isGridLayout) {
            bankingViewModel.bankingMainLiveData.postValue(null)
            bankingViewModel.attachLoanLiveData.postValue(null)
        }
        section.sliderId?.also {
            bankingViewModel.getBankingSliderLiveData(it).postValue(null)
        }
        // The inside view starts with the same balance visibility as the current screen.
        bankingViewModel.innerViewBalanceState = bankingViewModel.isBalanceVisible
        navController.navigate(BankingNavigationEnum.BANKING_INSIDE_VIEW.graph)
    }

    private fun handleLearnMore(source: PaymentSource?, context: BankingFragment) {
        source?.status?.also {
            if (it == 3) {
                context.startActivity(
                    Intent(Intent.ACTION_DIAL)
                        .setData(Uri.parse("tel:+1 555 0100")),
                )
            }
        }
    }

    internal fun onRocketLineActionClick(type: RocketActionEnum) {
        when (type) {
            RocketActionEnum.NO_ACTION -> {}
            RocketActionEnum.VERIFY_ACTION, RocketActionEnum.APPLY_ACTION -> {
                // Bank clients go straight to the rocket line request for a new limit. Other users
                // first go through synchronization, which is given their social card number.
                if (userViewModel.isBankClient) {
                    val intent = requireActivity().openPageFromCommonIntent(PROVIDE_ROCKET_LINE_ACTION)
                        .putExtra("loanProcessIdExtra", "").putExtra("getNewLimitExtra",true)
                    startActivity(
                        intent
                    )
                } else {
                    val intent =
                        requireActivity().openPageFromCommonIntent(SYNCHRONIZATION_CHOOSER_ACTION)
                            .putExtra("userSsn", userAccount?.socialCard)
                            .putExtra("syncOpenSource", SynchronizationOpenSource.ROCKET_LINE)
                    startActivity(intent)
                }
            }
            // Same screen as apply, but with getNewLimitExtra set to false.
            RocketActionEnum.INCREASE_LIMIT_ACTION -> {
                startActivity(
                    requireActivity().openPageFromCommonIntent(PROVIDE_ROCKET_LINE_ACTION)
                        .putExtra("loanProcessIdExtra", "").putExtra("getNewLimitExtra",false)
                )
            }
        }
    }

    /**
     * The checks run in priority order, and only the first matching flow receives the PIN. Each
     * flow clears its own flag, so a later dialog result is not routed to it again.
     */
    private fun onInputDialogResult(pin: String) {
        if (isSignLoan) {
            isSignLoan = false
            loanViewModel.signLoan(pin)
        } else if(isCardNotificationCheck) {
            bankingViewModel.setClientCardNotification(pin)
            isCardNotificationCheck = false
        } else if (updateCardNotificationModel?.first == true) {
            bankingViewModel.updateCardNotification(
                pin,
                updateCardNotificationModel?.second ?: hashMapOf()
            )
            // Reset rather than nulled. The first value becomes false, so this branch is skipped
            // next time.
            updateCardNotificationModel = Pair(false, hashMapOf())
        } else if (isCardSignFlow) {
            isCardSignFlow = false
            // Signs with the stored user PIN, not with the PIN just entered.
            bankingViewModel.signAttachCardTerms(
                bankingViewModel.selectedAttachCard?.bindingId.orEmpty(),
                userViewModel.getUserPin()
            )
        } else {
            // Used only when no flag is set. The request type set on the authenticator picks the
            // action.
            when (biometricAuthenticator.requestType) {
                106,
                107,
                108 -> {
                    // The type is forwarded so the loan view model can tell these three requests
                    // apart.
                    loanViewModel.onInputDialogResult(biometricAuthenticator.requestType, pin)
                }
                109 -> {
                    loanViewModel.disableLoanProduct(
                        loanViewModel.loanRestrictionAccessesModel?.productKey ?: "",
                        pin
                    )
                }
                else -> {
                    // Any other request type is resolved by the section currently open.
                    when (bankingViewModel.selectedSectionData?.sectionType) {
                        BankingSectionType.CARD_SECTION -> {
                            if (biometricAuthenticator.requestType == 110) {
                                // Reset before collecting, so a later PIN entry does not repeat
                                // the card order.
                                biometricAuthenticator.requestType = 0
                                orderCardViewModel.collectParam(
                                    paymentSource = paymentViewModel.selectedPaymentSourceLiveData.value,
                                    pin,
                                    requireContext()
                                )
                            } else {
                                // Request types other than 100 to 103 do nothing in the card
                                // section.
                                when (biometricAuthenticator.requestType) {
                                    100 -> {
                                        bankingViewModel.removeAlias(pin, requireContext())
                                    }
                                    101 -> {
                                        bankingViewModel.blockBankCard(pin)
                                    }
                                    102 -> {
                                        bankingViewModel.unblockBankCard(
                                            bankingViewModel.selectedBankCard?.number ?: "",
                                            pin
                                        )
                                    }
                                    103 -> {
                                        bankingViewModel.activateBankCard(
                                            ValidateCardRequestModel(
                                                number = bankingViewModel.selectedBankCard?.number ?: "",
                                                expDate = formattedDateType(
                                                    bankingViewModel.selectedBankCard?.expiryDate ?: "",
                                                    "dd.mm.YYYY",
                                                    "YYYYmm"
                                                ),
                                                pin = pin
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        BankingSectionType.GRID_BOTH -> {
                            bankingViewModel.signAttachCardTerms(
                                bankingViewModel.selectedAttachCard?.bindingId.orEmpty(),
                                userViewModel.getUserPin()
                            )
                        }
                        BankingSectionType.GRID_ALIAS -> {
                            bankingViewModel.removeAlias(pin)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
