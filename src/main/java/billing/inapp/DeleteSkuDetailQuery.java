/*
 * Supplies a reusable compiled statement that deletes the InApp_Detail rows whose sku equals the
 * single argument the caller binds.
 */
package billing.inapp;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSkuDetailQuery extends SharedSQLiteStatement
{
    public DeleteSkuDetailQuery(final RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "Delete from InApp_Detail where sku=?";
    }
}
