/*
 * Room result that loads one user with every ticket whose user_id matches that user.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support

import androidx.room.Embedded
import androidx.room.Relation
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.TicketEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.UserEntity

/**
 * Used as the element of ApplicationWithUsersEntity.users, so loading an application brings in its
 * users and their tickets together.
 */
internal data class UserWithTicketsEntity(
    @Embedded val user: UserEntity,
    @Relation(
        parentColumn = "user_id",
        entityColumn = "user_id"
    )
    val tickets: List<TicketEntity>
)
