// Stand-in for the service-desk SDK's Room database class (com.zenviren.pyrusservicedesk, an outside SDK whose class
// the tree lacks), written from SdDatabase_Impl: schema version 5 and its three DAOs.
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao.CommandsDao
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao.SearchDao
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao.TicketsDao
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.ApplicationEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.AttachmentEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommandEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommentEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.LocalAttachmentEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.TicketEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.UserEntity

@Database(
    entities = [
        ApplicationEntity::class, UserEntity::class, TicketEntity::class, CommentEntity::class,
        AttachmentEntity::class, CommandEntity::class, LocalAttachmentEntity::class,
    ],
    version = 5,
)
internal abstract class SdDatabase : RoomDatabase() {

    abstract fun ticketsDao(): TicketsDao

    abstract fun commandsDao(): CommandsDao

    abstract fun searchDao(): SearchDao
}
