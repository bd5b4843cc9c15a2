/*
 * Supplies a reusable compiled statement for Room that deletes every row from InApp_Detail and
 * takes no bound arguments.
 */
package billing.inapp;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllSkuDetailsQuery extends SharedSQLiteStatement
{
    public DeleteAllSkuDetailsQuery(final RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM InApp_Detail";
    }
}
