/*
 * Implements SkuDetailDao over two Room tables: InApp_Detail rows map to SkuDetail and InAppOffers
 * rows map to InAppOffers. The constructor builds one insertion adapter and one shared statement
 * per write, all on the same RoomDatabase. Each blocking method pairs every acquired statement,
 * pooled query and cursor with a release in a finally block, and each checks, directly or through
 * getSkuDetail and updateCanPurchaseRow, that it is not called from a suspending transaction's
 * context. The inserts and getOffers return the Object from CoroutinesRoom.execute, so Kotlin
 * coroutines await them. observeSkuDetail instead returns LiveData that Room refreshes when
 * InApp_Detail changes.
 */
package billing.inapp;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fast.billingclient.database.entities.InAppOffers;
import com.fast.billingclient.database.entities.SkuDetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InAppDetailDao implements SkuDetailDao {
    /**
     * The adapters and shared statements are created once per DAO and reused on every call. A
     * shared statement hands out a compiled statement through acquire, and the caller must give it
     * back with release.
     */
    public final OffersInsertionAdapter offersInsertionAdapter;
    /**
     * Public because OffersInsertCallable and SkuDetailInsertTask reach through this field to open
     * their own transactions on the same database.
     */
    public final RoomDatabase database;
    public final DeleteSkuDetailQuery deleteSkuDetailQuery;
    public final DeleteOffersQuery deleteOffersQuery;
    public final UpdateCanPurchaseQuery updateCanPurchaseQuery;
    public final UpdateAllCanPurchaseQuery updateAllCanPurchaseQuery;
    public final SkuDetailInsertionAdapter skuDetailInsertionAdapter;

    /**
     * Every helper is built on the same database, so a transaction opened on this.database covers
     * the statements the helpers execute.
     */
    public InAppDetailDao(final RoomDatabase database) {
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
     * Deletes the InApp_Detail row for the sku in its own transaction. A null sku is bound as SQL
     * NULL, and because sku = NULL is never true in SQLite, that call deletes nothing.
     */
    public final void deleteSkuDetail(final String s) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.deleteSkuDetailQuery.acquire();
        if (s == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, s);
        }
        // The argument is bound before the transaction opens. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releases the statement only after the transaction has ended. Without the release,
            // the next acquire would compile a new statement instead of reusing this one.
            this.deleteSkuDetailQuery.release(acquire);
        }
    }

    /**
     * Follows the same steps as deleteSkuDetail, but on InAppOffers. Example: if three offers are
     * stored under one sku, one call removes all three.
     */
    public final void deleteOffers(final String s) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.deleteOffersQuery.acquire();
        if (s == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, s);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOffersQuery.release(acquire);
        }
    }

    @Override
    public final void updateCanPurchase(final String s, final boolean b) {
        this.database.beginTransaction();
        try {
            final SkuDetail skuDetail = this.getSkuDetail(s);
            if (skuDetail != null && skuDetail.getCanPurchase() != b) {
                // updateCanPurchaseRow begins its own transaction, which nests inside the one
                // opened above. Its change becomes durable only when the outer transaction
                // commits.
                this.updateCanPurchaseRow(s, b);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateAllCanPurchase(final boolean b) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.updateAllCanPurchaseQuery.acquire();
        acquire.bindLong(1, b ? 1L : 0L);
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateAllCanPurchaseQuery.release(acquire);
        }
    }

    @Override
    public final SkuDetail getSkuDetail(final String s) {
        // Room's pooled query holds the SQL and one argument slot. The finally block returns it to
        // the pool after closing the cursor.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM InApp_Detail WHERE sku = ?", 1);
        if (s == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, s);
        }
        this.database.assertNotSuspendingTransaction();
        // false skips Room's optional copy of the cursor into memory, and the null signal means
        // the query cannot be cancelled.
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column positions are resolved by name once, before any row is read.
            // getColumnIndexOrThrow throws if any of these eleven columns is missing, so a change
            // to the table must be mirrored here and in getAllSkuDetails.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "sku");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "canPurchase");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "originalJson");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "productId");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "isSubscription");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "offerTag");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "offerToken");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "type");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "haveTrialPeriod");
            SkuDetail skuDetail;
            // Reads only the first matching row. If several rows shared a sku, the others would
            // not be read.
            if (query.moveToFirst()) {
                skuDetail = new SkuDetail();
                String sku;
                // Each text column is checked for NULL before getString, so SQL NULL becomes null
                // in the entity instead of being read as text.
                if (query.isNull(columnIndexOrThrow)) {
                    sku = null;
                } else {
                    sku = query.getString(columnIndexOrThrow);
                }
                skuDetail.setSku(sku);
                // Booleans are stored as integers and any nonzero value reads as true. Example: 1
                // gives true and 0 gives false. The same rule decodes isSubscription and
                // haveTrialPeriod below.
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
            // The cursor is closed before the pooled query is released. Both run whether the
            // mapping returns normally or throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final String getUnpurchasableSubsSku() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select sku from InApp_Detail where canPurchase=0 and type = 'subs'", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            final boolean moveToFirst = query.moveToFirst();
            String string = null;
            if (moveToFirst) {
                // Column 0 is sku, the only column this query selects.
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
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * from InApp_Detail", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "sku");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "canPurchase");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "originalJson");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "productId");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "isSubscription");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "offerTag");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "offerToken");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "type");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "haveTrialPeriod");
            // getCount sizes the list up front, so it holds every row without growing.
            final ArrayList list = new ArrayList<SkuDetail>(query.getCount());
            // A fresh cursor sits before the first row. The first moveToNext lands on row one, and
            // the loop stops after the last row.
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
    public final LiveData<SkuDetail> observeSkuDetail(final String s) {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"InApp_Detail"}, false, new OffersQueryTask(this, s));
    }

    @Override
    public final Object insertOffer(final InAppOffers inAppOffers, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new OffersInsertCallable(this, inAppOffers), continuation);
    }

    @Override
    public final Object runInTransaction(final Function1<? super Continuation<? super Unit>, ?> function1, final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, function1, continuation);
    }

    @Override
    public final Object getOffers(final String s, final Continuation<? super List<InAppOffers>> continuation2) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * From InAppOffers Where sku=?", 1);
        if (s == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, s);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final RoomDatabase database = this.database;
        // The pooled query is released in the callable's finally block, not in getOffers, because
        // its bound sku must remain in place until the callable has run.
        final Callable<List<InAppOffers>> callable = new Callable<List<InAppOffers>>() {
            @Override
            public final List<InAppOffers> call() throws Exception {
                final Cursor query = DBUtil.query(InAppDetailDao.this.database, acquire, false, null);
                try {
                    // Resolving each column by name makes a missing column throw. This list must
                    // stay in step with OffersInsertionAdapter's column list.
                    final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "offersId");
                    final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "offerToken");
                    final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "sku");
                    final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "formattedPrice");
                    final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "billingPeriod");
                    final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "priceCurrencyCode");
                    final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "priceAmountMicros");
                    final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "convertedBillingAmount");
                    final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "billingCycleCount");
                    final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "recurrenceMode");
                    final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "readableDurationDay");
                    // An empty result gives an empty list, so a sku with no offers resumes the
                    // caller with an empty list rather than null.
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
                        // The numeric columns are read directly without a null check:
                        // priceAmountMicros as a long, convertedBillingAmount as a double, and the
                        // three counters as ints. This matches how OffersInsertionAdapter binds
                        // them.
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
        // false runs the read without a transaction. The list is delivered to continuation2 when
        // the callable finishes.
        return CoroutinesRoom.execute(database, false, cancellationSignal, callable, continuation2);
    }

    /**
     * Suspends while SkuDetailInsertTask writes the row. Because of INSERT OR REPLACE, storing a
     * SkuDetail whose key already exists overwrites the earlier row, including its canPurchase
     * flag.
     */
    public final Object insertSkuDetail(final SkuDetail skuDetail, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new SkuDetailInsertTask(this, skuDetail), continuation);
    }

    /**
     * Writes canPurchase for one sku without reading the row first. updateCanPurchase calls it
     * only after comparing against the stored value. The flag binds as 1 or 0 at position 1 and
     * the sku at position 2, which is the placeholder order in UpdateCanPurchaseQuery.
     */
    public final void updateCanPurchaseRow(final String s, final boolean b) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.updateCanPurchaseQuery.acquire();
        acquire.bindLong(1, b ? 1L : 0L);
        acquire.bindString(2, s);
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateCanPurchaseQuery.release(acquire);
        }
    }
}
