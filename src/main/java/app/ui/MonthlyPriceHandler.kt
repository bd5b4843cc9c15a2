/*
 * Receives the stored monthly product. It ignores null and builds BillingDetailsCoroutine on the
 * IO dispatcher, tied to the subscription screen's lifecycle.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import com.fast.billingclient.database.entities.SkuDetail
import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shows the monthly plan's price whenever the store's monthly product (key) is stored or changes. */
class MonthlyPriceHandler(private val activity: SubscriptionActivity, private val key: String) : (SkuDetail?) -> Unit {
    override fun invoke(skuDetail: SkuDetail?) {
        skuDetail ?: return
        // The coroutine is cancelled when the activity's lifecycle ends.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            BillingDetailsCoroutine(activity, key, skuDetail)
        }
    }
}
