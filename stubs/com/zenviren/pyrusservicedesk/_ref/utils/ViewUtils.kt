// Stand-in for the service-desk SDK's animateVisibility (com.zenviren.pyrusservicedesk, an outside SDK whose function
// the tree lacks), written from RatingCommentHolder: fades a view in, or out and then hides it.
package com.zenviren.pyrusservicedesk._ref.utils

import android.view.View
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets.HideViewAnimatorListener

fun View.animateVisibility(isVisible: Boolean) {
    animate().cancel()
    if (isVisible) {
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setListener(null)
    } else if (visibility == View.VISIBLE) {
        animate().alpha(0f).setListener(HideViewAnimatorListener(this))
    }
}
