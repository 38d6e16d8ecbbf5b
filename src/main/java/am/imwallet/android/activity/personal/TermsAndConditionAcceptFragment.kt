/*
 * Asks the user to accept the card-notification terms and then calls the bank API to turn the
 * notifications on. onCreate resolves the language used to pick the terms PDF. The confirm button
 * either opens PIN confirmation, whose result comes back through onActivityResult, or uses the
 * saved PIN directly. Both paths meet in onInputDialogResult, and settingsConfirm then shows a
 * progress dialog and sends the request. handleResponse closes that dialog, and on success opens
 * CardNotificationActivity and calls the optional close callback.
 */
package am.imwallet.android.activity.personal

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClientTabs
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PreferenceUtil

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import org.json.JSONObject

class TermsAndConditionAcceptFragment : ApiClientTabs<BankClientApiManger>() {

    private var closeFragmentSuggestion: CloseFragmentSuggestion? = null
    /**
     * Assigned in onCreate and read only when the terms link is tapped, so it is always set by
     * then.
     */
    private lateinit var language: String

    interface CloseFragmentSuggestion {
        fun closeSuggestionPage()
    }

    companion object {
        @JvmStatic
        val EXTRA_FROM_CARD_PAGE = "extraFromCardPage"

        /**
         * The flag defaults to false and is read back in onViewCreated to decide whether to record
         * the suggestion timestamp.
         */
        @JvmStatic
        fun newInstance(isFromCardPage: Boolean = false) = TermsAndConditionAcceptFragment().apply {
            arguments = Bundle().apply {
                putBoolean(EXTRA_FROM_CARD_PAGE, isFromCardPage)
            }
        }
    }

    /**
     * Maps the language code to a PDF path. A device language of "hy" was rewritten to "am" in
     * onCreate, giving the _AM file. Any code other than en, ru or am throws when the link is
     * tapped.
     */
    private fun getCardNotificationTerms(): String {
        return when (language) {
            "en" -> "/Templates/Card_notifications_terms_EN.pdf"
            "ru" -> "/Templates/Card_notifications_terms_RU.pdf"
            "am" -> "/Templates/Card_notifications_terms_AM.pdf"
            else -> throw IllegalStateException("Unexpected value: $language")
        }
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        return inflater.inflate(
            R.layout.fragment_card_notification_terms_and_condition, container, false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful PIN confirmation that carries data continues. A cancelled or failed
        // confirmation leaves the screen as it is.
        if (requestCode == ConfirmPinActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // A missing PIN extra is ignored, so no request is sent.
            data.getStringExtra(ConfirmPinActivity.EXTRA_PIN_KEY)?.let {
                onInputDialogResult(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        language = UserSettings(this.requireContext()).language

        // The terms documents use "am" for Armenian
        if (language == "hy") {
            language = "am"
        }
    }

    /**
     * Both the PIN-prompt path and the saved-PIN path end here, so the request is sent once per
     * confirmation.
     */
    override fun onInputDialogResult(pin: String) {
        super.onInputDialogResult(pin)
        settingsConfirm(pin)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The timestamp is recorded only when the screen was opened from the card page, matching
        // the preference written by the suggestion screen.
        if (arguments?.getBoolean(EXTRA_FROM_CARD_PAGE, false) == true) {
            PreferenceUtil.writeValue(
                context, "userPushNotificationSuggestion", System.currentTimeMillis()
            )
        }

        view.findViewById<AppCompatButton>(R.id.btn_confirm).setOnClickListener {
            // When the base class reports PIN payment as enabled, the user is asked for the PIN.
            // Otherwise the saved PIN is sent without a prompt.
            if (isPayWithPinEnabled()) {
                showPinConfirmation()
            } else {
                onInputDialogResult(getSavedPin())
            }

        }

        view.findViewById<AppCompatImageView>(R.id.img_close).setOnClickListener {
            closeFragmentSuggestion?.closeSuggestionPage()
        }

        // The template contains the literal "here_key", which is replaced by the localized word
        // that becomes the link.
        val text = resources.getString(R.string.idbank_cards_notifications_terms_confirmation_info_key)
            .replace("here_key", getString(R.string.here_key))

        // As with the title, the link covers the first occurrence of the localized word, and the
        // template must contain it for the range to be valid.
        val start = text.indexOf(resources.getString(R.string.here_key))
        val end = start + resources.getString(R.string.here_key).length
        val span = object : ClickableSpan() {
            override fun onClick(p0: View) {
                val intent = Intent(requireContext(), WebViewActivity::class.java).apply {
                    // The terms URL is the embedded document-viewer prefix, then Helper.APP_URL,
                    // then the language-specific PDF path, passed under the "url" extra.
                    putExtra(
                        "url",
                        "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getCardNotificationTerms()
                    )
                }
                startActivity(intent)
            }
        }

        val spanned = SpannableString(text)
        spanned.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        view.findViewById<AppCompatTextView>(R.id.txt_terms_and_condition_subtitle_info).apply {
            movementMethod = LinkMovementMethod.getInstance()
            setText(spanned)
        }


        // Same "not now" link as on the suggestion screen: underlined orange text that only calls
        // the close callback.
        val notNow = SpannableString(getString(R.string.not_now_key))
        notNow.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                closeFragmentSuggestion?.closeSuggestionPage()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = resources.getColor(R.color.orange_1)
                textPaint.isUnderlineText = true
            }
        }, 0, getString(R.string.not_now_key).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        view.findViewById<AppCompatTextView>(R.id.txt_not_now).apply {
            movementMethod = LinkMovementMethod.getInstance()
            this.text = notNow
        }

    }

    fun setCloseFragmentSuggestion(closeFragmentSuggestion: CloseFragmentSuggestion?) {
        this.closeFragmentSuggestion = closeFragmentSuggestion
    }

    /**
     * The progress dialog is dismissed for every response. Only response id 252 with a body is
     * acted on, and any OpCode other than 0 leaves the screen open. getInt throws a JSONException
     * if the body has no OpCode.
     */
    override fun handleResponse(id: Int, jResp: JSONObject?) {
        dismissDialog("progress_dialog")
        if (id == 252 && jResp != null) {
            if (jResp.getInt("OpCode") == 0) {
                startActivity(Intent(requireContext(), CardNotificationActivity::class.java))
                closeFragmentSuggestion?.closeSuggestionPage()
            }
        }
    }

    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(requireContext(), this)
    }

    /**
     * The progress dialog shown here stays up until handleResponse dismisses it. The request
     * carries the stored auth token and the confirmed PIN.
     */
    private fun settingsConfirm(pin: String) {
        showDialog("progress_dialog")
        apiManager.updateClientCardNotification(Helper.getAuthToken(requireContext()), pin)
    }
}
