package ads.banner

import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.wa.status.app.downloader.photo.video.status.app.dialog.AppUtils

class BannerLoadedAction(
    val onAdLoaded: (Any?) -> Unit,
    val adView: AdView,
    val onRefresh: (Boolean, RefreshType) -> Unit,
    val layout: FrameLayout,
    val placement: AdPlacement
) : () -> Unit {
    /**
     * Hands the loaded AdView to the result callback, then ends the refresh state.
     */
    override fun invoke() {
        onAdLoaded(adView)
        onRefresh(false, RefreshType.BannerRefresh)
        AppUtils.noOpContextLog(layout.context, placement.name + "Loaded")
    }
}
