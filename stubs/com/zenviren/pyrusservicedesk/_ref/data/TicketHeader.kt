// Stand-in for the service-desk SDK's TicketHeader (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from SearchResult and the mappers, which use only its LastComment: the comment shown under a
// ticket's title in a list (fields follow CommentInfo, the last_comment_* columns of tickets_table).
package com.zenviren.pyrusservicedesk._ref.data

class TicketHeader {

    data class LastComment(
        val id: Long,
        val body: String?,
        val lastAttachmentName: String?,
        val creationTime: Long,
    )
}
