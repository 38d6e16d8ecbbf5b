// Stand-in for the service-desk SDK's RequestBodyBase (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from RequestBodyBaseJsonAdapter (keys, types, required fields) and its subclasses GetFeedBody,
// SetPushTokenBody and AddCommentRequestBody, which pass every field positionally.
package com.zenviren.pyrusservicedesk.sdk.web.request_body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenviren.pyrusservicedesk.sdk.data.UserDataDto
import com.zenviren.pyrusservicedesk.sdk.sync.TicketCommandDto

@JsonClass(generateAdapter = true)
open class RequestBodyBase(
    @Json(name = "need_full_info") val needFullInfo: Boolean,
    @Json(name = "additional_users") val additionalUsers: List<UserDataDto>?,
    @Json(name = "last_note_id") val lastNoteId: Long?,
    @Json(name = "commands") val commands: List<TicketCommandDto>?,
    @Json(name = "author_id") val authorId: String?,
    @Json(name = "author_name") val authorName: String?,
    @Json(name = "app_id") val appId: String,
    @Json(name = "user_id") val userId: String?,
    @Json(name = "security_key") val securityKey: String?,
    @Json(name = "instance_id") val instanceId: String?,
    @Json(name = "version") val version: Int,
    @Json(name = "api_sign") val apiSign: String?,
    @Json(name = "locale") val locale: String?,
)
