/*
 * Shows a static help screen for the chat-and-pay keyboard: a toolbar with back navigation, a
 * button that opens the system keyboard settings, and two instruction texts. setupView inflates
 * the layout and wires the controls, then calls the two init methods, which look views up by id
 * and so must run after setContentView. Each init method loads a template string, swaps a
 * placeholder token for a localized phrase, and styles that phrase as bold, link-coloured and not
 * underlined; the second text also draws an inline icon over a globe_chat_key token.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.view.Button
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class ChatAndPayInfoActivity : BaseActivity() {

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_chat_and_pay_info)
            window.statusBarColor = resources.getColor(R.color.black_3)

        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<AppCompatTextView>(R.id.txt_toolbar_title).setText(R.string.chat_pay_keyboard_key)

        findViewById<Button>(R.id.btn_open_settings).setOnClickListener {
            // Opens the system screen that lists input methods; no result is read back when the
            // user returns.
            val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            startActivity(intent)
        }

        initSpannableFirst()
        initSpannableSecond()

        return true
    }

    private fun initSpannableFirst() {
        var text = getString(R.string.how_to_activate_key)

        // The token is replaced first and the phrase is then searched for to get the span range.
        // For example, template "Tap to_activate_key now" with phrase "Enable" gives "Tap Enable
        // now", start 4 and end 10. indexOf finds the first match, so the phrase must not also
        // appear earlier in the template; if it is absent the start is -1 and setSpan rejects the
        // range.
        text = text.replace("to_activate_key", getString(R.string.to_activate_key))

        val startIndexOfLink = text.indexOf(getString(R.string.to_activate_key))
        val endIndex = startIndexOfLink + getString(R.string.to_activate_key).length
        val spannableText = SpannableString(text)

        spannableText.setSpan(object : ClickableSpan() {

            // Empty handler: the span is there only for its look, so tapping the phrase does
            // nothing.
            override fun onClick(widget: View) {

            }

            // Replaces the default link look with the theme link colour in bold, and drops the
            // underline that ClickableSpan would otherwise draw.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                ds.isUnderlineText = false
            }
        }, startIndexOfLink, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val txtAgreement = findViewById<AppCompatTextView>(R.id.txt_how_activate_1)
        txtAgreement.text = spannableText
        txtAgreement.movementMethod = LinkMovementMethod.getInstance() // This line is necessary for working click.
    }

    private fun initSpannableSecond() {
        var text = getString(R.string.how_to_send_money_key)

        // Same substitution and range rule as the first text, using the send-money phrase.
        text = text.replace("to_send_money_key", getString(R.string.to_send_money_key))

        val startIndexOfLink = text.indexOf(getString(R.string.to_send_money_key))
        val endIndex = startIndexOfLink + getString(R.string.to_send_money_key).length
        val spannableText = SpannableString(text)

        spannableText.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {

            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                ds.isUnderlineText = false
            }
        }, startIndexOfLink, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val globeChatIcon = ContextCompat.getDrawable(this, R.drawable.globe_small_chat)

        // ImageSpan draws the drawable inside its bounds, so they are set to its intrinsic size. A
        // null from getDrawable would throw at this line.
        globeChatIcon!!.bounds =
            Rect(0, 0, globeChatIcon.intrinsicWidth, globeChatIcon.intrinsicHeight)
        val imageSpanAlignBottom =
            ImageSpan(globeChatIcon, ImageSpan.ALIGN_BOTTOM)
        // The icon covers the literal globe_chat_key characters, which stay in the string but are
        // drawn as the picture aligned to the line bottom. The token must be present, otherwise
        // the range starts at -1.
        spannableText.setSpan(
            imageSpanAlignBottom,
            text.indexOf("globe_chat_key"),
            text.indexOf("globe_chat_key") + "globe_chat_key".length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val txtAgreement = findViewById<AppCompatTextView>(R.id.txt_how_activate_2)
        txtAgreement.text = spannableText
        txtAgreement.movementMethod = LinkMovementMethod.getInstance() // This line is necessary for working click.
    }
}
