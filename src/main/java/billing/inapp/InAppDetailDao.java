package billing.inapp;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.activity.m_2;

import app.billing.ProductDetailsContinuation;

import com.fast.billingclient.database.entities.InAppOffers;
import com.fast.billingclient.database.entities.SkuDetail;

import fa.j_2;
import fa.r1_2;
import fa.w0_2;

import j9.i_2;

import w1.o_2;
import w1.p_2;
import w1.q_2;
import w1.u_2;
import w1.x_2;
import w1.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;

/**
 * Data access for the InApp_Detail and InAppOffers tables. Every query object and adapter here is
 * built on the same database object passed to the constructor, and all SQL lives in those helper
 * classes.
 */
public final class InAppDetailDao implements SkuDetailDao {
    public final OffersInsertionAdapter offersInsertionAdapter;
    public final o_2 database;
    public final DeleteSkuDetailQuery deleteSkuDetailQuery;
    public final DeleteOffersQuery deleteOffersQuery;
    public final UpdateCanPurchaseQuery updateCanPurchaseQuery;
    public final UpdateAllCanPurchaseQuery updateAllCanPurchaseQuery;
    public final SkuDetailInsertionAdapter skuDetailInsertionAdapter;

    public InAppDetailDao(final o_2 database) {
        this.database = database;
        this.skuDetailInsertionAdapter = new SkuDetailInsertionAdapter(database);
        this.offersInsertionAdapter = new OffersInsertionAdapter(database);
        this.deleteSkuDetailQuery = new DeleteSkuDetailQuery(database);
        this.deleteOffersQuery = new DeleteOffersQuery(database);
        new DeleteAllSkuDetailsQuery(database);
        this.updateCanPurchaseQuery = new UpdateCanPurchaseQuery(database);
        this.updateAllCanPurchaseQuery = new UpdateAllCanPurchaseQuery(database);
    }

    /**
     * Deletes the InApp_Detail rows for sku s. InAppOffers rows for that sku stay; deleteOffers
     * removes those.
     */
    public final void deleteSkuDetail(final String s) {
        this.database.b();
        final a2.g acquire = this.deleteSkuDetailQuery.a();
        // A null s binds SQL NULL. Since "sku=?" is never true against NULL, a null s deletes
        // nothing.
        if (s == null) {
            acquire.X(1);
        } else {
            acquire.l(1, s);
        }
        // The finally block runs even when the statement throws, so the statement always goes back
        // to deleteSkuDetailQuery.
        this.database.c();
        try {
            acquire.G();
            this.database.q();
        } finally {
            this.database.l();
            this.deleteSkuDetailQuery.d(acquire);
        }
    }

    /**
     * Deletes only the InAppOffers rows for sku s. A null s matches no row, for the same reason as
     * in deleteSkuDetail.
     */
    public final void deleteOffers(final String s) {
        this.database.b();
        final a2.g acquire = this.deleteOffersQuery.a();
        if (s == null) {
            acquire.X(1);
        } else {
            acquire.l(1, s);
        }
        this.database.c();
        try {
            acquire.G();
            this.database.q();
        } finally {
            this.database.l();
            this.deleteOffersQuery.d(acquire);
        }
    }

    /**
     * The lookup and the write share one try/finally bracket. The UPDATE is issued only when the
     * row exists and its flag differs. An unknown sku, or an unchanged value, writes nothing, and
     * this method never creates a row.
     */
    @Override
    public final void updateCanPurchase(final String s, final boolean b) {
        this.database.c();
        try {
            final SkuDetail skuDetail = this.getSkuDetail(s);
            if (skuDetail != null && skuDetail.getCanPurchase() != b) {
                this.updateCanPurchaseRow(s, b);
            }
            this.database.q();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final void updateAllCanPurchase(final boolean b) {
        // There is no WHERE clause, so every InApp_Detail row gets the same flag. InAppOffers is
        // not touched.
        this.database.b();
        final a2.g acquire = this.updateAllCanPurchaseQuery.a();
        // Booleans are stored as 1 or 0, and the readers treat any nonzero value as true.
        acquire.u(1, b ? 1L : 0L);
        this.database.c();
        try {
            acquire.G();
            this.database.q();
        } finally {
            this.database.l();
            this.updateAllCanPurchaseQuery.d(acquire);
        }
    }

    @Override
    public final SkuDetail getSkuDetail(final String s) {
        final w1.s acquire = w1.s.c(1, "SELECT * FROM InApp_Detail WHERE sku = ?");
        if (s == null) {
            acquire.X(1);
        } else {
            acquire.l(1, s);
        }
        this.database.b();
        final Cursor query = a.a_2.U(this.database, acquire);
        try {
            // Indices are resolved by column name before any row is read, so the reads do not
            // depend on column order in the table.
            final int columnIndexOrThrow = m_2.A(query, "sku");
            final int columnIndexOrThrow2 = m_2.A(query, "canPurchase");
            final int columnIndexOrThrow3 = m_2.A(query, "originalJson");
            final int columnIndexOrThrow4 = m_2.A(query, "productId");
            final int columnIndexOrThrow5 = m_2.A(query, "title");
            final int columnIndexOrThrow6 = m_2.A(query, "description");
            final int columnIndexOrThrow7 = m_2.A(query, "isSubscription");
            final int columnIndexOrThrow8 = m_2.A(query, "offerTag");
            final int columnIndexOrThrow9 = m_2.A(query, "offerToken");
            final int columnIndexOrThrow10 = m_2.A(query, "type");
            final int columnIndexOrThrow11 = m_2.A(query, "haveTrialPeriod");
            SkuDetail skuDetail;
            // Only the first row is read; any further rows with the same sku are ignored.
            if (query.moveToFirst()) {
                skuDetail = new SkuDetail();
                String sku;
                // A NULL text column stays null on the entity instead of becoming an empty string.
                if (query.isNull(columnIndexOrThrow)) {
                    sku = null;
                } else {
                    sku = query.getString(columnIndexOrThrow);
                }
                skuDetail.setSku(sku);
                // An integer flag maps to a boolean as nonzero → true, e.g. 1 → true and 0 →
                // false.
                skuDetail.setCanPurchase(query.getInt(columnIndexOrThrow2) != 0);
                String originalJson;
                if (query.isNull(columnIndexOrThrow3)) {
                    originalJson = null;
                } else {
                    originalJson = query.getString(columnIndexOrThrow3);
                }
                skuDetail.setOriginalJson(originalJson);
                String productId;
                if (query.isNull(columnIndexOrThrow4)) {
                    productId = null;
                } else {
                    productId = query.getString(columnIndexOrThrow4);
                }
                skuDetail.setProductId(productId);
                String title;
                if (query.isNull(columnIndexOrThrow5)) {
                    title = null;
                } else {
                    title = query.getString(columnIndexOrThrow5);
                }
                skuDetail.setTitle(title);
                String description;
                if (query.isNull(columnIndexOrThrow6)) {
                    description = null;
                } else {
                    description = query.getString(columnIndexOrThrow6);
                }
                skuDetail.setDescription(description);
                skuDetail.setSubscription(query.getInt(columnIndexOrThrow7) != 0);
                String offerTag;
                if (query.isNull(columnIndexOrThrow8)) {
                    offerTag = null;
                } else {
                    offerTag = query.getString(columnIndexOrThrow8);
                }
                skuDetail.setOfferTag(offerTag);
                String offerToken;
                if (query.isNull(columnIndexOrThrow9)) {
                    offerToken = null;
                } else {
                    offerToken = query.getString(columnIndexOrThrow9);
                }
                skuDetail.setOfferToken(offerToken);
                String type;
                if (query.isNull(columnIndexOrThrow10)) {
                    type = null;
                } else {
                    type = query.getString(columnIndexOrThrow10);
                }
                skuDetail.setType(type);
                skuDetail.setHaveTrialPeriod(query.getInt(columnIndexOrThrow11) != 0);
            } else {
                skuDetail = null;
            }
            return skuDetail;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final String getUnpurchasableSubsSku() {
        final w1.s acquire = w1.s.c(0, "Select sku from InApp_Detail where canPurchase=0 and type = 'subs'");
        this.database.b();
        final Cursor query = a.a_2.U(this.database, acquire);
        try {
            final boolean moveToFirst = query.moveToFirst();
            String string = null;
            if (moveToFirst) {
                if (!query.isNull(0)) {
                    string = query.getString(0);
                }
            }
            return string;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final ArrayList getAllSkuDetails() {
        final w1.s acquire = w1.s.c(0, "Select * from InApp_Detail");
        this.database.b();
        final Cursor query = a.a_2.U(this.database, acquire);
        try {
            final int columnIndexOrThrow = m_2.A(query, "sku");
            final int columnIndexOrThrow2 = m_2.A(query, "canPurchase");
            final int columnIndexOrThrow3 = m_2.A(query, "originalJson");
            final int columnIndexOrThrow4 = m_2.A(query, "productId");
            final int columnIndexOrThrow5 = m_2.A(query, "title");
            final int columnIndexOrThrow6 = m_2.A(query, "description");
            final int columnIndexOrThrow7 = m_2.A(query, "isSubscription");
            final int columnIndexOrThrow8 = m_2.A(query, "offerTag");
            final int columnIndexOrThrow9 = m_2.A(query, "offerToken");
            final int columnIndexOrThrow10 = m_2.A(query, "type");
            final int columnIndexOrThrow11 = m_2.A(query, "haveTrialPeriod");
            final ArrayList list = new ArrayList<SkuDetail>(query.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (query.moveToNext()) {
                final SkuDetail skuDetail = new SkuDetail();
                String sku;
                if (query.isNull(columnIndexOrThrow)) {
                    sku = null;
                } else {
                    sku = query.getString(columnIndexOrThrow);
                }
                skuDetail.setSku(sku);
                skuDetail.setCanPurchase(query.getInt(columnIndexOrThrow2) != 0);
                String originalJson;
                if (query.isNull(columnIndexOrThrow3)) {
                    originalJson = null;
                } else {
                    originalJson = query.getString(columnIndexOrThrow3);
                }
                skuDetail.setOriginalJson(originalJson);
                String productId;
                if (query.isNull(columnIndexOrThrow4)) {
                    productId = null;
                } else {
                    productId = query.getString(columnIndexOrThrow4);
                }
                skuDetail.setProductId(productId);
                String title;
                if (query.isNull(columnIndexOrThrow5)) {
                    title = null;
                } else {
                    title = query.getString(columnIndexOrThrow5);
                }
                skuDetail.setTitle(title);
                String description;
                if (query.isNull(columnIndexOrThrow6)) {
                    description = null;
                } else {
                    description = query.getString(columnIndexOrThrow6);
                }
                skuDetail.setDescription(description);
                skuDetail.setSubscription(query.getInt(columnIndexOrThrow7) != 0);
                String offerTag;
                if (query.isNull(columnIndexOrThrow8)) {
                    offerTag = null;
                } else {
                    offerTag = query.getString(columnIndexOrThrow8);
                }
                skuDetail.setOfferTag(offerTag);
                String offerToken;
                if (query.isNull(columnIndexOrThrow9)) {
                    offerToken = null;
                } else {
                    offerToken = query.getString(columnIndexOrThrow9);
                }
                skuDetail.setOfferToken(offerToken);
                String type;
                if (query.isNull(columnIndexOrThrow10)) {
                    type = null;
                } else {
                    type = query.getString(columnIndexOrThrow10);
                }
                skuDetail.setType(type);
                skuDetail.setHaveTrialPeriod(query.getInt(columnIndexOrThrow11) != 0);
                list.add(skuDetail);
            }
            return list;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final u_2 observeSkuDetail(final String s) {
        final w1.s acquire = w1.s.c(1, "Select * From InApp_Detail Where sku=?");
        acquire.l(1, s);
        return this.database.e.b(new String[]{"InApp_Detail"}, new OffersQueryTask(this, acquire));
    }

    @Override
    public final Object insertOffer(final InAppOffers inAppOffers, final SkuDetailContinuation skuDetailContinuation) {
        return a0.e_2.h(this.database, new OffersInsertCallable(this, inAppOffers), skuDetailContinuation);
    }

    @Override
    public final Object runInTransaction(final i_2 function1, final ProductDetailsContinuation productDetailsContinuation) {
        final o_2 database = this.database;
        final OffersInsertTask callable = new OffersInsertTask(this, function1);
        final q_2 callable2 = new q_2(database, callable, null);
        final x_2 transactionElement = productDetailsContinuation.getContext().b(x_2.c);
        n9.e_2 continuationInterceptor;
        if (transactionElement != null) {
            continuationInterceptor = transactionElement.a;
        } else {
            continuationInterceptor = null;
        }
        if (continuationInterceptor != null) {
            return fa.e_2.g(continuationInterceptor, callable2, productDetailsContinuation);
        }
        n9.f_2 context = productDetailsContinuation.getContext();
        final j_2 cancellableContinuation = new j_2<>(1, m_2.I(productDetailsContinuation));
        cancellableContinuation.r();
        try {
            // If no transaction executor is set, the method ends in an exception before any work
            // is submitted.
            final y_2 transactionExecutor = database.c;
            if (transactionExecutor != null) {
                transactionExecutor.execute(new p_2(context, cancellableContinuation, database, callable2));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                throw null;
            }
        } catch (RejectedExecutionException cause) {
            cancellableContinuation.i(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", cause));
        }
        return cancellableContinuation.q();
    }

    @Override
    public final Object getOffers(final String s, final n9.d_2<? super List<InAppOffers>> continuation2) {
        final w1.s acquire = w1.s.c(1, "Select * From InAppOffers Where sku=?");
        if (s == null) {
            acquire.X(1);
        } else {
            acquire.l(1, s);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final o_2 database = this.database;
        final Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                final Cursor query = a.a_2.U(InAppDetailDao.this.database, acquire);
                try {
                    final int columnIndexOrThrow = m_2.A(query, "offersId");
                    final int columnIndexOrThrow2 = m_2.A(query, "offerToken");
                    final int columnIndexOrThrow3 = m_2.A(query, "sku");
                    final int columnIndexOrThrow4 = m_2.A(query, "formattedPrice");
                    final int columnIndexOrThrow5 = m_2.A(query, "billingPeriod");
                    final int columnIndexOrThrow6 = m_2.A(query, "priceCurrencyCode");
                    final int columnIndexOrThrow7 = m_2.A(query, "priceAmountMicros");
                    final int columnIndexOrThrow8 = m_2.A(query, "convertedBillingAmount");
                    final int columnIndexOrThrow9 = m_2.A(query, "billingCycleCount");
                    final int columnIndexOrThrow10 = m_2.A(query, "recurrenceMode");
                    final int columnIndexOrThrow11 = m_2.A(query, "readableDurationDay");
                    final ArrayList list = new ArrayList<InAppOffers>(query.getCount());
                    while (query.moveToNext()) {
                        final InAppOffers inAppOffers = new InAppOffers();
                        String offersId;
                        if (query.isNull(columnIndexOrThrow)) {
                            offersId = null;
                        } else {
                            offersId = query.getString(columnIndexOrThrow);
                        }
                        inAppOffers.setOffersId(offersId);
                        String offerToken;
                        if (query.isNull(columnIndexOrThrow2)) {
                            offerToken = null;
                        } else {
                            offerToken = query.getString(columnIndexOrThrow2);
                        }
                        inAppOffers.setOfferToken(offerToken);
                        String sku;
                        if (query.isNull(columnIndexOrThrow3)) {
                            sku = null;
                        } else {
                            sku = query.getString(columnIndexOrThrow3);
                        }
                        inAppOffers.setSku(sku);
                        String formattedPrice;
                        if (query.isNull(columnIndexOrThrow4)) {
                            formattedPrice = null;
                        } else {
                            formattedPrice = query.getString(columnIndexOrThrow4);
                        }
                        inAppOffers.setFormattedPrice(formattedPrice);
                        String billingPeriod;
                        if (query.isNull(columnIndexOrThrow5)) {
                            billingPeriod = null;
                        } else {
                            billingPeriod = query.getString(columnIndexOrThrow5);
                        }
                        inAppOffers.setBillingPeriod(billingPeriod);
                        String priceCurrencyCode;
                        if (query.isNull(columnIndexOrThrow6)) {
                            priceCurrencyCode = null;
                        } else {
                            priceCurrencyCode = query.getString(columnIndexOrThrow6);
                        }
                        inAppOffers.setPriceCurrencyCode(priceCurrencyCode);
                        inAppOffers.setPriceAmountMicros(query.getLong(columnIndexOrThrow7));
                        inAppOffers.setConvertedBillingAmount(query.getDouble(columnIndexOrThrow8));
                        inAppOffers.setBillingCycleCount(query.getInt(columnIndexOrThrow9));
                        inAppOffers.setRecurrenceMode(query.getInt(columnIndexOrThrow10));
                        inAppOffers.setReadableDurationDay(query.getInt(columnIndexOrThrow11));
                        list.add(inAppOffers);
                    }
                    return list;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        };
        // When both database checks hold, the callable runs right here and its list is returned
        // directly. sneakyThrow lets its checked exceptions pass through unwrapped.
        if (database.n() && database.j()) {
            try {
                return callable.call();
            } catch (final Exception e) {
                throw sneakyThrow(e);
            }
        }
        // Otherwise a dispatcher carried by a transactionElement in the context is preferred, with
        // m_2.E(database) as the fallback. The two paths differ only in the dispatcher they use.
        final x_2 transactionElement = continuation2.getContext().b(x_2.c);
        n9.e_2 queryDispatcher;
        if (transactionElement != null) {
            final n9.e_2 transactionDispatcher = transactionElement.a;
            if (transactionDispatcher != null) {
                queryDispatcher = transactionDispatcher;
                final j_2<Object> cancellableContinuation = new j_2<>(1, m_2.I(continuation2));
                cancellableContinuation.r();
                final r1_2 job = fa.e_2.d(w0_2.a, queryDispatcher, 0, new w1.d_2(callable, cancellableContinuation, null), 2);
                cancellableContinuation.t(new w1.c_2(cancellationSignal, job));
                return cancellableContinuation.q();
            }
        }
        queryDispatcher = m_2.E(database);
        final j_2<Object> cancellableContinuation = new j_2<>(1, m_2.I(continuation2));
        cancellableContinuation.r();
        final r1_2 job = fa.e_2.d(w0_2.a, queryDispatcher, 0, new w1.d_2(callable, cancellableContinuation, null), 2);
        cancellableContinuation.t(new w1.c_2(cancellationSignal, job));
        return cancellableContinuation.q();
    }

    /**
     * The SQL is INSERT OR REPLACE, so an existing row with the same key is overwritten in full,
     * canPurchase included.
     */
    public final Object insertSkuDetail(final SkuDetail skuDetail, final SkuDetailContinuation skuDetailContinuation) {
        return a0.e_2.h(this.database, new SkuDetailInsertTask(this, skuDetail), skuDetailContinuation);
    }

    public final void updateCanPurchaseRow(final String s, final boolean b) {
        this.database.b();
        final a2.g acquire = this.updateCanPurchaseQuery.a();
        // Parameter 1 is the 0/1 flag and parameter 2 is the sku, matching "SET canPurchase = ?
        // WHERE sku = ?". Swapping them would compare sku to 0 or 1.
        acquire.u(1, b ? 1L : 0L);
        acquire.l(2, s);
        this.database.c();
        try {
            acquire.G();
            this.database.q();
        } finally {
            this.database.l();
            this.updateCanPurchaseQuery.d(acquire);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
