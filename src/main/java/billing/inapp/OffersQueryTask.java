/*
 * Reads one product row by sku from the DAO when called. It holds the DAO and the sku it was built
 * with.
 */
package billing.inapp;

import com.fast.billingclient.database.entities.SkuDetail;

import java.util.concurrent.Callable;

/**
 * Reads one product for the live data of observeSkuDetail; it runs again each time InApp_Detail
 * changes.
 */
public final class OffersQueryTask implements Callable<SkuDetail> {
    public final InAppDetailDao repository;
    public final String sku;

    public OffersQueryTask(final InAppDetailDao repository, final String sku) {
        this.repository = repository;
        this.sku = sku;
    }

    @Override
    public final SkuDetail call() {
        // The sku is fixed at construction, so every run reads the same product.
        return this.repository.getSkuDetail(this.sku);
    }
}
