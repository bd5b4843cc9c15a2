/*
 * Performs a single InAppOffers insert as a Callable for CoroutinesRoom.execute, using the DAO's
 * public database and offers adapter. The transaction commits only if insert returns normally.
 * Otherwise endTransaction rolls it back and the exception reaches the awaiting coroutine.
 */
package billing.inapp;

import com.fast.billingclient.database.entities.InAppOffers;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class OffersInsertCallable implements Callable
{
    public final InAppDetailDao repository;
    public final InAppOffers offers;

    public OffersInsertCallable(final InAppDetailDao repository, final InAppOffers offers) {
        this.repository = repository;
        this.offers = offers;
    }

    @Override
    public final Object call() throws Exception {
        this.repository.database.beginTransaction();
        try {
            this.repository.offersInsertionAdapter.insert(this.offers);
            this.repository.database.setTransactionSuccessful();
            // Returns Unit.INSTANCE because the Kotlin suspend caller expects a Unit result.
            return Unit.INSTANCE;
        }
        finally {
            this.repository.database.endTransaction();
        }
    }
}
