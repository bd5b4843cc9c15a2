/*
 * Invoked with the host activity, this clears the recovery banner and reloads it. The activity
 * must be a MainActivity, or the cast below throws.
 */
package app.ui

import android.app.Activity
import com.wa.status.app.downloader.photo.video.status.view.MainActivity

/** Tears down the banner and its pending callbacks, then reloads it when the list is not empty. */
internal class AdBannerCleanupAction(
    private val holder: RecoveryFragment,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val mainActivity = activity as MainActivity
        // While ads are suspended, nothing is torn down or reloaded.
        if (!mainActivity.isAdsSuspended) {
            holder.bannerContainer?.removeAllViews()
            holder.viewModel.bannerHolder.adView?.removeAllViews()
            // The view is emptied and destroyed before its reference is nulled, so the holder
            // keeps no destroyed view.
            holder.viewModel.bannerHolder.adView?.destroy()
            holder.viewModel.bannerHolder.adView = null
            holder.handler?.removeCallbacksAndMessages(null)
            // An empty recovery list leaves the slot blank. NoOpAction fills the required
            // callback.
            if (holder.viewModel.recoveryList.isNotEmpty()
            ) {
                val ads = mainActivity
                ads.loadRecoveryBannerAd(
                    NoOpAction
                )
            }
        }
    }
}
