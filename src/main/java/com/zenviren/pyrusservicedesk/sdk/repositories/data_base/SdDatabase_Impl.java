/*
 * Implements the SdDatabase Room database over eight SQLite tables: applications, users, tickets,
 * comments, server attachments, queued commands, local attachments and members. Room calls
 * createOpenHelper to build the SQLite helper; its delegate creates the schema on a fresh file,
 * turns on foreign keys and starts change tracking on each open, and checks every table against
 * the expected shape before the data is used. createInvalidationTracker names the tables whose
 * writes are reported to observers, and clearAllTables empties them all in one transaction. The
 * three DAO getters build their DAO objects lazily and once, sharing this database instance with
 * them.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao.CommandsDao;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao.CommandsDao_Impl;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao.SearchDao;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao.SearchDao_Impl;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao.TicketsDao;
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao.TicketsDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Both warnings are silenced because the Room base class members used here include raw or
 * deprecated ones, such as the mCallbacks list and the main-thread assertion.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SdDatabase_Impl extends SdDatabase {
  // Cached tickets DAO, built on the first ticketsDao() call; volatile so that a thread that sees
  // it non-null outside the lock also sees a fully built object.
  private volatile TicketsDao _ticketsDao;

  // Cached commands DAO, built lazily by commandsDao() with the same locking pattern as the
  // tickets DAO.
  private volatile CommandsDao _commandsDao;

  // Cached search DAO, built lazily by searchDao() with the same locking pattern as the other two
  // DAOs.
  private volatile SearchDao _searchDao;

  // Returns the helper Room opens connections through; nothing touches the file here, the callback
  // below only runs when a connection is first opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number given to the delegate is the schema version; RoomOpenHelper compares it with the
    // file's stored version to choose between creating, migrating or just opening, and passes the
    // two hash strings at the end of this call so the stored identity can be checked.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // The statements use IF NOT EXISTS so they do not fail on tables that are already there;
        // parent tables are created before the tables whose foreign keys point at them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `applications_table` (`app_id` TEXT NOT NULL, `org_name` TEXT, `org_logo_url` TEXT, `org_description` TEXT, `welcome_message` TEXT, `rating_settings_size` INTEGER, `rating_settings_type` INTEGER, `rating_settings_rating_text_values` TEXT, PRIMARY KEY(`app_id`))");
        // This unique index covers the same column as the primary key; the validation step expects
        // it by name, so dropping it here alone would make schema validation fail.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_applications_table_app_id` ON `applications_table` (`app_id`)");
        // Deleting an application cascades to its users once foreign keys are enabled in onOpen;
        // updates to app_id are not propagated (NO ACTION).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users_table` (`user_id` TEXT NOT NULL, `app_id` TEXT NOT NULL, `user_name` TEXT NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`app_id`) REFERENCES `applications_table`(`app_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_table_app_id` ON `users_table` (`app_id`)");
        // A ticket row belongs to a user and is removed with that user by cascade, so deleting an
        // application clears its users and then their tickets.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tickets_table` (`ticket_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `subject` TEXT NOT NULL, `unescaped_subject` TEXT NOT NULL, `author` TEXT, `is_read` INTEGER, `is_active` INTEGER, `created_at` INTEGER, `show_rating` INTEGER, `show_rating_text` TEXT, `last_comment_comment_id` INTEGER, `last_comment_created_at` INTEGER, `last_comment_body` TEXT, `last_comment_last_attachment_name` TEXT, `last_comment_author_name` TEXT, `last_comment_author_id` TEXT, `last_comment_author_avatar_id` INTEGER, `last_comment_author_avatar_color` TEXT, PRIMARY KEY(`ticket_id`), FOREIGN KEY(`user_id`) REFERENCES `users_table`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tickets_table_ticket_id` ON `tickets_table` (`ticket_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tickets_table_user_id` ON `tickets_table` (`user_id`)");
        // Unlike tickets and attachments, comments carry no foreign key to tickets, so deleting a
        // ticket leaves its comments in place; ticket_id is only indexed for lookups.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comments_table` (`comment_id` INTEGER NOT NULL, `ticket_id` INTEGER NOT NULL, `body` TEXT, `unescaped_body` TEXT, `is_inbound` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `rating` INTEGER, `author_name` TEXT, `author_id` TEXT, `author_avatar_id` INTEGER, `author_avatar_color` TEXT, PRIMARY KEY(`comment_id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_comments_table_comment_id` ON `comments_table` (`comment_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_comments_table_ticket_id` ON `comments_table` (`ticket_id`)");
        // Server attachments cascade from their comment, so removing a comment row also removes
        // its attachment rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment_table` (`id` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `is_text` INTEGER NOT NULL, `is_video` INTEGER NOT NULL, `local_uri` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`comment_id`) REFERENCES `comments_table`(`comment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_table_comment_id` ON `attachment_table` (`comment_id`)");
        // The primary key is the pair (command_id, local_id), yet the two unique indexes that
        // follow also make each column unique on its own; inserting a second row with the same
        // command_id fails even when local_id differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `commands_table` (`is_error` INTEGER NOT NULL, `local_id` INTEGER NOT NULL, `command_id` TEXT NOT NULL, `command_type` INTEGER NOT NULL, `user_id` TEXT, `app_id` TEXT NOT NULL, `creation_time` INTEGER NOT NULL, `request_new_ticket` INTEGER, `comment` TEXT, `ticket_id` INTEGER, `rating` INTEGER, `comment_id` INTEGER, `token` TEXT, `token_type` TEXT, `rating_comment` TEXT, `extra_fields` TEXT, PRIMARY KEY(`command_id`, `local_id`))");
        // SQLite only accepts a foreign key whose parent columns are the primary key or carry a
        // unique index; since command_id is only part of the composite key, this index is what
        // lets local_attachment_table reference command_id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_commands_table_command_id` ON `commands_table` (`command_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_commands_table_local_id` ON `commands_table` (`local_id`)");
        // Local attachments point at commands by command_id and are removed when their command row
        // is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_attachment_table` (`id` INTEGER NOT NULL, `command_id` TEXT NOT NULL, `name` TEXT NOT NULL, `guid` TEXT, `bytes_size` INTEGER NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`command_id`) REFERENCES `commands_table`(`command_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_attachment_table_command_id` ON `local_attachment_table` (`command_id`)");
        // Members have no foreign key to users; user_id is indexed for lookups only, so member
        // rows outlive a deleted user unless removed explicitly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `members_table` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `author_id` TEXT NOT NULL, `name` TEXT, `has_access` INTEGER NOT NULL, `phone` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_members_table_user_id` ON `members_table` (`user_id`)");
        // Room's bookkeeping table; it is not listed among the entity tables and is not dropped or
        // cleared by the methods below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper, so a later open can
        // detect a file whose schema does not match this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd702e403cd90aaa63130d4b3f77fcfcc')");
      }

      // Called on a destructive migration: every entity table is dropped so createAllTables can
      // rebuild them, and the data is lost.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drop from failing when a table is missing, for example in a partly
        // created file.
        _db.execSQL("DROP TABLE IF EXISTS `applications_table`");
        _db.execSQL("DROP TABLE IF EXISTS `users_table`");
        _db.execSQL("DROP TABLE IF EXISTS `tickets_table`");
        _db.execSQL("DROP TABLE IF EXISTS `comments_table`");
        _db.execSQL("DROP TABLE IF EXISTS `attachment_table`");
        _db.execSQL("DROP TABLE IF EXISTS `commands_table`");
        _db.execSQL("DROP TABLE IF EXISTS `local_attachment_table`");
        _db.execSQL("DROP TABLE IF EXISTS `members_table`");
        // mCallbacks holds the callbacks registered on the database builder and may be null when
        // none were added; each one is told the data was wiped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file; the only extra work is forwarding the event to
      // registered callbacks in their registration order.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration and validation.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // Keeps the open connection in the base class before anything else so that the
        // invalidation tracker and callbacks below can use the database through it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracking Room uses to tell observers which of the eight tables changed; it
        // must run on the open connection before queries are observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step; it removes full-text-search sync triggers so they do not
      // fire against tables a migration is rewriting.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // Builds the expected description of each table and compares it with what TableInfo.read
      // finds in the file; the first table that differs ends the check with a failure message, so
      // later tables are not examined.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Map capacities match the column counts declared in createAllTables, eight here for
        // applications_table.
        final HashMap<String, TableInfo.Column> _columnsApplicationsTable = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it), default value and origin; app_id is NOT NULL and the first and
        // only key column.
        _columnsApplicationsTable.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationsTable.put("org_name", new TableInfo.Column("org_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationsTable.put("org_logo_url", new TableInfo.Column("org_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationsTable.put("org_description", new TableInfo.Column("org_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationsTable.put("welcome_message", new TableInfo.Column("welcome_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationsTable.put("rating_settings_size", new TableInfo.Column("rating_settings_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationsTable.put("rating_settings_type", new TableInfo.Column("rating_settings_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationsTable.put("rating_settings_rating_text_values", new TableInfo.Column("rating_settings_rating_text_values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set still takes part in the comparison: a foreign key found on the real table
        // would make it differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplicationsTable = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and sort orders; SQLite reports ascending
        // order by default, so ASC matches an index declared without an order.
        _indicesApplicationsTable.add(new TableInfo.Index("index_applications_table_app_id", true, Arrays.asList("app_id"), Arrays.asList("ASC")));
        final TableInfo _infoApplicationsTable = new TableInfo("applications_table", _columnsApplicationsTable, _foreignKeysApplicationsTable, _indicesApplicationsTable);
        // Reads the live columns, foreign keys and indices of the table from the open file for
        // comparison with the expected description.
        final TableInfo _existingApplicationsTable = TableInfo.read(_db, "applications_table");
        // Any difference, such as a column becoming nullable, a renamed index or a changed cascade
        // rule, fails validation.
        if (! _infoApplicationsTable.equals(_existingApplicationsTable)) {
          // The message names the table with its entity class and prints both descriptions so the
          // mismatch can be spotted by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "applications_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.ApplicationEntity).\n"
                  + " Expected:\n" + _infoApplicationsTable + "\n"
                  + " Found:\n" + _existingApplicationsTable);
        }
        // users_table: three required TEXT columns with user_id as the key.
        final HashMap<String, TableInfo.Column> _columnsUsersTable = new HashMap<String, TableInfo.Column>(3);
        _columnsUsersTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsersTable.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsersTable.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsersTable = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child columns
        // and parent columns, matching the ON DELETE CASCADE ON UPDATE NO ACTION clause in
        // createAllTables.
        _foreignKeysUsersTable.add(new TableInfo.ForeignKey("applications_table", "CASCADE", "NO ACTION", Arrays.asList("app_id"), Arrays.asList("app_id")));
        final HashSet<TableInfo.Index> _indicesUsersTable = new HashSet<TableInfo.Index>(1);
        _indicesUsersTable.add(new TableInfo.Index("index_users_table_app_id", false, Arrays.asList("app_id"), Arrays.asList("ASC")));
        final TableInfo _infoUsersTable = new TableInfo("users_table", _columnsUsersTable, _foreignKeysUsersTable, _indicesUsersTable);
        final TableInfo _existingUsersTable = TableInfo.read(_db, "users_table");
        if (! _infoUsersTable.equals(_existingUsersTable)) {
          return new RoomOpenHelper.ValidationResult(false, "users_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.UserEntity).\n"
                  + " Expected:\n" + _infoUsersTable + "\n"
                  + " Found:\n" + _existingUsersTable);
        }
        // tickets_table has eighteen columns; the ten last_comment_ ones hold a summary of the
        // latest comment inside the ticket row.
        final HashMap<String, TableInfo.Column> _columnsTicketsTable = new HashMap<String, TableInfo.Column>(18);
        // ticket_id is the only key column, so its key position is 1; every other column here has
        // position 0.
        _columnsTicketsTable.put("ticket_id", new TableInfo.Column("ticket_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("unescaped_subject", new TableInfo.Column("unescaped_subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_read, is_active and show_rating are INTEGER columns that allow NULL, so a ticket row
        // may leave these flags unset.
        _columnsTicketsTable.put("is_read", new TableInfo.Column("is_read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("show_rating", new TableInfo.Column("show_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("show_rating_text", new TableInfo.Column("show_rating_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("last_comment_comment_id", new TableInfo.Column("last_comment_comment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("last_comment_created_at", new TableInfo.Column("last_comment_created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("last_comment_body", new TableInfo.Column("last_comment_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("last_comment_last_attachment_name", new TableInfo.Column("last_comment_last_attachment_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("last_comment_author_name", new TableInfo.Column("last_comment_author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("last_comment_author_id", new TableInfo.Column("last_comment_author_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("last_comment_author_avatar_id", new TableInfo.Column("last_comment_author_avatar_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketsTable.put("last_comment_author_avatar_color", new TableInfo.Column("last_comment_author_avatar_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketsTable = new HashSet<TableInfo.ForeignKey>(1);
        // The cascade from users_table must be declared here as well; without it the check fails
        // against a file created by createAllTables.
        _foreignKeysTicketsTable.add(new TableInfo.ForeignKey("users_table", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("user_id")));
        final HashSet<TableInfo.Index> _indicesTicketsTable = new HashSet<TableInfo.Index>(2);
        // The set holds both the unique ticket_id index and the plain user_id index; a missing or
        // extra index on the real table is a mismatch.
        _indicesTicketsTable.add(new TableInfo.Index("index_tickets_table_ticket_id", true, Arrays.asList("ticket_id"), Arrays.asList("ASC")));
        _indicesTicketsTable.add(new TableInfo.Index("index_tickets_table_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoTicketsTable = new TableInfo("tickets_table", _columnsTicketsTable, _foreignKeysTicketsTable, _indicesTicketsTable);
        final TableInfo _existingTicketsTable = TableInfo.read(_db, "tickets_table");
        if (! _infoTicketsTable.equals(_existingTicketsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "tickets_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.TicketEntity).\n"
                  + " Expected:\n" + _infoTicketsTable + "\n"
                  + " Found:\n" + _existingTicketsTable);
        }
        // comments_table: is_inbound and created_at are the only required columns besides the two
        // ids.
        final HashMap<String, TableInfo.Column> _columnsCommentsTable = new HashMap<String, TableInfo.Column>(11);
        _columnsCommentsTable.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsTable.put("ticket_id", new TableInfo.Column("ticket_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsTable.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsTable.put("unescaped_body", new TableInfo.Column("unescaped_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsTable.put("is_inbound", new TableInfo.Column("is_inbound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsTable.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsTable.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsTable.put("author_id", new TableInfo.Column("author_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsTable.put("author_avatar_id", new TableInfo.Column("author_avatar_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsTable.put("author_avatar_color", new TableInfo.Column("author_avatar_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty set confirms that comments are expected to have no foreign key to tickets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentsTable = new HashSet<TableInfo.Index>(2);
        _indicesCommentsTable.add(new TableInfo.Index("index_comments_table_comment_id", true, Arrays.asList("comment_id"), Arrays.asList("ASC")));
        _indicesCommentsTable.add(new TableInfo.Index("index_comments_table_ticket_id", false, Arrays.asList("ticket_id"), Arrays.asList("ASC")));
        final TableInfo _infoCommentsTable = new TableInfo("comments_table", _columnsCommentsTable, _foreignKeysCommentsTable, _indicesCommentsTable);
        final TableInfo _existingCommentsTable = TableInfo.read(_db, "comments_table");
        if (! _infoCommentsTable.equals(_existingCommentsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "comments_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommentEntity).\n"
                  + " Expected:\n" + _infoCommentsTable + "\n"
                  + " Found:\n" + _existingCommentsTable);
        }
        // attachment_table: all columns except local_uri are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAttachmentTable = new HashMap<String, TableInfo.Column>(9);
        _columnsAttachmentTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentTable.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentTable.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentTable.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentTable.put("is_text", new TableInfo.Column("is_text", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentTable.put("is_video", new TableInfo.Column("is_video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentTable.put("local_uri", new TableInfo.Column("local_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachmentTable = new HashSet<TableInfo.ForeignKey>(1);
        // Attachments must cascade from comments_table on comment_id, as declared in
        // createAllTables.
        _foreignKeysAttachmentTable.add(new TableInfo.ForeignKey("comments_table", "CASCADE", "NO ACTION", Arrays.asList("comment_id"), Arrays.asList("comment_id")));
        final HashSet<TableInfo.Index> _indicesAttachmentTable = new HashSet<TableInfo.Index>(1);
        _indicesAttachmentTable.add(new TableInfo.Index("index_attachment_table_comment_id", false, Arrays.asList("comment_id"), Arrays.asList("ASC")));
        final TableInfo _infoAttachmentTable = new TableInfo("attachment_table", _columnsAttachmentTable, _foreignKeysAttachmentTable, _indicesAttachmentTable);
        final TableInfo _existingAttachmentTable = TableInfo.read(_db, "attachment_table");
        if (! _infoAttachmentTable.equals(_existingAttachmentTable)) {
          return new RoomOpenHelper.ValidationResult(false, "attachment_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.AttachmentEntity).\n"
                  + " Expected:\n" + _infoAttachmentTable + "\n"
                  + " Found:\n" + _existingAttachmentTable);
        }
        // commands_table has sixteen columns; only the first seven are required, the rest are
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsCommandsTable = new HashMap<String, TableInfo.Column>(16);
        _columnsCommandsTable.put("is_error", new TableInfo.Column("is_error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 2 places local_id second in PRIMARY KEY(command_id, local_id); swapping the
        // positions would describe a different key and fail validation.
        _columnsCommandsTable.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // command_id is the first key column (position 1) and TEXT, which is also the type
        // local_attachment_table uses for its foreign key to it.
        _columnsCommandsTable.put("command_id", new TableInfo.Column("command_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("command_type", new TableInfo.Column("command_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("request_new_ticket", new TableInfo.Column("request_new_ticket", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("ticket_id", new TableInfo.Column("ticket_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("token_type", new TableInfo.Column("token_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("rating_comment", new TableInfo.Column("rating_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandsTable.put("extra_fields", new TableInfo.Column("extra_fields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Commands reference no other table; the link runs the other way, from local attachments.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommandsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommandsTable = new HashSet<TableInfo.Index>(2);
        // Both single-column indexes on commands_table are unique, matching the two CREATE UNIQUE
        // INDEX statements.
        _indicesCommandsTable.add(new TableInfo.Index("index_commands_table_command_id", true, Arrays.asList("command_id"), Arrays.asList("ASC")));
        _indicesCommandsTable.add(new TableInfo.Index("index_commands_table_local_id", true, Arrays.asList("local_id"), Arrays.asList("ASC")));
        final TableInfo _infoCommandsTable = new TableInfo("commands_table", _columnsCommandsTable, _foreignKeysCommandsTable, _indicesCommandsTable);
        final TableInfo _existingCommandsTable = TableInfo.read(_db, "commands_table");
        if (! _infoCommandsTable.equals(_existingCommandsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "commands_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommandEntity).\n"
                  + " Expected:\n" + _infoCommandsTable + "\n"
                  + " Found:\n" + _existingCommandsTable);
        }
        // local_attachment_table: guid is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsLocalAttachmentTable = new HashMap<String, TableInfo.Column>(6);
        _columnsLocalAttachmentTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachmentTable.put("command_id", new TableInfo.Column("command_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachmentTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachmentTable.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachmentTable.put("bytes_size", new TableInfo.Column("bytes_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachmentTable.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalAttachmentTable = new HashSet<TableInfo.ForeignKey>(1);
        // Local attachments are removed with their command; the parent column is command_id, which
        // the unique index on commands_table makes a valid parent key.
        _foreignKeysLocalAttachmentTable.add(new TableInfo.ForeignKey("commands_table", "CASCADE", "NO ACTION", Arrays.asList("command_id"), Arrays.asList("command_id")));
        final HashSet<TableInfo.Index> _indicesLocalAttachmentTable = new HashSet<TableInfo.Index>(1);
        _indicesLocalAttachmentTable.add(new TableInfo.Index("index_local_attachment_table_command_id", false, Arrays.asList("command_id"), Arrays.asList("ASC")));
        final TableInfo _infoLocalAttachmentTable = new TableInfo("local_attachment_table", _columnsLocalAttachmentTable, _foreignKeysLocalAttachmentTable, _indicesLocalAttachmentTable);
        final TableInfo _existingLocalAttachmentTable = TableInfo.read(_db, "local_attachment_table");
        if (! _infoLocalAttachmentTable.equals(_existingLocalAttachmentTable)) {
          return new RoomOpenHelper.ValidationResult(false, "local_attachment_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.LocalAttachmentEntity).\n"
                  + " Expected:\n" + _infoLocalAttachmentTable + "\n"
                  + " Found:\n" + _existingLocalAttachmentTable);
        }
        // members_table: the id key is TEXT, unlike the INTEGER ids of the other tables.
        final HashMap<String, TableInfo.Column> _columnsMembersTable = new HashMap<String, TableInfo.Column>(6);
        _columnsMembersTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembersTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembersTable.put("author_id", new TableInfo.Column("author_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembersTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // has_access is NOT NULL, so every member row must carry a value for this flag.
        _columnsMembersTable.put("has_access", new TableInfo.Column("has_access", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembersTable.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty set confirms that members_table is not linked to users_table by a foreign key.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMembersTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMembersTable = new HashSet<TableInfo.Index>(1);
        _indicesMembersTable.add(new TableInfo.Index("index_members_table_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoMembersTable = new TableInfo("members_table", _columnsMembersTable, _foreignKeysMembersTable, _indicesMembersTable);
        final TableInfo _existingMembersTable = TableInfo.read(_db, "members_table");
        if (! _infoMembersTable.equals(_existingMembersTable)) {
          return new RoomOpenHelper.ValidationResult(false, "members_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.MemberEntity).\n"
                  + " Expected:\n" + _infoMembersTable + "\n"
                  + " Found:\n" + _existingMembersTable);
        }
        // Reached only after all eight tables matched; Room then goes on to finish opening the
        // database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d702e403cd90aaa63130d4b3f77fcfcc", "6c7f759b3261b8b0687ca95d20719969");
    // Builds the helper configuration from Room's settings; the name is the database file, and a
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the Room configuration builds the actual helper; the callback above
    // does the schema work when it opens.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches the eight entity tables; with no shadow tables and no views, the two maps
  // are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "applications_table","users_table","tickets_table","comments_table","attachment_table","commands_table","local_attachment_table","members_table");
  }

  // Deletes all rows from every entity table but keeps the schema and the room_master_table
  // record.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks until commit, so deletes that briefly leave child rows pointing
      // at deleted parents do not fail during the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting applications first cascades to users and then to tickets; the later deletes on
      // those tables then find nothing left, while comments and members, which have no cascade,
      // are cleared by their own statements.
      _db.execSQL("DELETE FROM `applications_table`");
      _db.execSQL("DELETE FROM `users_table`");
      _db.execSQL("DELETE FROM `tickets_table`");
      _db.execSQL("DELETE FROM `comments_table`");
      _db.execSQL("DELETE FROM `attachment_table`");
      // Deleting commands cascades to local attachments, so the following delete on
      // local_attachment_table has nothing left to remove.
      _db.execSQL("DELETE FROM `commands_table`");
      _db.execSQL("DELETE FROM `local_attachment_table`");
      _db.execSQL("DELETE FROM `members_table`");
      // Without this call endTransaction rolls back and all the deletes are undone.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even when a delete throws, so the connection is not left inside an
      // open transaction.
      super.endTransaction();
      // Forces a full checkpoint so that, in WAL mode, the deletes reach the main file before it
      // is compacted; the cursor is closed at once since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is only run when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room, for each DAO interface, which type converter classes its implementation needs, so
  // a missing converter is reported when the database is built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TicketsDao.class, TicketsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommandsDao.class, CommandsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchDao.class, SearchDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so the set is empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations are defined; any migration between versions must come from the database
  // builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked read serves the common case, and the second check under
  // the lock keeps two threads from each building a TicketsDao_Impl.
  @Override
  public TicketsDao ticketsDao() {
    if (_ticketsDao != null) {
      return _ticketsDao;
    } else {
      synchronized(this) {
        if(_ticketsDao == null) {
          // The DAO receives this database and runs its queries through it.
          _ticketsDao = new TicketsDao_Impl(this);
        }
        return _ticketsDao;
      }
    }
  }

  // Same lazy, once-only construction as ticketsDao, using this instance as the lock.
  @Override
  public CommandsDao commandsDao() {
    if (_commandsDao != null) {
      return _commandsDao;
    } else {
      synchronized(this) {
        if(_commandsDao == null) {
          _commandsDao = new CommandsDao_Impl(this);
        }
        return _commandsDao;
      }
    }
  }

  // Same lazy, once-only construction as the other DAO getters; all three share this instance as
  // the lock, so building one DAO briefly blocks the others.
  @Override
  public SearchDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }
}
