// Stand-in for the service-desk SDK's TicketsMapper (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from SearchMapper and StateToModelFlowCollector: the text shown for a ticket's last comment (its
// body without tags, or the name of its last attachment when it has no text), and the tickets list's model - the
// selected user's open tickets, then the title of the closed ones and, when unfolded, the closed ones.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import com.zenviren.pyrusservicedesk._ref.data.TicketHeader
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets.TicketsView.Model.TicketsEntry
import com.zenviren.pyrusservicedesk._ref.utils.TextProvider
import com.zenviren.pyrusservicedesk._ref.utils.textRes
import com.zenviren.pyrusservicedesk.presentation.ui.navigation_page.ticket.cleanTags

object TicketsMapper {

    fun getLastCommentText(comment: TicketHeader.LastComment): TextProvider? {
        val body = comment.body?.cleanTags(" ")
        return when {
            !body.isNullOrBlank() -> body.textRes()
            comment.lastAttachmentName != null -> comment.lastAttachmentName.textRes()
            else -> null
        }
    }

    fun map(contentState: TicketsContract.ContentState): TicketsView.Model = when (contentState) {
        TicketsContract.ContentState.Loading -> TicketsView.Model(emptyList(), emptyList(), true)
        is TicketsContract.ContentState.Content -> {
            val tickets = contentState.tickets.filter {
                contentState.selectedUserId == null || it.userId == contentState.selectedUserId
            }
            val (open, closed) = tickets.partition { it.isActive }
            val entries = ArrayList<TicketsEntry>()
            open.mapTo(entries) { mapHeader(it) }
            if (closed.isNotEmpty()) {
                entries.add(TicketsEntry.ClosedTicketTitleEntry(closed.size, contentState.isClosedTicketsExpanded))
                if (contentState.isClosedTicketsExpanded) closed.mapTo(entries) { mapHeader(it) }
            }
            val tabs = if (contentState.userIds.size > 1) {
                contentState.userIds.map { TicketsView.Model.TabEntry(it, it == contentState.selectedUserId) }
            } else {
                emptyList()
            }
            TicketsView.Model(tabs, entries, false)
        }
    }

    private fun mapHeader(ticket: TicketHeader) = TicketsEntry.TicketHeaderEntry(
        ticketId = ticket.ticketId,
        userId = ticket.userId,
        title = ticket.subject.cleanTags(" "),
        lastCommentText = ticket.lastComment?.let { getLastCommentText(it) },
        lastCommentTime = ticket.lastComment?.creationTime,
        isRead = ticket.isRead,
    )
}
