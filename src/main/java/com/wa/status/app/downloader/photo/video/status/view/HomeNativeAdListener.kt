/*
 * Handles the outcome of the home native ad request on behalf of a MainFragment. On failure it
 * clears the shared AdConfig.nativeAd and the loading flag and logs the error. Under ads strategy
 * 2 with ad position 0, it also pauses the ad timer and falls back to an adaptive banner. On load
 * it lays out the ad for non-premium users and restarts the refresh timer unless ads are paused.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.app.Activity
import app.dialog.logMessage
import config.AdConfig
import app.dialog.StatusUtils
import app.ui.AdaptiveBannerLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.AppLogger

class HomeNativeAdListener(
    private val activity: Activity,
    private val fragment: MainFragment
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        StatusUtils.noOpContextLog(activity, "Home Native Ad Failed")
        fragment.homeAdLoading = false
        AdConfig.nativeAd = null
        val error = "domain: ${loadAdError.domain}, code: ${loadAdError.code}, " + "message: ${loadAdError.message}\""
        logMessage("Native ad failed Home :", error, "StatusSaverInfo")
        fragment.setShimmerState(0)
        // Only strategy 2 with position 0 falls back, and adPaused stays true afterwards, so a
        // later onAdLoaded will not restart the timer.
        if (AdConfig.adsStrategy == 2 && AdConfig.adPosition == 0) {
            fragment.adPaused=true
            fragment.adTimer?.cancel()
            if (!fragment.adRefreshPending) {
                StatusUtils.runIfFragmentActive(
                    fragment,
                    AdaptiveBannerLoader(fragment = fragment)
                )
            }
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        StatusUtils.logAdImpression(activity, "Home Native ")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        fragment.homeAdLoading = false
        StatusUtils.noOpContextLog(activity, "Home Native Ad Loaded")
        fragment.apply {
            if (!billingViewModel.isPremium()) {
                StatusUtils.runIfFragmentActive(fragment, HomeAdLayoutAction(fragment = fragment))
            }
        }
        AppLogger.log("checkAdsCall: 3")
        if(!fragment.adPaused) {
            AppLogger.log("checkAdsCall: 4")
            fragment.adTimer?.start()
        }

    }
}
