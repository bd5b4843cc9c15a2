/*
 * Implements UserDao on a Room database for the User and MessageData tables. The constructor
 * builds three statement holders that all later calls share: two insert adapters that write a
 * whole entity with INSERT OR REPLACE, and one UPDATE keyed by user name and package. Each write
 * wraps its statement in its own begin, mark-successful and end transaction sequence. List reads
 * hand a bound query to a callable that re-queries its table, and userExists blocks on the calling
 * thread.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.wa.status.app.downloader.photo.video.status.data.database.entities.MessageData;
import com.wa.status.app.downloader.photo.video.status.data.database.entities.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;


/**
 * Data access for the User and MessageData tables. Writes go to CoroutinesRoom.execute as callables
 * along with the caller's continuation, while reads return live data or a direct boolean.
 */
public final class UserMessageDao implements UserDao {
    /**
     * The query callables read this field directly to open their cursors.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor; each write method acquires the compiled statement and
     * releases it afterwards so later calls can reuse it.
     */
    public final MessageInsertionAdapter messageInsertionAdapter;
    public final UserInsertionAdapter userInsertionAdapter;
    public final UserUpdateAdapter updateAdapter;

    /**
     * Binds a MessageData to the seven placeholders of its insert, following the column order of
     * createQuery.
     */
    public static final class MessageInsertionAdapter extends EntityInsertionAdapter {
        public MessageInsertionAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object entity) {
            MessageData messageData = (MessageData) entity;
            // Placeholder 1 feeds nullif(?, 0), so an id of 0 is written as NULL, while any other
            // id is written as given and, because of OR REPLACE, replaces a conflicting row. For
            // example, id 0 is sent as NULL and id 5 overwrites the row that conflicts with 5.
            statement.bindLong(1, messageData.getId());
            // Each nullable text field is bound explicitly as NULL because bindString does not
            // accept null.
            if (messageData.getMessageType() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, messageData.getMessageType());
            }
            if (messageData.getMessage() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, messageData.getMessage());
            }
            if (messageData.getUserName() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, messageData.getUserName());
            }
            if (messageData.getAppPackageName() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, messageData.getAppPackageName());
            }
            statement.bindLong(6, messageData.getTimestamp());
            // The flag is stored as 1 or 0, and MessageDataCallable reads any non-zero value back
            // as true.
            statement.bindLong(7, messageData.isDeleted() ? 1L : 0L);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `MessageData` (`id`,`message_type`,`message`,`userName`,`app_package_name`,`timestamp`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }
    }

    /**
     * Follows the same pattern for User, with six placeholders and the id passed through nullif so
     * that 0 is written as NULL.
     */
    public static final class UserInsertionAdapter extends EntityInsertionAdapter {
        public UserInsertionAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object entity) {
            User user = (User) entity;
            statement.bindLong(1, user.getId());
            if (user.getUserName() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, user.getUserName());
            }
            if (user.getProfileImage() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, user.getProfileImage());
            }
            if (user.getAppPackageName() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, user.getAppPackageName());
            }
            if (user.getLastMessage() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, user.getLastMessage());
            }
            statement.bindLong(6, user.getLastMessageTime());
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `User` (`id`,`user_name`,`profile_img`,`app_package_name`,`last_message`,`last_message_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }

    /**
     * Holds the UPDATE used by updateUser. Its placeholders, in order, are profile_img,
     * last_message, last_message_time, user_name and app_package_name.
     */
    public static final class UserUpdateAdapter extends SharedSQLiteStatement {
        public UserUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // Every row with the given name and package pair is changed. When no row matches,
            // nothing changes and no row is inserted.
            return "UPDATE User SET profile_img = ?, last_message = ?, last_message_time = ? WHERE user_name = ? AND app_package_name = ?";
        }
    }

    public UserMessageDao(RoomDatabase database) {
        this.database = database;
        this.userInsertionAdapter = new UserInsertionAdapter(database);
        this.messageInsertionAdapter = new MessageInsertionAdapter(database);
        this.updateAdapter = new UserUpdateAdapter(database);
    }

    @Override // app.database.dao.UserDao
    public final LiveData getMessages(String userName, String appPackageName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from MessageData where userName = ? AND app_package_name = ?", 2);
        query.bindString(1, userName);
        query.bindString(2, appPackageName);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"MessageData"}, false, new MessageDataCallable(this, query));
    }

    @Override // app.database.dao.UserDao
    public final LiveData getUsers(String appPackageName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from User where app_package_name = ?", 1);
        query.bindString(1, appPackageName);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new UserQueryCallable(this, query));
    }

    @Override // app.database.dao.UserDao
    public final Object updateUser(String userName, String appPackageName, String profileImage, String lastMessage, long lastMessageTime, Continuation<? super Unit> continuation) {
        // The true argument asks Room for a transaction context. The returned Object is either the
        // result or the coroutine suspension marker, as with any continuation-passing call.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // Arguments are bound before the transaction begins. A null userName or
                // appPackageName binds NULL, and since NULL never equals anything in SQL, that
                // update then matches no row.
                SupportSQLiteStatement statement = UserMessageDao.this.updateAdapter.acquire();
                if (profileImage == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, profileImage);
                }
                if (lastMessage == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, lastMessage);
                }
                statement.bindLong(3, lastMessageTime);
                if (userName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, userName);
                }
                if (appPackageName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, appPackageName);
                }
                // The changed-row count from executeUpdateDelete is discarded, so the caller
                // cannot tell whether a user matched.
                UserMessageDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    UserMessageDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful was reached and
                    // otherwise rolls back. In either case the statement is then released so the
                    // next update can acquire it.
                    UserMessageDao.this.database.endTransaction();
                    UserMessageDao.this.updateAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override // app.database.dao.UserDao
    public final Object insertMessage(MessageData messageData, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public final Long call() throws Exception {
                // Here the transaction opens before the statement is acquired. The statement is
                // released in its own finally before success is marked, so a failed insert frees
                // the statement and then rolls back.
                UserMessageDao.this.database.beginTransaction();
                try {
                    MessageInsertionAdapter messageInsertionAdapter = UserMessageDao.this.messageInsertionAdapter;
                    SupportSQLiteStatement statement = messageInsertionAdapter.acquire();
                    long rowId;
                    try {
                        messageInsertionAdapter.bind(statement, messageData);
                        // The row id of the row just written becomes the coroutine's result.
                        rowId = statement.executeInsert();
                    } finally {
                        messageInsertionAdapter.release(statement);
                    }
                    UserMessageDao.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    UserMessageDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.database.dao.UserDao
    public final Object insertUser(User user, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public final Long call() throws Exception {
                // Uses the same transaction and release order as insertMessage, but for the User
                // table.
                UserMessageDao.this.database.beginTransaction();
                try {
                    UserInsertionAdapter userInsertionAdapter = UserMessageDao.this.userInsertionAdapter;
                    SupportSQLiteStatement statement = userInsertionAdapter.acquire();
                    long rowId;
                    try {
                        userInsertionAdapter.bind(statement, user);
                        rowId = statement.executeInsert();
                    } finally {
                        userInsertionAdapter.release(statement);
                    }
                    UserMessageDao.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    UserMessageDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.database.dao.UserDao
    public final boolean userExists(String userName, String appPackageName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM User WHERE user_name = ? AND app_package_name = ?", 2);
        query.bindString(1, userName);
        query.bindString(2, appPackageName);
        this.database.assertNotSuspendingTransaction();
        boolean exists = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Only the first matching row is examined, and its column 0 (the first User column
            // under SELECT *) decides the answer. No row gives false, a value of 7 gives true, and
            // a value of 0 gives false.
            if (cursor.moveToFirst()) {
                exists = true;
                if (cursor.getInt(0) == 0) {
                    exists = false;
                }
            }
            return exists;
        } finally {
            cursor.close();
            // Unlike the live-data queries, this one-shot query goes back to the pool as soon as
            // the cursor closes.
            query.release();
        }
    }
}
