/*
 * When run, scrolls the tab list so that the first selected tab is aligned at the list's start.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import androidx.recyclerview.widget.LinearLayoutManager

internal class ScrollToSelectedTabPostRunnable(
    private val list: List<TicketsView.Model.TabEntry>,
    private val fragment: TicketsFragment
) : Runnable {

    override fun run() {
        val selectedPosition = list.indexOfFirst { it.isSelected }
        // With no selected tab, indexOfFirst yields -1 and nothing scrolls. A non-linear layout
        // manager also leaves the list still.
        if (selectedPosition >= 0) {
            (fragment.binding.tabRv.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(selectedPosition, 0)
        }
    }
}
