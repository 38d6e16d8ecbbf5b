/*
 * A WebView that calls reachOfEndListener, if one is set, on each scroll that leaves its bottom
 * within 10 px of the page end, so it can fire many times.
 */
package am.imwallet.android.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class CustomWebView : WebView {

    var reachOfEndListener: ReachOfEndListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Content height times scale gives view pixels. For example, 1000 × 1.5 = 1500, so a 700
        // px view fires once scrollY reaches 790.
        val contentHeight =
            Math.floor((contentHeight * scale).toDouble()).toFloat().toInt()
        val webViewHeight = measuredHeight + scrollY
        if (webViewHeight >= contentHeight - 10) { // 10 px tolerance
            reachOfEndListener?.onEndReached()
        }
        //update scroll
        super.onScrollChanged(l, t, oldl, oldt)

    }

    interface ReachOfEndListener {
        fun onEndReached()
    }
}
