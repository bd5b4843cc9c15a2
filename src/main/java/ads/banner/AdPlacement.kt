package ads.banner

import com.google.android.gms.ads.nativead.NativeAdOptions
import com.wa.status.app.downloader.photo.video.status.R

/**
 * The viewer's ad placements: a native ad or a banner, each as a placement that refreshes on a
 * timer or one that does not. Each names its ad unit and, for native ads, the media shape.
 */
enum class AdPlacement(val adUnitResId: Int, val mediaAspectRatio: Int, val adChoicesPlacement: Int) {
    NativeAdRefresh(R.string.viewer_native_new, NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE, NativeAdOptions.ADCHOICES_TOP_RIGHT),
    NativeAdNotRefresh(R.string.media_NativeID, NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE, NativeAdOptions.ADCHOICES_TOP_RIGHT),
    BannerAdRefresh(R.string.media_BannerID, NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY, NativeAdOptions.ADCHOICES_TOP_RIGHT),
    BannerAdNotRefresh(R.string.media_BannerID, NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY, NativeAdOptions.ADCHOICES_TOP_RIGHT)
}
