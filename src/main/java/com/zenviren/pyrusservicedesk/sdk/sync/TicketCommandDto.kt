/*
 * Moshi JSON form of a ticket command whose generated adapter maps each property to its snake_case
 * key; only userId may be null.
 */
package com.zenviren.pyrusservicedesk.sdk.sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TicketCommandDto(
    @Json(name = "command_id") val commandId: String,
    @Json(name = "type") val type: Int,
    @Json(name = "app_id") val appId: String,
    @Json(name = "user_id") val userId: String?,
    @Json(name = "params") val params: CommandParamsDto
)
