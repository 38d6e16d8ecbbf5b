// Stand-in for the service-desk SDK's CommentInfo (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from SearchDao_Impl: a ticket's last comment, embedded in tickets_table as last_comment_*.
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data

import androidx.room.ColumnInfo
import androidx.room.Embedded

internal data class CommentInfo(
    @ColumnInfo(name = "comment_id") val commentId: Long,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @Embedded(prefix = "author_") val author: AuthorEntity?,
    @ColumnInfo(name = "body") val body: String?,
    @ColumnInfo(name = "last_attachment_name") val lastAttachmentName: String?,
)
