/*
 * Lets the user choose a PIN on app open, a PIN on payment, biometric unlock and screenshot
 * permission. The three security flags live in a UserSettings object stored as JSON under
 * "userSelectedSettings". Each enable or disable helper reads that object, changes one field and
 * writes it back. Toggling a PIN switch first asks for PIN confirmation, and onActivityResult then
 * saves the switch's new state or flips it back. The biometric switch likewise waits for
 * BiometricAuthenticator callbacks. The isUserInteraction flags mark programmatic switch changes
 * so listeners skip re-prompting, and the disable paths keep at least one PIN option on.
 */
package am.imwallet.android.activity.personal

import am.idram.library.authorization.data.UserSettings
import am.idram.library.base.CommonLibrary
import am.idram.library.util.PreferencesManager
import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.security.utils.BiometricAuthenticator
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PreferenceUtil
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.google.gson.Gson
import org.koin.android.ext.android.inject

/**
 * Request codes for the payment PIN (20) and open-app PIN (21). They equal the literals that the
 * listeners and onActivityResult use.
 */
private const val PAYMENTS_WITH_PIN_CODE = 20
private const val OPEN_APP_WITH_PIN_CODE = PAYMENTS_WITH_PIN_CODE + 1

class UserLoginAuthorizationActivity : BaseActivity(), BiometricAuthenticator.BiometricCallback {
    /**
     * False only between a programmatic flip of the biometric switch and its listener, so that
     * listener does not start another biometric prompt.
     */
    private var isUserInteraction = true
    /**
     * Same role for the payment PIN switch, but its listener resets it on every change.
     */
    private var isUserInteractionPin = true
    /**
     * Same role for the open-app PIN switch.
     */
    private var isUserInteractionPinOpenApp = true

    /**
     * Injected lazily through Koin and first resolved in setupView.
     */
    private val preferencesManager: PreferencesManager by inject()

    private lateinit var biometricAuthenticator: BiometricAuthenticator

    private lateinit var allowScreenshotSwitch: Switch
    private lateinit var openAppWithPinCodeSwitch: Switch
    private lateinit var confirmPaymentsWithPinCodeSwitch: Switch
    private lateinit var touchIdForPinCodeKeySwitch: Switch

    // Reads a stored value of type T; any other type is stored as JSON
    private inline fun <reified T> PreferencesManager.readValue(key: String): T =
        when (T::class) {
            Int::class -> sharedPreferences.getInt(key, -1) as T
            String::class -> sharedPreferences.getString(key, "") as T
            Boolean::class -> sharedPreferences.getBoolean(key, false) as T
            Float::class -> sharedPreferences.getFloat(key, -1f) as T
            Long::class -> sharedPreferences.getLong(key, -1L) as T
            else -> Gson().fromJson(sharedPreferences.getString(key, ""), T::class.java)
        }

    /**
     * Saves openAppWithPin as false. If the payment PIN switch is also off, it is switched on with
     * its listener suppressed and payWithPin is saved true. Example: with payment off and open-app
     * on, confirming open-app off leaves payment on, so one PIN option always remains.
     */
    private fun disableOpenAppPinCode() {
        val userSettings = preferencesManager.readValue<UserSettings>("userSelectedSettings")
        userSettings.openAppWithPin = false
        preferencesManager.insert("userSelectedSettings", userSettings)
        if (!confirmPaymentsWithPinCodeSwitch.isChecked) {
            isUserInteractionPin = false
            confirmPaymentsWithPinCodeSwitch.isChecked = true
            enablePinCode()
        }
    }

    /**
     * Mirror of disableOpenAppPinCode. Turning payment PIN off while open-app is off turns
     * open-app back on and saves it.
     */
    private fun disablePinCode() {
        val userSettings = preferencesManager.readValue<UserSettings>("userSelectedSettings")
        userSettings.payWithPin = false
        preferencesManager.insert("userSelectedSettings", userSettings)
        if (!openAppWithPinCodeSwitch.isChecked) {
            isUserInteractionPinOpenApp = false
            openAppWithPinCodeSwitch.isChecked = true
            enableOpenAppPinCode()
        }
    }

    /**
     * Rereads the whole settings object each time, so changing one flag keeps the others as they
     * were last stored.
     */
    private fun disableTouch() {
        val userSettings = preferencesManager.readValue<UserSettings>("userSelectedSettings")
        userSettings.faceIdEnable = false
        preferencesManager.insert("userSelectedSettings", userSettings)
    }

    private fun enableOpenAppPinCode() {
        val userSettings = preferencesManager.readValue<UserSettings>("userSelectedSettings")
        userSettings.openAppWithPin = true
        preferencesManager.insert("userSelectedSettings", userSettings)
    }

    private fun enablePinCode() {
        val userSettings = preferencesManager.readValue<UserSettings>("userSelectedSettings")
        userSettings.payWithPin = true
        preferencesManager.insert("userSelectedSettings", userSettings)
    }

    private fun enableTouch() {
        val userSettings = preferencesManager.readValue<UserSettings>("userSelectedSettings")
        userSettings.faceIdEnable = true
        preferencesManager.insert("userSelectedSettings", userSettings)
    }

    /**
     * CLEAR_TOP removes any activities above an existing MainActivity, which is asked to open tab
     * index 3. This screen is then finished.
     */
    private fun goBackToProfile() {
        startActivity(Intent(this, MainActivity::class.java)
                .putExtra("selectedTabIndex", 3)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    // Request code 20: pin for payments, 21: pin for opening the app
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The switch has already moved when the PIN prompt opens. A confirmed result saves the
        // state it now shows, and any other result flips it back with the listener suppressed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                if (confirmPaymentsWithPinCodeSwitch.isChecked) {
                    enablePinCode()
                } else {
                    disablePinCode()
                }
            } else if (requestCode == 21) {
                if (openAppWithPinCodeSwitch.isChecked) {
                    enableOpenAppPinCode()
                } else {
                    disableOpenAppPinCode()
                }
            }
        } else {
            if (requestCode == 20) {
                isUserInteractionPin = false
                confirmPaymentsWithPinCodeSwitch.isChecked = !confirmPaymentsWithPinCodeSwitch.isChecked
            } else if (requestCode == 21) {
                isUserInteractionPinOpenApp = false
                openAppWithPinCodeSwitch.isChecked = !openAppWithPinCodeSwitch.isChecked
            }
        }
    }

    /**
     * Error and failure both flip the switch back. The cleared flag keeps the listener from
     * starting a new prompt.
     */
    override fun onAuthenticationError(errorCode: Int, errorMsg: String?) {
        isUserInteraction = false
        touchIdForPinCodeKeySwitch.isChecked = !touchIdForPinCodeKeySwitch.isChecked
    }

    override fun onAuthenticationFailed() {
        isUserInteraction = false
        touchIdForPinCodeKeySwitch.isChecked = !touchIdForPinCodeKeySwitch.isChecked
    }

    /**
     * Saves whichever state the switch now shows, on or off.
     */
    override fun onAuthenticationSucceeded() {
        if (touchIdForPinCodeKeySwitch.isChecked) {
            enableTouch()
        } else {
            disableTouch()
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_user_login_authorization)

        window.statusBarColor = resources.getColor(R.color.black_3)

        biometricAuthenticator = BiometricAuthenticator(this, this)

        val userSelectedSettings = preferencesManager.readValue<UserSettings>("userSelectedSettings")

        findViewById<View>(R.id.btn_back).setOnClickListener{ onBackPressed() }
        findViewById<TextView>(R.id.txt_toolbar_title).run {
            typeface = Helper.getDefaultBoldTypeface()
            setText(R.string.login_and_authorization_title)
        }

        // Hides the screenshot row for the buildType "LiveForStore". Its switch is still wired
        // below.
        if (CommonLibrary.buildType == "LiveForStore") {
            findViewById<RelativeLayout>(R.id.lay_allow_screen_shot).visibility = View.GONE
        }

        findViewById<RelativeLayout>(R.id.lay_recover_password).setOnClickListener {
            startActivity(Intent(this, PasswordManagementActivity::class.java))
        }

        findViewById<RelativeLayout>(R.id.lay_recover_pin_code).setOnClickListener {
            startActivity(Intent(this, PinCodeManagementActivity::class.java))
        }

        // Defaults to allowed when the value was never saved. A change is written at once, and
        // after 200 ms on this thread's looper the screen returns to the profile tab.
        val allowScreenshot = PreferenceUtil.readBoolean(this, "allow_screenshots_enabled", true)
        allowScreenshotSwitch = findViewById<Switch>(R.id.allow_screenshots_switch)
        allowScreenshotSwitch.isChecked = allowScreenshot
        allowScreenshotSwitch.setOnCheckedChangeListener { _, isChecked ->
            PreferenceUtil.writeValueImmediately(this, "allow_screenshots_enabled", isChecked)
            Handler().postDelayed({ goBackToProfile() }, 200)
        }

        val showPayment = userSelectedSettings.openAppWithPin
        openAppWithPinCodeSwitch = findViewById<Switch>(R.id.open_app_with_pin_code_switch)
        openAppWithPinCodeSwitch.isChecked = showPayment
        // Each change opens the PIN prompt unless a programmatic flip cleared the flag first. The
        // flag is then reset, so the next tap prompts again.
        openAppWithPinCodeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isUserInteractionPinOpenApp) {
                openPinConfirmInBackground(21)
            }
            isUserInteractionPinOpenApp = true
        }

        val isPinOnPayment = userSelectedSettings.payWithPin
        confirmPaymentsWithPinCodeSwitch = findViewById<Switch>(R.id.confirm_payments_with_pin_code_switch)
        confirmPaymentsWithPinCodeSwitch.isChecked = isPinOnPayment
        confirmPaymentsWithPinCodeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isUserInteractionPin) {
                openPinConfirmInBackground(20)
            }
            isUserInteractionPin = true
        }

        val isFaceIdEnabled = userSelectedSettings.faceIdEnable
        touchIdForPinCodeKeySwitch = findViewById<Switch>(R.id.touch_id_for_pin_code_key_switch)
        touchIdForPinCodeKeySwitch.isChecked = isFaceIdEnabled
        // Unlike the PIN listeners, the flag is reset only on the skipped path. A real tap starts
        // biometrics for the requested state.
        touchIdForPinCodeKeySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isUserInteraction) {
                biometricAuthenticator.startBiometric(isChecked)
            } else {
                isUserInteraction = true
            }
        }

        return true
    }
}
