// Stand-in for the service-desk SDK's CommandParamsDto (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from TicketCommandDto and the CommandParamsDto_*JsonAdapter classes: the params of a command.
package com.zenviren.pyrusservicedesk.sdk.sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenviren.pyrusservicedesk.sdk.data.AttachmentDataDto

sealed interface CommandParamsDto {

    @JsonClass(generateAdapter = true)
    data class CreateComment(
        @Json(name = "request_new_ticket") val requestNewTicket: Boolean,
        @Json(name = "user_id") val userId: String?,
        @Json(name = "app_id") val appId: String,
        @Json(name = "comment") val comment: String?,
        @Json(name = "attachments") val attachments: List<AttachmentDataDto>?,
        @Json(name = "ticket_id") val ticketId: Long,
        @Json(name = "rating") val rating: Int?,
        @Json(name = "rating_comment") val ratingComment: String?,
        @Json(name = "extra_fields") val extraFields: Map<String, String>?,
    ) : CommandParamsDto

    @JsonClass(generateAdapter = true)
    data class MarkTicketAsRead(
        @Json(name = "ticket_id") val ticketId: Long,
        @Json(name = "user_id") val userId: String?,
        @Json(name = "app_id") val appId: String,
        @Json(name = "comment_id") val commentId: Long?,
    ) : CommandParamsDto
}
