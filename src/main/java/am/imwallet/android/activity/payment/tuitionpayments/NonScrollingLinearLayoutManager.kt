/*
 * A LinearLayoutManager that always reports it cannot scroll vertically, so its list never scrolls
 * that way itself.
 */
package am.imwallet.android.activity.payment.tuitionpayments

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
