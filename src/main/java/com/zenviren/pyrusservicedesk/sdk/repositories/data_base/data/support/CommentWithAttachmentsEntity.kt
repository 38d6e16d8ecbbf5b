/*
 * Room result that joins a comment with every attachment row sharing its comment_id.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support

import androidx.room.Embedded
import androidx.room.Relation
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.AttachmentEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommentEntity

internal data class CommentWithAttachmentsEntity(
    @Embedded val comment: CommentEntity,
    @Relation(
        parentColumn = "comment_id",
        entityColumn = "comment_id"
    )
    val attachments: List<AttachmentEntity>
) {
    /**
     * Printing shows just the comment body, keeping attachment lists out of logs and debug output.
     */
    override fun toString(): String = comment.body.toString()
}
