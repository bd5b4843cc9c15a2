package app.database.dao;

import android.database.Cursor;

import androidx.activity.m_2;

import com.wa.status.app.downloader.photo.video.status.data.database.entities.MessageData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import db.Query;

/**
 * Maps every row of the bound message query to a MessageData. An empty result yields an empty
 * list, never null.
 */
public final class MessageDataCallable implements Callable<List<MessageData>> {
    public final Query statement;
    public final UserMessageDao dao;

    public MessageDataCallable(UserMessageDao dao, Query statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<MessageData> call() throws Exception {
        Cursor cursor = dbutil.QueryUtils.query(this.dao.database, this.statement);
        try {
            // Column indexes are resolved by name once, before the loop, so the select may return
            // its columns in any order.
            int idIndex = m_2.A(cursor, "id");
            int messageTypeIndex = m_2.A(cursor, "message_type");
            int messageIndex = m_2.A(cursor, "message");
            int userNameIndex = m_2.A(cursor, "userName");
            int appPackageNameIndex = m_2.A(cursor, "app_package_name");
            int timestampIndex = m_2.A(cursor, "timestamp");
            int isDeletedIndex = m_2.A(cursor, "is_deleted");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns keep SQL NULL as null; is_deleted reads as true for any nonzero
                // value, so 2 counts as deleted.
                arrayList.add(new MessageData(cursor.getLong(idIndex), cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex), cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex), cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex), cursor.isNull(appPackageNameIndex) ? null : cursor.getString(appPackageNameIndex), cursor.getLong(timestampIndex), cursor.getInt(isDeletedIndex) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * call() never releases the statement, so it can run again; the query is freed only when this
     * object is finalized.
     */
    public final void finalize() {
        this.statement.release();
    }
}
