/*
 * Runs once a banner loads: hands the AdView to onAdLoaded for display, then ends the banner
 * refresh state and logs the load.
 */
package ads.banner

import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import app.dialog.StatusUtils

class BannerLoadedAction(
    val onAdLoaded: (Any?) -> Unit,
    val adView: AdView,
    val onRefresh: (Boolean, RefreshType) -> Unit,
    val layout: FrameLayout,
    val placement: AdPlacement
) : () -> Unit {
    override fun invoke() {
        onAdLoaded(adView)
        onRefresh(false, RefreshType.BannerRefresh)
        StatusUtils.noOpContextLog(layout.context, placement.name + "Loaded")
    }
}
