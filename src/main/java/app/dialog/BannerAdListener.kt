/*
 * Relays banner ad load results to callbacks: a successful load hands the stored AdView to
 * onLoaded, a failed load calls onFailed, and clicks and impressions are ignored.
 */
package app.dialog

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    val onLoaded: (AdView) -> Unit,
    val adView: AdView,
    val onFailed: () -> Unit
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        onFailed.invoke()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        onLoaded.invoke(adView)
    }

    override fun onAdClicked() {
    }

    override fun onAdImpression() {
    }
}
