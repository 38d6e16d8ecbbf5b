/*
 * Request body for a push-token update: it sets the RequestBodyBase fields this request does not
 * use to false or null, and adds token and type, which serialize under the keys token and type.
 */
package com.zenviren.pyrusservicedesk.sdk.web.request_body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SetPushTokenBody(
    appId: String,
    userId: String?,
    securityKey: String?,
    instanceId: String?,
    version: Int,
    @Json(name = "token") val token: String?,
    @Json(name = "type") val tokenType: String,
) : RequestBodyBase(
    needFullInfo = false,
    additionalUsers = null,
    lastNoteId = null,
    commands = null,
    authorId = null,
    authorName = null,
    appId = appId,
    userId = userId,
    securityKey = securityKey,
    instanceId = instanceId,
    version = version,
    apiSign = null,
    locale = null,
)
