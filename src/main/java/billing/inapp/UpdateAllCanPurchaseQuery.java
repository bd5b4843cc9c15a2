/*
 * Supplies a reusable compiled UPDATE that has no WHERE clause. It sets canPurchase on every
 * InApp_Detail row to the single bound value.
 */
package billing.inapp;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateAllCanPurchaseQuery extends SharedSQLiteStatement
{
    public UpdateAllCanPurchaseQuery(final RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE InApp_Detail SET canPurchase = ? ";
    }
}
