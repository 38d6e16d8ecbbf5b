// Stand-in for the service-desk SDK's CommentEntity (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from SdDatabase_Impl (comments_table) and SearchDao_Impl (constructor order).
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "comments_table",
    primaryKeys = ["comment_id"],
    indices = [Index(value = ["comment_id"], unique = true), Index(value = ["ticket_id"])],
)
internal data class CommentEntity(
    @ColumnInfo(name = "comment_id") val commentId: Long,
    @ColumnInfo(name = "ticket_id") val ticketId: Long,
    @ColumnInfo(name = "body") val body: String?,
    @ColumnInfo(name = "unescaped_body") val unescapedBody: String?,
    @ColumnInfo(name = "is_inbound") val isInbound: Boolean,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "rating") val rating: Int?,
    @Embedded(prefix = "author_") val author: AuthorEntity?,
)
