// Stand-in for the service-desk SDK's RatingTextValuesDto (com.zenviren.pyrusservicedesk, an outside SDK whose class
// the tree lacks), written from RatingSettingsDto: one rating value with its text.
package com.zenviren.pyrusservicedesk.sdk.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingTextValuesDto(
    @Json(name = "rating") val rating: Int?,
    @Json(name = "text") val text: String?,
)
