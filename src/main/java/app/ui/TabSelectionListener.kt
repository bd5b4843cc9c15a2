/*
 * Tab listener for MainActivity that tints the selected tab's icon purple_200 and an unselected
 * one tabIndicatorColor. Selecting tab 1 logs the tab event and signals "loadAds". Selecting any
 * other tab may first show the loaded interstitial, then signals "removeAdBanner".
 */
package app.ui

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import app.dialog.AppConstants
import app.dialog.StatusUtils
import com.google.android.material.tabs.TabLayout
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import ads.banner.InterstitialAdManager
import logging.AppLogger

internal class TabSelectionListener(
    private val activity: MainActivity
) : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val damnColor: Int = ContextCompat.getColor(activity, R.color.purple_200)
        if (tab != null) {
            tab.icon?.setColorFilter(damnColor, PorterDuff.Mode.SRC_IN)
        }
        // A null tab makes this check false, so a null tab takes the else branch.
        if (tab?.position == 1) {
            StatusUtils.logEvent(AppConstants.TAB_SELECTED_EVENT, AppConstants.TAB_SELECTED_EVENT)
            /** Ad loading */
            StatusUtils.timeLogger?.invoke("loadAds")

        } else {
            // The interstitial is shown only when one is loaded and the user is not premium.
            // Because `and` does not short-circuit, isPremiumUser is evaluated even with no ad
            // loaded.
            if ((activity.repository.interstitialAd != null)
                and !activity.billingViewModel.isPremiumUser()
            ) {
                AppLogger.log("CheckAdLoading showInterstitialRecovery ${activity.repository.interstitialAd}")
                InterstitialAdManager.showInterstitialRecovery(activity.repository.interstitialAd, activity, "RecoveryMain",
                    {
                        // The first callback nulls the repository's ad, so a later selection fails
                        // the check above and skips the show.
                        activity.repository.interstitialAd = null
                    }, {})
            }
            StatusUtils.timeLogger?.invoke("removeAdBanner")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

        val damnColor: Int = ContextCompat.getColor(activity, R.color.tabIndicatorColor)
        tab.icon?.setColorFilter(damnColor, PorterDuff.Mode.SRC_IN)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
