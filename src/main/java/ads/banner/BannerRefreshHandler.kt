/*
 * Reacts only to refresh starts (true); ends are ignored. With an active model it reports the type
 * and, if allowRefresh holds and a layout exists, shows a shimmer inflated with adPosition as the
 * layout id.
 */
package ads.banner

import android.widget.FrameLayout
import com.wa.status.app.downloader.photo.video.status.ads.NativeBannerModel

class BannerRefreshHandler(
    val model: NativeBannerModel,
    val onRefreshed: (RefreshType) -> Unit,
    val allowRefresh: Boolean,
    val layout: FrameLayout?,
    val adPosition: Int
) : (Boolean, RefreshType) -> Unit {
    override fun invoke(booleanValue: Boolean, adType: RefreshType) {
        if (booleanValue) {
            if (model.isActive) {
                onRefreshed(adType)
                if (allowRefresh) {
                    layout?.let { showShimmer(it, allowRefresh, adPosition) }
                }
            }
        }
    }
}
