/*
 * Shows and edits the push and SMS notification settings of one card, received as a parcelable
 * extra, and sends changes to the server once a PIN is confirmed. setupView reads the extra,
 * initData copies its flags and limits into the two boolean fields and the views, and initView
 * then attaches the listeners. The boolean fields mirror the two switches, and enableButton
 * compares them and both amount texts with the loaded settings to decide whether confirm is
 * active. onBackPressed reuses that result to warn about unsaved changes. Confirm checks minimum
 * amounts, obtains a PIN and calls the API, and handleResponse closes the screen when request 252
 * reports OpCode 0.
 */
package am.imwallet.android.activity.personal

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.banking_new.data.CardNotificationSettings
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.util.Helper
import am.imwallet.android.util.MinMaxFilter
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import kotlinx.android.synthetic.main.activity_card_notification_details.*
import org.json.JSONObject

class CardNotificationDetailsActivity : ApiClient<BankClientApiManger>() {
    /**
     * Stays null when the extra is missing; initData then falls back to off switches and "0.00"
     * limits.
     */
    private var cardNotificationSettings: CardNotificationSettings? = null
    /**
     * Mirrors the push switch; written by initData and by the switch listener.
     */
    private var enabledDisablePushNotification: Boolean = false
    private var enableDisableSmsNotification: Boolean = false

    /**
     * Disables confirm only when settings are loaded and both flags and both amount texts equal
     * the loaded values; in every other case, including null settings, confirm is enabled. Texts
     * are compared as strings, so a loaded pushLimit "100.00" against typed "100" counts as a
     * change. The return value also means "there are unsaved changes" for onBackPressed.
     */
    private fun enableButton(): Boolean {

        if (cardNotificationSettings != null && (enabledDisablePushNotification == cardNotificationSettings!!.isPushEnabled &&
                    (cardNotificationSettings != null && (enableDisableSmsNotification == cardNotificationSettings!!.isSmsEnabled &&
                            et_push_notification_min_amount.text.toString() == cardNotificationSettings?.pushLimit &&
                            et_sms_notification_min_amount.text.toString() == cardNotificationSettings?.smsLimit)))
        ) {
            btn_confirm.background = btn_confirm.resources.getDrawable(R.drawable.button_background_inactive)
            btn_confirm.isEnabled = false
            return false
        }
        btn_confirm.background = btn_confirm.resources.getDrawable(R.drawable.cashback_button_bg_normal)
        btn_confirm.isEnabled = true
        return true
    }

    private fun enableDisablePushNotification() {

        // Switches the icon and shows or hides the amount row, then re-evaluates the confirm
        // button.
        if (enabledDisablePushNotification) {
            img_push_notification.setImageResource(R.drawable.push_active)
            push_notifications_switch.isChecked = true
            lay_push_notification_min_amount.visibility = View.VISIBLE
        } else {
            img_push_notification.setImageResource(R.drawable.push_inactive)
            push_notifications_switch.isChecked = false
            lay_push_notification_min_amount.visibility = View.GONE
        }
        enableButton()
    }

    private fun enableDisableSmsNotification() {

        // Same as the push version, but without touching the switch itself.
        if (enableDisableSmsNotification) {
            img_sms_notification.setImageResource(R.drawable.sms_active)
            lay_sms_notification_min_amount.visibility = View.VISIBLE
        } else {
            img_sms_notification.setImageResource(R.drawable.sms_inactive)
            lay_sms_notification_min_amount.visibility = View.GONE
        }

        enableButton()
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        // Runs for every response id, so the progress dialog from settingsConfirm always closes.
        dismissProgressDialog()
        when (id) {
            252 -> {
                response?.let {
                    // A non-zero OpCode shows no alert here and leaves the screen open.
                    if (it.getInt("OpCode") == 0) {
                        showAlert(
                            "",
                            getString(R.string.notifications_configs_successfully_changed_key)
                        ) { _, _ -> finish() }
                    }
                }

            }
        }
    }

    private fun initData() {
        txt_toolbar_title.typeface = Helper.getDefaultBoldTypeface()
        txt_toolbar_title.text = cardNotificationSettings?.number
        // A missing flag counts as disabled because of the == true comparison.
        enabledDisablePushNotification = cardNotificationSettings?.isPushEnabled == true
        enableDisableSmsNotification = cardNotificationSettings?.isSmsEnabled == true
        // The text is set before initView adds filters and watchers, so it is neither filtered nor
        // triggers enableButton.
        et_push_notification_min_amount.setText(cardNotificationSettings?.pushLimit ?: "0.00")
        txt_notification_currency.text = cardNotificationSettings?.currency
        et_sms_notification_min_amount.setText(cardNotificationSettings?.smsLimit ?: "0.00")
        txt_sms_currency.text = cardNotificationSettings?.currency
        push_notifications_switch.isChecked = enabledDisablePushNotification
        sms_notifications_switch.isChecked = enableDisableSmsNotification
        // A null or empty smsPrice shows the generic fee text; otherwise the price is formatted
        // with the AMD label.
        txt_sms_price_info.text = if (TextUtils.isEmpty(cardNotificationSettings?.smsPrice)) getString(R.string.service_fee_key) else getString(
            R.string.sms_notification_service_fee_info_key,
            cardNotificationSettings?.smsPrice, getString(R.string.amd_key)
        )
        // Each of these ends in enableButton, so confirm starts disabled when the loaded values
        // are unchanged.
        enableDisableSmsNotification()
        enableDisablePushNotification()
    }

    override fun setupView(): Boolean {

        setContentView(R.layout.activity_card_notification_details)
        // Must be read before initData, and initData must run before initView, so programmatic
        // setText and isChecked calls fire no listeners.
        cardNotificationSettings = intent.getParcelableExtra(EXTRA_CARD)
        initData()
        initView()
        return true
    }

    private fun initView() {
        btn_back.setOnClickListener {
            onBackPressed()
        }
        // MinMaxFilter limits typed amounts to the range 0 to 99,999,999.
        et_push_notification_min_amount.filters =
            arrayOf<InputFilter>(MinMaxFilter(0.0, 9.9999999E7), Helper.StakeFormatInputFilter())
        et_sms_notification_min_amount.filters =
            arrayOf<InputFilter>(MinMaxFilter(0.0, 9.9999999E7), Helper.StakeFormatInputFilter())
        // Each toggle updates the mirrored field first, because enableButton reads the field and
        // not the switch.
        push_notifications_switch.setOnCheckedChangeListener { _, isChecked ->
            enabledDisablePushNotification = isChecked
            enableDisablePushNotification()
        }
        sms_notifications_switch.setOnCheckedChangeListener { _, isChecked ->
            enableDisableSmsNotification = isChecked
            enableDisableSmsNotification()
        }
        btn_confirm.setOnClickListener {
            // An empty field counts as 0.0, and a missing pushMinAmount as 0.0. For example, with
            // push on, pushMinAmount "500" and "200" typed, the alert shows and the request is not
            // sent. A disabled channel skips its check.
            if (enabledDisablePushNotification && (if (TextUtils.isEmpty(et_push_notification_min_amount.text)) 0.0 else et_push_notification_min_amount.text.toString().toDouble()) < (cardNotificationSettings?.pushMinAmount?.toDouble() ?: 0.0)
            ) {
                showInfoAlert(
                    getString(
                        R.string.push_min_amount_transaction_info_key,
                        cardNotificationSettings?.pushMinAmount,
                        cardNotificationSettings?.currency
                    )
                )
                return@setOnClickListener
            }
            if (enableDisableSmsNotification && (if (TextUtils.isEmpty(et_sms_notification_min_amount.text)) 0.0 else et_sms_notification_min_amount.text.toString().toDouble()) < (cardNotificationSettings?.smsMinAmount?.toDouble() ?: 0.0)
            ) {
                showInfoAlert(
                    getString(
                        R.string.sms_min_amount_transaction_info_key,
                        cardNotificationSettings?.smsMinAmount,
                        cardNotificationSettings?.currency
                    )
                )
                return@setOnClickListener
            }
            // With pay-with-PIN enabled the PIN is collected interactively; otherwise the stored
            // PIN is used directly.
            if (isPayWithPinEnabled()) {
                startPaymentAuthentication()
                return@setOnClickListener
            }
            onPinConfirmed(getSavedPin())

        }

        // Any edit to either amount recomputes whether confirm is enabled.
        et_push_notification_min_amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                enableButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        et_sms_notification_min_amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                enableButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        setSpannableTermAndCondition()
    }


    private fun setSpannableTermAndCondition() {
        // Replaces the placeholder token in the info string with the localized highlighted text,
        // then finds where that text sits.
        val notificationInfoText =
            resources.getString(R.string.card_notifications_info_key).replace(
                "card_notifications_info_highlighted_text_key",
                getString(R.string.card_notifications_info_highlighted_text_key)
            )
        val highLightedTextStartIndex =
            notificationInfoText.indexOf(resources.getString(R.string.card_notifications_info_highlighted_text_key))
        // The end index is exclusive, so the span covers exactly the highlighted text.
        val highLightedTextEndIndex = (highLightedTextStartIndex + resources.getString(R.string.card_notifications_info_highlighted_text_key).length)

        val notificationInfoTextSpannableString = SpannableString(notificationInfoText)


        // Highlighted part is clickable but triggers no action
        val aboutProjectClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }
        notificationInfoTextSpannableString.setSpan(
            aboutProjectClickableSpan,
            highLightedTextStartIndex,
            highLightedTextEndIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpan would receive no clicks.
        txt_notification_info.movementMethod = LinkMovementMethod.getInstance()
        txt_notification_info.text = notificationInfoTextSpannableString
    }

    /**
     * Sends the amounts exactly as typed and the switch states, and falls back to card id 0 when
     * no settings were loaded. The result arrives in handleResponse under id 252.
     */
    private fun settingsConfirm(
        pin: String
    ) {
        showProgressDialog()
        apiManager.updateClientCardNotification(
            cardNotificationSettings?.id ?: 0,
            et_sms_notification_min_amount.text.toString(),
            et_push_notification_min_amount.text.toString(),
            sms_notifications_switch.isChecked,
            push_notifications_switch.isChecked,
            Helper.getAuthToken(this),
            pin
        )
    }

    override fun onPinConfirmed(pin: String) {
        // The base implementation runs first, and then the update request is sent with the same
        // PIN.
        super.onPinConfirmed(pin)
        settingsConfirm(pin)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful ConfirmPinActivity result that carries data is used, and a null PIN
        // extra is ignored.
        if (requestCode == ConfirmPinActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val pin = data.getStringExtra(ConfirmPinActivity.EXTRA_PIN_KEY)
            pin?.let { onPinConfirmed(it) }
        }
    }

    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(this, this)
    }

    override fun onBackPressed() {
        // When there are unsaved changes, or no settings were loaded, a yes/no dialog is shown.
        // One choice does nothing, and the other leaves through super.onBackPressed.
        if (enableButton()) {
            showInfoAlert(
                getString(R.string.card_notifications_settings_changes_not_saved_key),
                getString(R.string.yes_key), getString(R.string.no_key), {}
            ) {
                super.onBackPressed()
            }
        } else
            super.onBackPressed()
    }

    /**
     * EXTRA_CARD is the intent key under which setupView expects the CardNotificationSettings
     * parcelable.
     */
    companion object {
        @JvmStatic
        val EXTRA_CARD = "cardExtra"
    }
}
