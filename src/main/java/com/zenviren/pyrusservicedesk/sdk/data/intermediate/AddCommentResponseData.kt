/*
 * Moshi model with three nullable fields; commentId and attachmentIds are read from the keys
 * comment_id and attachments.
 */
package com.zenviren.pyrusservicedesk.sdk.data.intermediate

import com.zenviren.pyrusservicedesk.sdk.data.AttachmentDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddCommentResponseData(
    @Json(name = "comment_id") val commentId: Long?,
    @Json(name = "attachments") val attachmentIds: List<Long>?,
    val sentAttachments: List<AttachmentDto>?
)
