// Stand-in for the service-desk SDK's AttachmentDataDto (com.zenviren.pyrusservicedesk, an outside SDK whose class
// the tree lacks). Callers use it only as a type (a comment command's attachments); its fields follow the
// local_attachment_table columns of SdDatabase_Impl.
package com.zenviren.pyrusservicedesk.sdk.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttachmentDataDto(
    @Json(name = "guid") val guid: String?,
    @Json(name = "name") val name: String,
)
