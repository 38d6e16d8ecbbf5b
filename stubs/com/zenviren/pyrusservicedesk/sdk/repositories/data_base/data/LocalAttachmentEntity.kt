// Stand-in for the service-desk SDK's LocalAttachmentEntity (com.zenviren.pyrusservicedesk, an outside SDK whose
// class the tree lacks), written from SdDatabase_Impl (local_attachment_table) and CommandsDao_Impl.
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "local_attachment_table",
    primaryKeys = ["id"],
    foreignKeys = [ForeignKey(entity = CommandEntity::class, parentColumns = ["command_id"], childColumns = ["command_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["command_id"])],
)
internal data class LocalAttachmentEntity(
    @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "command_id") val commandId: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "guid") val guid: String?,
    @ColumnInfo(name = "bytes_size") val bytesSize: Int,
    @ColumnInfo(name = "uri") val uri: String,
)
