package am.imwallet.android.home.fragment

import am.idram.library.authorization.data.UserBalanceSettings
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.response_model.CardFilteredData
import am.idram.library.banking_new.fragment.SuggestionFragmentNew
import am.idram.library.base.BaseFragment
import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.makeLog
import am.imwallet.android.R
import am.imwallet.android.databinding.FragmentHomeBinding
import am.imwallet.android.home.data.GroupOpenActionEnum
import am.imwallet.android.home.data.IdPlusCardModel
import am.imwallet.android.partners.activity.PartnersActivity
import am.imwallet.android.partners.data.Category
import am.imwallet.android.partners.data.PartnerCategoryType

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

// This excerpt shows part of the HomeFragment class: the home screen's balance toggles,
// the click handlers for favorites, groups, ID Plus, partners, the learn-more dial action
// and the PIN input result.
// Members used here but declared elsewhere in the class:
//   HOME_FRAGMENT_TAG
//   HomeFragment()
//   private val biometricAuthenticator: BiometricAuthenticator
//   private val groupsViewModel: GroupsViewModel
//   private val loanViewModel: LoanViewModel
//   private val orderCardViewModel: OrderCardViewModel
//   private val payAndTransferViewModel: PayAndTransferViewModel
//   private val paymentViewModel: PaymentViewModel
//   private val userViewModel: UserViewModel
class HomeFragment : BaseFragment(), BookmarkHelperInterface, BiometricAuthenticator.BiometricCallback {

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment = HomeFragment().apply { arguments = Bundle() }
    }

    private lateinit var binding: FragmentHomeBinding

    private var selectedMemo: Memo? = null
    private var userAccount: UserAccount? = null
    /**
     * Must be set before any toggle or ID Plus handler runs, or the lateinit access throws.
     */
    private lateinit var balanceSettings: UserBalanceSettings

    private var walletBalance: String? = null
    private var rocketCard: CardFilteredData? = null
    private var rocketCardAccount: String? = null
    private var rocketCardBalance: String? = null
    private var rocketLineBalance: String? = null

    private fun toggleRocketCardBalance(@Suppress("UNUSED_PARAMETER") view: View) {
        rocketCard?.let { rc ->
            if (rc.cardStatusValue != 4 && rc.cardStatusValue != 6) return
            val account = rocketCardAccount ?: return
            // A missing map entry counts as visible, so the first tap on a new account hides its
            // balance. The flipped value is stored before the label is redrawn, so the label
            // follows the new state.
            balanceSettings.bankAccountsBalanceMap[account] = !(balanceSettings.bankAccountsBalanceMap[account] ?: true)
            binding.layoutRocketCard.amountTv.text =
                if (balanceSettings.bankAccountsBalanceMap[account] == true) rocketCardBalance?.ifEmpty { getString(R.string.dots_amd_key) }
                else getString(R.string.dots_amd_key)
            // Settings are saved after every toggle, even when the account id is null.
            userViewModel.updateBalanceSettings(balanceSettings, userAccount?.accountId)
        }
    }

    private fun toggleRocketLineBalance(@Suppress("UNUSED_PARAMETER") view: View) {
        balanceSettings.showRocketLineBalance = !balanceSettings.showRocketLineBalance
        binding.layoutRocketLine.rocketAmount.text =
            if (balanceSettings.showRocketLineBalance) rocketLineBalance?.ifEmpty { getString(R.string.dots_amd_key) }
            else getString(R.string.dots_amd_key)
        userViewModel.updateBalanceSettings(balanceSettings, userAccount?.accountId)
    }

    private fun toggleWalletBalance(@Suppress("UNUSED_PARAMETER") view: View) {
        balanceSettings.showWalletBalance = !balanceSettings.showWalletBalance
        binding.layoutWallet.walletAmountTv.text =
            if (balanceSettings.showWalletBalance) walletBalance?.ifEmpty { getString(R.string.dots_amd_key) }
            else getString(R.string.dots_amd_key)
        userViewModel.updateBalanceSettings(balanceSettings, userAccount?.accountId)
    }

    private fun openSuggestion(suggestionFragment: SuggestionFragmentNew) {
        openFragmentListener.openFragment(suggestionFragment, SuggestionFragmentNew.SUGGESTION_FRAGMENT_TAG)
    }

    private fun closeSuggestion(@Suppress("UNUSED_PARAMETER") suggestionFragment: SuggestionFragmentNew) {
        openFragmentListener.closeFragment()
    }

    private fun onFavoritesItemClick(item: Memo) {
        startLoader()
        // The loader is started and the memo remembered before the view models parse and open the
        // bookmark.
        selectedMemo = item
        payAndTransferViewModel.parseMemoToServiceModel(item, requireContext())
        groupsViewModel.openBookmark(
            item, payAndTransferViewModel, requireContext(), openFragmentListener
        )
    }

    private fun onGroupItemClick(item: PayTransferItemModel) {
        with(item) {
            // Action types with no branch here are ignored.
            when (actionType) {
                GroupOpenActionEnum.OPEN_UTILITY.actionType -> openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.GROUPS,
                        CategoriesEnum.UTILITY
                    ), "fragmentPayAndTransferTag"
                )

                GroupOpenActionEnum.OPEN_TRANSFER.actionType -> openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.GROUPS,
                        CategoriesEnum.TRANSFERS
                    ), "fragmentPayAndTransferTag"
                )

                GroupOpenActionEnum.OPEN_LOANS.actionType -> openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.GROUPS,
                        CategoriesEnum.LOANS
                    ), "fragmentPayAndTransferTag"
                )
            }
        }
    }

    private fun onIdPlusBalanceClick(idPlusCardModel: IdPlusCardModel) {
        // The map key is the integer form of cardSourceType. A null source type skips the map
        // update, but the settings are still saved.
        idPlusCardModel.cardSourceType?.toInt()?.let {
            balanceSettings.bankAccountsBalanceMap[it.toString()] =
                idPlusCardModel.isBalanceVisible
        }
        userViewModel.updateBalanceSettings(balanceSettings, userAccount?.accountId)
    }

    private fun onIdPlusItemClick(idPlusCardModel: IdPlusCardModel) {
        try {
            val launchIntent = requireActivity().packageManager.getLaunchIntentForPackage(
                "com.idplus.cashback"
            )
            if (launchIntent != null) {
                launchIntent.data = Uri.parse(idPlusCardModel.cardTypeEnum?.idPlusOpenUrl)
                // Limits the intent to the ID Plus app, so its URL is not offered to other
                // handlers.
                launchIntent.setPackage("com.idplus.cashback")
                startActivity(launchIntent)
            } else {
                // Used when the ID Plus app is not installed: its Play Store page opens instead.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.idplus.cashback"
                        )
                    )
                )
            }
        } catch (e: Exception) {
            "APP_NOT_FOUND".makeLog("$e")
        }
    }

    private fun onInputDialogResult(pinCode: String) {
        // Request type 110 belongs to the card order flow
        if (biometricAuthenticator.requestType == 110) {
            val selectedPaymentSource = paymentViewModel.selectedPaymentSourceLiveData.value
            // The selected payment source may be null if the LiveData has no value yet. It is
            // passed on as is.
            orderCardViewModel.collectParam(selectedPaymentSource, pinCode, requireContext())
        } else loanViewModel.onInputDialogResult(biometricAuthenticator.requestType, pinCode)
    }

    // Dials the phone number when the source has status 3
    private fun onLearnMoreAction(source: PaymentSource?) {
        if (source != null && source.status == 3) {
            startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+000 00 000000")))
        }
    }

    private fun onPartnerItemClick(item: Category) {
        val name = when (item.partnerCategoryType) {
            // Backend categories carry their own name. Others take their name from a string
            // resource.
            PartnerCategoryType.BACKEND.value -> item.name
            else -> getString(item.nameRes ?: 0)
        }

        val intent = Intent(requireContext(), PartnersActivity::class.java)
        startActivity(
            intent.putExtra(PartnersActivity.EXTRA_CATEGORY_ID, item.id)
                .putExtra(PartnersActivity.EXTRA_CATEGORY_NAME, name)
        )
    }
}
