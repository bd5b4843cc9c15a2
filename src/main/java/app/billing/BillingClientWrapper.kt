/*
 * Wraps the Play Billing client so that it connects, reads owned purchases and product details,
 * saves the details through SkuDetailDao, acknowledges new purchases and keeps a premium flag in
 * preferences. initializeBillingClient builds the client with this wrapper as its purchase
 * listener and then calls startBillingConnection. A successful setup issues the purchase queries
 * and the product-detail queries for both product types. Purchase-query results come back into
 * handleQueryPurchases, and product details come back into onProductDetailsResponse. Results are
 * published on three flows: the stored product map, the raw purchase lists, and the last
 * transaction outcome. The purchases list is shared between the two purchase queries of one
 * connection, and finishPurchaseQuery reads it.
 */
package app.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import logging.AppLogger
import app.connection.BillingConnection
import app.util.PurchaseResult
import billing.inapp.SkuDetailDao
import callbacks.PurchasesQueryListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.fast.billingclient.billing.enums.BillingState
import com.fast.billingclient.billing.model.BillingModel
import com.fast.billingclient.database.entities.SkuDetail
import com.google.gson.Gson
import com.wa.status.app.downloader.photo.video.status.R
import errors.BillingErrorType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * It is the listener for product-detail responses and for purchase updates. Every call on
 * billingClient uses a safe call, so any query made before initializeBillingClient, or after the
 * client is dropped, silently does nothing.
 */
class BillingClientWrapper(
    private val context: Context,
    val sharedPreferences: BillingConnection,
    private val purchaseStore: SkuDetailDao
) : ProductDetailsResponseListener, PurchasesUpdatedListener {

    val tag by lazy {
        BillingClientWrapper::class.java.simpleName
    }

    /**
     * The first list holds the subscription ids and the second holds the one-time product id. Both
     * are read from string resources on first access. They decide which ids are queried for each
     * product type and which owned products set the premium flag.
     */
    val skuLists by lazy {
        Pair(
            listOf(
                context.getString(R.string.WEEKLY_SUBSCRIPTION),
                context.getString(R.string.MONTH_SUBSCRIPTION),
                context.getString(R.string.YEARLY_SUBSCRIPTION)
            ),
            listOf(
                context.getString(R.string.LIFETIMEPURCHASE)
            )
        )
    }

    private val handler = Handler(Looper.getMainLooper())

    init {
        AppLogger.log("Billing $tag init")
    }

    /**
     * This is null until initializeBillingClient runs, and it is set back to null when a
     * product-detail response reports SERVICE_DISCONNECTED.
     */
    var billingClient: BillingClient? = null
    /**
     * Collects PURCHASED entries from every purchase-query result since the last successful setup,
     * and onBillingSetupFinished clears it. finishPurchaseQuery clears the premium flag only while
     * it is empty.
     */
    var purchases = ArrayList<Purchase>()

    /**
     * This is a shared flow with no replay and no buffer. A value emitted while nobody collects is
     * dropped, and with collectors present, emit suspends until they receive it.
     */
    private val purchaseFlow = MutableSharedFlow<Map<String, SkuDetail>>()
    val purchaseStateFlow = purchaseFlow.asSharedFlow()

    private val queryPurchasesFlow = MutableSharedFlow<List<Purchase>>()
    val queryPurchasesStateFlow = queryPurchasesFlow.asSharedFlow()

    /**
     * Holds only the latest transaction outcome, and null means none has been recorded yet.
     */
    val transactionFinished = MutableStateFlow<PurchaseResult?>(null)
    val transactionFinishedFlow = transactionFinished.asStateFlow()

    /**
     * Both flags are written only on a successful setup, which sets pendingQuery to false and
     * connected to true. Nothing here sets connected back to false.
     */
    var pendingQuery: Boolean = false
    var connected: Boolean = false

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        when (billingResult.responseCode) {
            // The client is ended and dropped, and then startBillingConnection is called from a
            // coroutine after a one-second delay.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                billingClient?.endConnection()
                billingClient = null
                launchInIOThread {
                    delay(1_000)
                    startBillingConnection()
                }
            }

            BillingClient.BillingResponseCode.OK -> {
                var productDetailsPair: Map<String, SkuDetail> = emptyMap()
                if (productDetailsList.isNullOrEmpty()) {
                    AppLogger.log("Billing $tag onProductDetailsResponse list Null or Empty")
                } else {
                    productDetailsList.associateBy { it.productId }
                    // Each product is stored as an id-to-details pair, and then the whole table is
                    // read back. The emitted map therefore holds every SkuDetail the DAO returns,
                    // keyed by sku, and not only this response. For example, three subscription
                    // rows followed by one in-app row lets the second emission carry four entries.
                    launchInIOThread {
                        productDetailsList.forEach { productInfo ->
                            AppLogger.log("$tag Products ${Gson().toJson(productInfo)}")
                            purchaseStore.insertProductDetail(productInfo.productId to productInfo)
                        }
                        productDetailsPair = purchaseStore.getAllSkuDetails().associateBy {
                            it.sku
                        }
                        purchaseFlow.emit(productDetailsPair)
                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
        // An OK response with a null or empty list also takes this branch. extractErrorOfBilling
        // then maps OK to USER_CANCEL through its else case.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || list.isNullOrEmpty()) {
            // Handle any other error codes.
            launchInIOThread {
                transactionFinished.value = PurchaseResult(
                    BillingModel(
                        BillingState.BillingError,
                        extractErrorOfBilling(billingResult, list)
                    )
                )
            }
        } else {
            launchInIOThread {
                // The raw list, including pending purchases, is emitted first. Only purchases that
                // are PURCHASED and not yet acknowledged get an acknowledge request.
                queryPurchasesFlow.emit(list)
                list.forEach { purchase ->
                    if (purchase != null &&
                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    ) {
                        val acknowledged = purchase.isAcknowledged
                        if (!acknowledged) {
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                            billingClient?.acknowledgePurchase(
                                acknowledgePurchaseParams,
                                AcknowledgeListener(
                                    purchase,
                                    this@BillingClientWrapper,
                                    purchase
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * It locks on this instance. The mapping is as follows: disconnected or unavailable service
     * gives INTERNET_NOT_AVAILABLE, billing or item unavailable keeps INFORMATION_UNAVAILABLE,
     * already owned gives ALREADY_PURCHASED, and not owned gives ITEM_NOT_OWNED. Every other code,
     * including USER_CANCELED, ERROR and OK, gives USER_CANCEL.
     */
    @Synchronized
    private fun extractErrorOfBilling(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ): BillingErrorType {
        var errorType = BillingErrorType.INFORMATION_UNAVAILABLE
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                errorType = BillingErrorType.INTERNET_NOT_AVAILABLE
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> Unit

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                purchases?.forEach { }
                errorType = BillingErrorType.ALREADY_PURCHASED
            }

            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                errorType = BillingErrorType.ITEM_NOT_OWNED
            }

            else -> {
                errorType = BillingErrorType.USER_CANCEL
            }
        }
        AppLogger.log("Billing $tag extractErrorOfBilling ${errorType.message}")
        return errorType
    }

    /**
     * Finishes the purchase query using the provided callback. The premium flag is cleared only
     * when no query of this connection has found a bought purchase.
     */
    private fun finishPurchaseQuery(callback: PurchaseQueryCallback?) {
        // The callback fires before the premium check, and updateAllCanPurchase(true) runs in a
        // launched coroutine, so the callback can return before every product is marked
        // purchasable again.
        callback?.onFinished()
        if (purchases.isEmpty()) setPremiumUser(false)
        launchInIOThread {
            purchaseStore.updateAllCanPurchase(true)
        }
    }

    /**
     * Updates the premium state and the stored acknowledgement state of a purchase.
     *
     * @param acknowledge Acknowledgement state stored for the purchase's product.
     *
     * @param purchase Instance of [Purchase].
     */
    fun acknowledgePurchase(acknowledge: Boolean, purchase: Purchase) {
        // runCatching swallows failures. An empty skus list makes skus[0] throw before
        // setPremiumUser runs, so neither the flag nor the stored state changes. Otherwise the
        // premium flag is set to the inverse of acknowledge, so false makes the user premium and
        // true clears the flag.
        runCatching {
            if (skuLists.first.contains(purchase.skus[0]) || skuLists.second.contains(purchase.skus[0])) {
                setPremiumUser(acknowledge.not())
            } else {
                setPremiumUser(acknowledge.not())
            }
            purchaseStore.updateCanPurchase(purchase.skus[0], acknowledge)
        }
    }

    fun handleQueryPurchases(
        billingResult: BillingResult,
        list: ArrayList<Purchase>,
        callback: PurchaseQueryCallback?
    ) {
        AppLogger.log("Billing $tag mainHandelQueryPurchase is called")
        // PURCHASED entries are added before the empty check because each of the two queries per
        // connection calls this method. For example, an empty subscription result arriving while
        // purchases is still empty clears the premium flag, and a later in-app result that holds a
        // purchase adds to the list and then sets the flag through the branches below.
        purchases.addAll(list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
        if (list.isEmpty()) {
            finishPurchaseQuery(callback)
            return
        }
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (list.isNullOrEmpty()) {
                    finishPurchaseQuery(callback)
                    AppLogger.log("Billing $tag queryPurchases List Empty")
                } else {
                    // The flag is written inside the launched coroutine, and the return below runs
                    // right after launching. On this path the callback is not invoked, and
                    // finishPurchaseQuery does not run.
                    var purchaseSuccess = false
                    launchInIOThread {
                        queryPurchasesFlow.emit(list)
                        list.forEach { purchase ->
                            when {
                                purchase.purchaseState != Purchase.PurchaseState.PURCHASED -> Unit

                                // A purchase whose first sku is in neither list matches no branch
                                // and is ignored.
                                skuLists.first.contains(purchase.skus[0]) -> {
                                    purchaseSuccess = true
                                    setPremiumUser(true)

                                }

                                skuLists.second.contains(purchase.skus[0]) -> {
                                    purchaseSuccess = true
                                    setPremiumUser(true)
                                }
                            }
                        }
                        // An owned known product is reported as a BillingError with
                        // ALREADY_PURCHASED, which is the same outcome onPurchasesUpdated gives
                        // for ITEM_ALREADY_OWNED.
                        if (purchaseSuccess) {
                            transactionFinished.value =
                                PurchaseResult(
                                    BillingModel(
                                        BillingState.BillingError,
                                        BillingErrorType.ALREADY_PURCHASED
                                    )
                                )
                        }
                    }
                    return
                }
            }
            else -> {
                finishPurchaseQuery(callback)
                AppLogger.log("Billing $tag queryPurchases ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * SUBS builds the query from the subscription list, and any other type string builds it from
     * the second list with INAPP forced as the type. The response reaches onProductDetailsResponse
     * because this wrapper is passed as the listener.
     */
    fun queryProductDetails(productType: String) {
        val params = QueryProductDetailsParams.newBuilder()
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        if (productType == BillingClient.ProductType.SUBS) {
            skuLists.first.forEach { subsId ->
                AppLogger.log("Billing $tag Add SUBSCRIPTION_SKUS $subsId")
                productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(subsId)
                        .setProductType(productType)
                        .build()
                )
            }
        } else {
            skuLists.second.forEach { inappId ->
                AppLogger.log("Billing $tag Add INAPP_SKUS")
                productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(inappId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            }
        }
        // Set the product list
        params.setProductList(productList)
        AppLogger.log("Billing $tag queryProductDetail")
        billingClient?.queryProductDetailsAsync(
            params.build(),
            this
        )
    }

    /**
     * Writes "premium_user" into the preferences exposed by BillingConnection. The core-ktx edit
     * block applies the change asynchronously by default.
     */
    fun setPremiumUser(value: Boolean) {
        sharedPreferences.preferences.edit {
            putBoolean("premium_user", value)
        }
    }

    /**
     * Creates the billing client, with this wrapper as its purchase listener, and connects it.
     */
    fun initializeBillingClient() {
        // An existing client is reused, so calling this again only reconnects.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        }
        startBillingConnection()
    }

    /**
     * Setup the google billing service.
     * Connect to Google billing service.
     * When finished setup, make a query to get every kind of purchases(IAP, Subs).
     */
    fun startBillingConnection() {
        AppLogger.log("Billing $tag startBillingConnection Before ${billingClient?.connectionState}")
        // On OK, purchases is cleared before the two purchase queries so that accumulation
        // restarts for each connection. Purchase queries and product-detail queries for both types
        // are then issued without waiting on one another. A failed setup is only logged, and a
        // service disconnect is likewise only logged without reconnecting.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                AppLogger.log("Billing $tag startBillingConnection")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    purchases.clear()
                    pendingQuery = false
                    connected = true
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS).build(),
                        PurchasesQueryListener(1, this@BillingClientWrapper, null)
                    )
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP).build(),
                        PurchasesQueryListener(0, this@BillingClientWrapper, null)
                    )
                    AppLogger.log("Billing $tag Billing Response OK")
                    queryProductDetails(BillingClient.ProductType.SUBS)
                    queryProductDetails(BillingClient.ProductType.INAPP)
                } else {
                    AppLogger.log("Billing ${billingResult.debugMessage}")
                }
            }

            override fun onBillingServiceDisconnected() {
                AppLogger.log("Billing $tag onBillingServiceDisconnected")
            }
        })
    }
}
