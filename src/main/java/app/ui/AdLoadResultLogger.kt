package app.ui

import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity

/** Logs that the native-banner result arrived, then forwards it to the activity's callback. */
internal class AdLoadResultLogger(
    private val activity: ViewStatusActivity,
) : (Any?) -> Unit {
    /**
     * Logs with the activity's logTag, then forwards the result unchanged, null included.
     */
    override fun invoke(nativeAdLoad: Any?) {
        println("${activity.logTag} HomeNativeBannerExperiment requestLoadNativeBanner result called")
        activity.nativeBannerCallback.invoke(nativeAdLoad)
    }
}
