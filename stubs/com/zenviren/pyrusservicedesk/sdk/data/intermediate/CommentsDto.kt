// Stand-in for the service-desk SDK's CommentsDto (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from CommentsDtoJsonAdapter (keys, types; every key may be absent).
package com.zenviren.pyrusservicedesk.sdk.data.intermediate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenviren.pyrusservicedesk.sdk.data.CommentDto
import com.zenviren.pyrusservicedesk.sdk.data.RatingSettingsDto

@JsonClass(generateAdapter = true)
data class CommentsDto(
    @Json(name = "comments") val comments: List<CommentDto> = emptyList(),
    @Json(name = "show_rating") val showRating: Boolean = false,
    @Json(name = "show_rating_text") val showRatingText: String = "",
    @Json(name = "rating_settings") val ratingSettings: RatingSettingsDto? = null,
)
