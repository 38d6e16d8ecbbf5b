package am.idram.library.banking_new.fragment

import am.idram.library.R
import am.idram.library.authorization.data.UserSettings
import am.idram.library.banking_new.compose.view.getCardNumber
import am.idram.library.banking_new.util.RocketLoanHelper
import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.util.MAIN_INPUT_DIALOG_ACTION
import am.idram.library.util.SYNCHRONIZATION_CHOOSER_ACTION
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.createAndShareScreenshot
import am.idram.library.util.createBitmapFromPicture
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.showAttachCardDialog
import am.idram.library.util.showCardDialog
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SpannableText
import am.idram.library.util.SynchronizationOpenSource
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Picture
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.sp
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import kotlin.Pair
import org.koin.android.ext.android.inject

class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {
    private val bankingViewModel: BankingViewModel by viewModels()
    private val orderCardViewModel: OrderCardViewModel by viewModels()
    private val paymentViewModel: PaymentViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private val loanViewModel: LoanViewModel by viewModels()
    private val biometricAuthenticator: BiometricAuthenticator by inject()
    private val preferencesManager: PreferencesManager by inject()

    private var isCardSignFlow = false
    private var isSignLoan = false

    private fun parseCardReaderResult(result: Intent?) {
        // A null intent or a missing scan extra changes nothing. If the extra holds null, a null
        // number is posted and the reader is still closed.
        if (result != null && result.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            val scanResult: CreditCard? = result.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT)
            // postValue is used so the update is delivered on the main thread whichever thread
            // calls this.
            orderCardViewModel.selectedTextFieldValue.postValue(scanResult?.cardNumber)
            orderCardViewModel.openCardReader.postValue(false)
        }
    }

    private fun openPinPage() {
        val activity = requireActivity() as? FragmentActivity ?: return
        resultLauncher.launch(
            openPageFromCommonIntent(
                activity,
                MAIN_INPUT_DIALOG_ACTION
            )
        )
    }

    private fun onInputDialogResult(pin: String?) {
        // Only one branch runs, chosen by requestType. Branches that store the PIN end silently on
        // a null PIN through `?: return`. Branches that call isPinCorrect do nothing when the
        // check fails.
        when (biometricAuthenticator.requestType) {
            BiometricAuthenticator.connectToFiservBackend -> {
                bankingViewModel.pin = pin ?: return

                val userSettings: UserSettings = Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )
                val isBanking = userSettings.isBanking

                // The token request runs only when the user has such cards and the saved settings
                // have isBanking set. Otherwise cards load with synchronization turned off.
                if (isUserHasFiservAddedCards && isBanking) {
                    sendGetFiservTokenTimeBankingScreenRequest {
                        // If the service status view is showing, the status is fetched again
                        // first. Cards load only if that refresh hid the view.
                        if (viewBinding.serviceStatusView.root.isVisible) {
                            sendSystemStatusGetServiceStatus({
                                hideProgressBar()
                                if (viewBinding.serviceStatusView.root.isGone) {
                                    loadCardsFromBackend(
                                        shouldGetCardsFromBE = "YES",
                                        true,
                                    )
                                }
                            }, BankingFragment::class.java.simpleName)

                        } else {
                            loadCardsFromBackend(
                                shouldGetCardsFromBE = "YES",
                                true,
                            )
                        }
                    }
                } else {
                    loadCardsFromBackend(
                        shouldGetCardsFromBE = "YES",
                        canSynchronizeFiservCards = false,
                    )
                }
            }

            BiometricAuthenticator.connectToFiservBackendWithBiometric -> {
                bankingViewModel.pin = pin ?: return

                // Synchronization here is the inverse of isUserHasFiservAddedCards, and the
                // activate-card page opens after loading.
                loadCardsFromBackend(
                    shouldGetCardsFromBE = "YES",
                    !isUserHasFiservAddedCards,
                    openActivateCardPage = true
                )
            }

            BiometricAuthenticator.deleteCard -> {
                if (userViewModel.isPinCorrect(pin)) {
                    // isIdram is cleared before the delete request so it is already false when the
                    // result comes back.
                    isIdram = false
                    selectedCardBindingId?.let { bankingViewModel.deleteCard(it) }
                }
            }

            BiometricAuthenticator.restoreCard -> {
                if (userViewModel.isPinCorrect(pin)) {
                    selectedCardBindingId?.let { bankingViewModel.restoreCard(it) }
                }
            }

            BiometricAuthenticator.blockCard -> {
                if (userViewModel.isPinCorrect(pin)) {
                    sendBlockCardRequest(true)
                }
            }

            BiometricAuthenticator.unblockCard -> {
                if (userViewModel.isPinCorrect(pin)) {
                    sendBlockCardRequest(false)
                }
            }

            // CVV and full details use the same request. requestType is passed on so the view
            // model can tell which one was asked for.
            BiometricAuthenticator.getCardDetails,
            BiometricAuthenticator.getCardCVV -> {
                if (userViewModel.isPinCorrect(pin)) {
                    selectedCardBindingId?.let {
                        bankingViewModel.getCardDetails(
                            it,
                            biometricAuthenticator.requestType
                        )
                    }
                }
            }

            BiometricAuthenticator.getOldBindingCardCVV,
            BiometricAuthenticator.getOldBindingCardDetails -> {
                if (userViewModel.isPinCorrect(pin)) {
                    selectedCardBindingId?.let {
                        bankingViewModel.getCardDetails(
                            it,
                            biometricAuthenticator.requestType
                        )
                    }
                }
            }

            BiometricAuthenticator.getFiservCardDetails -> {
                bankingViewModel.pin = pin ?: return

                selectedCardBindingId?.let {
                    // The status view's visibility at this moment becomes the statusIsReissued
                    // argument.
                    val statusIsReissued = viewBinding.serviceStatusView.root.isVisible
                    sendGetFiservTokenTimeBankingScreenRequest(statusIsReissued) {
                        bankingViewModel.getFiservCardDetails(
                            selectedCardServiceId.toString(),
                            it,
                            selectedCardStatus,
                            selectedCardOverDraftState
                        )
                    }
                }
            }

            BiometricAuthenticator.attachFiservCard -> {
                // With no selected card, the flow stops before the PIN is checked.
                val bindingId = selectedCard?.id ?: return
                if (userViewModel.isPinCorrect(pin)) {
                    paymentViewModel.attachFiservCard(bindingId)
                }
            }

            BiometricAuthenticator.orderNewCard -> {
                showCardOrderScreen(pin) {
                    openPage(orderCard, extras = bundle)
                }
            }

            BiometricAuthenticator.reissueCard -> {
                if (userViewModel.isPinCorrect(pin)) {
                    showCardOrderScreen(pin) {
                        openPage(reissueCard, extras = bundle)
                    }
                }
            }

            BiometricAuthenticator.sendActivateYPCardRequest -> {
                if (userViewModel.isPinCorrect(pin)) {
                    bankingViewModel.activateYPCard()
                }
            }

            BiometricAuthenticator.fillBankingRestrictionsErrorDialog -> {
                if (userViewModel.isPinCorrect(pin)) {
                    bankingViewModel.getRestrictedCards()
                    // onRestore runs right after the restricted cards request is started, not
                    // after it finishes.
                    onRestore()
                }
            }

            BiometricAuthenticator.getFiservProductsBalance -> {
                executeRequestAfterPin {
                    bankingViewModel.getFiservProductsBalance()
                }
            }
        }
    }

    private fun showPinConfirmation() {
        // Posting to the main looper runs the check after the current callback (for example a
        // dialog click) has returned.
        Handler(Looper.getMainLooper()).post {
            if (biometricAuthenticator.checkBiometric()) {
                val userSettings: UserSettings = Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )
                // The biometric prompt is used only when the device supports it and faceIdEnable
                // is set. In every other case the PIN page opens.
                if (userSettings.faceIdEnable) {
                    biometricAuthenticator.startBiometric()
                    return@post
                }
            }

            openPinPage()
        }
    }

    internal fun shareCompanyInfo(contentPicture: Picture) {
        // A picture with zero width or height is skipped. A null bitmap also means nothing is
        // shared.
        if (contentPicture.height > 0 && contentPicture.width > 0) {
            createBitmapFromPicture(contentPicture)?.let {
                createAndShareScreenshot(this, it, getString(R.string.company_information_title_key))
            }
        }
    }

    internal fun signCombineLoan(message: String?, spannableText: String?) {
        val confirmText = getString(R.string.confirm_key)

        val text1 = SpannableText(
            confirmText,
            resources.getResourceEntryName(R.string.confirm_key),
            color = resources.getColor(R.color.neutral_3),
            typeface = Typeface.DEFAULT_BOLD,
            spanStyle = SpanStyle(fontSize = 14.sp),
        )

        val text2 = SpannableText(
            getString(R.string.actual_interest_rate_confirmation_key),
            "actual_interest_rate_confirmation_key",
            color = resources.getColor(R.color.neutral_3),
            typeface = Typeface.DEFAULT_BOLD,
            spanStyle = SpanStyle(fontSize = 14.sp),
        )

        // spannableText is shown at 28sp in the accent colour, set apart from the two 14sp labels
        // above it.
        val text3 = SpannableText(
            spannableText,
            "actual_interest_rate_key",
            color = resources.getColor(R.color.primary_accent_1),
            typeface = Typeface.DEFAULT_BOLD,
            spanStyle = SpanStyle(fontSize = 28.sp),
        )

        showInfoDialogWithSpannable(
            message = getString(R.string.actual_interest_rate_message_key),
            texts = arrayOf(text1, text2, text3),
            confirmButton = confirmText,
            cancelButton = getString(R.string.cancel_key),
            onConfirmClick = {
                isSignLoan = true
                showPinConfirmation()
            },
            title = getString(R.string.attention_key),
            onCancelClick = onCancelClick@{},
        )
    }

    internal fun signAttachCard() {
        // The flag is set before the prompt so it is already true when the PIN result arrives.
        isCardSignFlow = true
        showPinConfirmation()
    }

    internal fun unBlockCard() {
        val title = getString(R.string.hey_wait_alert_title_key)
        val message = getString(R.string.unblock_card_info_message_key)
        val confirmButton = getString(R.string.confirm_key)
        val cancelButton = getString(R.string.cancel_key)

        showInfoDialog(
            message,
            confirmButton,
            cancelButton,
            {
                // requestType must be set before showPinConfirmation, because the PIN result is
                // dispatched on it.
                biometricAuthenticator.requestType = 102
                showPinConfirmation()
            },
            title = title
        )
    }

    internal fun showCombineLimitDialog() {
        // If the loan data is not loaded yet, maxAmount is null and an empty string is formatted
        // in its place.
        val maxAmount = loanViewModel.combineLoansLiveDate.value?.maxSumAmount
        childFragmentManager.showCardDialog(
            getString(R.string.combine_limit_key),
            amount = Pair(
                first = getFormattedMoney(maxAmount ?: "") + " " + getString(R.string.amd_key),
                second = R.color.warning,
            ),
            amountIcon = Pair(
                first = R.drawable.ic_mn_info,
                second = R.color.warning,
            ),
            description = getString(R.string.combined_loans_amount_info_message_key),
            bottomButtonText = getString(R.string.ok_got_it_key),
            buttonsBackground = R.drawable.selector_green_btn
        )
    }

    internal fun showInvalidDialog(card: PaymentSource?) {
        val cardModel = AttachCardModel()
        // A null card leaves every field null and the verification type at 0.
        cardModel.bindingId = card?.bindingId
        cardModel.cardName = card?.accountCategoryName
        cardModel.cardType = card?.cardType
        cardModel.cardNumber = getCardNumber(card?.cardId, card?.expiryDate)
        cardModel.cardVerificationType = card?.cardVerificationType ?: 0

        showAttachCardDialog(
            cardModel,
            onButtonClick = { bindingId ->
                paymentViewModel.deleteAttachCard(bindingId)
            })
    }

    internal fun showInfoDialog(text: String?) {
        showNotification(text)
    }

    internal fun showDeleteDialog(subTitle: String?) {
        val message = getString(R.string.delete_card_message_key)
        val confirmButton = getString(R.string.yes_key)
        val cancelButton = getString(R.string.no_key)
        val title = getString(R.string.warning_key)

        // A null subTitle is sent as an empty binding id. requestType is set only when the user
        // confirms.
        showWarningDialog(
            message,
            confirmButton,
            cancelButton,
            onConfirmButtonClick = {
                biometricAuthenticator.requestType = 104
                bankingViewModel.deleteAttachCard(subTitle.orEmpty())
            },
            {},
            title = title
        )
    }

    internal fun showLoanRestrictionDialog(
        message: String?,
        title: String?,
        isNotSyncedDialog: Boolean
    ) {
        val confirmButton = getString(R.string.confirm_key)

        // The not-synced case opens the synchronization chooser and tags the intent with its open
        // source. Other cases ask for a PIN first.
        if (isNotSyncedDialog) {
            showInfoDialog(
                message = message,
                onConfirmButtonClick = {
                    startActivity(
                        openPageFromCommonIntent(
                            requireActivity() as FragmentActivity,
                            SYNCHRONIZATION_CHOOSER_ACTION
                        ).apply {
                            putExtra(
                                "syncOpenSource",
                                SynchronizationOpenSource.OPEN_LOAN_RESTRICTION
                            )
                        }
                    )
                },
                title = title
            )
        } else {
            // Set before the dialog appears, so it stays in effect even if the dialog is dismissed
            // without confirming.
            biometricAuthenticator.requestType = 109
            showWarningDialog(
                message = message,
                confirmButton = confirmButton,
                onConfirmButtonClick = { showPinConfirmation() },
                title = title
            )
        }
    }

    // The PIN page returns RESULT_OK once the user has entered a PIN
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { returnedValue: ActivityResult ->
            if (returnedValue.resultCode == RESULT_OK) {
                // The PIN is read back from userViewModel, not from the returned intent.
                // onInputDialogResult then dispatches on biometricAuthenticator.requestType, so
                // every caller must set requestType before calling showPinConfirmation.
                onInputDialogResult(userViewModel.getUserPin())
            }
        }

    /**
     * The helper is built on first access and the same instance is reused for the rest of the
     * fragment's lifetime.
     */
    internal val rocketLoanHelper by lazy {
        RocketLoanHelper(this, loanViewModel)
    }

}
