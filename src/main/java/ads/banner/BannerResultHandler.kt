/*
 * Only while the model is active, clears AdConfig.adPending and caches the result, null included,
 * then dispatches on its type. A NativeAd goes to the model and an AdView goes into the layout.
 * Anything else, such as null after a failure, empties and hides the layout (8 is View.GONE).
 * Results for an inactive model are dropped.
 */
package ads.banner

import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.wa.status.app.downloader.photo.video.status.ads.NativeBannerModel
import config.AdConfig

class BannerResultHandler(
    val model: NativeBannerModel,
    val layout: FrameLayout?,
    val refreshing: Boolean,
    val adPosition: Int,
    val adPlacement: AdPlacement,
    val onResult: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(obtain: Any?) {
        val bannerModel = model
        if (bannerModel.isActive) {
            AdConfig.adPending = false
            AdConfig.cachedAd = obtain
            if (obtain is NativeAd) {
                bannerModel.showNativeAd(obtain, layout, refreshing, adPosition, ResultForwarder(onResult))
            } else if (obtain is AdView) {
                NativeBannerModel.addAdViewToLayout(layout, obtain, AdViewLoadedNotifier(onResult, adPlacement))
            } else {
                println("HomeNativeBannerExperiment resultInvoke Failed Ad.")
                layout?.let {
                    it.removeAllViews()
                    it.visibility = 8
                }
            }
        }
    }
}
