package billing.inapp;

import w1.o_2;
import w1.w_2;

/**
 * There is no WHERE clause, so every InApp_Detail row gets the bound flag.
 */
public final class UpdateAllCanPurchaseQuery extends w_2
{
    public UpdateAllCanPurchaseQuery(final o_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String c() {
        return "UPDATE InApp_Detail SET canPurchase = ? ";
    }
}
