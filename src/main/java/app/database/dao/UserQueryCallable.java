/*
 * Maps the rows of a bound User query into a list of User objects on each call.
 * UserMessageDao.getUsers builds the query and passes it here with the DAO, whose database this
 * callable reads. The live data from the invalidation tracker calls it again whenever the User
 * table is invalidated. Each call opens and closes its own cursor, and the bound query is returned
 * to Room's pool only at finalization.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.wa.status.app.downloader.photo.video.status.data.database.entities.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public final class UserQueryCallable implements Callable<List<User>> {
    public final RoomSQLiteQuery statement;
    public final UserMessageDao dao;

    public UserQueryCallable(UserMessageDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<User> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Finding indexes by column name keeps the mapping correct whatever column order
            // SELECT * returns, and a missing column throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_name");
            int profileImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_img");
            int appPackageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_package_name");
            int lastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message");
            int lastMessageTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_time");
            // An empty table, or no rows for the package, yields an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The four text columns turn SQL NULL into null, and id and last_message_time are
                // read as longs without a null check.
                arrayList.add(new User(cursor.getLong(idIndex), cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex), cursor.isNull(profileImageIndex) ? null : cursor.getString(profileImageIndex), cursor.isNull(appPackageNameIndex) ? null : cursor.getString(appPackageNameIndex), cursor.isNull(lastMessageIndex) ? null : cursor.getString(lastMessageIndex), cursor.getLong(lastMessageTimeIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Tying the release to garbage collection lets every re-run reuse the same bound query.
     */
    public final void finalize() {
        this.statement.release();
    }
}
