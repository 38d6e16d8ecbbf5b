// Stand-in for the service-desk SDK's SdRepository (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the search FeatureActor: searchTickets finds tickets by subject or comment text in the SDK's
// local database (SearchDao.searchTicketsWithComment).
package com.zenviren.pyrusservicedesk.sdk.repositories

import com.zenviren.pyrusservicedesk._ref.data.TicketHeader
import com.zenviren.pyrusservicedesk._ref.ui_domain.screens.search.SearchResult
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.SdDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SdRepository internal constructor(private val database: SdDatabase) {

    suspend fun searchTickets(query: String, limit: Int): List<SearchResult> = withContext(Dispatchers.IO) {
        database.searchDao().searchTicketsWithComment(query, limit).map { found ->
            val comment = found.comment
            SearchResult(
                ticketId = found.ticket.ticketId,
                userId = found.ticket.userId,
                commentId = comment?.commentId,
                title = found.ticket.subject,
                commentInfo = comment?.let {
                    TicketHeader.LastComment(it.commentId, it.body, it.lastAttachmentName, it.createdAt)
                },
                creationTime = comment?.createdAt ?: found.ticket.createdAt,
            )
        }
    }
}
