/*
 * Reports the end of a recovery interstitial load: a loaded ad goes to onLoaded and a failure
 * calls onFailed, each after logging under the "RecoveryMain" tag. Storing the ad is left to the
 * caller's lambda.
 */
package ads.banner

import android.app.Activity
import app.dialog.StatusUtils.logAdCallback
import app.dialog.noOpContextLog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Callback for recovery interstitial ad loading.
 */
class RecoveryInterstitialCallback(
    val activity: Activity,
    val adId: String,
    val onLoaded: (InterstitialAd) -> Unit,
    val onFailed: () -> Unit
) : InterstitialAdLoadCallback() {
    val tag = "RecoveryMain"

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        activity.noOpContextLog("interstitial $tag onAdFailedToLoad")
        logAdCallback("interstitial", tag, "onAdFailedToLoad")
        onFailed()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        logAdCallback("interstitial", tag, "onAdLoaded")
        // adId is used only in this log line; it has no effect on which ad is loaded.
        activity.noOpContextLog("interstitial $tag onAdLoaded id: $adId")
        onLoaded(interstitialAd)
    }
}
