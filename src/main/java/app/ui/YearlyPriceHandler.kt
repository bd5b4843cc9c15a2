/*
 * Receives the stored yearly product, fetches its offers for key on the IO dispatcher, then shows
 * the price on the main thread. An available offer replaces the regular amount and formatted
 * amount in the detail before it is shown. The discount tag is shown only when the activity
 * already holds the monthly detail.
 */
package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fast.billingclient.billing.BillingProcessorViewModel
import com.fast.billingclient.database.entities.SkuDetail
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the yearly plan's price whenever the store's yearly product (key) is stored or changes:
 * the offer price when there is one, else the regular price, and the discount tag against the
 * monthly plan once both are known.
 */
class YearlyPriceHandler(private val activity: SubscriptionActivity, private val key: String) : (SkuDetail?) -> Unit {
    override fun invoke(skuDetail: SkuDetail?) {
        // A null product, for example before the row is stored, shows nothing.
        skuDetail ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The offers are fetched off the main thread. The views are touched only inside the
            // Main context below.
            val detail = BillingProcessorViewModel.e(skuDetail, activity.billingProcessorViewModel.billingProcessor.fetchInAppOffers(key))
            withContext(Dispatchers.Main) {
                // Stored before the price is changed, so the activity keeps the same object that
                // gets the offer amounts.
                activity.yearlyDetail = detail
                if (detail.isOfferAvailable) {
                    // With an offer, amount and formatedAmount are overwritten in the detail
                    // itself, so later readers of yearlyDetail see the offer price.
                    detail.amount = detail.offerAmount
                    detail.formatedAmount = detail.offerFormatedAmount
                }
                activity.binding.yearlyTitle.text = activity.getString(R.string.yearly)
                activity.binding.yearlyPrice.apply {
                    // For example, currency "USD" and amount 29.99 show as "USD 29.99/" followed
                    // by the year string.
                    text = "${detail.currency} ${detail.amount}/${activity.getString(R.string.year)}"
                    visibility = View.VISIBLE
                }
                // Skipped while monthlyDetail is still null, so the tag appears only once both
                // plans are known.
                activity.monthlyDetail?.let { activity.showDiscountTag(detail, it) }
            }
        }
    }
}
