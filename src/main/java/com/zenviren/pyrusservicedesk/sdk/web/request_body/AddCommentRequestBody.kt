/*
 * Holds the comment text, attachments, author name, rating and extra fields sent when adding a
 * comment, and hands the identifying values to RequestBodyBase.
 */
package com.zenviren.pyrusservicedesk.sdk.web.request_body

import com.zenviren.pyrusservicedesk.sdk.data.AttachmentDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only comment, attachments and rating have defaults; extraFields is nullable but must still be
 * passed, and userName must be non-null.
 */
@JsonClass(generateAdapter = true)
internal class AddCommentRequestBody(
        appId: String,
        userId: String,
        securityKey: String?,
        instanceId: String?,
        version: Int,

        @Json(name = "comment")
        val comment: String? = null,

        @Json(name = "attachments")
        val attachments: List<AttachmentDto>? = null,

        @Json(name = "user_name")
        val userName: String,

        @Json(name = "rating")
        val rating: Int? = null,

        @Json(name = "extra_fields")
        val extraFields: Map<String, String>?
) : RequestBodyBase(
        true,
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
        null,
        null
)
