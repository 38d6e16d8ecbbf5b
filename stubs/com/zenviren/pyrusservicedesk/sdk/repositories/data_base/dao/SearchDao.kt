// Stand-in for the service-desk SDK's SearchDao (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from SearchDao_Impl: text search over tickets, comments and not yet sent comment commands.
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommandEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommentInfo
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.TicketEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.TicketHeaderEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support.CommandWithAttachmentsEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support.CommandWithHeader
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support.CommentWithAttachmentsEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support.TicketWithComment

@Dao
internal abstract class SearchDao {

    @Query("SELECT * FROM tickets_table WHERE ticket_id LIKE :ticketId LIMIT 1")
    abstract fun getTicket(ticketId: Long): TicketEntity?

    /**
     * Tickets whose subject matches (without a comment), then tickets one of whose comments matches (with that
     * comment), at most [limit] in all.
     */
    @Transaction
    open fun searchTicketsWithComment(searchText: String, limit: Int): List<TicketWithComment> {
        val result = ArrayList<TicketWithComment>()
        searchTickets(searchText, limit).mapTo(result) { TicketWithComment(it, null) }
        for (found in searchComments(searchText, limit)) {
            if (result.size >= limit) break
            val ticket = getTicket(found.comment.ticketId) ?: continue
            val comment = found.comment
            val info = CommentInfo(comment.commentId, comment.createdAt, comment.author, comment.body, found.attachments.lastOrNull()?.name)
            result.add(TicketWithComment(ticket, info))
        }
        return result.take(limit)
    }

    @Query("SELECT * FROM tickets_table WHERE unescaped_subject LIKE '%' || :searchText || '%' ORDER BY created_at ASC LIMIT :limit")
    abstract fun searchTickets(searchText: String, limit: Int): List<TicketEntity>

    @Transaction
    @Query("SELECT * FROM comments_table WHERE unescaped_body LIKE '%' || :searchText || '%' ORDER BY created_at ASC LIMIT :limit")
    abstract fun searchComments(searchText: String, limit: Int): List<CommentWithAttachmentsEntity>

    /**
     * Matching comment commands of tickets that are in the table, each with its ticket's header.
     */
    @Transaction
    open fun searchCommentsCommandsWithHeader(searchText: String, limit: Int): List<CommandWithHeader> {
        return searchCommentsCommands(searchText, limit).mapNotNull { command ->
            val ticket = command.command.ticketId?.let { getTicket(it) } ?: return@mapNotNull null
            CommandWithHeader(TicketHeaderEntity(ticket.ticketId, ticket.subject), command)
        }
    }

    @Transaction
    @Query("SELECT * FROM commands_table WHERE command_type=0 AND comment LIKE '%' || :searchText || '%' ORDER BY creation_time ASC LIMIT :limit")
    abstract fun searchCommentsCommands(searchText: String, limit: Int): List<CommandWithAttachmentsEntity>

    @Query("SELECT * FROM commands_table WHERE ticket_id = :localId")
    abstract fun getCommand(localId: Long): CommandEntity?
}
