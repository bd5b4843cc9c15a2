/*
 * Ties the time bar to the screen's player. A drag start pauses playback, each move seeks the
 * player, and release resumes playback unless the screen is marked paused.
 */
package app.ui

import android.util.Log
import com.google.android.exoplayer2.ui.TimeBar
import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen

internal class SeekBarScrubListener(
    private val screen: PlayerScreen,
) : TimeBar.OnScrubListener {
    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        Log.e("seekBarFeature", "onScrubMove: position $position ")
        // With no player, the seek is skipped.
        screen.exoPlayer?.seekTo(position)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        Log.e("seekBarFeature", "onScrubStoppppppp: ")
        if (!screen.isPaused) screen.startPlayback()
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        Log.e("seekBarFeature", "onScrubStarttttttt: ")
        screen.pausePlayback()
    }
}
