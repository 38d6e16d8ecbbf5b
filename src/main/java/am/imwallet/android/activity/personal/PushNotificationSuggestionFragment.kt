/*
 * Shows a screen suggesting push notifications for cards. Creating the view stores the current
 * time under the "userPushNotificationSuggestion" preference. It also builds a title with one
 * phrase styled orange and bold, and a "not now" link. The settings button and the link both call
 * the optional close callback given through setCloseFragmentSuggestion, and the button also opens
 * CardNotificationActivity. If no callback has been set, closing is skipped and nothing else
 * happens.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.BaseFragment
import am.imwallet.android.util.PreferenceUtil
import am.imwallet.android.view.Button

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

class PushNotificationSuggestionFragment : BaseFragment() {

    private var closeFragmentSuggestion: CloseFragmentSuggestion? = null

    interface CloseFragmentSuggestion {
        fun closeSuggestionPage()
    }

    /**
     * Sets a bold span over the half-open range [start, end) with no flags and returns the same
     * SpannableString so calls can be chained. Being a member extension, it can only be used
     * inside this fragment.
     */
    fun SpannableString.bold(start: Int, end: Int): SpannableString {
        setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
        return this
    }

    companion object {

        @JvmStatic
        fun newInstance() = PushNotificationSuggestionFragment()
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        return inflater.inflate(R.layout.fragment_push_notification_suggestion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs every time the view is created, so the stored value is the time in milliseconds of
        // the latest showing, not the first.
        PreferenceUtil.writeValue(
            context, "userPushNotificationSuggestion", System.currentTimeMillis()
        )

        view.findViewById<Button>(R.id.btn_settings).setOnClickListener {
            // The callback runs before the activity starts. With a null callback only the settings
            // activity opens.
            closeFragmentSuggestion?.closeSuggestionPage()
            val intent = Intent(context, CardNotificationActivity::class.java)
            startActivity(intent)
        }

        // The localized template holds the literal placeholder "free_push_notifications_key",
        // which is replaced by the localized phrase before any spans are set.
        val textEnableNotificationSpannable =
            SpannableString(
                getString(R.string.enable_free_push_notifications_key).replace(
                    "free_push_notifications_key", getString(R.string.free_push_notifications_key)
                )
            )
        // Spans are placed at the first occurrence of the phrase. If the phrase is at index 7 and
        // is 18 characters long, the span covers 7 to 25. The template must contain the
        // placeholder, or indexOf gives -1 and setSpan rejects the range.
        val freeNotificationIndex =
            textEnableNotificationSpannable.indexOf(getString(R.string.free_push_notifications_key))
        val endSpan = freeNotificationIndex + getString(R.string.free_push_notifications_key).length
        // This span only restyles the phrase (orange, no underline). Its click handler is empty,
        // so tapping the phrase does nothing.
        textEnableNotificationSpannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {}
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = resources.getColor(R.color.orange_1)
                textPaint.isUnderlineText = false
            }
        }, freeNotificationIndex, endSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textEnableNotificationSpannable.bold(
            freeNotificationIndex,
            endSpan
        )
        view.findViewById<AppCompatTextView>(R.id.txt_title).apply {
            text = textEnableNotificationSpannable
            // Without LinkMovementMethod the TextView would not route taps to ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }


        // The whole "not now" string is one underlined orange span whose tap only asks the
        // callback to close the page.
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
            text = notNow
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setCloseFragmentSuggestion(closeFragmentSuggestion: CloseFragmentSuggestion?) {
        this.closeFragmentSuggestion = closeFragmentSuggestion
    }

}
