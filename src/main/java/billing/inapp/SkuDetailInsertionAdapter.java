package billing.inapp;

import com.fast.billingclient.database.entities.SkuDetail;

import w1.o_2;

/**
 * Binds a SkuDetail to the 11-column INSERT OR REPLACE into InApp_Detail. Index n in e must match
 * the nth column listed in c(), or values land in the wrong columns.
 */
public final class SkuDetailInsertionAdapter extends w1.g
{
    public SkuDetailInsertionAdapter(final o_2 appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final void e(final a2.g statement, final Object o) {
        final SkuDetail skuDetail = (SkuDetail)o;
        // A null string binds SQL NULL, which getSkuDetail and getAllSkuDetails read back as null.
        if (skuDetail.getSku() == null) {
            statement.X(1);
        }
        else {
            statement.l(1, skuDetail.getSku());
        }
        // Booleans are stored as 1 or 0 at positions 2, 7 and 11, matching the nonzero checks in
        // InAppDetailDao.
        statement.u(2, skuDetail.getCanPurchase() ? 1 : 0);
        if (skuDetail.getOriginalJson() == null) {
            statement.X(3);
        }
        else {
            statement.l(3, skuDetail.getOriginalJson());
        }
        if (skuDetail.getProductId() == null) {
            statement.X(4);
        }
        else {
            statement.l(4, skuDetail.getProductId());
        }
        if (skuDetail.getTitle() == null) {
            statement.X(5);
        }
        else {
            statement.l(5, skuDetail.getTitle());
        }
        if (skuDetail.getDescription() == null) {
            statement.X(6);
        }
        else {
            statement.l(6, skuDetail.getDescription());
        }
        statement.u(7, skuDetail.isSubscription() ? 1 : 0);
        if (skuDetail.getOfferTag() == null) {
            statement.X(8);
        }
        else {
            statement.l(8, skuDetail.getOfferTag());
        }
        if (skuDetail.getOfferToken() == null) {
            statement.X(9);
        }
        else {
            statement.l(9, skuDetail.getOfferToken());
        }
        if (skuDetail.getType() == null) {
            statement.X(10);
        }
        else {
            statement.l(10, skuDetail.getType());
        }
        statement.u(11, skuDetail.getHaveTrialPeriod() ? 1 : 0);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `InApp_Detail` (`sku`,`canPurchase`,`originalJson`,`productId`,`title`,`description`,`isSubscription`,`offerTag`,`offerToken`,`type`,`haveTrialPeriod`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
