/*
 * Room result that loads one application together with all of its users, each user expanded
 * further with that user's tickets.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support

import androidx.room.Embedded
import androidx.room.Relation
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.ApplicationEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.UserEntity

/**
 * entity = UserEntity is needed because the list element is not itself a table; Room reads
 * users_table rows matching app_id and builds each UserWithTicketsEntity from them.
 */
internal data class ApplicationWithUsersEntity(
    @Embedded val application: ApplicationEntity,
    @Relation(
        entity = UserEntity::class,
        parentColumn = "app_id",
        entityColumn = "app_id"
    )
    val users: List<UserWithTicketsEntity>
)
