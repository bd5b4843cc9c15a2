/*
 * Implements BillingRepository by handing client access, connection, purchase flow and offer
 * lookup to BillingClientWrapper and SkuDetailDao. Premium status is read from the wrapper's
 * shared preferences under "premium_user". launchPurchaseSubscription builds Play Billing flow
 * parameters for a purchasable SKU when the user is not yet premium. For any other known SKU, it
 * marks the user premium instead and returns null.
 */
package app.billing2

import app.billing.BillingClientWrapper
import app.billing.updatePremiumPurchaseAlready
import billing.inapp.SkuDetailDao
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import r5.BillingRepository
import logging.AppLogger

class AppBillingRepository(val billingClientWrapper: BillingClientWrapper, val skuRepository: SkuDetailDao) : BillingRepository {
    override fun getBillingClient() = billingClientWrapper.billingClient

    /**
     * Defaults to false when the flag has never been written.
     */
    override fun isPremiumUser() = billingClientWrapper.sharedPreferences.preferences.getBoolean("premium_user", false)

    override fun observeSkuDetail(skuId: String) = skuRepository.observeSkuDetail(skuId)

    override suspend fun fetchInAppOffers(purchaseType: String) = skuRepository.getOffers(purchaseType)

    override fun launchPurchaseSubscription(skuId: String): BillingFlowParams? {
        val inAppSkuDetail = skuRepository.getSkuDetail(skuId)
        // Only logged; it does not decide the outcome.
        val premiumEnabled = skuRepository.getUnpurchasableSubsSku()
        AppLogger.log("Billing AppBillingRepository launchPurchaseSubscription PremiumUser:${isPremiumUser()} and PurchaseSku:${premiumEnabled}")
        // Null comes back when the SKU is unknown, when ProductDetails cannot be rebuilt from the
        // stored JSON, or when the else branch runs.
        if (inAppSkuDetail != null)
            if (inAppSkuDetail.canPurchase && !isPremiumUser()) {
                // Prepare the product details params list
                val productParamsList = mutableListOf<BillingFlowParams.ProductDetailsParams>()


                // The product is rebuilt from the JSON kept in the SKU record rather than taken
                // from the billing client.
                val productDetails = Gson().fromJson(inAppSkuDetail.originalJson, ProductDetails::class.java)
                if (productDetails != null) {
                    AppLogger.log("Billing AppBillingRepository launchPurchaseSubscription ${inAppSkuDetail.offerToken}")
                    val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    productDetailsParamsBuilder.setProductDetails(productDetails)
                    // Set the offer token for subscription
                    productDetailsParamsBuilder.setOfferToken(inAppSkuDetail.offerToken)
                    productParamsList.add(productDetailsParamsBuilder.build())
                    // Set up the billing flow params
                    val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                    billingFlowParamsBuilder.setProductDetailsParamsList(productParamsList)
                    return billingFlowParamsBuilder.build()
                }
            } else {
                // Reached when the SKU cannot be purchased or the user is already premium. For
                // example, canPurchase false with productId in skuLists.first sets premium and
                // returns null.
                if (billingClientWrapper.skuLists.first.contains(inAppSkuDetail.productId))
                    billingClientWrapper.setPremiumUser(true)
                else if (billingClientWrapper.skuLists.second.contains(inAppSkuDetail.productId))
                    billingClientWrapper.setPremiumUser(true)
                AppLogger.log("Billing ${billingClientWrapper.tag} updatePremiumPurchaseAlready ${inAppSkuDetail.canPurchase}")
                // The update runs in a new IO coroutine that is not awaited, so null is returned
                // before it finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    updatePremiumPurchaseAlready(inAppSkuDetail, billingClientWrapper)
                }
            }
        return null
    }

    override fun connectBilling() = billingClientWrapper.startBillingConnection()

    override fun getPurchaseFlow() = billingClientWrapper.transactionFinishedFlow

    override fun initBillingClient() = billingClientWrapper.initializeBillingClient()
}
