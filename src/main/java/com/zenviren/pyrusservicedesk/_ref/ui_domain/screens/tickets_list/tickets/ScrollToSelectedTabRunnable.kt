/*
 * When run, posts the selected-tab scroll to the tab list view, so it runs later on the view's
 * queue.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

internal class ScrollToSelectedTabRunnable(
    private val fragment: TicketsFragment,
    private val list: List<TicketsView.Model.TabEntry>
) : Runnable {

    override fun run() {
        fragment.binding.tabRv
            .post(ScrollToSelectedTabPostRunnable(list, fragment))
    }
}
