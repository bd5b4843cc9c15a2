// Stand-in for Google Play Billing: the store's side on this machine. Its catalogue is empty
// unless a run or test adds products; a purchase exists only when a test calls purchase(). No
// other code path makes a user paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayStore {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<Client> clients = new ArrayList<>();
    /** The flows launched, newest last: what the purchase screen asked the store to sell. */
    public static final List<BillingFlowParams> launchedFlows = new ArrayList<>();

    private PlayStore() {
    }

    public static synchronized void addProduct(ProductDetails product) {
        catalogue.put(product.getProductId(), product);
    }

    /** A test's own purchase of productId: recorded, and reported to every connected client. */
    public static synchronized Purchase purchase(String productId) {
        Purchase purchase = new Purchase(productId, "token-" + productId + "-" + (purchases.size() + 1));
        purchases.add(purchase);
        List<Purchase> update = Collections.singletonList(purchase);
        for (Client client : new ArrayList<>(clients)) {
            if (client.listener != null) {
                PurchasesUpdatedListener listener = client.listener;
                MAIN.post(() -> listener.onPurchasesUpdated(BillingResult.ok(), new ArrayList<>(update)));
            }
        }
        return purchase;
    }

    public static synchronized void reset() {
        catalogue.clear();
        purchases.clear();
        clients.clear();
        launchedFlows.clear();
    }

    static synchronized BillingClient newClient(PurchasesUpdatedListener listener) {
        Client client = new Client(listener);
        clients.add(client);
        return client;
    }

    static final class Client extends BillingClient {
        final PurchasesUpdatedListener listener;
        int state = ConnectionState.DISCONNECTED;

        Client(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void startConnection(BillingClientStateListener stateListener) {
            // Connects at once and always reports OK, whereas Play Billing binds to the store
            // service and may fail or disconnect.
            state = ConnectionState.CONNECTED;
            MAIN.post(() -> stateListener.onBillingSetupFinished(BillingResult.ok()));
        }

        @Override
        public void endConnection() {
            state = ConnectionState.CLOSED;
        }

        @Override
        public boolean isReady() {
            return state == ConnectionState.CONNECTED;
        }

        @Override
        public int getConnectionState() {
            return state;
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
            List<ProductDetails> found = new ArrayList<>();
            synchronized (PlayStore.class) {
                for (QueryProductDetailsParams.Product product : params.productList) {
                    ProductDetails details = catalogue.get(product.productId);
                    if (details != null && details.getProductType().equals(product.productType)) {
                        found.add(details);
                    }
                }
            }
            MAIN.post(() -> responseListener.onProductDetailsResponse(BillingResult.ok(), found));
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
            List<Purchase> found = new ArrayList<>();
            synchronized (PlayStore.class) {
                for (Purchase purchase : purchases) {
                    ProductDetails details = catalogue.get(purchase.getProducts().get(0));
                    // A purchase whose product is missing from the catalogue is returned for
                    // either type; Play Billing returns only purchases of the asked type.
                    if (details == null || details.getProductType().equals(params.productType)) {
                        found.add(purchase);
                    }
                }
            }
            MAIN.post(() -> responseListener.onQueryPurchasesResponse(BillingResult.ok(), found));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            synchronized (PlayStore.class) {
                // Only records the params and reports OK; unlike Play Billing, no purchase screen
                // opens and the purchases listener is never called.
                launchedFlows.add(params);
            }
            return BillingResult.ok();
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
            synchronized (PlayStore.class) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                        purchase.acknowledged = true;
                    }
                }
            }
            MAIN.post(() -> responseListener.onAcknowledgePurchaseResponse(BillingResult.ok()));
        }
    }
}
