package billing.inapp;

import w1.o_2;
import w1.w_2;

/**
 * Deletes the InAppOffers rows for one sku; a NULL sku matches none.
 */
public final class DeleteOffersQuery extends w_2
{
    public DeleteOffersQuery(final o_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String c() {
        return "Delete from InAppOffers where sku=?";
    }
}
