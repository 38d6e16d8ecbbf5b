/*
 * Room table of users, keyed by user_id and linked to an application row through app_id, so
 * deleting that application also deletes its users.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * user_id alone is the primary key, so one user id cannot be stored under two applications; app_id
 * is indexed for the cascade and relation lookups.
 */
@Entity(
    tableName = "users_table",
    primaryKeys = ["user_id"],
    foreignKeys = [ForeignKey(entity = ApplicationEntity::class, parentColumns = ["app_id"], childColumns = ["app_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["app_id"])],
)
internal data class UserEntity(
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "app_id") val appId: String,
    @ColumnInfo(name = "user_name") val userName: String
)
