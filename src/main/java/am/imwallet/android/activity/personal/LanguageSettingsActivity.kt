/*
 * Switches the app language between English, Russian and Armenian. setupView marks the stored
 * language with a check icon, treating a stored "am" as "hy", and wires each row to move the check
 * mark and then call setUpLanguage. setUpLanguage saves the code in UserSettings and applies it as
 * the resources locale. It also records the matching AppLanguage in preferences, asks the currency
 * widget to refresh, and returns to MainActivity's tab 3.
 */
package am.imwallet.android.activity.personal

import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.Helper
import am.imwallet.android.widget.CurrencyAppWidget
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import java.util.Locale

class LanguageSettingsActivity : BaseActivity() {
    private lateinit var userSettings: UserSettings

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the task.
     * finish() then closes this screen so Back does not reopen it.
     */
    private fun goBackToProfile() {
        startActivity(Intent(this, MainActivity::class.java)
                .putExtra("selectedTabIndex", 3)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    /**
     * The locale is built from the value just written to userSettings, so the stored code and the
     * resources configuration match. The AppLanguage enum is stored separately under
     * "selectedLanguage". Navigation comes last, after the widget broadcast.
     */
    private fun setUpLanguage(language: String, appLanguage: AppLanguage) {
        userSettings.language = language
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        configuration.locale = Locale(userSettings.language)
        resources.updateConfiguration(configuration, displayMetrics)
        PreferencesManager(this).insert("selectedLanguage", appLanguage)
        updateWidget()
        goBackToProfile()
    }

    /**
     * Shows exactly one of the three check icons. Any code other than "en", "ru" or "hy" leaves
     * all three icons as they were.
     */
    private fun setUpLanguageView(language: String) {
        val imgCheckEng = findViewById<ImageView>(R.id.img_check_eng)
        val imgCheckRus = findViewById<ImageView>(R.id.img_check_rus)
        val imgCheckArm = findViewById<ImageView>(R.id.img_check_arm)
        when (language) {
            "en" -> {
                imgCheckEng.visibility = View.VISIBLE
                imgCheckRus.visibility = View.GONE
                imgCheckArm.visibility = View.GONE
            }
            "ru" -> {
                imgCheckEng.visibility = View.GONE
                imgCheckRus.visibility = View.VISIBLE
                imgCheckArm.visibility = View.GONE
            }
            "hy" -> {
                imgCheckEng.visibility = View.GONE
                imgCheckRus.visibility = View.GONE
                imgCheckArm.visibility = View.VISIBLE
            }
        }
    }

    /**
     * An explicit broadcast with ACTION_APPWIDGET_UPDATE addressed to CurrencyAppWidget, so its
     * update handling runs after the language change.
     */
    private fun updateWidget() {
        val updateIntent = Intent(this, CurrencyAppWidget::class.java)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        sendBroadcast(updateIntent)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_language_settings)
        window.statusBarColor = resources.getColor(R.color.black_3)
        val activity = this
        findViewById<View>(R.id.btn_back).setOnClickListener {
            activity.onBackPressed()
        }
        val txtToolbarTitle = findViewById<TextView>(R.id.txt_toolbar_title)
        txtToolbarTitle.typeface = Helper.getDefaultBoldTypeface()
        txtToolbarTitle.setText(R.string.change_language_title_key)
        userSettings = UserSettings(this)
        // "am" is mapped to "hy" because setUpLanguageView only recognises "hy". A stored language
        // is required here, since null fails the non-null assertion.
        var language = userSettings.language
        if ("am" == language) {
            language = "hy"
        }
        setUpLanguageView(language!!)
        // Each row first moves the check mark, then setUpLanguage saves the choice and leaves the
        // screen. Tapping the already selected language still saves it and navigates.
        findViewById<RelativeLayout>(R.id.lay_eng).setOnClickListener {
            activity.setUpLanguageView("en")
            activity.setUpLanguage("en", AppLanguage.ENGLISH)
        }
        findViewById<RelativeLayout>(R.id.lay_rus).setOnClickListener {
            activity.setUpLanguageView("ru")
            activity.setUpLanguage("ru", AppLanguage.RUSSIAN)
        }
        findViewById<RelativeLayout>(R.id.lay_arm).setOnClickListener {
            activity.setUpLanguageView("hy")
            activity.setUpLanguage("hy", AppLanguage.ARMENIAN)
        }
        return true
    }
}
