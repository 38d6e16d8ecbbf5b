/*
 * Runs the search and lookup queries of SearchDao on a Room database: a ticket by id, substring
 * searches over ticket subjects, comment bodies and comment commands, and a command by local id.
 * The public query methods bind their arguments to a pooled RoomSQLiteQuery, walk a cursor, map
 * columns by name into entity objects, and close the cursor and release the statement in a finally
 * block. The two searches that return attachments run in a transaction. They collect parent keys
 * in a first cursor pass, load child rows through a private IN-query helper, then rewind and build
 * results. The two combined searches only wrap the superclass method in a transaction.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import com.zenviren.pyrusservicedesk.sdk.Converter;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.AttachmentEntity;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.AuthorEntity;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommandEntity;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommentEntity;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommentInfo;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.LocalAttachmentEntity;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.TicketEntity;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support.CommandWithAttachmentsEntity;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support.CommandWithHeader;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support.CommentWithAttachmentsEntity;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.support.TicketWithComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

/**
 * Holds only the database handle and a converter, both fixed at construction, so the query methods
 * share no other state between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDao_Impl extends SearchDao {
  // Database that every query and transaction in this class runs on; it is supplied once by the
  // constructor and never replaced.
  private final RoomDatabase __db;

  // Turns the stored extra_fields text of a command row into a map. It is created here rather than
  // passed in, which is why getRequiredConverters reports none.
  private final Converter __converter = new Converter();

  public SearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // Loads at most one ticket whose ticket_id matches the given id, or returns null when the cursor
  // has no row. Nullable columns become null, integer flags become Booleans, and the last_comment_
  // columns are folded into an embedded CommentInfo.
  @Override
  public TicketEntity getTicket(final long ticketId) {
    // The id is compared with LIKE and no wildcard. LIMIT 1 keeps only the first matching row if
    // several match.
    final String _sql = "SELECT * FROM tickets_table WHERE ticket_id LIKE ? LIMIT 1";
    // Borrows a pooled statement sized for one bound argument. It must be released in the finally
    // block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument positions start at 1, matching the single ? in the SQL.
    _statement.bindLong(_argIndex, ticketId);
    // Room's check that throws when this thread is not in a transaction but is running in a
    // coroutine context inherited from a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as SQLite returns it, without copying rows into memory, since it
    // is read in one forward pass. null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfUnescapedSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "unescaped_subject");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfShowRating = CursorUtil.getColumnIndexOrThrow(_cursor, "show_rating");
      final int _cursorIndexOfShowRatingText = CursorUtil.getColumnIndexOrThrow(_cursor, "show_rating_text");
      final int _cursorIndexOfLastCommentCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_comment_id");
      // The embedded comment's created_at is stored in last_comment_created_at, so its index gets
      // a suffix to keep it apart from the ticket's own created_at index.
      final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_created_at");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_body");
      final int _cursorIndexOfLastAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_last_attachment_name");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_author_name");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_author_id");
      final int _cursorIndexOfAuthorAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_id");
      final int _cursorIndexOfAuthorAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_color");
      final TicketEntity _result;
      // With no matching row the method returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpTicketId;
        _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        final String _tmpUnescapedSubject;
        _tmpUnescapedSubject = _cursor.getString(_cursorIndexOfUnescapedSubject);
        final String _tmpAuthor;
        // Nullable text is checked with isNull first, so a NULL column gives null explicitly
        // instead of depending on what getString returns.
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        // Booleans are stored as integers. NULL gives null, 0 gives false, and any other value
        // gives true, so a stored 2 reads as true.
        final Boolean _tmpIsRead;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        }
        if (_tmp == null) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _tmp != 0;
        }
        final Boolean _tmpIsActive;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        if (_tmp_1 == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp_1 != 0;
        }
        // created_at is nullable here and read as a boxed Long, unlike the comment's created_at
        // further down, which is a primitive.
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Boolean _tmpShowRating;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfShowRating)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfShowRating);
        }
        if (_tmp_2 == null) {
          _tmpShowRating = null;
        } else {
          _tmpShowRating = _tmp_2 != 0;
        }
        final String _tmpShowRatingText;
        if (_cursor.isNull(_cursorIndexOfShowRatingText)) {
          _tmpShowRatingText = null;
        } else {
          _tmpShowRatingText = _cursor.getString(_cursorIndexOfShowRatingText);
        }
        final CommentInfo _tmpLastComment;
        // The embedded last comment is built when at least one of its eight columns is non-null.
        // When they are all NULL, the ticket gets a null lastComment.
        if (!(_cursor.isNull(_cursorIndexOfLastCommentCommentId) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfLastAttachmentName) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorAvatarId) && _cursor.isNull(_cursorIndexOfAuthorAvatarColor))) {
          final long _tmpCommentId;
          // Comment id and creation time are read without a null check. If, for example, only
          // last_comment_body is set, both come back as 0 from getLong.
          _tmpCommentId = _cursor.getLong(_cursorIndexOfLastCommentCommentId);
          final long _tmpCreatedAt_1;
          _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
          final String _tmpBody;
          if (_cursor.isNull(_cursorIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
          }
          final String _tmpLastAttachmentName;
          if (_cursor.isNull(_cursorIndexOfLastAttachmentName)) {
            _tmpLastAttachmentName = null;
          } else {
            _tmpLastAttachmentName = _cursor.getString(_cursorIndexOfLastAttachmentName);
          }
          final AuthorEntity _tmpAuthor_1;
          // The author inside the last comment follows the same rule: it is built when any of its
          // four columns is non-null, otherwise it is null.
          if (!(_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorAvatarId) && _cursor.isNull(_cursorIndexOfAuthorAvatarColor))) {
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final Integer _tmpAvatarId;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatarId)) {
              _tmpAvatarId = null;
            } else {
              _tmpAvatarId = _cursor.getInt(_cursorIndexOfAuthorAvatarId);
            }
            final String _tmpAvatarColor;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatarColor)) {
              _tmpAvatarColor = null;
            } else {
              _tmpAvatarColor = _cursor.getString(_cursorIndexOfAuthorAvatarColor);
            }
            _tmpAuthor_1 = new AuthorEntity(_tmpAuthorName,_tmpAuthorId,_tmpAvatarId,_tmpAvatarColor);
          }  else  {
            _tmpAuthor_1 = null;
          }
          _tmpLastComment = new CommentInfo(_tmpCommentId,_tmpCreatedAt_1,_tmpAuthor_1,_tmpBody,_tmpLastAttachmentName);
        } else {
          _tmpLastComment = null;
        }
        // Constructor order differs from column order: lastComment sits between isRead and
        // isActive. The arguments must follow TicketEntity's parameter order if that class
        // changes.
        _result = new TicketEntity(_tmpTicketId,_tmpUserId,_tmpSubject,_tmpUnescapedSubject,_tmpAuthor,_tmpIsRead,_tmpLastComment,_tmpIsActive,_tmpCreatedAt,_tmpShowRating,_tmpShowRatingText);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both the return path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the superclass search inside one database transaction, so whatever reads it performs
  // share that transaction. setTransactionSuccessful is reached only if the call returns; on an
  // exception, endTransaction rolls back and the exception propagates.
  @Override
  public List<TicketWithComment> searchTicketsWithComment(final String searchText, final int limit) {
    __db.beginTransaction();
    try {
      List<TicketWithComment> _result = super.searchTicketsWithComment(searchText, limit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns tickets whose unescaped_subject contains searchText, oldest first by created_at, at
  // most limit rows. It returns an empty list when nothing matches.
  @Override
  public List<TicketEntity> searchTickets(final String searchText, final int limit) {
    // The pattern is built in SQL as '%' || ? || '%', so searchText inv becomes %inv% and matches
    // New invoice. A % or _ inside searchText still acts as a wildcard, since no ESCAPE clause is
    // given. SQLite treats a negative LIMIT as no limit.
    final String _sql = "SELECT * FROM tickets_table WHERE unescaped_subject LIKE '%' || ? || '%' ORDER BY created_at ASC LIMIT ?";
    // Two arguments: the search text at position 1 and the limit at position 2, in the order the ?
    // marks appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, searchText);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfUnescapedSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "unescaped_subject");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfShowRating = CursorUtil.getColumnIndexOrThrow(_cursor, "show_rating");
      final int _cursorIndexOfShowRatingText = CursorUtil.getColumnIndexOrThrow(_cursor, "show_rating_text");
      final int _cursorIndexOfLastCommentCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_comment_id");
      final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_created_at");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_body");
      final int _cursorIndexOfLastAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_last_attachment_name");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_author_name");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_author_id");
      final int _cursorIndexOfAuthorAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_id");
      final int _cursorIndexOfAuthorAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_color");
      // The list is sized from the row count, then filled by moveToNext starting from the position
      // before the first row.
      final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
      // Rows are mapped exactly as in getTicket, one TicketEntity per row in query order.
      while (_cursor.moveToNext()) {
        final TicketEntity _item;
        final long _tmpTicketId;
        _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        final String _tmpUnescapedSubject;
        _tmpUnescapedSubject = _cursor.getString(_cursorIndexOfUnescapedSubject);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final Boolean _tmpIsRead;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        }
        if (_tmp == null) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _tmp != 0;
        }
        final Boolean _tmpIsActive;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        if (_tmp_1 == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp_1 != 0;
        }
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Boolean _tmpShowRating;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfShowRating)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfShowRating);
        }
        if (_tmp_2 == null) {
          _tmpShowRating = null;
        } else {
          _tmpShowRating = _tmp_2 != 0;
        }
        final String _tmpShowRatingText;
        if (_cursor.isNull(_cursorIndexOfShowRatingText)) {
          _tmpShowRatingText = null;
        } else {
          _tmpShowRatingText = _cursor.getString(_cursorIndexOfShowRatingText);
        }
        final CommentInfo _tmpLastComment;
        // Same fold as in getTicket: an all-NULL group of last_comment_ columns yields a null
        // lastComment.
        if (!(_cursor.isNull(_cursorIndexOfLastCommentCommentId) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfLastAttachmentName) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorAvatarId) && _cursor.isNull(_cursorIndexOfAuthorAvatarColor))) {
          final long _tmpCommentId;
          _tmpCommentId = _cursor.getLong(_cursorIndexOfLastCommentCommentId);
          final long _tmpCreatedAt_1;
          _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
          final String _tmpBody;
          if (_cursor.isNull(_cursorIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
          }
          final String _tmpLastAttachmentName;
          if (_cursor.isNull(_cursorIndexOfLastAttachmentName)) {
            _tmpLastAttachmentName = null;
          } else {
            _tmpLastAttachmentName = _cursor.getString(_cursorIndexOfLastAttachmentName);
          }
          final AuthorEntity _tmpAuthor_1;
          if (!(_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorAvatarId) && _cursor.isNull(_cursorIndexOfAuthorAvatarColor))) {
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final Integer _tmpAvatarId;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatarId)) {
              _tmpAvatarId = null;
            } else {
              _tmpAvatarId = _cursor.getInt(_cursorIndexOfAuthorAvatarId);
            }
            final String _tmpAvatarColor;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatarColor)) {
              _tmpAvatarColor = null;
            } else {
              _tmpAvatarColor = _cursor.getString(_cursorIndexOfAuthorAvatarColor);
            }
            _tmpAuthor_1 = new AuthorEntity(_tmpAuthorName,_tmpAuthorId,_tmpAvatarId,_tmpAvatarColor);
          }  else  {
            _tmpAuthor_1 = null;
          }
          _tmpLastComment = new CommentInfo(_tmpCommentId,_tmpCreatedAt_1,_tmpAuthor_1,_tmpBody,_tmpLastAttachmentName);
        } else {
          _tmpLastComment = null;
        }
        _item = new TicketEntity(_tmpTicketId,_tmpUserId,_tmpSubject,_tmpUnescapedSubject,_tmpAuthor,_tmpIsRead,_tmpLastComment,_tmpIsActive,_tmpCreatedAt,_tmpShowRating,_tmpShowRatingText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns comments whose unescaped_body contains searchText, oldest first, at most limit, each
  // paired with its attachment list. The read runs in a transaction so the comment rows and the
  // attachment rows come from one state of the database.
  @Override
  public List<CommentWithAttachmentsEntity> searchComments(final String searchText, final int limit) {
    // Same substring and LIMIT rules as searchTickets, applied to unescaped_body in comments_table
    // and ordered by its created_at.
    final String _sql = "SELECT * FROM comments_table WHERE unescaped_body LIKE '%' || ? || '%' ORDER BY created_at ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, searchText);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The transaction begins after the assert and ends in the outer finally. That finally also
    // covers a failure while the cursor is being opened.
    __db.beginTransaction();
    try {
      // true lets Room replace the cursor with an in-memory copy when needed, because this cursor
      // is walked twice with a rewind in between.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
        final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_id");
        final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
        final int _cursorIndexOfUnescapedBody = CursorUtil.getColumnIndexOrThrow(_cursor, "unescaped_body");
        final int _cursorIndexOfIsInbound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_inbound");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
        final int _cursorIndexOfAuthorAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar_id");
        final int _cursorIndexOfAuthorAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar_color");
        // Maps comment_id to its attachment list. The lists are filled in place by the fetch
        // helper and then handed to the results.
        final LongSparseArray<ArrayList<AttachmentEntity>> _collectionAttachments = new LongSparseArray<ArrayList<AttachmentEntity>>();
        // First pass: registers an empty list for every distinct comment_id; a repeated id reuses
        // the list already stored.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfCommentId);
          ArrayList<AttachmentEntity> _tmpRelation = _collectionAttachments.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<AttachmentEntity>();
            _collectionAttachments.put(_tmpKey, _tmpRelation);
          }
        }
        // Rewinds to before the first row so the second loop's moveToNext starts at row 0. Without
        // the rewind, the second loop would see no rows.
        _cursor.moveToPosition(-1);
        // One batched query fills the lists for the collected comment ids, so the mapping loop
        // below issues no further queries.
        __fetchRelationshipattachmentTableAscomZenvirenPyrusservicedeskSdkRepositoriesDataBaseDataAttachmentEntity(_collectionAttachments);
        final List<CommentWithAttachmentsEntity> _result = new ArrayList<CommentWithAttachmentsEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CommentWithAttachmentsEntity _item;
          final CommentEntity _tmpComment;
          final long _tmpCommentId;
          _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
          final long _tmpTicketId;
          _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
          final String _tmpBody;
          if (_cursor.isNull(_cursorIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
          }
          final String _tmpUnescapedBody;
          if (_cursor.isNull(_cursorIndexOfUnescapedBody)) {
            _tmpUnescapedBody = null;
          } else {
            _tmpUnescapedBody = _cursor.getString(_cursorIndexOfUnescapedBody);
          }
          final boolean _tmpIsInbound;
          final int _tmp;
          // is_inbound is read as a non-null integer: 0 gives false and other values give true.
          _tmp = _cursor.getInt(_cursorIndexOfIsInbound);
          _tmpIsInbound = _tmp != 0;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final Integer _tmpRating;
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
          }
          final AuthorEntity _tmpAuthor;
          // The author is built when any of its four columns is non-null; otherwise the comment
          // has a null author.
          if (!(_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorAvatarId) && _cursor.isNull(_cursorIndexOfAuthorAvatarColor))) {
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final Integer _tmpAvatarId;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatarId)) {
              _tmpAvatarId = null;
            } else {
              _tmpAvatarId = _cursor.getInt(_cursorIndexOfAuthorAvatarId);
            }
            final String _tmpAvatarColor;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatarColor)) {
              _tmpAvatarColor = null;
            } else {
              _tmpAvatarColor = _cursor.getString(_cursorIndexOfAuthorAvatarColor);
            }
            _tmpAuthor = new AuthorEntity(_tmpAuthorName,_tmpAuthorId,_tmpAvatarId,_tmpAvatarColor);
          }  else  {
            _tmpAuthor = null;
          }
          _tmpComment = new CommentEntity(_tmpCommentId,_tmpTicketId,_tmpBody,_tmpUnescapedBody,_tmpIsInbound,_tmpCreatedAt,_tmpRating,_tmpAuthor);
          final ArrayList<AttachmentEntity> _tmpAttachmentsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfCommentId);
          // The list comes from the map filled above. Because the first pass stored a list for
          // this comment_id, a comment with no attachments gets an empty list rather than null.
          _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_1);
          _item = new CommentWithAttachmentsEntity(_tmpComment,_tmpAttachmentsCollection);
          _result.add(_item);
        }
        // The transaction is marked successful only after the loop has mapped every row.
        // endTransaction in the outer finally then commits, while an exception before this point
        // rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and statement are released inside the transaction, before endTransaction runs.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction wrapper as searchTicketsWithComment, around the superclass method.
  @Override
  public List<CommandWithHeader> searchCommentsCommandsWithHeader(final String searchText,
      final int limit) {
    __db.beginTransaction();
    try {
      List<CommandWithHeader> _result = super.searchCommentsCommandsWithHeader(searchText, limit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns commands of type 0 whose comment text contains searchText, oldest first by
  // creation_time, at most limit, each with its local attachments matched by command_id. It makes
  // two passes over one cursor inside a transaction, as searchComments does.
  @Override
  public List<CommandWithAttachmentsEntity> searchCommentsCommands(final String searchText,
      final int limit) {
    // command_type=0 is fixed in the SQL, so only rows of that type are searched. The substring
    // pattern and LIMIT follow the same rules as searchTickets.
    final String _sql = "SELECT * FROM commands_table WHERE command_type=0 AND comment LIKE '%' || ? || '%' ORDER BY creation_time ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, searchText);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
        final int _cursorIndexOfCommandId = CursorUtil.getColumnIndexOrThrow(_cursor, "command_id");
        final int _cursorIndexOfCommandType = CursorUtil.getColumnIndexOrThrow(_cursor, "command_type");
        final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfAppAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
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
        // Keys here are command_id strings, so an ArrayMap is used where searchComments uses a
        // LongSparseArray.
        final ArrayMap<String, ArrayList<LocalAttachmentEntity>> _collectionAttachments = new ArrayMap<String, ArrayList<LocalAttachmentEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfCommandId);
          // containsKey keeps the first list for a repeated command_id, so rows sharing an id
          // share one list.
          if (!_collectionAttachments.containsKey(_tmpKey)) {
            _collectionAttachments.put(_tmpKey, new ArrayList<LocalAttachmentEntity>());
          }
        }
        // Rewinds before the second pass, for the same reason as in searchComments.
        _cursor.moveToPosition(-1);
        // Fills the lists for the collected command ids with one batched query, or several if the
        // key count exceeds the bind limit.
        __fetchRelationshiplocalAttachmentTableAscomZenvirenPyrusservicedeskSdkRepositoriesDataBaseDataLocalAttachmentEntity(_collectionAttachments);
        final List<CommandWithAttachmentsEntity> _result = new ArrayList<CommandWithAttachmentsEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CommandWithAttachmentsEntity _item;
          final CommandEntity _tmpCommand;
          final boolean _tmpIsError;
          final int _tmp;
          // is_error is stored as an integer and read without a null check: 0 gives false and
          // other values give true.
          _tmp = _cursor.getInt(_cursorIndexOfIsError);
          _tmpIsError = _tmp != 0;
          final long _tmpLocalId;
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          final String _tmpCommandId;
          _tmpCommandId = _cursor.getString(_cursorIndexOfCommandId);
          final int _tmpCommandType;
          _tmpCommandType = _cursor.getInt(_cursorIndexOfCommandType);
          final String _tmpUserAccountId;
          if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
            _tmpUserAccountId = null;
          } else {
            _tmpUserAccountId = _cursor.getString(_cursorIndexOfUserAccountId);
          }
          final String _tmpAppAccountId;
          // app_id is read without a null check, unlike user_id just above.
          _tmpAppAccountId = _cursor.getString(_cursorIndexOfAppAccountId);
          final long _tmpCreationTime;
          _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
          // request_new_ticket keeps three states: NULL gives null, 0 gives false and other values
          // give true.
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
          // ticket_id and comment_id are boxed Longs, so a NULL column reaches the entity as null,
          // not 0.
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
          // The raw extra_fields text, or null when the column is NULL, is turned into a map by
          // the shared converter. What a null input yields is decided by Converter.
          _tmpExtraFields = __converter.fromStringToMap(_tmp_2);
          // Constructor arguments follow the column order listed above, from is_error through
          // extra_fields.
          _tmpCommand = new CommandEntity(_tmpIsError,_tmpLocalId,_tmpCommandId,_tmpCommandType,_tmpUserAccountId,_tmpAppAccountId,_tmpCreationTime,_tmpRequestNewTicket,_tmpComment,_tmpTicketId,_tmpRating,_tmpCommentId,_tmpToken,_tmpTokenType,_tmpRatingComment,_tmpExtraFields);
          final ArrayList<LocalAttachmentEntity> _tmpAttachmentsCollection;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfCommandId);
          // Looks up the list by the same command_id read in the first pass, so it is the list the
          // fetch helper filled.
          _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_1);
          _item = new CommandWithAttachmentsEntity(_tmpCommand,_tmpAttachmentsCollection);
          _result.add(_item);
        }
        // Same commit rule as in searchComments: success is marked only after the mapping loop
        // completes.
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

  // Loads the command with the given local_id, or returns null when none exists. With several
  // matches, only the first row the cursor returns is used.
  @Override
  public CommandEntity getCommand(final long localId) {
    // Exact equality on local_id, unlike the LIKE used by getTicket.
    final String _sql = "SELECT * FROM commands_table WHERE local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfCommandId = CursorUtil.getColumnIndexOrThrow(_cursor, "command_id");
      final int _cursorIndexOfCommandType = CursorUtil.getColumnIndexOrThrow(_cursor, "command_type");
      final int _cursorIndexOfUserAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfAppAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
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
      final CommandEntity _result;
      if (_cursor.moveToFirst()) {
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
        final String _tmpUserAccountId;
        if (_cursor.isNull(_cursorIndexOfUserAccountId)) {
          _tmpUserAccountId = null;
        } else {
          _tmpUserAccountId = _cursor.getString(_cursorIndexOfUserAccountId);
        }
        final String _tmpAppAccountId;
        _tmpAppAccountId = _cursor.getString(_cursorIndexOfAppAccountId);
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
        // extra_fields is decoded through the same converter as in searchCommentsCommands.
        _tmpExtraFields = __converter.fromStringToMap(_tmp_2);
        _result = new CommandEntity(_tmpIsError,_tmpLocalId,_tmpCommandId,_tmpCommandType,_tmpUserAccountId,_tmpAppAccountId,_tmpCreationTime,_tmpRequestNewTicket,_tmpComment,_tmpTicketId,_tmpRating,_tmpCommentId,_tmpToken,_tmpTokenType,_tmpRatingComment,_tmpExtraFields);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released on the null path, the found path and on exceptions alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Fills the lists already in _map with attachment_table rows whose comment_id is a key of the
  // map. It returns nothing: the caller reads the results through the lists it still holds, and
  // rows are appended in cursor order.
  private void __fetchRelationshipattachmentTableAscomZenvirenPyrusservicedeskSdkRepositoriesDataBaseDataAttachmentEntity(
      @NonNull final LongSparseArray<ArrayList<AttachmentEntity>> _map) {
    // With no keys there is nothing to fetch, so no query is built.
    if (_map.isEmpty()) {
      return;
    }
    // More keys than RoomDatabase.MAX_BIND_PARAMETER_CNT (999) would not fit in one statement.
    // RelationUtil therefore splits the map into chunks of at most that size and calls this method
    // for each chunk; 2500 keys become chunks of 999, 999 and 502. true makes each chunk carry the
    // same list objects, so filling a chunk fills _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipattachmentTableAscomZenvirenPyrusservicedeskSdkRepositoriesDataBaseDataAttachmentEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named explicitly in this order so the fixed indexes 0 to 8 below match them
    // without a name lookup.
    _stringBuilder.append("SELECT `id`,`comment_id`,`guid`,`type`,`name`,`size`,`is_text`,`is_video`,`local_uri` FROM `attachment_table` WHERE `comment_id` IN (");
    final int _inputSize = _map.size();
    // One ? per key: three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order starting at position 1, one per placeholder.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // false: this cursor is read once, so no in-memory copy is needed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name to match fetched rows with their relation lists.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "comment_id");
      // If the key column is absent, no rows are mapped and the lists keep their current contents.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCommentId = 1;
      final int _cursorIndexOfGuid = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfName = 4;
      final int _cursorIndexOfSizeBytes = 5;
      final int _cursorIndexOfIsText = 6;
      final int _cursorIndexOfIsVideo = 7;
      final int _cursorIndexOfLocalUri = 8;
      while (_cursor.moveToNext()) {
        // Rows are matched to lists by comment_id; a row whose key is not in the map is skipped.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AttachmentEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpCommentId;
          _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
          final String _tmpGuid;
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final int _tmpSizeBytes;
          _tmpSizeBytes = _cursor.getInt(_cursorIndexOfSizeBytes);
          final boolean _tmpIsText;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsText);
          _tmpIsText = _tmp != 0;
          final boolean _tmpIsVideo;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
          _tmpIsVideo = _tmp_1 != 0;
          final String _tmpLocalUri;
          if (_cursor.isNull(_cursorIndexOfLocalUri)) {
            _tmpLocalUri = null;
          } else {
            _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
          }
          _item_1 = new AttachmentEntity(_tmpId,_tmpCommentId,_tmpGuid,_tmpType,_tmpName,_tmpSizeBytes,_tmpIsText,_tmpIsVideo,_tmpLocalUri);
          // Appends to the list object held by the caller's map, which is how the results reach
          // the caller.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // String-keyed counterpart of the attachment helper. It fills the lists in _map with
  // local_attachment_table rows whose command_id is a key, appending in cursor order.
  private void __fetchRelationshiplocalAttachmentTableAscomZenvirenPyrusservicedeskSdkRepositoriesDataBaseDataLocalAttachmentEntity(
      @NonNull final ArrayMap<String, ArrayList<LocalAttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to fetch, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true keeps the same list objects in each chunk, so filling a chunk fills _map.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiplocalAttachmentTableAscomZenvirenPyrusservicedeskSdkRepositoriesDataBaseDataLocalAttachmentEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column order backs the fixed indexes 0 to 5 below.
    _stringBuilder.append("SELECT `id`,`command_id`,`name`,`guid`,`bytes_size`,`uri` FROM `local_attachment_table` WHERE `command_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set iteration order. That order only has to line up with the
    // placeholders, not with the result rows, which are matched by key.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name to match fetched rows with their relation lists.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "command_id");
      // Without the key column no rows are mapped and the lists keep their current contents.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCommandId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfGuid = 3;
      final int _cursorIndexOfBytesSize = 4;
      final int _cursorIndexOfUri = 5;
      while (_cursor.moveToNext()) {
        // A row whose command_id is not a key in the map is skipped.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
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
          // guid may be NULL; name, bytes_size and uri are read without null checks.
          if (_cursor.isNull(_cursorIndexOfGuid)) {
            _tmpGuid = null;
          } else {
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
          }
          final int _tmpBytesSize;
          _tmpBytesSize = _cursor.getInt(_cursorIndexOfBytesSize);
          final String _tmpUri;
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
          _item_1 = new LocalAttachmentEntity(_tmpId,_tmpCommandId,_tmpName,_tmpGuid,_tmpBytesSize,_tmpUri);
          // Appends to the shared list, so the caller sees the result without a return value.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Tells Room this DAO needs no type converter instances supplied from outside; the Converter it
  // uses comes from its own field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
