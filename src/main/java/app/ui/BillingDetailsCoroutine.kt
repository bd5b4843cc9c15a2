/*
 * Loads the monthly subscription offer, picks the price to show, and fills the monthly row of the
 * subscription screen. The offer is fetched in the caller's coroutine context and combined with
 * the given SkuDetail by BillingProcessorViewModel.e. All later work runs on the main thread: the
 * result is stored on the activity, its amount fields are set, and the title and price views are
 * written. If the yearly detail is already present, the discount tag is refreshed from both
 * details.
 */
package app.ui

import android.util.Log
import android.view.View
import app.dialog.StatusUtils
import com.fast.billingclient.billing.BillingProcessorViewModel
import com.fast.billingclient.database.entities.SkuDetail
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BillingDetailsCoroutine(
    activity: SubscriptionActivity,
    key: String,
    skuDetail: SkuDetail,
) {
    val subscriptionKey = activity.billingProcessorViewModel.billingProcessor.fetchInAppOffers(key)

    val inAppCompleteRequiredDetail =
        BillingProcessorViewModel.e(skuDetail, subscriptionKey)
    Log.d("SubscriptionActivity::", inAppCompleteRequiredDetail.toString())
    // All view and activity field changes happen on the main thread, after the fetch and combine
    // above have finished.
    withContext(Dispatchers.Main) {
        val binding = activity.binding

        // The same object is mutated just below, so anything reading activity.monthlyDetail later
        // sees the chosen amount and formatedAmount.
        activity.monthlyDetail = inAppCompleteRequiredDetail
        // Only isOfferAvailable decides the result; the free-trial flag picks the same values
        // either way. For example, offer true and trial false sets amount to offerAmount and
        // formatedAmount to offerFormatedAmount, while offer false sets both from the actual
        // amount.
        inAppCompleteRequiredDetail.run {
            if (!isOfferAvailable && !isFreeTrailAvailable) {
                amount = actualAmount
                formatedActualAmount
            } else if (!isOfferAvailable && isFreeTrailAvailable) {
                amount = actualAmount
                formatedActualAmount
            } else if (isOfferAvailable && !isFreeTrailAvailable) {
                amount = offerAmount
                offerFormatedAmount
            } else if (isOfferAvailable && isFreeTrailAvailable) {
                amount = offerAmount
                offerFormatedAmount
            } else {
                amount = actualAmount
                formatedActualAmount
            }.also { inAppCompleteRequiredDetail.formatedAmount = it }
        }

        // With a free trial and a readableDuration of 7, the title reads "<Monthly text> - 7-days
        // free trial"; without one it is only the Monthly string.
        val finalPrice = if (inAppCompleteRequiredDetail.isFreeTrailAvailable) {
            "${activity.getString(R.string.Monthly)} - ${inAppCompleteRequiredDetail.readableDuration}-days free trial"
        } else {
            activity.getString(R.string.Monthly)
        }

        StatusUtils.noOpLogMessage("SubscriptionScreen onViewBindingCreated: setMonthlyRecord Price:$finalPrice and offerAmount:${inAppCompleteRequiredDetail.offerFormatedAmount}")

        // This uses the raw amount, not formatedAmount, so currency "USD" and amount 4.99 give
        // "USD 4.99/<monthly text>".
        val finalAmount = "${inAppCompleteRequiredDetail.currency} ${inAppCompleteRequiredDetail.amount}" +
                "/${activity.getString(R.string.monthly)}"

        StatusUtils.noOpLogMessage("SubscriptionScreen onViewBindingCreated: setMonthlyRecord finalAmount:$finalAmount")
        binding.monthlyTitle.text = finalPrice
        binding.monthlyPrice.apply {
            text = finalAmount
            visibility = View.VISIBLE
        }
        // The discount tag compares the yearly and monthly details, so it is shown here only when
        // the yearly detail has already been set.
        if (activity.yearlyDetail != null) activity.showDiscountTag(
            activity.yearlyDetail!!,
            inAppCompleteRequiredDetail
        )


    }
}
