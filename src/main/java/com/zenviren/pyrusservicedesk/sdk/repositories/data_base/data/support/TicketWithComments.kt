/*
 * Room result that loads a ticket with its comments matched on ticket_id, each comment carrying
 * its attachments.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support

import androidx.room.Embedded
import androidx.room.Relation
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommentEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.TicketEntity

/**
 * entity = CommentEntity tells Room which table to read, since the list holds
 * CommentWithAttachmentsEntity wrappers rather than plain entities.
 */
internal data class TicketWithComments(
    @Embedded val ticket: TicketEntity,
    @Relation(
        entity = CommentEntity::class,
        parentColumn = "ticket_id",
        entityColumn = "ticket_id"
    )
    val comments: List<CommentWithAttachmentsEntity>
)
