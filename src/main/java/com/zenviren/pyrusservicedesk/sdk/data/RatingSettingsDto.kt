/*
 * Data class holding nullable size, type and a list of rating text values, read from snake-case
 * JSON keys, with a Moshi-generated adapter.
 */
package com.zenviren.pyrusservicedesk.sdk.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingSettingsDto(
    @Json(name = "size") val size: Int?,
    @Json(name = "type") val type: Int?,
    @Json(name = "rating_text_values") val ratingTextValues: List<RatingTextValuesDto>?
)
