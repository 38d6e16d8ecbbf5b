// Stand-in for the service-desk SDK's TicketsMapper (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from SearchMapper: the text shown for a ticket's last comment - its body without tags, or the
// name of its last attachment when it has no text.
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import com.zenviren.pyrusservicedesk._ref.data.TicketHeader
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
}
