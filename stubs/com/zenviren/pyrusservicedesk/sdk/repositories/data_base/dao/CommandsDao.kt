// Stand-in for the service-desk SDK's CommandsDao (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from CommandsDao_Impl: the queued commands (commands_table) and their local attachments.
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommandEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.LocalAttachmentEntity
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support.CommandWithAttachmentsEntity
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class CommandsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAttachments(files: List<LocalAttachmentEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCommand(command: CommandEntity)

    @Query("DELETE FROM commands_table WHERE command_id = :commandId")
    abstract fun deleteCommandByCommandId(commandId: String)

    @Query("DELETE FROM commands_table WHERE local_id = :localId")
    abstract fun deleteCommandByLocalId(localId: Long)

    @Query("UPDATE commands_table SET ticket_id = :newTicketId WHERE ticket_id = :oldTicketId")
    abstract fun updateTicketId(oldTicketId: Long, newTicketId: Long)

    @Transaction
    open fun insertCommand(commandWithFiles: CommandWithAttachmentsEntity) {
        insertCommand(commandWithFiles.command)
        commandWithFiles.attachments?.let { insertAttachments(it) }
    }

    @Transaction
    @Query("SELECT * FROM commands_table WHERE local_id = :localId")
    abstract fun getCommand(localId: Long): CommandWithAttachmentsEntity?

    @Transaction
    @Query("SELECT * FROM commands_table")
    abstract fun getCommands(): List<CommandWithAttachmentsEntity>

    @Transaction
    @Query("SELECT * FROM commands_table")
    abstract fun getCommandsFlow(): Flow<List<CommandWithAttachmentsEntity>>

    @Query("SELECT min(local_id) FROM commands_table")
    abstract fun getCommandMinLocalId(): Long?

    @Query("SELECT min(id) FROM attachment_table")
    abstract fun getAttachmentMinLocalId(): Long?
}
