package billing.inapp;

import w1.o_2;
import w1.w_2;

/**
 * Deletes the InApp_Detail rows for one sku; a NULL sku matches none.
 */
public final class DeleteSkuDetailQuery extends w_2
{
    public DeleteSkuDetailQuery(final o_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String c() {
        return "Delete from InApp_Detail where sku=?";
    }
}
