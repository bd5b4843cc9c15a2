/*
 * Declares the queries for stored products and their offers. insertProductDetail turns one store
 * ProductDetails into rows. Each subscription offer gets one InAppOffers row per pricing phase,
 * and a one-time price gets a single row keyed by product id. The SkuDetail is written last,
 * inside runInTransaction. observeSkuDetail gives live data for one sku.
 */
package billing.inapp

import androidx.lifecycle.LiveData
import com.android.billingclient.api.ProductDetails
import com.fast.billingclient.database.entities.InAppOffers
import com.fast.billingclient.database.entities.SkuDetail

/**
 * Data access for the store's products (InApp_Detail) and their priced offers (InAppOffers);
 * Room's generated implementation is InAppDetailDao.
 */
interface SkuDetailDao {
    fun updateCanPurchase(sku: String, canPurchase: Boolean)

    fun updateAllCanPurchase(canPurchase: Boolean)

    fun getSkuDetail(sku: String): SkuDetail?

    fun getUnpurchasableSubsSku(): String?

    fun getAllSkuDetails(): List<SkuDetail>

    fun observeSkuDetail(sku: String): LiveData<SkuDetail>

    suspend fun insertSkuDetail(skuDetail: SkuDetail)

    suspend fun insertOffer(inAppOffers: InAppOffers)

    suspend fun getOffers(sku: String): List<InAppOffers>

    suspend fun runInTransaction(block: suspend () -> Unit)

    /**
     * Stores a product from the store with one offer row per pricing phase of each subscription
     * offer (or its one-time price), all in one transaction. The product keeps the token of its
     * last offer.
     */
    suspend fun insertProductDetail(productDetail: Pair<String, ProductDetails>) {
        // The offer rows and the product row are written inside the block passed to
        // runInTransaction.
        runInTransaction {
            val details = productDetail.second
            val skuDetail = SkuDetail(details, details.productType)
            // A product with no subscription offers and no one-time price is stored with no offer
            // rows.
            details.subscriptionOfferDetails?.forEach { offer ->
                offer.pricingPhases.pricingPhaseList.forEachIndexed { index, phase ->
                    insertOffer(InAppOffers().apply {
                        // The phase index keeps the rows of one offer apart. For example, token
                        // "t" with two phases gives ids "t#0" and "t#1".
                        offersId = offer.offerToken + "#" + index
                        offerToken = offer.offerToken
                        sku = details.productId
                        formattedPrice = phase.formattedPrice
                        priceAmountMicros = phase.priceAmountMicros
                        // Micros become currency units: 4990000 micros gives 4.99.
                        convertedBillingAmount = phase.priceAmountMicros / 1_000_000.0
                        priceCurrencyCode = phase.priceCurrencyCode
                        billingPeriod = phase.billingPeriod
                    })
                }
                // Overwritten for each offer, so after the loop it holds the last offer's token.
                skuDetail.offerToken = offer.offerToken
            }
            details.oneTimePurchaseOfferDetails?.let { oneTime ->
                insertOffer(InAppOffers().apply {
                    // One-time rows use the product id as their id and set no offer token or
                    // billing period.
                    offersId = details.productId
                    sku = details.productId
                    formattedPrice = oneTime.formattedPrice
                    priceAmountMicros = oneTime.priceAmountMicros
                    convertedBillingAmount = oneTime.priceAmountMicros / 1_000_000.0
                    priceCurrencyCode = oneTime.priceCurrencyCode
                })
            }
            // Inserted after all offers, so the product row holds the final offerToken.
            insertSkuDetail(skuDetail)
        }
    }
}
