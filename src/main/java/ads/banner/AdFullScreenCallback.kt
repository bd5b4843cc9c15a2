/*
 * Relays the three full-screen events of the language screen's interstitial to the actions passed
 * in. Each event is first logged under the "Language" tag, so the caller hears of dismissal,
 * failure to show or showing only through these actions.
 */
package ads.banner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.dialog.StatusUtils.logAdCallback
import com.wa.status.app.downloader.photo.video.status.view.LanguageDismissAction
import com.wa.status.app.downloader.photo.video.status.view.LanguageFailAction
import com.wa.status.app.downloader.photo.video.status.view.LanguageShownAction

/**
 * Full-screen callback for the language screen interstitial ad.
 */
class AdFullScreenCallback(val onDismissed: LanguageDismissAction, val onFailed: LanguageFailAction, val onShown: LanguageShownAction) : FullScreenContentCallback() {
    val tag = "Language"

    override fun onAdDismissedFullScreenContent() {
        logAdCallback("Interstitial", tag, "Interstitial Ad was dismissed.")
        onDismissed()
    }

    /**
     * The AdError goes only into the log; onFailed receives nothing, so callers cannot tell
     * failure causes apart.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        logAdCallback("Interstitial", tag, "Ad was failed to show. error = $adError")
        onFailed()
    }

    override fun onAdShowedFullScreenContent() {
        logAdCallback("Interstitial", tag, "shown.")
        onShown()
    }
}
