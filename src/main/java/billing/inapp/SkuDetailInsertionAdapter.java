/*
 * Binds a SkuDetail entity to an INSERT OR REPLACE statement on InApp_Detail.
 * EntityInsertionAdapter compiles that SQL and reuses it for each insert. A row whose key already
 * exists is replaced, so storing a detail again also resets its canPurchase flag to the entity's
 * value.
 */
package billing.inapp;

import com.fast.billingclient.database.entities.SkuDetail;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SkuDetailInsertionAdapter extends EntityInsertionAdapter
{
    public SkuDetailInsertionAdapter(final RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final SkuDetail skuDetail = (SkuDetail)o;
        // Each nullable string is bound with bindNull when it is null, because SQLite's bindString
        // rejects a null value.
        if (skuDetail.getSku() == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, skuDetail.getSku());
        }
        // Booleans are stored as 1 or 0, the form the DAO decodes with getInt != 0. Example: a
        // detail with canPurchase true writes 1, and reading that row back gives true again.
        statement.bindLong(2, skuDetail.getCanPurchase() ? 1 : 0);
        if (skuDetail.getOriginalJson() == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, skuDetail.getOriginalJson());
        }
        if (skuDetail.getProductId() == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, skuDetail.getProductId());
        }
        if (skuDetail.getTitle() == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, skuDetail.getTitle());
        }
        if (skuDetail.getDescription() == null) {
            statement.bindNull(6);
        }
        else {
            statement.bindString(6, skuDetail.getDescription());
        }
        statement.bindLong(7, skuDetail.isSubscription() ? 1 : 0);
        if (skuDetail.getOfferTag() == null) {
            statement.bindNull(8);
        }
        else {
            statement.bindString(8, skuDetail.getOfferTag());
        }
        if (skuDetail.getOfferToken() == null) {
            statement.bindNull(9);
        }
        else {
            statement.bindString(9, skuDetail.getOfferToken());
        }
        if (skuDetail.getType() == null) {
            statement.bindNull(10);
        }
        else {
            statement.bindString(10, skuDetail.getType());
        }
        statement.bindLong(11, skuDetail.getHaveTrialPeriod() ? 1 : 0);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `InApp_Detail` (`sku`,`canPurchase`,`originalJson`,`productId`,`title`,`description`,`isSubscription`,`offerTag`,`offerToken`,`type`,`haveTrialPeriod`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
