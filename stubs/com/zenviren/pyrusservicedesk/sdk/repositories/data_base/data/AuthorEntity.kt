// Stand-in for the service-desk SDK's AuthorEntity (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from SearchDao_Impl: the author columns embedded in comments_table (author_*) and
// tickets_table (last_comment_author_*).
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data

import androidx.room.ColumnInfo

internal data class AuthorEntity(
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "id") val authorId: String?,
    @ColumnInfo(name = "avatar_id") val avatarId: Int?,
    @ColumnInfo(name = "avatar_color") val avatarColor: String?,
)
