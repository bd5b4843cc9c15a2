/*
 * Handles the home screen native ad: both outcomes clear homeAdLoading, and the shimmer state
 * becomes 1 after a load and 0 after a failure.
 */
package app.ui

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.wa.status.app.downloader.photo.video.status.ads.config.AdConfig
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.view.MainFragment

class HomeNativeAdListener(

    private val activity: Activity,
    private val fragment: MainFragment

) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {

        fragment.homeAdLoading = false

        val errorMsg =
            "domain: ${loadAdError.domain}, code: ${loadAdError.code}" +
                    ", message: ${loadAdError.message}" + '"'

        logMessage("Native ad failed Home :", errorMsg, "StatusSaverInfo")

        // With adType 2 and adPosition 0, a failure stops the ad timer and, unless a refresh is
        // already pending, loads an adaptive banner while the fragment is still active.
        if (AdConfig.adType == 2 && AdConfig.adPosition == 0) {
            fragment.adPaused = true
            fragment.adTimer?.cancel()
            if (!fragment.adRefreshPending) {
                StatusUtils.runIfFragmentActive(fragment, AdaptiveBannerLoader(fragment))
            }
        }

        // Runs after the banner fallback is queued, so the shimmer is reset on every failure.
        fragment.setShimmerState(0)
    }

    override fun onAdImpression() {
        super.onAdImpression()

        StatusUtils.logAdImpression(activity, "Home Native ")

    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        fragment.homeAdLoading = false

        fragment.setShimmerState(1)

    }

}
