package billing.inapp;

import com.fast.billingclient.database.entities.InAppOffers;

import w1.o_2;

/**
 * Binds an InAppOffers to the 11-column INSERT OR REPLACE into InAppOffers. Bind indices follow
 * the column order in c(), and getOffers reads them back by name.
 */
public final class OffersInsertionAdapter extends w1.g
{
    public OffersInsertionAdapter(final o_2 appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final void e(final a2.g statement, final Object o) {
        final InAppOffers inAppOffers = (InAppOffers)o;
        if (inAppOffers.getOffersId() == null) {
            statement.X(1);
        }
        else {
            statement.l(1, inAppOffers.getOffersId());
        }
        if (inAppOffers.getOfferToken() == null) {
            statement.X(2);
        }
        else {
            statement.l(2, inAppOffers.getOfferToken());
        }
        if (inAppOffers.getSku() == null) {
            statement.X(3);
        }
        else {
            statement.l(3, inAppOffers.getSku());
        }
        if (inAppOffers.getFormattedPrice() == null) {
            statement.X(4);
        }
        else {
            statement.l(4, inAppOffers.getFormattedPrice());
        }
        if (inAppOffers.getBillingPeriod() == null) {
            statement.X(5);
        }
        else {
            statement.l(5, inAppOffers.getBillingPeriod());
        }
        if (inAppOffers.getPriceCurrencyCode() == null) {
            statement.X(6);
        }
        else {
            statement.l(6, inAppOffers.getPriceCurrencyCode());
        }
        // priceAmountMicros is bound as a long, so it is stored as-is with no rounding.
        statement.u(7, inAppOffers.getPriceAmountMicros());
        // This setter takes the value first and the index second, unlike the others here.
        statement.V(inAppOffers.getConvertedBillingAmount(), 8);
        statement.u(9, inAppOffers.getBillingCycleCount());
        statement.u(10, inAppOffers.getRecurrenceMode());
        statement.u(11, inAppOffers.getReadableDurationDay());
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `InAppOffers` (`offersId`,`offerToken`,`sku`,`formattedPrice`,`billingPeriod`,`priceCurrencyCode`,`priceAmountMicros`,`convertedBillingAmount`,`billingCycleCount`,`recurrenceMode`,`readableDurationDay`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
