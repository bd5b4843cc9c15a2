/*
 * Binds an InAppOffers entity to an INSERT OR REPLACE statement on the InAppOffers table.
 * EntityInsertionAdapter compiles that SQL and reuses it for each insert. A row that collides with
 * an existing key replaces the existing row instead of failing.
 */
package billing.inapp;

import com.fast.billingclient.database.entities.InAppOffers;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class OffersInsertionAdapter extends EntityInsertionAdapter
{
    public OffersInsertionAdapter(final RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final InAppOffers inAppOffers = (InAppOffers)o;
        // Each nullable string is bound with bindNull when it is null, because SQLite's bindString
        // rejects a null value.
        if (inAppOffers.getOffersId() == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, inAppOffers.getOffersId());
        }
        if (inAppOffers.getOfferToken() == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, inAppOffers.getOfferToken());
        }
        if (inAppOffers.getSku() == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, inAppOffers.getSku());
        }
        if (inAppOffers.getFormattedPrice() == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, inAppOffers.getFormattedPrice());
        }
        if (inAppOffers.getBillingPeriod() == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, inAppOffers.getBillingPeriod());
        }
        if (inAppOffers.getPriceCurrencyCode() == null) {
            statement.bindNull(6);
        }
        else {
            statement.bindString(6, inAppOffers.getPriceCurrencyCode());
        }
        // priceAmountMicros binds as a long and convertedBillingAmount as a double. The three int
        // counters are widened to long for bindLong, and SQLite stores them as integers.
        statement.bindLong(7, inAppOffers.getPriceAmountMicros());
        statement.bindDouble(8, inAppOffers.getConvertedBillingAmount());
        statement.bindLong(9, inAppOffers.getBillingCycleCount());
        statement.bindLong(10, inAppOffers.getRecurrenceMode());
        statement.bindLong(11, inAppOffers.getReadableDurationDay());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `InAppOffers` (`offersId`,`offerToken`,`sku`,`formattedPrice`,`billingPeriod`,`priceCurrencyCode`,`priceAmountMicros`,`convertedBillingAmount`,`billingCycleCount`,`recurrenceMode`,`readableDurationDay`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
