/*
 * Hands a loaded splash interstitial to onLoaded, or calls onFailed after a load error, logging
 * each outcome under the tag string as it stands. The context is used only for its log call.
 */
package ads.banner

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity
import app.dialog.StatusUtils.logAdCallback
import app.dialog.noOpContextLog

/**
 * Callback for splash interstitial ad loading.
 */
class SplashInterstitialCallback(val onLoaded: (InterstitialAd) -> Unit, val context: SplashActivity, val onFailed: () -> Unit) : InterstitialAdLoadCallback() {
    val tag = "LanguagesActivity"

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        context.noOpContextLog(tag + " Interstitial Ad failed")
        logAdCallback("Interstitial", tag, "Failed To Load: " + adError.message)
        onFailed()
    }

    override fun onAdLoaded(interstitial: InterstitialAd) {
        super.onAdLoaded(interstitial)
        // onLoaded runs before the log calls here, whereas the failure path logs first and calls
        // onFailed last.
        onLoaded(interstitial)
        context.noOpContextLog(tag + " Interstitial Ad loaded")
        logAdCallback("Interstitial", tag, "Ad Loaded")
    }
}
