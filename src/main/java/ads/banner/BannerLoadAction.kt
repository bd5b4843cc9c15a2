/*
 * Loads a banner into the layout using the given result and refresh handlers. The fallback is
 * NoOpAction, so when adSequence is 1 and the load fails, nothing is reported.
 */
package ads.banner

import android.content.Context
import android.widget.FrameLayout
import com.wa.status.app.downloader.photo.video.status.helpers.NativeBannerRemote

class BannerLoadAction(
    val context: Context,
    val layout: FrameLayout?,
    val placement: AdPlacement,
    val remote: NativeBannerRemote,
    onFailure: BannerResultHandler,
    onRefresh: BannerRefreshHandler
) : () -> Unit {
    val onFailure: (Any?) -> Unit = onFailure
    val onRefresh: (Boolean, RefreshType) -> Unit = onRefresh

    override fun invoke() {
        loadBannerAd(context, remote, placement, layout, onFailure, onRefresh, NoOpAction)
    }
}
