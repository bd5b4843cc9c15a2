/*
 * Builds and checks the SQLite schema behind the Room database: a User table and a MessageData
 * table, each keyed by an autoincrement id with every other column NOT NULL. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates the tables on first open and, on later opens,
 * checks the on-disk schema against expected column lists. On open it stores the database handle
 * and starts the invalidation tracker, which watches both tables so observers learn of writes.
 * clearAllTables empties both tables in one transaction, and recoveryDao hands out a single lazily
 * built UserMessageDao shared by all callers.
 */
package com.dradera.whatsrecovery.data.local.database;

import androidx.annotation.NonNull;

import app.database.dao.UserDao;
import app.database.dao.UserMessageDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


@SuppressWarnings({"unchecked", "deprecation"})
public final class RecoveryDatabase_Impl extends RecoveryDatabase {
  // Cached DAO; volatile so a thread reading it outside the lock in recoveryDao sees a fully built
  // instance.
  public volatile UserDao _userDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Schema version 1 is given to the delegate; the two strings after it are identity hashes that
    // RoomOpenHelper compares with the one stored in room_master_table to detect a schema change.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Column names, types and nullability here must match the TableInfo built in
        // onValidateSchema, or the next open reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT NOT NULL, `profile_img` TEXT NOT NULL, `app_package_name` TEXT NOT NULL, `last_message` TEXT NOT NULL, `last_message_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_type` TEXT NOT NULL, `message` TEXT NOT NULL, `userName` TEXT NOT NULL, `app_package_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the fixed row, so rebuilding the tables never leaves a
        // second identity row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f48b7c7727a37774f25d9bc044a72f8')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageData`");
        if (RecoveryDatabase_Impl.this.mCallbacks != null) {
          int _size = RecoveryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            RecoveryDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (RecoveryDatabase_Impl.this.mCallbacks != null) {
          int _size = RecoveryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            RecoveryDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker set up on it before any onOpen
        // callbacks run, so callbacks see a ready database.
        RecoveryDatabase_Impl.this.mDatabase = _db;
        RecoveryDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (RecoveryDatabase_Impl.this.mCallbacks != null) {
          int _size = RecoveryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            RecoveryDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Expected columns: true marks NOT NULL and the fourth argument is the primary-key
        // position, 1 for id and 0 otherwise; with no foreign keys or indices, TableInfo.read must
        // return an identical description.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(6);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("profile_img", new TableInfo.Column("profile_img", "TEXT", true, 0, null, 1));
        _columnsUser.put("app_package_name", new TableInfo.Column("app_package_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("last_message", new TableInfo.Column("last_message", "TEXT", true, 0, null, 1));
        _columnsUser.put("last_message_time", new TableInfo.Column("last_message_time", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet _indicesUser = new HashSet(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        // Validation stops at the first mismatched table and returns both descriptions so the
        // message shows what differs; MessageData is not checked when User fails.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.wa.status.app.downloader.photo.video.status.data.database.entities.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageData = new HashMap<String, TableInfo.Column>(7);
        _columnsMessageData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessageData.put("message_type", new TableInfo.Column("message_type", "TEXT", true, 0, null, 1));
        _columnsMessageData.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsMessageData.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
        _columnsMessageData.put("app_package_name", new TableInfo.Column("app_package_name", "TEXT", true, 0, null, 1));
        _columnsMessageData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsMessageData.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMessageData = new HashSet(0);
        final HashSet _indicesMessageData = new HashSet(0);
        final TableInfo _infoMessageData = new TableInfo("MessageData", _columnsMessageData, _foreignKeysMessageData, _indicesMessageData);
        final TableInfo _existingMessageData = TableInfo.read(_db, "MessageData");
        if (!_infoMessageData.equals(_existingMessageData)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageData(com.wa.status.app.downloader.photo.video.status.data.database.entities.MessageData).\n"
                  + " Expected:\n" + _infoMessageData + "\n"
                  + " Found:\n" + _existingMessageData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4f48b7c7727a37774f25d9bc044a72f8", "c5b7f1c7faeff6579b6b8c8c19293262");
    // The RoomOpenHelper is installed as the SQLite callback, so create, open and migration events
    // go through the delegate above; the factory from the configuration picks the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so the tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `MessageData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file;
      // VACUUM then shrinks it, but only when no outer transaction is still open, because SQLite
      // refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty and only User and MessageData are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","MessageData");
  }

  @Override
  public final List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so the spec map is ignored.
    return Arrays.asList();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final UserDao recoveryDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from both creating a UserMessageDao.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserMessageDao(this);
        }
        return _userDao;
      }
    }
  }
}
