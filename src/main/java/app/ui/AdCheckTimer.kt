/*
 * Waits the given time in one-second ticks, then drops the cached home native ad and asks the
 * fragment to start the next refresh.
 */
package app.ui

import android.os.CountDownTimer
import com.wa.status.app.downloader.photo.video.status.view.MainFragment
import config.AdConfig

/**
 * Counts down the home native ad's refresh time; when it ends, the shown ad is dropped and
 * startHomeNativeTimer requests the next one.
 */
class AdCheckTimer(val fragment: MainFragment, millis: Long) : CountDownTimer(millis, 1000) {

    /**
     * Nothing is done per tick; only the end matters.
     */
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // The ad is cleared before the restart, so the next request does not find the old ad.
        AdConfig.nativeAd = null
        fragment.startHomeNativeTimer()
    }
}
