/*
 * Performs a single SkuDetail insert as a Callable for CoroutinesRoom.execute, using the DAO's
 * public database and SkuDetail adapter. The transaction commits only if insert returns normally.
 * Otherwise endTransaction rolls it back and the exception reaches the awaiting coroutine.
 */
package billing.inapp;

import com.fast.billingclient.database.entities.SkuDetail;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class SkuDetailInsertTask implements Callable
{
    public final InAppDetailDao repository;
    public final SkuDetail detail;

    public SkuDetailInsertTask(final InAppDetailDao repository, final SkuDetail detail) {
        this.repository = repository;
        this.detail = detail;
    }

    @Override
    public final Object call() throws Exception {
        this.repository.database.beginTransaction();
        try {
            this.repository.skuDetailInsertionAdapter.insert(this.detail);
            this.repository.database.setTransactionSuccessful();
            // Returns Unit.INSTANCE because the Kotlin suspend caller expects a Unit result.
            return Unit.INSTANCE;
        }
        finally {
            this.repository.database.endTransaction();
        }
    }
}
