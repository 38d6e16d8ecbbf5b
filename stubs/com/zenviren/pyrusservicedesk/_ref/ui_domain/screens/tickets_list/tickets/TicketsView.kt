// Stand-in for the service-desk SDK's TicketsView (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the tickets list's fingerprints, holders and runnables: what the tickets list screen shows - a
// tab per user, and the tickets, the closed ones under a title row that folds them.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import com.zenviren.pyrusservicedesk._ref.utils.TextProvider

interface TicketsView {

    data class Model(
        val tabs: List<TabEntry>,
        val tickets: List<TicketsEntry>,
        val isLoading: Boolean,
    ) {

        data class TabEntry(val userId: String, val isSelected: Boolean)

        sealed interface TicketsEntry {

            data class TicketHeaderEntry(
                val ticketId: Long,
                val userId: String,
                val title: String,
                val lastCommentText: TextProvider?,
                val lastCommentTime: Long?,
                val isRead: Boolean,
            ) : TicketsEntry

            data class ClosedTicketTitleEntry(val count: Int, val isExpanded: Boolean) : TicketsEntry
        }
    }
}
