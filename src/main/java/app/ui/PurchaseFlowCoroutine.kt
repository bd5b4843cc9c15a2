/*
 * Starts a subscription purchase. startPurchaseFlow launches purchaseFlow on Dispatchers.IO in the
 * activity's lifecycle scope. purchaseFlow asks the billing processor for flow params for the
 * product id, then launches the billing flow if the client is ready. The id and the params are
 * logged through StatusUtils.logStatus.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity

/** Runs purchaseFlow for productId in the activity's scope, on the IO pool its store lookups need. */
fun startPurchaseFlow(productId: String, subscriptionActivity: SubscriptionActivity) {
    subscriptionActivity.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) { purchaseFlow(productId, subscriptionActivity) }
}

suspend fun purchaseFlow(it: String, subscriptionActivity: SubscriptionActivity) {
    StatusUtils.logStatus("Billing client startSubscriptionPurchase sku $it")
    val billingFlowParamsBuilder = subscriptionActivity.billingProcessorViewModel.billingProcessor.launchPurchaseSubscription(it)
    StatusUtils.logStatus("Billing client billingFlowParams $billingFlowParamsBuilder")
    // A null params builder, or a client that is missing or not ready, ends the flow with no
    // message to the user.
    billingFlowParamsBuilder?.let { paramsBuilder ->
        val billingClient = subscriptionActivity.billingProcessorViewModel.billingProcessor.getBillingClient()
        if (billingClient?.isReady == true) {
            val launchResult =
                billingClient.launchBillingFlow(subscriptionActivity, paramsBuilder)
            // Only a nonzero response code is logged, together with its debug message. A zero code
            // adds no log.
            if (launchResult.responseCode != 0) {
                StatusUtils.logStatus("Failed to launch billing flow: ${launchResult.debugMessage}")
            }
        }
    }
}
