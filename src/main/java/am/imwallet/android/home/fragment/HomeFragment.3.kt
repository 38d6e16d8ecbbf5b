package am.imwallet.android.home.fragment

import am.idram.library.authorization.data.UserBalanceSettings
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.banking_new.data.response_model.CardFilteredData
import am.idram.library.base.BaseFragment
import am.idram.library.group.data.NavigationEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.MatrixTransformation
import am.idram.library.util.SynchronizationOpenSource
import am.idram.library.util.dpToPx
import am.idram.library.util.gone
import am.idram.library.util.loadImageWithFullPath
import am.idram.library.util.show
import am.imwallet.android.R
import am.imwallet.android.activity.syncronization.SsnSynchronizationActivity
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity
import am.imwallet.android.databinding.FragmentHomeBinding
import am.imwallet.android.home.adapter.IdPlusCardAdapter
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import androidx.activity.result.ActivityResult
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class HomeFragment : BaseFragment(), BookmarkHelperInterface,
    BiometricAuthenticator.BiometricCallback {

    private lateinit var binding: FragmentHomeBinding

    private lateinit var balanceSettings: UserBalanceSettings
    private var userAccount: UserAccount? = null
    private var rocketLineBalance: String? = null
    private var rocketCardAccount: String? = null
    private var rocketCardBalance: String? = null

    private fun hideBankingViews() {
        binding.layoutRocketCard.gone()
        binding.layoutWallet.gone()
        binding.layoutRocketLine.gone()
    }

    private fun initRocketCard(cardFiltredData: CardFilteredData?) {
        rocketCardAccount = cardFiltredData?.bankAccount

        // The height depends on the laid-out scroll view, e.g. 500 px gives 500 × 0.72 × 2.4 = 864
        // px; before layout the measured height is 0.
        val imageHeight = binding.bankingScrollView.measuredHeight * 0.72 * 2.4

        binding.layoutRocketCard.rocketCardImg.loadImageWithFullPath(
            cardFiltredData?.url,
            RequestOptions().transform(
                MatrixTransformation(imageHeight.toInt()),
                RoundedCorners(8.dpToPx())
            )
        )

        val cardStatusValue = cardFiltredData?.cardStatusValue

        // Status 4 and 6 show the balance; 1 is in process, 3 delivered, 5 and 7 undefined
        val statusMessage = if (cardFiltredData != null && (cardStatusValue == 4 || cardStatusValue == 6)) {
            // A null or empty balance becomes "0.00" without the currency suffix.
            val amount = if (cardFiltredData.balance.isNullOrEmpty().not()) {
                cardFiltredData.balance + " " + getString(R.string.amd_key)
            } else {
                "0.00"
            }

            binding.layoutRocketCard.apply {
                addImg.show()
                addView.show()

                cardNumberTv.run {
                    visibility = View.VISIBLE
                    val text: String? = cardFiltredData.run {
                        if (cardNumber.isNullOrEmpty().not())
                            // Keeps only the last eight characters, so a card number shorter than
                            // eight throws here; the result reads as those eight characters, "·",
                            // then the expiry date.
                            cardNumber?.substring(cardNumber!!.length - 8)
                                ?.plus("·")?.plus(expiryDate)
                        else
                            if (expiryDate.isNullOrEmpty().not()) expiryDate else ""
                    }
                    setText(text)
                }
            }
            amount
        } else if (cardStatusValue == 1) {
            val message = this@HomeFragment.getString(R.string.in_process_key)
            binding.layoutRocketCard.apply {
                addImg.gone()
                addView.gone()
            }
            rocketCardAccount?.let {
                // A card in process gets its flag forced to true so the status text is not treated
                // as a hidden balance.
                balanceSettings.bankAccountsBalanceMap[it] = true
            }
            message
        } else if (cardStatusValue == 3) {
            this@HomeFragment.getString(R.string.delivered_key)
        } else if (cardStatusValue == 5 || cardStatusValue == 7) {
            this@HomeFragment.getString(R.string.undefined_key)
        } else {
            ""
        }

        // An account not yet in the map defaults to showing its balance, and the settings are
        // saved right away so the default persists.
        if (!balanceSettings.bankAccountsBalanceMap.containsKey(rocketCardAccount)) {
            balanceSettings.bankAccountsBalanceMap[rocketCardAccount ?: ""] = true
            userViewModel.updateBalanceSettings(balanceSettings, userAccount?.accountId)
        }

        rocketCardAccount?.let {
            // Status texts are always written; an actual balance only when its visibility flag is
            // true, otherwise the previous text stays.
            if (balanceSettings.bankAccountsBalanceMap[rocketCardAccount] == true ||
                (cardFiltredData?.cardStatusValue != 4 && cardFiltredData?.cardStatusValue != 6)) {
                binding.layoutRocketCard.amountTv.text = statusMessage
            }
        }

        // Kept even when the amount view is hidden, so it can be shown later without recomputing.
        rocketCardBalance = statusMessage
        binding.layoutRocketCard.show()
    }

    private fun initRocketLineView(data: RocketLineWIthUiSettingsData) {

        binding.layoutRocketLine.apply {

            // A missing available limit is formatted as 0.0.
            rocketLineBalance = Helper.getFormattedValue(
                Formatter.formatMoney(
                    data.rocketLineLimit?.availableLimit ?: 0.0
                )
            ) + " " + getString(R.string.amd_key)

            if (data.rocketLineUiSettings?.displayVerifyButton == true || data.rocketLineUiSettings?.displayApplyButton == true) {
                descriptionTv.show()
                rocketLineView.gone()
                rocketImg.show()
                addImg.imageTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.static_1))
                rocketAmount.setTextColor(resources.getColor(R.color.neutral_22))
                titleTv.setTextColor(resources.getColor(R.color.neutral_24))

                // A positive limit with verify shows the activation title; apply, or a limit of
                // exactly zero, shows the offer title instead.
                if (data.rocketLineUiSettings?.displayVerifyButton == true && (data.rocketLineLimit?.availableLimit ?: 0.0) > 0.0) {
                    titleTv.text = getString(R.string.activate_your_key)
                } else if (data.rocketLineUiSettings?.displayApplyButton == true || (data.rocketLineLimit?.availableLimit ?: 0.0) == 0.0) {
                    titleTv.text = getString(R.string.get_up_to_key)
                    // Overrides the computed balance with a fixed offer amount.
                    rocketLineBalance = "10,000,000.00 ${getString(R.string.amd_key)}"
                }
            } else {

                rocketLineView.setProgressValue(
                    data.rocketLineLimit?.approvedLimit ?: 0.0,
                    data.rocketLineLimit?.availableLimit ?: 0.0,
                    data.eligibility?.reason
                )
            }

            // When hidden, the amount view keeps whatever text it had.
            if (balanceSettings.showRocketLineBalance) {
                rocketAmount.text = rocketLineBalance
            }

            show()
        }
    }

    private fun htmlLauncherResult(fragment: HomeFragment, result: ActivityResult) {

        // Any other result code leaves the card state untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            // Cleared before setCard so the reload is not treated as a pay-from-card flow.
            fragment.orderCardViewModel.payFromCardCase = false
            fragment.orderCardViewModel.setCard(fragment.userViewModel.userPin)
        }
    }

    private fun idPlusCardAdapterDelegate(fragment: HomeFragment): IdPlusCardAdapter {
        return IdPlusCardAdapter(object :
            IdPlusCardAdapter.IdPlusCardCallback {}, fragment::onCarItemClick)
    }

    private fun navigateToSyncFlow(fragment: HomeFragment) {
        val intent = Intent(
            fragment.requireContext(),
            SynchronizationChooserActivity::class.java
        )

        // The SSN is passed only when present and non-empty.
        if (fragment.userViewModel.userSocialId?.isNotEmpty() == true) {
            intent.putExtra(SsnSynchronizationActivity.USER_SSN, fragment.userViewModel.userSocialId)
        }
        // Tells the sync flow it was opened from card ordering.
        intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.ORDER_CARD)

        fragment.startActivity(intent)
    }

    private fun onCarItemClick(item: MyCar) {
        openFragmentListener.openFragment(
            PayAndTransferFragment.newInstance(
                newGroupTypeParam = NewGroupTypeEnum.GARAGE,
                carItem = item,
                destination = NavigationEnum.CAR_SERVICES_VIEW.getGraph(),
            ),
            "fragmentPayAndTransferTag"
        )
    }

}
