/*
 * Carries out at most one pending scroll of the tickets list per run, chosen by priority from
 * state held on the fragment. A closed-header scroll wins first, then a smooth scroll to the top,
 * then an instant jump to the top when needToScrollTop() agrees.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import com.zenviren.pyrusservicedesk._ref.utils.TopSmoothScroller

internal class TicketsScrollRunnable(private val fragment: TicketsFragment) : Runnable {
    override fun run() {
        when {
            fragment.needToScrollToClosedHeader -> {
                // Both flags are cleared because this branch takes precedence, so a later run will
                // not also scroll up.
                fragment.needToScrollToClosedHeader = false
                fragment.needToScrollUp = false
                val smoothScroller = TopSmoothScroller(fragment.requireContext())
                val entry = fragment.headersAdapter.currentList
                    .firstOrNull { it is TicketsView.Model.TicketsEntry.ClosedTicketTitleEntry }
                // The target is the entry's index in the headers adapter's current list.
                smoothScroller.targetPosition = fragment.headersAdapter.currentList.indexOf(entry)

                fragment.binding.ticketsRv.layoutManager?.startSmoothScroll(smoothScroller)
            }

            fragment.needToScrollUp -> {
                fragment.needToScrollUp = false
                fragment.binding.ticketsRv.smoothScrollToPosition(0)
            }

            fragment.needToScrollTop() -> {
                fragment.binding.ticketsRv.scrollToPosition(0)
            }
        }
    }
}
