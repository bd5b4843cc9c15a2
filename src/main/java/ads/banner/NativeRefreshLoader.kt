/*
 * Requests one native ad with the given handlers, logged as a first load because fromRefresh is
 * false. NoOpCallback makes the sequence-0 failure fallback do nothing.
 */
package ads.banner

import android.content.Context
import com.wa.status.app.downloader.photo.video.status.helpers.NativeBannerRemote

class NativeRefreshLoader(
    val context: Context,
    val remote: NativeBannerRemote,
    val placement: AdPlacement,
    onFailure: BannerResultHandler,
    onRefresh: BannerRefreshHandler
) : () -> Unit {
    val onFailure: (Any?) -> Unit = onFailure
    val onRefresh: (Boolean, RefreshType) -> Unit = onRefresh

    override fun invoke() {
        loadNativeAd(context, remote, placement, onFailure, onRefresh, NoOpCallback, false)
    }
}
