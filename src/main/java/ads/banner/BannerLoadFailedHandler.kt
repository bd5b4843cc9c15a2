/*
 * Logs a banner load failure, then branches on adSequence as read at failure time. A value of 1
 * runs only the fallback; any other value sends a null result and ends the banner refresh state,
 * matching loadBannerAd's missing-layout branch.
 */
package ads.banner

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.helpers.NativeBannerRemote
import logging.AppLogger

class BannerLoadFailedHandler(
    val context: Context,
    val remote: NativeBannerRemote,
    val onFallback: () -> Unit,
    val onFailure: (Any?) -> Unit,
    val onRefresh: (Boolean, RefreshType) -> Unit
) : (LoadAdError) -> Unit {
    override fun invoke(errorCode: LoadAdError) {
        StatusUtils.noOpContextLog(context, "BannerAd, Loading Failed")
        AppLogger.log("onFailed AM Banner errorCode $errorCode")
        if (remote.adSequence == 1) {
            onFallback()
        } else {
            onFailure(null)
            onRefresh(false, RefreshType.BannerRefresh)
        }
    }
}
