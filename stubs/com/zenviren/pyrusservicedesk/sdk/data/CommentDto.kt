// Stand-in for the service-desk SDK's CommentDto (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from CommentDtoJsonAdapter (keys, types, and the defaults its mask leaves to the constructor).
package com.zenviren.pyrusservicedesk.sdk.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenviren.pyrusservicedesk.sdk.data.json.DateJ

@JsonClass(generateAdapter = true)
data class CommentDto(
    @Json(name = "comment_id") val commentId: Long = COMMENT_ID_EMPTY,
    @Json(name = "body") val body: String? = null,
    @Json(name = "is_inbound") val isInbound: Boolean = false,
    @Json(name = "attachments") val attachments: List<AttachmentDto>? = null,
    @Json(name = "created_at") @DateJ val creationDate: Long,
    @Json(name = "author") val author: AuthorDto?,
    @Json(name = "rating") val rating: Int? = null,
    @Json(name = "rating_comment") val ratingComment: String? = null,
)
