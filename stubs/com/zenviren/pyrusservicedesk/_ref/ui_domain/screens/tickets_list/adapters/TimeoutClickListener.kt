// Stand-in for the service-desk SDK's setTimeoutClickListener (com.zenviren.pyrusservicedesk, an outside SDK whose
// function the tree lacks), written from SuggestionViewHolder: a click listener that ignores clicks coming within
// [timeoutMs] of the last one taken, so a double tap opens a ticket once.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.adapters

import android.os.SystemClock
import android.view.View

fun View.setTimeoutClickListener(timeoutMs: Long = 500L, onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= timeoutMs) {
            lastClickTime = now
            onClick(view)
        }
    }
}
