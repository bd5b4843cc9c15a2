/*
 * The contract a billing view model depends on: create and connect the client, read products,
 * offers and premium state, and start purchases.
 */
package r5

import androidx.lifecycle.LiveData
import app.util.PurchaseResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.fast.billingclient.database.entities.InAppOffers
import com.fast.billingclient.database.entities.SkuDetail
import kotlinx.coroutines.flow.StateFlow

/** What the screens' billing view model asks of billing: products, prices, purchases, premium state. */
interface BillingRepository {
    fun getBillingClient(): BillingClient?

    fun isPremiumUser(): Boolean

    fun observeSkuDetail(skuId: String): LiveData<SkuDetail>

    suspend fun fetchInAppOffers(purchaseType: String): List<InAppOffers>

    fun launchPurchaseSubscription(skuId: String): BillingFlowParams?

    fun connectBilling()

    /**
     * A StateFlow always holds a current value, here possibly null, and new collectors receive it
     * at once.
     */
    fun getPurchaseFlow(): StateFlow<PurchaseResult?>

    fun initBillingClient()
}
