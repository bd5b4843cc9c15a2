/*
 * Supplies a reusable compiled statement that deletes the InAppOffers rows whose sku equals the
 * single argument the caller binds.
 */
package billing.inapp;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOffersQuery extends SharedSQLiteStatement
{
    public DeleteOffersQuery(final RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "Delete from InAppOffers where sku=?";
    }
}
