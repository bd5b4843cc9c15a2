/*
 * Reacts to the app-open ad's full-screen events through the manager's shared flags. On dismissal
 * the used ad is dropped, showing is unblocked, isAdLoading is set and a new load starts at once.
 * On display, showing is blocked and an impression event goes to Firebase Analytics, whose
 * exceptions are swallowed. A failure to show only logs, leaving the flags and the held ad
 * unchanged.
 */
package ads.banner

import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.wa.status.app.downloader.photo.video.status.ads.AppOpenManager
import app.dialog.StatusUtils

class AppOpenAdCallback(val appOpenManager: AppOpenManager) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        val manager = appOpenManager
        manager.appOpenAd = null
        AppOpenManager.isAdBlocked = false
        AppOpenManager.isAdLoading = true
        manager.loadAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("AppOpenManager", "Failed to show :" + adError.message)
    }

    override fun onAdShowedFullScreenContent() {
        AppOpenManager.isAdBlocked = true

        val application = appOpenManager.adsClass
        try {
            val instance = FirebaseAnalytics.getInstance(application)
            val bundle = Bundle()
            bundle.putString("AdImpression", "Open Ad Impression")
            instance.logEvent("AdImpression", bundle)
        } catch (e: Exception) {
            // Analytics errors are ignored
        }

        val activity = appOpenManager.currentActivity
        if (activity != null) {
            StatusUtils.noOpContextLog(activity, "Open Ad Loaded")
        }
    }
}
