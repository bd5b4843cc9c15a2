/*
 * Handles one named event for RecoveryFragment: it logs the name, then removes the banner, loads
 * ads or reapplies the theme; unknown names are only logged.
 */
package app.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import logging.AppLogger
import app.dialog.StatusUtils

class RecoveryEventListener(private val event: String, val f: RecoveryFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        StatusUtils.logStatus("listener Recovery Fragment :$event")
        when (event) {
            "removeAdBanner" -> {

                    StatusUtils.runIfFragmentActive(f, AdBannerCleanupAction(f))


            }

            "loadAds" -> {
               AppLogger.log( "CheckAdLoading 0")
                // A new main-looper handler replaces the fragment's handler on each loadAds event,
                // and scheduleBannerAd posts to it.
                f.handler = Handler(Looper.getMainLooper())
                if (!f.adLoaded) {
                    // Set before the load request, so every later loadAds event goes straight to
                    // scheduleBannerAd, even if this host was not a MainActivity and nothing was
                    // loaded.
                    f.adLoaded = true
                    if (activity is MainActivity) {
                        Log.d("checkuserslist", "4 in")
                        activity.loadRecoveryBannerAd(BannerAdRunner(f))
                    }
                } else {
                    f.scheduleBannerAd()
                }
            }

            "theme" -> f.applyThemeFromSetting(activity)
        }
    }


}
