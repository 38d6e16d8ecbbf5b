/*
 * Room result that joins a stored command with the local attachments whose command_id matches the
 * command's own.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support

import androidx.room.Embedded
import androidx.room.Relation
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommandEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.LocalAttachmentEntity

internal data class CommandWithAttachmentsEntity(
    @Embedded val command: CommandEntity,
    @Relation(
        parentColumn = "command_id",
        entityColumn = "command_id"
    )
    val attachments: List<LocalAttachmentEntity>?
) {
    /**
     * Log and debug output show only the command's comment, not the generated data class text with
     * attachments.
     */
    override fun toString(): String = command.comment.toString()
}
