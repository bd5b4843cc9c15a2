/*
 * Chooses how the home ad starts once the fragment's view is created. Strategies 0 and 1 load a
 * home native ad directly. Any other strategy checks the native ad when the ad position is 0; at
 * other positions it runs an adaptive banner loader unless a refresh is pending.
 */
package com.wa.status.app.downloader.photo.video.status.view

import android.app.Activity
import android.util.Log
import config.AdConfig
import app.dialog.StatusUtils
import app.ui.AdaptiveBannerLoader

class OnViewCreatedAction(
    private val fragment: MainFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val adState = AdConfig.adsStrategy
        if (adState != 0 && adState != 1) {
            if (AdConfig.adPosition == 0) {
                MainFragment.checkHomeNativeAdOnResume(activity, fragment)
            } else if (!fragment.adRefreshPending) {
                StatusUtils.runIfFragmentActive(
                    fragment,
                    AdaptiveBannerLoader(fragment = fragment)
                )
            }
        } else {
            Log.d("StatusSaverInfo", "loadedNativeIssue onViewCreated")
            MainFragment.loadHomeNativeAd(activity, fragment)
        }
    }
}
