package com.dradera.whatsrecovery.data.local.database;

import androidx.annotation.NonNull;

import app.database.dao.UserDao;
import app.database.dao.UserMessageDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w1.e_2;
import w1.k_2;
import w1.r_2;

/**
 * Builds the open helper for the User and MessageData tables and hands out one shared DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecoveryDatabase_Impl extends RecoveryDatabase {
  public volatile UserMessageDao _userDao;

  @Override
  public final a2.d_2 e(@NonNull final e_2 configuration) {
    final r_2 _openCallback = new r_2(configuration, new r_2.a_2(1) {
      @Override
      public void a(final b2.c_2 _db) {
        // Every column is NOT NULL, so each insert must supply every field. IF NOT EXISTS lets
        // this run against a file that already holds the table.
        _db.E("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT NOT NULL, `profile_img` TEXT NOT NULL, `app_package_name` TEXT NOT NULL, `last_message` TEXT NOT NULL, `last_message_time` INTEGER NOT NULL)");
        _db.E("CREATE TABLE IF NOT EXISTS `MessageData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_type` TEXT NOT NULL, `message` TEXT NOT NULL, `userName` TEXT NOT NULL, `app_package_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL)");
        _db.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first hash passed after the callback at the end of
        // this constructor, so a schema change needs both updated together.
        _db.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f48b7c7727a37774f25d9bc044a72f8')");
      }

      @Override
      public void b(final b2.c_2 _db) {
        // Drops both tables, losing every stored user and message row.
        _db.E("DROP TABLE IF EXISTS `User`");
        _db.E("DROP TABLE IF EXISTS `MessageData`");
        if (RecoveryDatabase_Impl.this.g != null) {
          int _size = RecoveryDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            RecoveryDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(final b2.c_2 _db) {
        if (RecoveryDatabase_Impl.this.g != null) {
          int _size = RecoveryDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            RecoveryDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(final b2.c_2 _db) {
        RecoveryDatabase_Impl.this.a_5 = _db;
        RecoveryDatabase_Impl.this.m(_db);
        if (RecoveryDatabase_Impl.this.g != null) {
          int _size = RecoveryDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            RecoveryDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(final b2.c_2 _db) {
        a.a_2.C(_db);
      }

      @Override
      public void e() {
      }

      @Override
      public r_2.b_2 g(final b2.c_2 _db) {
        // These expected columns must mirror the CREATE TABLE statements in a(). id is the only
        // column whose first argument is 1, matching its PRIMARY KEY.
        final HashMap<String, y1.a_2.a_3> _columnsUser = new HashMap<String, y1.a_2.a_3>(6);
        _columnsUser.put("id", new y1.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        _columnsUser.put("user_name", new y1.a_2.a_3(0, "user_name", "TEXT", null, true, 1));
        _columnsUser.put("profile_img", new y1.a_2.a_3(0, "profile_img", "TEXT", null, true, 1));
        _columnsUser.put("app_package_name", new y1.a_2.a_3(0, "app_package_name", "TEXT", null, true, 1));
        _columnsUser.put("last_message", new y1.a_2.a_3(0, "last_message", "TEXT", null, true, 1));
        _columnsUser.put("last_message_time", new y1.a_2.a_3(0, "last_message_time", "INTEGER", null, true, 1));
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet _indicesUser = new HashSet(0);
        final y1.a_2 _infoUser = new y1.a_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final y1.a_2 _existingUser = y1.a_2.a(_db, "User");
        // User is checked first. A mismatch returns false with the expected and found layouts in
        // the message, and MessageData is then not checked at all.
        if (!_infoUser.equals(_existingUser)) {
          return new r_2.b_2(false, "User(com.wa.status.app.downloader.photo.video.status.data.database.entities.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, y1.a_2.a_3> _columnsMessageData = new HashMap<String, y1.a_2.a_3>(7);
        _columnsMessageData.put("id", new y1.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        _columnsMessageData.put("message_type", new y1.a_2.a_3(0, "message_type", "TEXT", null, true, 1));
        _columnsMessageData.put("message", new y1.a_2.a_3(0, "message", "TEXT", null, true, 1));
        _columnsMessageData.put("userName", new y1.a_2.a_3(0, "userName", "TEXT", null, true, 1));
        _columnsMessageData.put("app_package_name", new y1.a_2.a_3(0, "app_package_name", "TEXT", null, true, 1));
        _columnsMessageData.put("timestamp", new y1.a_2.a_3(0, "timestamp", "INTEGER", null, true, 1));
        _columnsMessageData.put("is_deleted", new y1.a_2.a_3(0, "is_deleted", "INTEGER", null, true, 1));
        final HashSet _foreignKeysMessageData = new HashSet(0);
        final HashSet _indicesMessageData = new HashSet(0);
        final y1.a_2 _infoMessageData = new y1.a_2("MessageData", _columnsMessageData, _foreignKeysMessageData, _indicesMessageData);
        final y1.a_2 _existingMessageData = y1.a_2.a(_db, "MessageData");
        if (!_infoMessageData.equals(_existingMessageData)) {
          return new r_2.b_2(false, "MessageData(com.wa.status.app.downloader.photo.video.status.data.database.entities.MessageData).\n"
                  + " Expected:\n" + _infoMessageData + "\n"
                  + " Found:\n" + _existingMessageData);
        }
        return new r_2.b_2(true, null);
      }
    }, "4f48b7c7727a37774f25d9bc044a72f8", "c5b7f1c7faeff6579b6b8c8c19293262");
    final a2.d_2.b_2 _sqliteConfig = new a2.d_2.b_2(configuration.a, configuration.b, _openCallback, false, false);
    final a2.d_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  public final k_2 d() {
    // There are no shadow tables or views. Only the two table names created above are listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new k_2(this, _shadowTablesMap, _viewTables, "User","MessageData");
  }

  @Override
  public final List<x1.a_2> f(@NonNull final LinkedHashMap autoMigrationSpecsMap) {
    // No automatic migrations are supplied, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public final Set<Class<? extends a.a_2>> h() {
    final HashSet<Class<? extends a.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends a.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // UserDao is registered with an empty list of type converters.
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Lazily creates one DAO per database using double-checked locking. The volatile field lets the
  // unsynchronized first read see a fully built instance.
  @Override
  public final UserDao recoveryDao() {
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
