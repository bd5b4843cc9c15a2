/*
 * Turns the rows of a bound Room query into a list of MessageData objects.
 * UserMessageDao.getMessages builds and binds the query, then passes it here together with the
 * DAO. The live data returned by the invalidation tracker runs this callable again whenever the
 * MessageData table is invalidated. Each run opens a fresh cursor on the DAO's database and closes
 * it before returning, while the bound query stays held until finalization returns it to Room's
 * pool.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.wa.status.app.downloader.photo.video.status.data.database.entities.MessageData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public final class MessageDataCallable implements Callable<List<MessageData>> {
    public final RoomSQLiteQuery statement;
    public final UserMessageDao dao;

    public MessageDataCallable(UserMessageDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<MessageData> call() throws Exception {
        // The cursor is not copied and must be closed in the finally below on every path,
        // including when a column lookup throws.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Indexes are looked up by column name once per run rather than assumed by position,
            // and a missing column throws instead of reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
            int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            int appPackageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_package_name");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            // Sized from the row count so the list does not grow while it fills; an empty result
            // gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The four text columns turn SQL NULL into null, id and timestamp are read as
                // longs without a null check, and any non-zero is_deleted value becomes true.
                arrayList.add(new MessageData(cursor.getLong(idIndex), cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex), cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex), cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex), cursor.isNull(appPackageNameIndex) ? null : cursor.getString(appPackageNameIndex), cursor.getLong(timestampIndex), cursor.getInt(isDeletedIndex) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Releasing here rather than at the end of call() keeps the same bound query usable for every
     * re-run.
     */
    public final void finalize() {
        this.statement.release();
    }
}
