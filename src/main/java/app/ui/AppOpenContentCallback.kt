package app.ui

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity

class AppOpenContentCallback(private val activity: SplashActivity) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        StatusUtils.logAdCallback("AppOpen", "Splash", "Dismissed")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        StatusUtils.logAdCallback("AppOpen", "Splash", "Failed to Show")
        activity.goToNext()
    }

    /**
     * Navigation happens when the ad starts showing, or when it fails to show. Dismissal only logs
     * and never calls goToNext here.
     */
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        activity.goToNext()
        // Dropped after showing, so the same ad is not shown twice.
        activity.appOpenAd = null
        StatusUtils.logAdCallback("AppOpen", "Splash", "Show")
    }


}
