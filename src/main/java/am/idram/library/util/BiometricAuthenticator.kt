/*
 * Wraps the AndroidX BiometricPrompt so screens can check whether biometric login is usable, show
 * a prompt with chosen titles, and receive the outcome through BiometricCallback. Call
 * checkBiometric before startBiometric: it refuses while a lockout cool-down is running. The
 * lockout time lives in the companion object, so it is shared by every instance and outlives any
 * single screen. Each startBiometric overload picks a title and subtitle and ends in the
 * two-string version, which builds a new prompt and shows it. The prompt's results are forwarded
 * to the optional callback on the main thread.
 */
package am.idram.library.util

import am.idram.library.R
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor

const val REMOVE_ALIAS_REQUEST_CODE = 100
const val BLOCK_CARD_REQUEST_CODE = 101
const val UNBLOCK_CARD_REQUEST_CODE = 102
const val ACTIVATE_CARD_REQUEST_CODE = 103
const val DELETE_ATTACH_CARD_REQUEST_CODE = 104
const val DELETE_AND_REATTACH_REQUEST_CODE = 105
const val DELETE_LOAN_PROCESS_REQUEST_CODE = 106
const val SIGN_ROCKET_LOAN_REQUEST_CODE = 107
const val LOAN_VERIFICATION_REQUEST_CODE = 108
const val DISABLE_LOAN_PRODUCT_REQUEST_CODE = 109
const val ORDER_NEW_CARD = 110
const val CANCEL_ORDER_NEW_CARD = 111
/**
 * Lockout cool-down in milliseconds, measured against System.currentTimeMillis in checkBiometric.
 */
private const val TIME_OUT_DURATION = 30000

class BiometricAuthenticator(val context: FragmentActivity, val biometricCallback: BiometricCallback?) {

    private var biometricPrompt: BiometricPrompt? = null
    private lateinit var executor: Executor
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    var requestType: Int = 0

    companion object {
        /**
         * Time in milliseconds of the last ERROR_LOCKOUT, or -1 when no lockout is pending.
         */
        private var maxFailedAttempsTime: Long = -1
    }

    /**
     * Returns true only when the device reports biometrics ready and no lockout cool-down is
     * pending. Each unavailable case logs its reason.
     */
    fun checkBiometric(): Boolean {
        return when (BiometricManager.from(context).canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                if (maxFailedAttempsTime > 0) {
                    // For example, with a lockout at 1,000,000: a check at 1,020,000 gives 20,000,
                    // which is not over 30,000, so the result is false. A check at 1,031,000 gives
                    // 31,000, which clears the lockout and returns true. A gap of exactly 30,000
                    // still returns false.
                    if (System.currentTimeMillis() - maxFailedAttempsTime > TIME_OUT_DURATION) {
                        maxFailedAttempsTime = -1
                        return true
                    } else {
                        return false
                    }
                }
                return true
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                makeLog("MY_APP_TAG", "Biometric features are currently unavailable.")
                false
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                makeLog(
                    "MY_APP_TAG",
                    "The user hasn't associated any biometric credentials with their account."
                )
                false
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                makeLog("MY_APP_TAG", "No biometric features available on this device.")
                false
            }
            else -> {
                // Any other status counts as unavailable, with no log.
                false
            }
        }
    }

    fun startBiometric() {
        val title = context.getString(R.string.biometric_activation_title_key)
        val subtitle = context.getString(R.string.biometric_activation_subtitle_key)
        startBiometric(title, subtitle)
    }

    /**
     * isEnable picks the activation or deactivation title. The subtitle is the same either way.
     */
    fun startBiometric(isEnable: Boolean) {
        val title = if (isEnable) {
            context.getString(R.string.biometric_activation_title_key)
        } else {
            context.getString(R.string.biometric_deactivation_title_key)
        }
        val subtitle = context.getString(R.string.biometric_activation_subtitle_key)
        startBiometric(title, subtitle)
    }

    fun startBiometric(biometricTitle: String, biometricSubtitle: String) {
        // Every call replaces the executor, the prompt and the promptInfo. The main executor makes
        // the callbacks below run on the UI thread.
        executor = ContextCompat.getMainExecutor(context)
        biometricPrompt = BiometricPrompt(
            context, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    biometricPrompt?.cancelAuthentication()
                    // Recording the lockout moment makes checkBiometric return false for the next
                    // 30 seconds.
                    if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
                        maxFailedAttempsTime = System.currentTimeMillis()
                    }
                    biometricCallback?.onAuthenticationError(errorCode, errString.toString())
                }

                // Called for one unrecognised attempt while the prompt stays open.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    biometricCallback?.onAuthenticationFailed()
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    biometricCallback?.onAuthenticationSucceeded()
                }
            })


        // A negative button text is needed because device credentials are not allowed here.
        // Turning confirmation off lets passive biometrics succeed without an extra tap.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(biometricTitle)
            .setSubtitle(biometricSubtitle)
            .setNegativeButtonText(context.getString(R.string.cancel_key))
            .setConfirmationRequired(false)
            .build()
        // Shows the prompt. The outcome arrives later in the callback object above.
        biometricPrompt?.authenticate(promptInfo)

    }

    fun cancelAuthentication() {
        // Does nothing if startBiometric has not run yet, since the prompt is still null.
        biometricPrompt?.cancelAuthentication()
    }

    /**
     * Callback interface for biometric authentication.
     */
    interface BiometricCallback {
        fun onAuthenticationSucceeded()
        fun onAuthenticationFailed()
        /**
         * errorCode is one of BiometricPrompt's ERROR_ values. This class always passes a non-null
         * message.
         */
        fun onAuthenticationError(errorCode: Int, errorMsg: String?)
    }


}
