/*
 * Counts down in one-second ticks, taking 1000 from banner.timerMillis on each, so 5000 becomes
 * 4000. When done it clears AdConfig's running flag and timer reference, then calls onFinished.
 */
package ads.banner

import android.os.CountDownTimer
import com.wa.status.app.downloader.photo.video.status.ads.NativeBannerModel
import config.AdConfig

class NativeBannerTimer(
    val banner: NativeBannerModel,
    val onFinished: () -> Unit,
    millis: Long
) : CountDownTimer(millis, 1000) {

    override fun onTick(p0: Long) {
        banner.timerMillis -= 1000
    }

    override fun onFinish() {
        AdConfig.nativeBannerRunning = false
        AdConfig.nativeBannerTimer = null
        println("HomeNativeBannerExperiment startCountDownTimer called onFinish")
        onFinished()
    }
}
