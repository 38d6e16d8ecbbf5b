// Stand-in for the service-desk SDK's AuthorDto (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks). Callers use it only as a type; its fields follow the author_* columns of SdDatabase_Impl.
package com.zenviren.pyrusservicedesk.sdk.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorDto(
    @Json(name = "name") val name: String?,
    @Json(name = "author_id") val authorId: String?,
    @Json(name = "avatar_id") val avatarId: Int?,
    @Json(name = "avatar_color") val avatarColor: String?,
)
