// Stand-in for the service-desk SDK's Attachment (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks). SyncRequest.Command.CreateComment uses it only as a type; its fields follow local_attachment_table.
package com.zenviren.pyrusservicedesk._ref.data

data class Attachment(
    val id: Long,
    val name: String,
    val guid: String?,
    val bytesSize: Int,
    val uri: String,
)
