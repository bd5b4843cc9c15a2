package billing.inapp;

import w1.o_2;
import w1.w_2;

/**
 * Deletes every InApp_Detail row, with no WHERE clause; InAppOffers rows are untouched.
 */
public final class DeleteAllSkuDetailsQuery extends w_2
{
    public DeleteAllSkuDetailsQuery(final o_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String c() {
        return "DELETE FROM InApp_Detail";
    }
}
