/*
 * Carries the body for fetching a feed: its own keep_unread flag, plus identifying values and
 * apiSign forwarded positionally to RequestBodyBase.
 */
package com.zenviren.pyrusservicedesk.sdk.web.request_body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No parameter has a default, so every argument, nullable or not, must be passed.
 */
@JsonClass(generateAdapter = true)
internal open class GetFeedBody(
        appId: String,
        userId: String?,
        securityKey: String?,
        instanceId: String?,
        version: Int,
        @Json(name = "keep_unread")
        val keepUnread: Boolean,
        apiSign: String?
) : RequestBodyBase(
        false,
        null,
        null,
        null,
        null,
        null,
        appId,
        userId,
        securityKey,
        instanceId,
        version,
        apiSign,
        null
)
