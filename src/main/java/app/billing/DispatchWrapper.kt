package app.billing

import android.app.Activity
import com.google.android.gms.ads.nativead.NativeAd
import com.wa.status.app.downloader.photo.video.status.view.MainFragment
import config.AdConfig

/**
 * Receives the home native ad once it has loaded and keeps it as the cached ad, which the home ad
 * layout then shows.
 */
class DispatchWrapper(
    val priority: Int,
    val activity: Activity,
    val fragment: MainFragment
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        AdConfig.nativeAd = ad
    }
}
