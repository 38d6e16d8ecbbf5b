// Stand-in for the service-desk SDK's TicketDto (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from TicketDtoJsonAdapter (keys, types, required fields).
package com.zenviren.pyrusservicedesk.sdk.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenviren.pyrusservicedesk.sdk.data.json.DateJ

@JsonClass(generateAdapter = true)
data class TicketDto(
    @Json(name = "ticket_id") val ticketId: Long,
    @Json(name = "user_id") val userId: String?,
    @Json(name = "subject") val subject: String,
    @Json(name = "author") val author: String?,
    @Json(name = "is_read") val isRead: Boolean?,
    @Json(name = "last_comment") val lastComment: CommentDto?,
    @Json(name = "comments") val comments: List<CommentDto>?,
    @Json(name = "is_active") val isActive: Boolean?,
    @Json(name = "created_at") @DateJ val createdAt: Long?,
    @Json(name = "show_rating") val showRating: Boolean?,
    @Json(name = "show_rating_text") val showRatingText: String?,
)
