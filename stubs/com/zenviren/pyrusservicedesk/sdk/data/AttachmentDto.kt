// Stand-in for the service-desk SDK's AttachmentDto (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks). Callers use it only as a type; its fields follow the attachment_table columns of SdDatabase_Impl.
package com.zenviren.pyrusservicedesk.sdk.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttachmentDto(
    @Json(name = "id") val id: Long,
    @Json(name = "guid") val guid: String,
    @Json(name = "type") val type: Int,
    @Json(name = "name") val name: String,
    @Json(name = "size") val bytesSize: Int,
    @Json(name = "is_text") val isText: Boolean,
    @Json(name = "is_video") val isVideo: Boolean,
)
