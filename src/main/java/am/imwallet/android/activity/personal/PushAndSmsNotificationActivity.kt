/*
 * Shows notification preferences: a push switch stored in preferences, plus, for bank clients, an
 * entry that loads card notification settings. When the stored preference is off at setup, the
 * device registration is removed using the stored OneSignal id. A 251 response leads to an info
 * alert, to the card notification screen, or to a terms fragment on the back stack.
 * `closeFragment` pops that fragment. The remaining listener methods do nothing.
 */
package am.imwallet.android.activity.personal

import am.idram.library.authorization.data.UserSettings
import am.idram.library.banking_new.data.CardNotificationModel
import am.idram.library.banking_new.data.CardNotificationSettings
import am.idram.library.banking_new.fragment.CardTermsAndConditionsFragment
import am.idram.library.base.OpenFragmentListener
import am.idram.library.util.PreferencesManager
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.service.DeviceRegistrationService
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PreferenceUtil

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.gson.Gson

import org.json.JSONObject
import org.koin.android.ext.android.get

class PushAndSmsNotificationActivity : ApiClient<BankClientApiManger>(), OpenFragmentListener {

    private lateinit var suggestFragment: CardTermsAndConditionsFragment

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_push_and_sms_notification)
        // set click listeners
        initView()
        return true
    }

    private fun initView() {
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        window.statusBarColor = resources.getColor(R.color.black_3)

        val title = findViewById<TextView>(R.id.txt_toolbar_title)
        title.typeface = Helper.getDefaultBoldTypeface()
        title.setText(R.string.notification_title_key)

        // Defaults to enabled when no value has been written yet.
        val isNotificationEnabled = PreferenceUtil.readBoolean(this, "notification_settings_enabled", true)
        val switch = findViewById<Switch>(R.id.notifications_switch)
        switch.isChecked = isNotificationEnabled
        // Only saves the new value. The device removal below runs only during view setup.
        switch.setOnCheckedChangeListener { _, isChecked ->
            PreferenceUtil.writeValue(this, "notification_settings_enabled", isChecked)
        }

        if (!switch.isChecked) {
            // Reads the stored user settings JSON. If no settings or no OneSignal id are present,
            // the `?.` chain skips the removal call.
            Gson().fromJson(get<PreferencesManager>().sharedPreferences.getString("userSelectedSettings", ""), UserSettings::class.java)?.userOneSignalId?.run {
                DeviceRegistrationService.handleActionRemove(this@PushAndSmsNotificationActivity, Helper.getAuthToken(this@PushAndSmsNotificationActivity), this)
            }
        }

        val account = Helper.getAccount(this)
        val layout = findViewById<LinearLayout>(R.id.lay_idbank_notifications)
        // Non-bank clients never see the entry, so they cannot send the card request.
        layout.visibility = if (account.isBankClient) View.VISIBLE else View.GONE
        layout.setOnClickListener {
            showProgressDialog()
            // The reply is handled as id 251 in `handleResponse`.
            apiManager.getGetClientCardNotification(Helper.getAuthToken(this))
        }
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        dismissProgressDialog()
        when (id) {
            251 -> {
                val jResult = response.optJSONObject("Result")
                val oCode = response.optInt("OpCode")
                // `OpCode` 0 means success. Any other value shows the server's `OpDesc` as an
                // error.
                if (oCode == 0) {
                    val model = Gson().fromJson(jResult.toString(), CardNotificationModel::class.java)
                    // An empty settings list means the user has no card to configure, so an info
                    // alert is shown.
                    if (model.settings.isEmpty()) {
                        showInfoAlert(getString(R.string.need_to_have_idbank_card_key))
                    } else {
                        // Cards with accepted terms go straight to the settings screen. Otherwise
                        // the terms fragment is shown first with the same cards.
                        if (model.isAcceptedTC) {
                            startActivity(Intent(this, CardNotificationActivity::class.java)
                                    .putParcelableArrayListExtra(CardNotificationActivity.EXTRA_CARDS, ArrayList(model.settings)))
                        } else {
                            openCardTermsPage(model.settings)
                        }
                    }
                } else {
                    showErrorAlert(response.optString("OpDesc"))
                }
            }
        }
    }

    private fun openCardTermsPage(cards: List<CardNotificationSettings>) {
        suggestFragment = CardTermsAndConditionsFragment.newInstance(ArrayList(cards))
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.frame_container, suggestFragment)
        // Adding to the back stack gives `closeFragment` its single entry to pop.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(this, this)
    }

    override fun openFragment(fragment: Fragment, tag: String, replace: Boolean, openIfExsist: Boolean, clearStack: Boolean) {
    }

    override fun switchTab(index: Int) {
    }

    override fun recreateFragment(tag: String) {
    }

    override fun openRootFragment() {
    }

    override fun closeFragment() {
        // With exactly one entry, only the terms fragment is popped. Otherwise the activity
        // handles back itself.
        if (supportFragmentManager.backStackEntryCount == 1) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }
}
