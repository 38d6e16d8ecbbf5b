/*
 * Holds the app and user identifiers plus an optional security key and last note id, mapped to
 * snake_case JSON keys.
 */
package com.zenviren.pyrusservicedesk.sdk.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserDataDto(
    @param:Json(name = "app_id") val appId: String,
    @param:Json(name = "user_id") val userId: String,
    @param:Json(name = "security_key") val securityKey: String?,
    @param:Json(name = "last_note_id") val lastNoteId: Long?
)
