/*
 * A FrameLayout that inflates pin_layout into itself as soon as it is constructed.
 */
package am.idram.library.util

import am.idram.library.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class PinLayout(context: Context) : FrameLayout(context) {

    /**
     * Because attachToRoot is true, `inflate` returns this layout itself, not the XML's top view.
     */
    private var inflatedLayout: View? = LayoutInflater.from(context).inflate(R.layout.pin_layout, this, true)
}
