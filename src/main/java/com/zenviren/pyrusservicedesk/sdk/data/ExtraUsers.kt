/*
 * Data class pairing a nullable user id and title, mapped from snake-case JSON keys.
 */
package com.zenviren.pyrusservicedesk.sdk.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtraUsers(
    @Json(name = "user_id") val userId: String?,
    @Json(name = "title") val title: String?
)
