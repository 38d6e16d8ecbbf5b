/*
 * LinkMovementMethod that sends a tapped URLSpan's address to a callback instead of opening it. On
 * finger lift, the touch point is mapped to a character offset in the text layout. A hit consumes
 * the event; anything else goes to the default handling.
 */
package am.idram.library.payment_screen.compose.composeUtil

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class HtmlTextViewMovementMethod(
    private val onLinkClick: (String) -> Unit
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Subtracting the padding and adding the scroll turns view coordinates into
            // coordinates within the text layout.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())

            val link = buffer.getSpans(offset, offset, URLSpan::class.java)
            link.firstOrNull()?.let {
                onLinkClick(it.url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
