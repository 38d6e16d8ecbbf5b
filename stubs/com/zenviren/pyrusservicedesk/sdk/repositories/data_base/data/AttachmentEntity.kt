// Stand-in for the service-desk SDK's AttachmentEntity (com.zenviren.pyrusservicedesk, an outside SDK whose class
// the tree lacks), written from SdDatabase_Impl (attachment_table) and SearchDao_Impl (constructor order).
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "attachment_table",
    primaryKeys = ["id"],
    foreignKeys = [ForeignKey(entity = CommentEntity::class, parentColumns = ["comment_id"], childColumns = ["comment_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["comment_id"])],
)
internal data class AttachmentEntity(
    @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "comment_id") val commentId: Long,
    @ColumnInfo(name = "guid") val guid: String,
    @ColumnInfo(name = "type") val type: Int,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "size") val sizeBytes: Int,
    @ColumnInfo(name = "is_text") val isText: Boolean,
    @ColumnInfo(name = "is_video") val isVideo: Boolean,
    @ColumnInfo(name = "local_uri") val localUri: String?,
)
