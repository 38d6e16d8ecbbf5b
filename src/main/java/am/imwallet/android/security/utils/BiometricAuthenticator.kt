/*
 * Gates and shows a biometric prompt. checkBiometric reports whether the device can authenticate
 * and whether a lockout is still running. All startBiometric overloads end in the two-string
 * version, which builds and shows a fresh BiometricPrompt and forwards its results to the caller's
 * BiometricCallback. The lockout start time is set by the error handler, and read and cleared by
 * checkBiometric.
 */
package am.imwallet.android.security.utils

import am.idram.library.util.makeLog
import am.imwallet.android.R

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import java.util.concurrent.Executor

// Lockout period after too many failed attempts, in milliseconds
private const val TIME_OUT_DURATION = 30000

class BiometricAuthenticator(
    val context: FragmentActivity,
    val biometricCallback: BiometricCallback
) {

    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var executor: Executor
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    interface BiometricCallback {
        fun onAuthenticationError(errorCode: Int, errorMsg: String?)
        fun onAuthenticationSucceeded()
        fun onAuthenticationFailed()
    }

    companion object {
        /**
         * -1 means no lockout. Because it lives in the companion object, every instance in the
         * process shares it, so a new authenticator still sees a lockout started by another.
         */
        private var maxFailedAttempsTime: Long = -1L
    }


    fun checkBiometric(): Boolean {
        val biometricManager = BiometricManager.from(context)
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                if (maxFailedAttempsTime > 0) {
                    // The comparison is strict. Example: with the lockout started at 1,000,000 ms,
                    // a call at 1,020,000 gives 20,000 and returns false. A call at 1,031,000
                    // gives 31,000, clears the lockout and returns true. Exactly 30,000 still
                    // returns false.
                    return if ((System.currentTimeMillis() - maxFailedAttempsTime) > TIME_OUT_DURATION) {
                        maxFailedAttempsTime = -1L
                        true
                    } else {
                        false
                    }
                }
                return true
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                makeLog(
                    "MY_APP_TAG",
                    "No biometric features available on this device."
                );
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                makeLog("MY_APP_TAG", "Biometric features are currently unavailable.");
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                makeLog(
                    "MY_APP_TAG",
                    "The user hasn't associated any biometric credentials with their account."
                );
            }
        }
        // Reached by the three logged cases and by any other canAuthenticate result.
        return false
    }

    fun startBiometric() {
        val biometricTitle = context.getString(R.string.biometric_activation_title_key)
        val biometricSubtitle = context.getString(R.string.biometric_activation_subtitle_key)

        startBiometric(biometricTitle, biometricSubtitle)
    }

    /**
     * The flag only picks the title; the subtitle is the activation one either way.
     */
    fun startBiometric(isEnable: Boolean) {

        val biometricTitle = if (isEnable)
            context.getString(R.string.biometric_activation_title_key)
        else
            context.getString(R.string.biometric_deactivation_title_key)

        val biometricSubtitle =
            context.getString(R.string.biometric_activation_subtitle_key)

        startBiometric(biometricTitle, biometricSubtitle)
    }

    /**
     * Each call replaces the prompt, executor and promptInfo. The lateinit fields are set only
     * here, and the error handler cancels whichever prompt was built last.
     */
    fun startBiometric(
        biometricTitle: String,
        biometricSubtitle: String
    ) {
        // With the main executor, every BiometricCallback method runs on the main thread.
        executor = ContextCompat.getMainExecutor(context)
        biometricPrompt =
            BiometricPrompt(
                context,
                executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)

                        biometricPrompt.cancelAuthentication()

                        // 7: too many attempts, start the lockout period
                        if (errorCode == 7) {
                            // checkBiometric keeps returning false until TIME_OUT_DURATION has
                            // passed since this moment.
                            maxFailedAttempsTime = System.currentTimeMillis()
                        }
                        biometricCallback.onAuthenticationError(errorCode, errString.toString())
                    }

                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult
                    ) {
                        super.onAuthenticationSucceeded(result)
                        biometricCallback.onAuthenticationSucceeded()
                    }

                    // Called for one unrecognized attempt while the prompt stays open; it does not
                    // start the lockout.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        biometricCallback.onAuthenticationFailed()
                    }
                }
            )


        // The builder requires negative button text when device credentials are not allowed.
        // Turning confirmation off lets a passive biometric succeed without an extra tap.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(biometricTitle)
            .setSubtitle(biometricSubtitle)
            .setNegativeButtonText(context.getString(R.string.cancel_key))
            .setConfirmationRequired(false)
            .build()


        biometricPrompt.authenticate(promptInfo)
    }

}
