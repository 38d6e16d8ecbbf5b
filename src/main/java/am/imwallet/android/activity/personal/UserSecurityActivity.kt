/*
 * Security settings screen with links to password and PIN management and a switch that allows or
 * blocks screenshots, after which it returns to the profile tab.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PreferenceUtil
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

/**
 * Class for user security
 *
 */
class UserSecurityActivity : BaseActivity() {

    override fun setupView() : Boolean {

        setContentView(R.layout.activity_user_security)

        // back button press handling
        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        // toolbar title
        findViewById<TextView>(R.id.txt_toolbar_title).apply {
            typeface = Helper.getDefaultBoldTypeface()
            setText(R.string.security_title_key)
        }

        // recover password button
        findViewById<RelativeLayout>(R.id.lay_recover_password).setOnClickListener {
            startActivity(Intent(this, PasswordManagementActivity::class.java))
        }

        // recover pin code button
        findViewById<RelativeLayout>(R.id.lay_recover_pin_code).setOnClickListener {
            startActivity(Intent(this, PinCodeManagementActivity::class.java))
        }

        // Defaults to true when never written. It shares the "allow_screenshots_enabled" key with
        // UserLoginAuthorizationActivity, so both screens show the same state.
        val isEnabled = PreferenceUtil.readBoolean(this, "allow_screenshots_enabled", true)

        val screenshotsSwitch = findViewById<Switch>(R.id.allow_screenshots_switch).apply {
            isChecked = isEnabled
        }

        // Writes the choice at once, then after 200 ms on the current thread's looper opens the
        // profile tab.
        screenshotsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            PreferenceUtil.writeValueImmediately(this, "allow_screenshots_enabled", isChecked)
            Handler().postDelayed({ goBackToProfile() }, 200)
        }
        return true
    }

    /**
     * CLEAR_TOP removes activities above MainActivity, and finish() also closes this screen.
     */
    private fun goBackToProfile() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            putExtra("selectedTabIndex", 3)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
        finish()
    }

}
