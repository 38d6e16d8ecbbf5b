package am.idram.library.banking_new.fragment

import am.idram.library.R
import am.idram.library.authorization.data.UserBalanceSettings
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationSettings
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.banking_new.data.response_model.GooglePayInfoModel
import am.idram.library.banking_new.util.RocketLoanHelper
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.more_screen.viewModel.ComposeMoreViewModel
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.payment_screen.fragment.TopUpFragment
import am.idram.library.payment_screen.viewmodel.GroupServiceSharedLiveData
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.stories.viewmodel.StoriesViewModel
import am.idram.library.stories.viewmodel.StoryObservable
import am.idram.library.transactions.fragments.TransactionFragment
import am.idram.library.transactions.viewmodel.CalendarViewModel
import am.idram.library.util.SYNCHRONIZATION_CHOOSER_ACTION
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SynchronizationOpenSource
import am.idram.library.util.openPageFromCommonIntent

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    /**
     * Other result codes are ignored. payFromCardCase is cleared before setCard runs, so the card
     * is set outside the pay-from-card flow.
     */
    private val htmlLauncer = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            orderCardViewModel.payFromCardCase = false
            orderCardViewModel.setCard(userViewModel.userPin)
        }
    }
    /**
     * Stays null for the default flow. Only OVERDUE_LOANS_VIEW changes what getBankingData loads.
     */
    private var startDestination: BankingNavigationEnum? = null

    /**
     * bankingViewModel and loanViewModel are scoped to this fragment and are recreated with it.
     * The activity-scoped models below share state with other screens.
     */
    private val bankingViewModel: BankingViewModel by viewModels()
    private val loanViewModel: LoanViewModel by viewModels()
    private val userViewModel: UserViewModel by activityViewModels()
    private val composeMoreViewModel: ComposeMoreViewModel by activityViewModels()
    private val paymentViewModel: PaymentViewModel by activityViewModels()
    private val searchPaymentViewModel: SearchPaymentViewModel by activityViewModels()
    private val payAndTransferViewModel: PayAndTransferViewModel by activityViewModels()
    private val groupServiceSharedLiveData: GroupServiceSharedLiveData by activityViewModels()
    private val preferencesManager: PreferencesManager by lazy {
        PreferencesManager(requireContext())
    }
    private val storiesViewModel: StoriesViewModel by activityViewModels()
    private val storyObservable: StoryObservable by lazy { StoryObservable() }
    private val networkSystemManager: NetworkSystemManager by lazy { NetworkSystemManager(requireContext()) }
    private val orderCardViewModel: OrderCardViewModel by activityViewModels()
    private val calendarViewModel: CalendarViewModel by activityViewModels()
    private val biometricAuthenticator: BiometricAuthenticator by lazy { BiometricAuthenticator(this) }
    /**
     * lazy defers construction until first use, after mActivity is available.
     */
    private val rocketLoanHelper: RocketLoanHelper by lazy {
        RocketLoanHelper(
            mActivity,
            this::showRocketLoanInformation,
            this::disableOffer
        )
    }

    private lateinit var tapAndPayClient: TapAndPayClient

    /**
     * Copies the file into the public Downloads directory and shows a toast for success or
     * failure. Exceptions are caught here and never reach the caller.
     */
    private fun downloadFile(file: File) {
        var fileIn: FileInputStream
        var newFile: File

        // The target path is built and the source opened before any output file exists, so a
        // missing source fails without leaving an empty file in Downloads.
        try {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            // The current time in milliseconds keeps repeated downloads of the same file from
            // overwriting each other. For example, "statement.tmp" becomes
            // "statement_<millis>.pdf". The extension is always .pdf, whatever the source had.
            newFile = File(dir, file.nameWithoutExtension + "_" + System.currentTimeMillis() + ".pdf")

            fileIn = FileInputStream(file)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), getString(R.string.statement_download_failed_message_key), Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // use closes both streams even if copyTo throws.
            fileIn.use { fileIn ->
                FileOutputStream(newFile).use { fileOut ->
                    fileIn.copyTo(fileOut)
                }
            }
            // The scan runs only after both streams are closed, so other apps see the complete
            // file.
            MediaScannerConnection.scanFile(requireContext(), arrayOf(newFile.absolutePath), null, null)
            Toast.makeText(requireContext(), getString(R.string.statement_download_succeed_message_key), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), getString(R.string.statement_download_failed_message_key), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The accounts branch passes accountId and the cards branch passes account. changeAlias is
     * true only when the phone is non-empty and isAliasEnabled is true. Null data still opens the
     * alias page with null values. Non-null data of the wrong type throws ClassCastException.
     */
    private fun editAlias(sectionType: BankingSectionType, data: Any?) {
        when (sectionType) {
            BankingSectionType.ACCOUNTS -> {
                val accountModel = data as BankingAccountModel?
                var changeAlias = false
                val phone = accountModel?.phone
                phone?.takeIf { it.isNotEmpty() }?.let {
                    if (accountModel?.isAliasEnabled == true) {
                        changeAlias = true
                    }
                }
                openAliasPage(accountModel?.accountId, accountModel?.phone, changeAlias)
            }
            BankingSectionType.CARDS -> {
                val bankCardModel = data as BankCardModel?
                var changeAlias = false
                val phone = bankCardModel?.phone
                phone?.takeIf { it.isNotEmpty() }?.let {
                    if (bankCardModel?.isAliasEnabled == true) {
                        changeAlias = true
                    }
                }
                openAliasPage(bankCardModel?.account, bankCardModel?.phone, changeAlias)
            }
            else -> {}
        }
    }

    /**
     * There are three exclusive load paths. A given section wins over the overdue-loans
     * destination, which wins over the full load. Only the section path sets fromHomePgae.
     */
    private fun getBankingData(sectionToOpen: BankingSectionType? = null) {
        if (sectionToOpen != null) {
            bankingViewModel.selectedSectionData = bankingViewModel.getBankingSection(sectionToOpen)
            bankingViewModel.getBankingDataBySection(sectionToOpen, context)
            bankingViewModel.fromHomePgae = true
        } else if (startDestination != null && startDestination == BankingNavigationEnum.OVERDUE_LOANS_VIEW) {
            bankingViewModel.getRocketLoans()
        } else {
            // In grid layout the whole banking data is not loaded, but CES info, sliders and user
            // data still are.
            if (!bankingViewModel.isGridLayout()) {
                bankingViewModel.getBankingWholeData(requireContext())
            }
            bankingViewModel.getUserCesInfo()
            bankingViewModel.getBankingSliders()
            userViewModel.getUserData()
        }
    }

    private fun getGooglePayInformation() {
        showInfoDialog(
            getString(R.string.google_pay_info_message_key),
            getString(R.string.show_more_key),
            getString(R.string.ok_got_it_key),
            {
                openWebPage(bankingViewModel.googlePayInfoWebsiteUrl)
            },
            title = getString(R.string.google_pay_info_title_key)
        )
    }

    private fun getStartDestination(sectionToOpen: BankingSectionType?): String {
        when (sectionToOpen) {
            BankingSectionType.ACCOUNTS -> {
                // Balance settings are keyed by userAccountId. If there is no entry, default
                // UserBalanceSettings are used instead of null.
                val balanceSettings =
                    userViewModel.userSettings.balanceSettingsMap[userViewModel.userAccountId]
                        ?: UserBalanceSettings()
                // This call has a side effect. Choosing ACCOUNTS also pushes the rocket line
                // balance visibility into bankingViewModel.
                bankingViewModel.setInnerViewBalanceState(balanceSettings.showRocketLineBalance)
                return BankingNavigationEnum.BANKING_INSIDE_VIEW.graph
            }
            BankingSectionType.CARDS -> {
                return BankingNavigationEnum.CARDS_INNER_VIEW.graph
            }
            else -> {
                return BankingNavigationEnum.BANKING_VIEW.graph
            }
        }
    }

    private fun handleAddToGooglePayClick(googlePayInfo: GooglePayInfoModel, bankCardModel: BankCardModel) {
        // The server string is sent as its UTF-8 bytes, without any further decoding.
        val activationData = googlePayInfo.activationData.toByteArray(Charsets.UTF_8)
        val userAddress: UserAddress = UserAddress.newBuilder()
            .setName(googlePayInfo.name)
            .setAddress1(googlePayInfo.address1)
            .setLocality(googlePayInfo.locality)
            .setAdministrativeArea(googlePayInfo.administrativeArea)
            .setCountryCode(googlePayInfo.countryCode)
            .setPostalCode(googlePayInfo.postalCode)
            .setPhoneNumber(googlePayInfo.phoneNumber)
            .build()

        val pushTokenizeRequestBuilder = PushTokenizeRequest.Builder()
            .setOpaquePaymentCard(activationData)
            .setNetwork(4)
            .setTokenServiceProvider(4)
            .setDisplayName(googlePayInfo.name)

        // takeLast(4) gives the last four characters, or the whole number if it is shorter. A null
        // card number becomes an empty string.
        val request = (pushTokenizeRequestBuilder.setLastDigits(bankCardModel.number?.takeLast(4) ?: ""))
            .setUserAddress(userAddress)
            .build()

        // tapAndPayClient is lateinit, so calling this before it is assigned throws
        // UninitializedPropertyAccessException. The result comes back to the activity with request
        // code 3.
        this.tapAndPayClient.pushTokenize(requireActivity(), request, 3)
    }

    /**
     * Nothing starts until the user confirms the dialog. The cast throws if the context is null or
     * not a FragmentActivity.
     */
    private fun navigateToSyncFlow() {
        showInfoDialog(
            message = getString(R.string.verify_identity_info_key),
            title = getString(R.string.info_key),
            okAction = {
                val intent: Intent = openPageFromCommonIntent(
                    context as FragmentActivity,
                    SYNCHRONIZATION_CHOOSER_ACTION
                )
                if (!TextUtils.isEmpty(userViewModel.userSocialId)) {
                    // The SSN extra is added only when a social id is present. The open source is
                    // always ORDER_CARD.
                    intent.putExtra("userSsn", userViewModel.userSocialId)
                }
                intent.putExtra("syncOpenSource", SynchronizationOpenSource.ORDER_CARD)
                startActivity(intent)
            }
        )
    }

    private fun onActionClick(action: ActionTypeEnum) {
        when (action) {
            ActionTypeEnum.PAY_AND_TRANSFER -> {
                openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.SERVICES,
                        redirectionType = RedirectionType.BANKING,
                        from = true
                    ),
                    "fragmentPayAndTransferTag"
                )
            }
            ActionTypeEnum.TOP_UP -> {
                openFragmentListener.openFragment(
                    TopUpFragment.newInstance(redirectionType = RedirectionType.BANKING),
                    TopUpFragment.TOP_UP_TAG
                )
            }
            ActionTypeEnum.TRANSACTION_HISTORY -> {
                openFragmentListener.openFragment(
                    TransactionFragment.newInstance(),
                    TransactionFragment.TRANSACTION_FRAGMENT_TAG
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            sectionTypeToOpen: BankingSectionType? = null,
            startDestination: BankingNavigationEnum? = null,
            cardNotificationSettings: CardNotificationSettings? = null,
            innerSelectedSection: SelectedSectionEnum? = null,
            loanType: ApplyLoanType? = null,
            needToRestSections: Boolean = false,
            needToFilterCardData: Boolean = false
        ): BankingFragment = BankingFragment().apply {
            // These keys are the names under which the arguments are stored, so code that reads
            // them must use the same strings. Null values are stored as null entries.
            arguments = bundleOf(
                "sectionToOpen" to sectionTypeToOpen,
                "bankingDestination" to startDestination,
                "cardNotificationSettings" to cardNotificationSettings,
                "innerSelectedSection" to innerSelectedSection,
                "loanType" to loanType,
                "needToRestSections" to needToRestSections,
                "needToFilterCardData" to needToFilterCardData
            )
        }
    }
}
