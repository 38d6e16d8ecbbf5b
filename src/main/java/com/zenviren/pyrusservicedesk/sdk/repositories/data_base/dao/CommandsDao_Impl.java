/*
 * Stores and reads command rows and the local attachment rows linked to them through their shared
 * command_id, using Room on two SQLite tables to implement the abstract CommandsDao. Writes go
 * through two insertion adapters and three reusable single-statement updates, and each opens its
 * own transaction. The combined insert runs the inherited logic inside one outer transaction.
 * Reads load the command rows, collect their command_id values, fetch all matching attachments in
 * one IN query, and give each command its list. Both steps run in one transaction so they see the
 * same state, and getCommandsFlow repeats this read whenever either table changes.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenviren.pyrusservicedesk.sdk.Converter;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommandEntity;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.LocalAttachmentEntity;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support.CommandWithAttachmentsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements each abstract query of CommandsDao against the RoomDatabase given to the constructor.
 * The prepared statements it holds are tied to that database, so one instance serves exactly one
 * database.
 */
@SuppressWarnings("unchecked")
public final class CommandsDao_Impl extends CommandsDao {
  /**
   * Database that every statement, cursor and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole CommandEntity row; it is built once in the constructor and reused by every
   * insertCommand(CommandEntity) call.
   */
  private final EntityInsertionAdapter<CommandEntity> __insertionAdapterOfCommandEntity;

  /**
   * Writes LocalAttachmentEntity rows; it is reused by every insertAttachments call.
   */
  private final EntityInsertionAdapter<LocalAttachmentEntity> __insertionAdapterOfLocalAttachmentEntity;

  /**
   * Holder for the delete-by-command_id statement; each call acquires the compiled statement and
   * releases it afterwards so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCommandByCommandId;

  /**
   * Holder for the delete-by-local_id statement, acquired and released per call like the one
   * above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCommandByLocalId;

  /**
   * Holder for the ticket-id rewrite statement, acquired and released per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTicketId;

  /**
   * Turns the extra_fields map into a column string on write and back on read; the same instance
   * serves the insertion adapter and all three row readers.
   */
  private final Converter __converter = new Converter();

  /**
   * Only builds the statement holders and runs no SQL; each createQuery supplies its text when the
   * library first needs that statement.
   */
  public CommandsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommandEntity = new EntityInsertionAdapter<CommandEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes bind indexes 1 to 16 in bind below. A row that clashes on a
        // primary key or unique constraint is deleted and replaced, so inserting an existing
        // command again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `commands_table` (`is_error`,`local_id`,`command_id`,`command_type`,`user_id`,`app_id`,`creation_time`,`request_new_ticket`,`comment`,`ticket_id`,`rating`,`comment_id`,`token`,`token_type`,`rating_comment`,`extra_fields`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CommandEntity entity) {
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers below turn any
        // nonzero value back into true.
        _tmp = entity.isError() ? 1 : 0;
        statement.bindLong(1, _tmp);
        statement.bindLong(2, entity.getLocalId());
        // command_id and app_id are bound with no null check, so the entity must carry values for
        // them. command_id is also the key that attachments are matched on when reading.
        statement.bindString(3, entity.getCommandId());
        statement.bindLong(4, entity.getCommandType());
        if (entity.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUserId());
        }
        statement.bindString(6, entity.getAppId());
        statement.bindLong(7, entity.getCreationTime());
        // The nullable Boolean keeps three states: null becomes SQL NULL, true becomes 1 and false
        // becomes 0. A reader can therefore tell an unset request from false.
        final Integer _tmp_1;
        if (entity.getRequestNewTicket() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getRequestNewTicket() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        // Each nullable field binds NULL when it is absent, so the column stays empty rather than
        // holding a default such as 0 or an empty string.
        if (entity.getComment() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getComment());
        }
        if (entity.getTicketId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getTicketId());
        }
        if (entity.getRating() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getRating());
        }
        if (entity.getCommentId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCommentId());
        }
        if (entity.getToken() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getToken());
        }
        if (entity.getTokenType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTokenType());
        }
        if (entity.getRatingComment() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRatingComment());
        }
        // The converter turns the map into a string; if it returns null, NULL is stored in
        // extra_fields.
        final String _tmp_2 = CommandsDao_Impl.this.__converter.fromMapToString(entity.getExtraFields());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfLocalAttachmentEntity = new EntityInsertionAdapter<LocalAttachmentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The six placeholders map to bind indexes 1 to 6. An attachment that clashes on a key is
        // replaced, just as commands are.
        return "INSERT OR REPLACE INTO `local_attachment_table` (`id`,`command_id`,`name`,`guid`,`bytes_size`,`uri`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalAttachmentEntity entity) {
        statement.bindLong(1, entity.getId());
        // This is the column the relation lookup matches against a command's command_id, so it
        // decides which command an attachment appears under.
        statement.bindString(2, entity.getCommandId());
        statement.bindString(3, entity.getName());
        // guid is the only optional attachment column; an absent value is stored as NULL.
        if (entity.getGuid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGuid());
        }
        statement.bindLong(5, entity.getBytesSize());
        statement.bindString(6, entity.getUri());
      }
    };
    this.__preparedStmtOfDeleteCommandByCommandId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row whose command_id equals the bound value; a delete that matches no row
        // is not an error.
        final String _query = "DELETE FROM commands_table WHERE command_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCommandByLocalId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the row or rows whose local_id equals the bound value; a delete that matches
        // nothing leaves the table unchanged.
        final String _query = "DELETE FROM commands_table WHERE local_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTicketId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Moves commands from one ticket id to another. A row with a NULL ticket_id never passes
        // the equality test, so such rows are left alone.
        final String _query = "UPDATE commands_table SET ticket_id = ? WHERE ticket_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAttachments(final List<LocalAttachmentEntity> files) {
    // This library check throws when a coroutine transaction is open on this database but the call
    // is not running inside it, because a blocking call there could not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted under one transaction, so either every attachment is stored or,
      // if one insert throws, none is. An empty list commits with no change.
      __insertionAdapterOfLocalAttachmentEntity.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise the inserts
      // are rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertCommand(final CommandEntity command) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommandEntity.insert(command);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommandByCommandId(final String commandId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one if another caller is holding it. The
    // release in the outer finally hands it back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommandByCommandId.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, commandId);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of affected rows, and that count is ignored here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCommandByCommandId.release(_stmt);
    }
  }

  /**
   * Same acquire, bind, run and release sequence as the delete by command_id, keyed on the numeric
   * local_id instead.
   */
  @Override
  public void deleteCommandByLocalId(final long localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommandByLocalId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCommandByLocalId.release(_stmt);
    }
  }

  @Override
  public void updateTicketId(final long oldTicketId, final long newTicketId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTicketId.acquire();
    int _argIndex = 1;
    // The bind order is the reverse of the parameter order: index 1 is the SET value and index 2
    // is the WHERE value. For example, updateTicketId(5, 42) binds 42 and then 5, so every
    // ticket_id of 5 becomes 42.
    _stmt.bindLong(_argIndex, newTicketId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldTicketId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTicketId.release(_stmt);
    }
  }

  @Override
  public void insertCommand(final CommandWithAttachmentsEntity commandWithFiles) {
    // Wraps the inherited insertCommand in one transaction, so the writes it makes through this
    // database are committed together or rolled back together.
    __db.beginTransaction();
    try {
      super.insertCommand(commandWithFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads one command by local_id together with its attachments, or returns null when no row has
   * that id.
   */
  @Override
  public CommandWithAttachmentsEntity getCommand(final long localId) {
    final String _sql = "SELECT * FROM commands_table WHERE local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction so that the command row and the attachment query after it see
    // the same database state.
    __db.beginTransaction();
    try {
      // The true argument lets the library copy the rows into memory when needed; the cursor is
      // walked twice below, first for keys and then for values.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column positions are looked up by name once. A missing column throws right away instead
        // of letting the code read a wrong slot.
        final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
        final int _cursorIndexOfCommandId = CursorUtil.getColumnIndexOrThrow(_cursor, "command_id");
        final int _cursorIndexOfCommandType = CursorUtil.getColumnIndexOrThrow(_cursor, "command_type");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
        final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
        final int _cursorIndexOfRequestNewTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "request_new_ticket");
        final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
        final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_id");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
        final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
        final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
        final int _cursorIndexOfRatingComment = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_comment");
        final int _cursorIndexOfExtraFields = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_fields");
        // Maps each command_id to a list that the attachment fetch will fill. Creating the lists
        // before any command is built means every row has a list, even if it stays empty.
        final ArrayMap<String, ArrayList<LocalAttachmentEntity>> _collectionlocalAttachmentTable = new ArrayMap<String, ArrayList<LocalAttachmentEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfCommandId);
          // Rows that repeat a command_id share one list, so each id appears once in the key set
          // sent to the attachment query.
          if (!_collectionlocalAttachmentTable.containsKey(_tmpKey)) {
            _collectionlocalAttachmentTable.put(_tmpKey, new ArrayList<LocalAttachmentEntity>());
          }
        }
        // Rewinds the cursor to before the first row so the mapping pass below starts from the
        // beginning again.
        _cursor.moveToPosition(-1);
        // Fills the lists in the map in place with the attachment rows for these command ids.
        __fetchRelationshiplocalAttachmentTableAscomZenvirenPyrusservicedeskSdkRepositoriesDataBaseDataLocalAttachmentEntity(_collectionlocalAttachmentTable);
        final CommandWithAttachmentsEntity _result;
        // Only the first matching row becomes the result; if there is no row, the method returns
        // null.
        if (_cursor.moveToFirst()) {
          final CommandEntity _tmpCommand;
          final boolean _tmpIsError;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsError);
          _tmpIsError = _tmp != 0;
          final long _tmpLocalId;
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          final String _tmpCommandId;
          _tmpCommandId = _cursor.getString(_cursorIndexOfCommandId);
          final int _tmpCommandType;
          _tmpCommandType = _cursor.getInt(_cursorIndexOfCommandType);
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpAppId;
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
          final long _tmpCreationTime;
          _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
          final Boolean _tmpRequestNewTicket;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfRequestNewTicket)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfRequestNewTicket);
          }
          if (_tmp_1 == null) {
            _tmpRequestNewTicket = null;
          } else {
            _tmpRequestNewTicket = _tmp_1 != 0;
          }
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          final Long _tmpTicketId;
          if (_cursor.isNull(_cursorIndexOfTicketId)) {
            _tmpTicketId = null;
          } else {
            _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
          }
          final Integer _tmpRating;
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
          }
          final Long _tmpCommentId;
          if (_cursor.isNull(_cursorIndexOfCommentId)) {
            _tmpCommentId = null;
          } else {
            _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
          }
          final String _tmpToken;
          if (_cursor.isNull(_cursorIndexOfToken)) {
            _tmpToken = null;
          } else {
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
          }
          final String _tmpTokenType;
          if (_cursor.isNull(_cursorIndexOfTokenType)) {
            _tmpTokenType = null;
          } else {
            _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
          }
          final String _tmpRatingComment;
          if (_cursor.isNull(_cursorIndexOfRatingComment)) {
            _tmpRatingComment = null;
          } else {
            _tmpRatingComment = _cursor.getString(_cursorIndexOfRatingComment);
          }
          final Map<String, String> _tmpExtraFields;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfExtraFields)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfExtraFields);
          }
          // A NULL column passes null to the converter, and the converter decides which map comes
          // back for it.
          _tmpExtraFields = __converter.fromStringToMap(_tmp_2);
          _tmpCommand = new CommandEntity(_tmpIsError,_tmpLocalId,_tmpCommandId,_tmpCommandType,_tmpUserId,_tmpAppId,_tmpCreationTime,_tmpRequestNewTicket,_tmpComment,_tmpTicketId,_tmpRating,_tmpCommentId,_tmpToken,_tmpTokenType,_tmpRatingComment,_tmpExtraFields);
          final ArrayList<LocalAttachmentEntity> _tmpFiles;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfCommandId);
          // This returns the list created in the first pass, so a command with no attachments gets
          // an empty list, not null.
          _tmpFiles = _collectionlocalAttachmentTable.get(_tmpKey_1);
          _result = new CommandWithAttachmentsEntity(_tmpCommand,_tmpFiles);
        } else {
          _result = null;
        }
        // The read is marked successful only after the result is built. If mapping throws, this
        // line is skipped and the rollback changes nothing, since only reads ran.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released even if mapping throws; release returns the
        // query object to the library's pool.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Performs the same two-pass read as getCommand over every row. For an empty table, the
   * attachment query is skipped and an empty list is returned.
   */
  @Override
  public List<CommandWithAttachmentsEntity> getCommands() {
    final String _sql = "SELECT * FROM commands_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
        final int _cursorIndexOfCommandId = CursorUtil.getColumnIndexOrThrow(_cursor, "command_id");
        final int _cursorIndexOfCommandType = CursorUtil.getColumnIndexOrThrow(_cursor, "command_type");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
        final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
        final int _cursorIndexOfRequestNewTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "request_new_ticket");
        final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
        final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_id");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
        final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
        final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
        final int _cursorIndexOfRatingComment = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_comment");
        final int _cursorIndexOfExtraFields = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_fields");
        final ArrayMap<String, ArrayList<LocalAttachmentEntity>> _collectionlocalAttachmentTable = new ArrayMap<String, ArrayList<LocalAttachmentEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfCommandId);
          if (!_collectionlocalAttachmentTable.containsKey(_tmpKey)) {
            _collectionlocalAttachmentTable.put(_tmpKey, new ArrayList<LocalAttachmentEntity>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshiplocalAttachmentTableAscomZenvirenPyrusservicedeskSdkRepositoriesDataBaseDataLocalAttachmentEntity(_collectionlocalAttachmentTable);
        // The capacity is set to the row count, so the list never has to grow during the second
        // pass.
        final List<CommandWithAttachmentsEntity> _result = new ArrayList<CommandWithAttachmentsEntity>(_cursor.getCount());
        // Because the cursor was rewound, this loop starts again from the first row.
        while (_cursor.moveToNext()) {
          final CommandWithAttachmentsEntity _item;
          final CommandEntity _tmpCommand;
          final boolean _tmpIsError;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsError);
          _tmpIsError = _tmp != 0;
          final long _tmpLocalId;
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          final String _tmpCommandId;
          _tmpCommandId = _cursor.getString(_cursorIndexOfCommandId);
          final int _tmpCommandType;
          _tmpCommandType = _cursor.getInt(_cursorIndexOfCommandType);
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpAppId;
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
          final long _tmpCreationTime;
          _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
          final Boolean _tmpRequestNewTicket;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfRequestNewTicket)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfRequestNewTicket);
          }
          if (_tmp_1 == null) {
            _tmpRequestNewTicket = null;
          } else {
            _tmpRequestNewTicket = _tmp_1 != 0;
          }
          final String _tmpComment;
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _tmpComment = null;
          } else {
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
          }
          final Long _tmpTicketId;
          if (_cursor.isNull(_cursorIndexOfTicketId)) {
            _tmpTicketId = null;
          } else {
            _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
          }
          final Integer _tmpRating;
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
          }
          final Long _tmpCommentId;
          if (_cursor.isNull(_cursorIndexOfCommentId)) {
            _tmpCommentId = null;
          } else {
            _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
          }
          final String _tmpToken;
          if (_cursor.isNull(_cursorIndexOfToken)) {
            _tmpToken = null;
          } else {
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
          }
          final String _tmpTokenType;
          if (_cursor.isNull(_cursorIndexOfTokenType)) {
            _tmpTokenType = null;
          } else {
            _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
          }
          final String _tmpRatingComment;
          if (_cursor.isNull(_cursorIndexOfRatingComment)) {
            _tmpRatingComment = null;
          } else {
            _tmpRatingComment = _cursor.getString(_cursorIndexOfRatingComment);
          }
          final Map<String, String> _tmpExtraFields;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfExtraFields)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfExtraFields);
          }
          _tmpExtraFields = __converter.fromStringToMap(_tmp_2);
          _tmpCommand = new CommandEntity(_tmpIsError,_tmpLocalId,_tmpCommandId,_tmpCommandType,_tmpUserId,_tmpAppId,_tmpCreationTime,_tmpRequestNewTicket,_tmpComment,_tmpTicketId,_tmpRating,_tmpCommentId,_tmpToken,_tmpTokenType,_tmpRatingComment,_tmpExtraFields);
          final ArrayList<LocalAttachmentEntity> _tmpFiles;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfCommandId);
          _tmpFiles = _collectionlocalAttachmentTable.get(_tmpKey_1);
          _item = new CommandWithAttachmentsEntity(_tmpCommand,_tmpFiles);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<CommandWithAttachmentsEntity>> getCommandsFlow() {
    final String _sql = "SELECT * FROM commands_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched because each emitted item combines commands with their attachments,
    // so a change to attachments alone also triggers a new list. The true flag asks the library to
    // run each query of this flow in a transaction context.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"local_attachment_table",
        "commands_table"}, new Callable<List<CommandWithAttachmentsEntity>>() {
      @Override
      @NonNull
      public List<CommandWithAttachmentsEntity> call() throws Exception {
        // Each run repeats the transaction-wrapped two-pass mapping of getCommands and produces a
        // new list.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
            final int _cursorIndexOfCommandId = CursorUtil.getColumnIndexOrThrow(_cursor, "command_id");
            final int _cursorIndexOfCommandType = CursorUtil.getColumnIndexOrThrow(_cursor, "command_type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
            final int _cursorIndexOfRequestNewTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "request_new_ticket");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_id");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
            final int _cursorIndexOfRatingComment = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_comment");
            final int _cursorIndexOfExtraFields = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_fields");
            final ArrayMap<String, ArrayList<LocalAttachmentEntity>> _collectionlocalAttachmentTable = new ArrayMap<String, ArrayList<LocalAttachmentEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfCommandId);
              if (!_collectionlocalAttachmentTable.containsKey(_tmpKey)) {
                _collectionlocalAttachmentTable.put(_tmpKey, new ArrayList<LocalAttachmentEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiplocalAttachmentTableAscomZenvirenPyrusservicedeskSdkRepositoriesDataBaseDataLocalAttachmentEntity(_collectionlocalAttachmentTable);
            final List<CommandWithAttachmentsEntity> _result = new ArrayList<CommandWithAttachmentsEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CommandWithAttachmentsEntity _item;
              final CommandEntity _tmpCommand;
              final boolean _tmpIsError;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsError);
              _tmpIsError = _tmp != 0;
              final long _tmpLocalId;
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              final String _tmpCommandId;
              _tmpCommandId = _cursor.getString(_cursorIndexOfCommandId);
              final int _tmpCommandType;
              _tmpCommandType = _cursor.getInt(_cursorIndexOfCommandType);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpAppId;
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
              final long _tmpCreationTime;
              _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
              final Boolean _tmpRequestNewTicket;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfRequestNewTicket)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfRequestNewTicket);
              }
              if (_tmp_1 == null) {
                _tmpRequestNewTicket = null;
              } else {
                _tmpRequestNewTicket = _tmp_1 != 0;
              }
              final String _tmpComment;
              if (_cursor.isNull(_cursorIndexOfComment)) {
                _tmpComment = null;
              } else {
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
              }
              final Long _tmpTicketId;
              if (_cursor.isNull(_cursorIndexOfTicketId)) {
                _tmpTicketId = null;
              } else {
                _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
              }
              final Integer _tmpRating;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getInt(_cursorIndexOfRating);
              }
              final Long _tmpCommentId;
              if (_cursor.isNull(_cursorIndexOfCommentId)) {
                _tmpCommentId = null;
              } else {
                _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
              }
              final String _tmpToken;
              if (_cursor.isNull(_cursorIndexOfToken)) {
                _tmpToken = null;
              } else {
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
              }
              final String _tmpTokenType;
              if (_cursor.isNull(_cursorIndexOfTokenType)) {
                _tmpTokenType = null;
              } else {
                _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
              }
              final String _tmpRatingComment;
              if (_cursor.isNull(_cursorIndexOfRatingComment)) {
                _tmpRatingComment = null;
              } else {
                _tmpRatingComment = _cursor.getString(_cursorIndexOfRatingComment);
              }
              final Map<String, String> _tmpExtraFields;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfExtraFields)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfExtraFields);
              }
              _tmpExtraFields = __converter.fromStringToMap(_tmp_2);
              _tmpCommand = new CommandEntity(_tmpIsError,_tmpLocalId,_tmpCommandId,_tmpCommandType,_tmpUserId,_tmpAppId,_tmpCreationTime,_tmpRequestNewTicket,_tmpComment,_tmpTicketId,_tmpRating,_tmpCommentId,_tmpToken,_tmpTokenType,_tmpRatingComment,_tmpExtraFields);
              final ArrayList<LocalAttachmentEntity> _tmpFiles;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCommandId);
              _tmpFiles = _collectionlocalAttachmentTable.get(_tmpKey_1);
              _item = new CommandWithAttachmentsEntity(_tmpCommand,_tmpFiles);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed on each run; the query object is kept because later runs
            // of this Callable bind and use it again.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query goes back to the pool only when this Callable is reclaimed by the garbage
      // collector, because the flow may run it again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the smallest local_id stored, or null when the table is empty. For example, rows with
   * local_id -3 and 7 give -3.
   */
  @Override
  public Long getCommandMinLocalId() {
    final String _sql = "SELECT min(local_id) FROM commands_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A single aggregate runs without a transaction, and the false argument means the cursor is
    // used as returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        // min() over no rows yields one row holding NULL, and this check turns it into null rather
        // than 0.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        // In SQLite an aggregate without GROUP BY returns exactly one row, so this branch only
        // guards against an empty cursor.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the smallest attachment id in local_attachment_table, with the same empty-table rule
   * of returning null.
   */
  @Override
  public Long getAttachmentMinLocalId() {
    final String _sql = "SELECT min(id) FROM local_attachment_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills each list in _map with the attachments whose command_id equals its key. The lists are
   * filled in place, so callers read the results through the map they passed in. Keys with no
   * attachment keep their empty list, and attachment rows for unknown keys are skipped.
   */
  private void __fetchRelationshiplocalAttachmentTableAscomZenvirenPyrusservicedeskSdkRepositoriesDataBaseDataLocalAttachmentEntity(
      @NonNull final ArrayMap<String, ArrayList<LocalAttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set means there is nothing to look up, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement may bind, so a larger key set goes to
    // RelationUtil. It splits the set into batches within the limit and calls this method on each
    // batch, and because the batches share the same list objects, the rows land in the original
    // lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiplocalAttachmentTableAscomZenvirenPyrusservicedeskSdkRepositoriesDataBaseDataLocalAttachmentEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are selected in a fixed order, and the fixed indexes below rely on that order.
    _stringBuilder.append("SELECT `id`,`command_id`,`name`,`guid`,`bytes_size`,`uri` FROM `local_attachment_table` WHERE `command_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, separated by commas; with three keys the SQL ends in
    // IN(?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one argument per key and no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the order the key set iterates them, filling placeholders 1 to n.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // This query runs inside whatever transaction the caller holds, which for the readers above is
    // their read transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "command_id");
      // If the result has no command_id column there is nothing to match on, so the method returns
      // and every list stays empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes follow the SELECT column list above; if that list changes, these must change
      // with it.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCommandId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfGuid = 3;
      final int _cursorIndexOfBytesSize = 4;
      final int _cursorIndexOfUri = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Attachments are appended in cursor order. The query has no ORDER BY, so the order within
        // a list is whatever order SQLite returns.
        final ArrayList<LocalAttachmentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LocalAttachmentEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpCommandId;
          _tmpCommandId = _cursor.getString(_cursorIndexOfCommandId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpGuid;
          if (_cursor.isNull(_cursorIndexOfGuid)) {
            _tmpGuid = null;
          } else {
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
          }
          final int _tmpBytesSize;
          // bytes_size is read with getInt, so it is held as an int.
          _tmpBytesSize = _cursor.getInt(_cursorIndexOfBytesSize);
          final String _tmpUri;
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
          _item_1 = new LocalAttachmentEntity(_tmpId,_tmpCommandId,_tmpName,_tmpGuid,_tmpBytesSize,_tmpUri);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that no type converters have to be supplied from outside; the converter this class
   * uses is created in its own field.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
