/*
 * Holds the outcome of one ticket command. Every field is nullable, so a response may carry an
 * error, ids, or neither.
 */
package com.zenviren.pyrusservicedesk.sdk.sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TicketCommandResultDto(
    @Json(name = "command_id") val commandId: String?,

    @Json(name = "comment_id") val commentId: Long?,

    @Json(name = "ticket_id") val ticketId: Long?,

    @Json(name = "error") val error: ErrorDto?
)
