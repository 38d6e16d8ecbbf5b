/*
 * Holds an error's optional text and numeric code, mapped to the JSON keys text and code.
 */
package com.zenviren.pyrusservicedesk.sdk.sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorDto(
    @Json(name = "text") val text: String?,
    @Json(name = "code") val code: Int?,
)
