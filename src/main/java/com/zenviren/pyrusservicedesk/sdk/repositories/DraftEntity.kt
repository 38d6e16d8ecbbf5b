/*
 * Draft text for one ticket, stored in JSON under the ticket_id and text keys.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class DraftEntity(
@Json(name = "ticket_id") val ticketId: Long, @Json(name = "text") val text: String)
