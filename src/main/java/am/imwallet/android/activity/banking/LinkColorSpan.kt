package am.imwallet.android.activity.banking

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

// Bold, non-underlined span drawn in the link colour; clicks are ignored.
class LinkColorSpan : ClickableSpan() {
    override fun onClick(widget: View) {}
    override fun updateDrawState(ds: TextPaint) {
        // Uses the paint's current link colour rather than a fixed one, so the hosting text's link
        // colour applies.
        ds.color = ds.linkColor
        ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        ds.isUnderlineText = false
    }
}
