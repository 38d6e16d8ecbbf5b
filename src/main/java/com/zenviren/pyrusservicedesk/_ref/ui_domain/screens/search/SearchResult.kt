/*
 * Holds one raw search hit that SearchMapper turns into a displayable SearchResultEntry.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.search

import com.zenviren.pyrusservicedesk._ref.data.TicketHeader

data class SearchResult(
    val ticketId: Long,
    val userId: String,
    val commentId: Long?,
    val title: String,
    val commentInfo: TicketHeader.LastComment?,
    val creationTime: Long?
)
