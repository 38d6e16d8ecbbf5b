package am.imwallet.android.home.fragment

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.UserSettings
import am.idram.library.banking_new.compose.view.getCardNumber
import am.idram.library.banking_new.util.RocketLoanHelper
import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.compose.view.VerificationType
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.fragment.VerifySmsFragment
import am.idram.library.stories.activity.StoriesActivity
import am.idram.library.stories.data.StoryData
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.SpannableText
import am.idram.library.util.setSpannableText
import am.idram.library.util.showAttachCardDialog
import am.imwallet.android.R
import am.imwallet.android.databinding.FragmentHomeBinding

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.faltenreich.skeletonlayout.Skeleton
import com.google.gson.Gson

class HomeFragment : BaseFragment(), BookmarkHelperInterface, BiometricAuthenticator.BiometricCallback {

    /**
     * Lazy, so loanViewModel is first read on first use, not at construction.
     */
    private val rocketLoanHelper by lazy { RocketLoanHelper(this, loanViewModel) }

    private lateinit var payTransferSkeleton: Skeleton

    private var selectedStory: StoryData? = null

    private lateinit var binding: FragmentHomeBinding
    private lateinit var storiesLauncherResult: ActivityResultLauncher<Intent>
    /**
     * Registered in the property initializer, so it exists before the fragment is created. Only
     * RESULT_OK from the PIN screen continues with the stored PIN.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK)
                onInputDialogResult(userViewModel.userPin)
        }

    private var isCarResponseError: Boolean = false

    private fun onPayTransferGroupClick(checkedId: Int) {
        when (checkedId) {
            binding.payTransferBtn.id -> {
                // This list and the groups list are built locally, so no skeleton is shown, unlike
                // the loaded tabs.
                binding.payTransferRecycler.adapter = transferPayHomeAdapter
                transferPayHomeAdapter.submitList(
                    payAndTransferViewModel.getPayTransferHome(
                        requireContext()
                    )
                )
            }

            binding.payFavoritesBtn.id -> {
                binding.infoFieldTv.text = getString(R.string.no_favorites_message_key)
                payTransferSkeleton.showSkeleton()
                groupsViewModel.getBookmarks()
            }

            binding.payGroupsBtn.id -> {
                binding.payTransferRecycler.adapter = transferPayGroupAdapter
                transferPayGroupAdapter.submitList(
                    homeViewModel.getPayTransferGroup(
                        requireContext()
                    )
                )
            }

            binding.payCarBtn.id -> {
                binding.infoFieldTv.text = getString(R.string.no_cars_message_key)
                binding.infoFieldTv.setSpannableText(
                    SpannableText(
                        text = getString(R.string.add_car_now_key),
                        style = resources.getResourceEntryName(R.string.add_car_now_key),
                        color = resources.getColor(R.color.neutral_2),
                        typeface = Typeface.DEFAULT_BOLD,
                    )
                )
                payTransferSkeleton.showSkeleton()
                groupsViewModel.getCars()
                // Reset on every new car request so an earlier failed response does not carry
                // over.
                isCarResponseError = false
            }

            binding.payPartnersBtn.id -> {
                payTransferSkeleton.showSkeleton()
                homeViewModel.getPartnersCategories()
            }
        }
    }

    private fun onPayTransferItemClick(item: PayTransferItemModel) {
        payAndTransferViewModel.checkServiceItem(requireContext(), item)
    }

    private fun onStoriesSectionClick(item: StoryData) {
        // Clearing first makes the new sliders count as a fresh list rather than a diff against
        // the previous section's list.
        storiesAdapter.submitList(null)
        storiesAdapter.submitList(item.sliders)
        selectedStory = item
        // The 200 ms delay lets the new sliders be applied before scrolling back to the first
        // slide.
        Handler().postDelayed({
            binding.storiesRecycler.scrollToPosition(0)
        }, 200)
    }

    private fun onStoryItemClick(position: Int) {
        storyObservable.finishStory.set(false)
        // postValue delivers asynchronously on the main thread; selectedStory stays null until a
        // section has been clicked.
        storiesViewModel.storiesLiveData.postValue(selectedStory)
        storiesLauncherResult.launch(
            Intent(
                requireContext(),
                StoriesActivity::class.java
            ).putExtra(StoriesActivity.EXTRA_STORIES_POSITION, position)
        )
    }

    /**
     * The OK button is labelled "no" and the cancel button "yes"; onClose is bound to the OK
     * button, so it runs when the user picks "no".
     */
    private fun onSumUpClose(onClose: () -> Unit) {
        showInfoDialog(
            info = getString(R.string.card_summ_up_pop_up_info_key),
            buttonOkText = getString(R.string.no_key),
            buttonCancelText = getString(R.string.yes_key),
            okListener = onClose,
            infoTitle = getString(R.string.card_summ_up_pop_up_title_key)
        )
    }

    private fun openPinPage() {
        context?.let { context ->
            val userSettings = Gson().fromJson(
                preferencesManager.sharedPreferences.getString(
                    "userSelectedSettings",
                    ""
                ),
                UserSettings::class.java
            )
            // With PIN payment on, the flow continues from the resultLauncher callback, so the
            // direct call below is skipped.
            if (userSettings.payWithPin) {
                resultLauncher.launch(
                    Intent(
                        context,
                        ConfirmPinActivity::class.java
                    ).putExtra(ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM, true)
                )
                return
            }
        }
        // Reached when there is no context or PIN payment is off; proceeds with the stored PIN
        // without asking for it.
        onInputDialogResult(userViewModel.userPin)
    }

    private fun openVerificationPage(keyLastRequestParams: String?, phone: String) {
        openFragmentListener.openFragment(
            VerifySmsFragment.newInstance(
                verificationType = VerificationType.MAKE_PAYMENT,
                phone = phone,
                keyLastRequestParams = keyLastRequestParams ?: ""
            ), "verifySmsFragmentFag"
        )
    }

    private fun openWebPage(url: String) =
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )

    private fun showInvalidDialog(paymentSource: PaymentSource?) {
        val attachedCard = AttachCardModel()
        attachedCard.bindingId = paymentSource?.bindingId
        attachedCard.cardName = paymentSource?.accountCategoryName
        attachedCard.cardType = paymentSource?.cardType
        attachedCard.cardNumber = getCardNumber(paymentSource?.cardId, paymentSource?.expiryDate)
        // A missing source or field gives 0 here, while the other card fields stay null.
        attachedCard.cardVerificationType = paymentSource?.cardVerificationType ?: 0

        showAttachCardDialog(attachedCard) {
            paymentViewModel.deleteAttachCard(it)
        }
    }

    private fun showPinConfirmation() {
        // Posted to the main looper, so the check and prompt run on the main thread after the
        // current work finishes.
        Handler(Looper.getMainLooper()).post {
            if (biometricAuthenticator.checkBiometric()) {
                val userSettings = Gson().fromJson(
                    preferencesManager.sharedPreferences.getString(
                        "userSelectedSettings",
                        ""
                    ),
                    UserSettings::class.java
                )
                // Biometrics are used only when the device check passes and the user enabled them;
                // otherwise the PIN page opens.
                if (userSettings.faceIdEnable) {
                    biometricAuthenticator.startBiometric()
                    // The biometric outcome comes back through BiometricCallback, so the PIN page
                    // must not open as well.
                    return@post
                }
            }
            openPinPage()
        }
    }
}
