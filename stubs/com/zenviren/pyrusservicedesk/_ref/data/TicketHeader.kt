// Stand-in for the service-desk SDK's TicketHeader (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from SearchResult and the mappers: a ticket as a list shows it, with the comment shown under its
// title (fields follow tickets_table and CommentInfo, its last_comment_* columns).
package com.zenviren.pyrusservicedesk._ref.data

data class TicketHeader(
    val ticketId: Long,
    val userId: String,
    val subject: String,
    val isRead: Boolean,
    val isActive: Boolean,
    val lastComment: LastComment?,
) {

    data class LastComment(
        val id: Long,
        val body: String?,
        val lastAttachmentName: String?,
        val creationTime: Long,
    )
}
