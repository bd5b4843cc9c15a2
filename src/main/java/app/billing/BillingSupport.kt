package app.billing

import app.util.PurchaseResult
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.fast.billingclient.billing.enums.BillingState
import com.fast.billingclient.billing.model.BillingModel
import com.fast.billingclient.database.entities.SkuDetail
import errors.BillingErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Told when a purchase query has found nothing to restore. */
fun interface PurchaseQueryCallback {
    fun onFinished()
}

/** Runs billing work off the main thread. */
fun launchInIOThread(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(Dispatchers.IO).launch(block = block)

/**
 * An acknowledged purchase makes the user premium, marks its product as bought and reports the
 * purchase to the screens.
 */
class AcknowledgeListener(
    val purchase: Purchase,
    val wrapper: BillingClientWrapper,
    val acknowledged: Purchase
) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            launchInIOThread {
                wrapper.acknowledgePurchase(false, acknowledged)
                wrapper.transactionFinished.value = PurchaseResult(BillingModel(BillingState.ProductPurchased, null))
            }
        }
    }
}

/** A product that can no longer be bought is one the user owns: the screens hear it as already purchased. */
suspend fun updatePremiumPurchaseAlready(skuDetail: SkuDetail, wrapper: BillingClientWrapper) {
    wrapper.transactionFinished.value =
        PurchaseResult(BillingModel(BillingState.BillingError, BillingErrorType.ALREADY_PURCHASED))
}
