/*
 * Starts a banner load only when adSequence is 0 at call time. Since loadBannerAd falls back only
 * for sequence 1, NoOpAdAction is reached only if adSequence changes before a failure.
 */
package ads.banner

import android.content.Context
import android.widget.FrameLayout
import com.wa.status.app.downloader.photo.video.status.helpers.NativeBannerRemote

class BannerSequenceLoader(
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
        val adSequence: Int = remote.adSequence
        if (adSequence == 0) {
            loadBannerAd(context, remote, placement, layout, onFailure, onRefresh, NoOpAdAction)
        }
    }
}
