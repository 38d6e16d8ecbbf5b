/*
 * Blocking screen for a lost connection. It shows a message with the network phrase colored red.
 * The user can leave only through the retry button, which reports RESULT_OK to the caller and
 * finishes. Back presses are ignored.
 */
package am.imwallet.android.activity

import am.imwallet.android.R
import am.imwallet.android.view.Button
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class NoInternetConnectionActivity : BaseActivity() {

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_no_internet_connection)
        // The message text holds the literal placeholder no_network_connection, which is replaced
        // by the localized phrase. The first occurrence of that phrase then bounds the red span,
        // so the message must contain it or the span range starts at -1.
        val messageBefore = getString(R.string.no_internet_connection_view_info_message_key).replace("no_network_connection", getString(
            R.string.no_network_connection
        ))
        val firstIndex = messageBefore.indexOf(getString(R.string.no_network_connection))
        val lastIndex = firstIndex + getString(R.string.no_network_connection).length
        val spannableString = SpannableString(messageBefore)

        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.red_1)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {

            }
        }

        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the phrase start take the red style, but
        // not text inserted at its end.
        spannableString.setSpan(clickableSpan, firstIndex, lastIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val textView: TextView = findViewById<AppCompatTextView>(R.id.txt_no_internet)
        textView.text = spannableString

        val noInternetConnectionActivity = findViewById<Button>(R.id.btn_retry)

        noInternetConnectionActivity.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        return true
    }

    override fun onBackPressed() {}
}
