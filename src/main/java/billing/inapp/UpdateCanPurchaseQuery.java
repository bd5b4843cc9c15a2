/*
 * Supplies a reusable compiled UPDATE that sets canPurchase for rows with the given sku. The flag
 * binds at position 1 and the sku at position 2.
 */
package billing.inapp;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCanPurchaseQuery extends SharedSQLiteStatement
{
    public UpdateCanPurchaseQuery(final RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE InApp_Detail SET canPurchase = ? WHERE sku = ?";
    }
}
