package am.imwallet.android.home.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.more_screen.compose.composeUtil.getAttachCardIcon
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.payment_screen.compose.composeUtil.getFormattedCardData
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.gone
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.showCardDialog
import am.idram.library.util.WEVIEW_ACTION
import am.imwallet.android.R
import am.imwallet.android.databinding.FragmentHomeBinding
import am.imwallet.android.util.show
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.Observable
import com.faltenreich.skeletonlayout.Skeleton

/**
 * Serves as its own bookmark helper and biometric callback. onError and onSuccess both stop the
 * loader, so neither path leaves it running.
 */
class HomeFragment : BaseFragment(), BookmarkHelperInterface, BiometricAuthenticator.BiometricCallback {

    private lateinit var binding: FragmentHomeBinding

    private lateinit var callback: Observable.OnPropertyChangedCallback

    private lateinit var idPlusSkeleton: Skeleton
    private lateinit var storiesSkeleton: Skeleton

    /**
     * Unregisters the callback on the shared story model so it no longer reaches this fragment
     * once it is destroyed.
     */
    override fun onDestroy() {
        getStoryObservable().storyActionModel.removeOnPropertyChangedCallback(callback)
        super.onDestroy()
    }

    fun onDisplayBalanceClick(item: PaymentSource?) {
        // A null item or null bindingId falls back to an empty string, so the lookup always runs.
        getBankingViewModel().getAttachCardByBindingId(item?.bindingId ?: "")
    }

    override fun onError(message: String) {
        stopLoader()
        showErrorDialog(message)
    }

    fun onLearnMoreClick(item: PaymentSource?) {
        parentFragmentManager.showCardDialog(
            getString(R.string.card_status_title_key),
            null,
            item?.accountCategoryName,
            item.getFormattedCardData(),
            Pair(R.string.balance_not_available_key, R.color.neutral_3),
            Pair(R.drawable.ic_mn_info, R.color.warning),
            getTranslation(item?.statusDescription, getPreferencesManager().language),
            icon = getAttachCardIcon(item?.cardType),
            ok = getString(if (item?.status == 3) R.string.call_to_idram_contact_center_key else R.string.ok_got_it_key),
            background = R.drawable.background_card_dialog_warning,
            onClickFirst = {
                // Status 3 offers a call to the contact center
                if (item?.status == 3) {
                    val phoneNumber = "+10000000000"
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phoneNumber")
                    startActivity(intent)
                }
            },
        )
    }


    override fun onResume() {
        super.onResume()

        binding.infoFieldTv.gone()

        // Each resume clears both story lists and resets the section selection to 0, so old
        // stories are not shown while the skeletons cover the reload.
        getStoriesSectionAdapter().submitList(emptyList())
        getStoriesAdapter().submitList(emptyList())
        getStoriesSectionAdapter().setSelectedItemPosition(0)
        getUserViewModel().getUserData()
        storiesSkeleton.showSkeleton()
        idPlusSkeleton.show()
        getHomeViewModel().getUnreadNotificationCount()
        // Reapplies the currently checked tab so its content matches the radio group after
        // returning.
        onPayTransferGroupClick(binding.payTransferRadioGroup.checkedRadioButtonId)
    }

    override fun onSuccess() {
        stopLoader()
    }

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * fragment starts.
     */
    private var htmlLauncer: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Resets the payment flow to home for every result, including a cancel.
            getPaymentViewModel().backToHome()
            // Only RESULT_OK posts a transfer result. A missing SUCCESS extra counts as a failure.
            if (it?.resultCode == Activity.RESULT_OK) {
                if (it.data?.getBooleanExtra(SUCCESS, false) == true) {
                    getStoryObservable().transferResult.set(PaymentResultItem(success = true))
                } else {
                    getStoryObservable().transferResult.set(PaymentResultItem(success = false))
                }
                getStoryObservable().isTranfersBlocked.set(it.data?.getBooleanExtra(SUCCESS, false) ?: false)
                // Without result data, no beneficiary routing happens.
                val intent = it.data ?: return@registerForActivityResult
                val keyToStory = intent.getStringExtra(TO_BENNEFICIAR)
                if (keyToStory != null) {
                    routeToBenefitiars(keyToStory)
                }
            }
        }

    protected fun showHtml(html: String) {
        // Every backslash becomes two double quotes, so a\b becomes a"".
        val page = html.replace(Regex("\\\\"), "\"\"")
        // An empty page opens nothing and leaves the payment data unchanged.
        if (!TextUtils.isEmpty(page)) {
            val intent = requireActivity().openPageFromCommonIntent(WEVIEW_ACTION)
            intent.putExtra("url", page)
            intent.putExtra("type", "html")
            htmlLauncer.launch(intent)
            getPaymentViewModel().paymentLiveData.postValue(null)
        }
    }

    companion object {
        @JvmStatic
        val HOME_FRAGMENT_TAG: String = HomeFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            // An empty bundle keeps arguments non-null.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
