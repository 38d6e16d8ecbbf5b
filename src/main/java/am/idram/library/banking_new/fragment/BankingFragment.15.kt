package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationSettings
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.base.BaseFragment
import am.idram.library.more_screen.compose.composeUtil.getAttachCardIcon
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.payment_screen.compose.composeUtil.getFormattedCardData
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.showCardDialog
import am.idram.library.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.Observable

/**
 * Banking screen whose whole view is Compose content. It also receives biometric results through
 * BiometricAuthenticator.BiometricCallback.
 */
class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    private lateinit var callback: Observable.OnPropertyChangedCallback
    private var sectionToOpen: BankingSectionType? = null
    private var innerSelectedSection: SelectedSectionEnum? = null
    private var needToFilterCardData: Boolean? = null

    private var startDestination: BankingNavigationEnum? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        userViewModel.getUserProfileImage(true)
        // Clears any CES info left from an earlier visit. postValue delivers the null
        // asynchronously on the main thread, so observers see it after this call returns.
        bankingViewModel.userCesInfoLiveData.postValue(null)
        loanViewModel.setLoanHelper(rocketLoanHelper)

        return ComposeView(requireContext()).apply {
            setContent {
                onCreateViewContent(
                    this@BankingFragment,
                )
            }
        }
    }

    override fun onDestroy() {
        // The callback must be assigned before onDestroy, because reading an uninitialised
        // lateinit property throws. It is detached before super.onDestroy.
        storyObservable.storyActionModel.removeOnPropertyChangedCallback(callback)
        super.onDestroy()
    }

    fun onDisplayBalanceClick(item: PaymentSource?) {
        // A null item or a null bindingId is sent as an empty string, not skipped.
        bankingViewModel.getAttachCardByBindingId(item?.bindingId.orEmpty())
    }

    fun onLearnMoreClick(item: PaymentSource?) {
        parentFragmentManager.showCardDialog(
            titleLabel = getString(R.string.card_status_title_key),
            cardType = getAttachCardIcon(item?.cardType),
            cardName = item?.accountCategoryName,
            descriptionLabel = getFormattedCardData(item),
            descriptionLabelSpannable = (R.string.balance_not_available_key to R.color.neutral_3),
            icon = R.drawable.ic_mn_info to R.color.warning,
            messageLabel = getTranslation(item?.statusDescription, preferencesManager.getLanguage()),
            iconBackground = R.drawable.background_card_dialog_warning,
            // status 3 offers a call to the contact center instead of a plain acknowledgement
            positiveButtonLabel = if (item?.status == 3) {
                getString(R.string.call_to_idram_contact_center_key)
            } else {
                getString(R.string.ok_got_it_key)
            },
            onPositiveButtonClicked = { onLearnMoreClickAction(item, this) }
        )
    }

    override fun onPreferenceChange(key: String) {
        when (key) {
            "selectedLanguage",
            "isGridLayout" -> {
                // A language or layout change reloads the data without a section to open, unlike
                // the first load in onViewCreated.
                getBankingData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBankingData(sectionToOpen)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            sectionTypeToOpen: BankingSectionType? = null,
            startDestination: BankingNavigationEnum? = null,
            cardNotificationSettings: CardNotificationSettings? = null,
            innerSelectedSection: SelectedSectionEnum? = null,
            loanType: ApplyLoanType? = null,
            needToRestSections: Boolean = true,
            needToFilterCardData: Boolean = false,
        ): BankingFragment = BankingFragment().apply {
            // Null arguments are left out entirely, so readers see them as absent. Both booleans
            // are always written. These keys must match the ones used when reading them back.
            arguments = Bundle().apply {
                putBoolean("needToResetBanking", needToRestSections)
                // The section is stored by its enum name, so it is looked up with valueOf later.
                if (sectionTypeToOpen?.name != null) putString(
                    "sectionToOpen",
                    sectionTypeToOpen.name
                )
                cardNotificationSettings?.also {
                    putParcelable("cardNotificationSettings", it)
                }
                startDestination?.also {
                    putSerializable("startDestination", it)
                }
                innerSelectedSection?.also {
                    putParcelable("SelectedSectionEnum", innerSelectedSection)
                }
                loanType?.also {
                    putSerializable("loanType", it)
                }
                putBoolean("needToFilterCardData", needToFilterCardData)
            }
        }

    }

}
