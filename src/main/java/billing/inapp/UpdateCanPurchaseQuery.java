package billing.inapp;

import w1.o_2;
import w1.w_2;

/**
 * Parameter 1 is the 0/1 flag and parameter 2 is the sku to match.
 */
public final class UpdateCanPurchaseQuery extends w_2
{
    public UpdateCanPurchaseQuery(final o_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String c() {
        return "UPDATE InApp_Detail SET canPurchase = ? WHERE sku = ?";
    }
}
