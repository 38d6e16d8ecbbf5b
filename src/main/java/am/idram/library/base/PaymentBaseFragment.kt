/*
 * Base for payment screens that ties a PaymentView to PaymentViewModel, keeps the commission and
 * total in step with the entered amount, and puts PIN or biometric confirmation in front of the
 * payment action. onViewCreated requests the payment source, observes the source and commission
 * results, and registers the amount watcher and click listener. A click runs subclass validation,
 * then reads the stored user settings to choose between paying directly, a biometric prompt or
 * ConfirmPinActivity. Every successful path ends in the subclass's onInputDialogResult with the
 * stored PIN. While the fragment is attached, the activity-shared settings view model keeps the QR
 * button disabled.
 */
package am.idram.library.base

import am.idram.library.R
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.fragments.PublicAgreementFragment
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.PaymentView
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.settings.viewmodel.UpdateSettingViewModel
import am.idram.library.transactions.fragments.TransactionDetailsFragment
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.PreferencesManager
import am.idram.library.util.getFormattedMoney

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt

import com.google.gson.Gson

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses supply paymentView, which must be usable by onViewCreated because it is touched there
 * and in the text watcher.
 */
abstract class PaymentBaseFragment : BaseFragment(), PaymentView.PaymentActionListener, BiometricAuthenticator.BiometricCallback {
    protected val paymentViewModel: PaymentViewModel by viewModel()
    protected val preferencesManager: PreferencesManager by inject()
    protected val userViewModel: UserViewModel by viewModel()
    abstract val paymentView: PaymentView
    /**
     * Shared with the host activity, so the enableQrButton flag set here is seen by other screens
     * of that activity.
     */
    private val updateSettingViewModel: UpdateSettingViewModel by sharedViewModel()

    /**
     * Lazy, so requireActivity is only called on first use, inside the posted runnable of
     * showPinConfirmation, when the fragment is attached.
     */
    private val biometricAuthenticator: BiometricAuthenticator by lazy {
        BiometricAuthenticator(requireActivity(), this)
    }

    /**
     * The pair from calculateCommission holds the total in first and the commission text in
     * second; a null response falls back to the view's default commission.
     */
    protected fun updateCommission(serviceCommissionResponce: ServiceCommisionResponce?) {
        with(paymentView) {
            serviceCommissionResponce?.let {
                val totalAmountAndCommissionPair =
                    paymentViewModel.calculateCommission(
                        it.commissions?.toMutableList(), it.stepRating, debtAmountDouble, "AMD", true, false, null, debtAmountDouble
                    )

                setCommission(totalAmountAndCommissionPair.second as String)

                // The step-rating info is shown only when the response carries a stepRating.
                initStepCommissionInfo(it.stepRating != null, it.stepRating?.amount.toString())

                setTotalAmount(
                    "${getFormattedMoney(totalAmountAndCommissionPair.first)}  ${context.getString(R.string.amd_key)}"
                )
            }
                ?: setDefaultCommission()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with onDestroy, which re-enables the button; postValue delivers on the main
        // thread later, not at once.
        updateSettingViewModel.enableQrButton.postValue(false)
    }

    override fun onAuthenticationError(errorCode: Int, errorMsg: String?) {
        // Only a lockout falls back to the PIN page; every other error code leaves the screen
        // unchanged.
        if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
            openPinPage()
        }
    }

    /**
     * A single unrecognised attempt needs no action, so the prompt stays open for another try.
     */
    override fun onAuthenticationFailed() {
    }

    /**
     * Biometric success counts the same as a confirmed PIN, so the stored PIN is passed on.
     */
    override fun onAuthenticationSucceeded() {
        onInputDialogResult(userViewModel.getUserPin())
    }

    override fun onDestroy() {
        updateSettingViewModel.enableQrButton.postValue(true)
        super.onDestroy()
    }


    /**
     * Reached from three paths: PIN confirmation turned off, biometric success, and RESULT_OK from
     * ConfirmPinActivity; the PIN always comes from userViewModel.
     */
    abstract fun onInputDialogResult(pin: String?)

    abstract fun validatePaymentDetails(): Boolean

    /**
     * Settings are re-read from preferences on every click, so a changed preference takes effect
     * without recreating the screen.
     */
    override fun onPaymentActionButtonClick() {
        if (!validatePaymentDetails()) {
            return
        }
        val userSettings = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
            UserSettings::class.java
        )
        // With payWithPin off, the payment proceeds straight away without any prompt.
        if (userSettings.payWithPin) {
            showPinConfirmation()

        } else {
            onInputDialogResult(userViewModel.getUserPin())
        }
    }


    private fun showPinConfirmation() {
        // Decide between biometric prompt and PIN page on the next main-loop pass
        Handler(Looper.getMainLooper()).post {
            // The biometric prompt is used only if the device check passes and faceIdEnable is
            // set; either condition failing leads to the PIN page.
            if (biometricAuthenticator.checkBiometric()) {
                val userSettings = Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )
                if (userSettings.faceIdEnable) {
                    biometricAuthenticator.startBiometric()
                } else {
                    openPinPage()
                }
            } else {
                openPinPage()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first element of a successful source list is shown, so the list is expected to
        // be non-empty.
        paymentViewModel.getPaymentSource(PaymentSourceRequestModel(), ChooserCallBeckType.PAYMENT_SOURCE, false)
        paymentViewModel.responseLiveData.observe(viewLifecycleOwner, {
            if (it is IdramSuccess<*>) {
                paymentView.updatePaymentSource((it.data as List<*>)[0] as PaymentSource)
            }
        })

        // Each successful commission check refreshes both the commission and the total.
        paymentViewModel.checkPaymentCommisionLiveData.observe(viewLifecycleOwner, {
            if (it is IdramSuccess<*>) {
                updateCommission(it.data as ServiceCommisionResponce?)
            }
        })

        paymentView.setDebtAmountChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Reuses the last commission response, so the total is recomputed locally for the new
            // amount without a new request; with none yet, the total is just the amount plus the
            // currency label.
            override fun afterTextChanged(s: Editable) {
                val lastCheckCommission = paymentViewModel.lastCheckCommission
                if (lastCheckCommission != null) {
                    updateCommission(lastCheckCommission)
                } else {
                    paymentView.setTotalAmount(
                        "${getFormattedMoney(paymentView.debtAmountDouble)}  " +
                                paymentView.context.getString(R.string.amd_key)
                    )
                }
            }
        })
        // Registers this fragment so that onPaymentActionButtonClick and openStepRatingUrl receive
        // the view's actions.
        paymentView.setPaymentClickListener(this)
    }

    /**
     * The outcome arrives in resultLauncher, not here.
     */
    protected fun openPinPage() {
        resultLauncher.launch(
            Intent(requireContext(), ConfirmPinActivity::class.java)
                .putExtra(ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM, true)
        )
    }

    /**
     * The positive button opens the step-rating URL, built for the currently selected language, in
     * PublicAgreementFragment.
     */
    override fun openStepRatingUrl(amount: String) {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDialogType(DialogType.INFO_DIALOG)
            .setTitle(getString(R.string.let_read_key))
            .setDescription(getString(R.string.step_rating_commission_information_summary_key, amount))
            .setTransparent(true)
            .setPositiveButtonText(getString(R.string.show_details_key))
            .setNegativeButtonText(getString(R.string.close_key))
            .setPositiveButtonClick {
                openFragmentListener.openFragment(
                    PublicAgreementFragment.newInstance(
                        url = paymentViewModel.getStepRatingUrl(
                            requireContext(),
                            loadSelectedLanguage().backendName
                        )
                    ), PublicAgreementFragment.PUBLIC_AGREEMENT_FRAGMENT_TAG
                )
            }
            .setCancelable(true)
            .build()
    }

    /**
     * Registered during field initialisation, as AndroidX requires registration before the
     * fragment is created. Any result other than RESULT_OK is ignored, so the payment does not
     * continue.
     */
    var resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onInputDialogResult(userViewModel.getUserPin())
            }
        }

    fun showPaymentSuccessDialog(message: String, transactionId: String) {
        // The foreground listener is notified first, and only if one is set.
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(message)
            .setDialogType(DialogType.SUCCESS_DIALOG)
            .setTitle(getString(R.string.you_did_it_key))
            .setTransparent(true)
            .setPositiveButtonText(getString(R.string.ok_got_it_key))
            .setNegativeButtonText(getString(R.string.see_receipt_key))
            .setPositiveButtonClick {
                openFragmentListener.closeFragment()
            }
            .setNegativeButtonClick {
                // Closes the payment screen first, then opens the receipt for the given
                // transactionId.
                openFragmentListener.closeFragment()
                openFragmentListener.openFragment(
                    TransactionDetailsFragment.newInstance(transactionId),
                    TransactionDetailsFragment.TRANSACTION_DETAILS_FRAGMENT_TAG
                )
            }
            .setCancelable(true)
            .build()

    }
}
