/*
 * Toggles voice-note playback for one row of MediaAdapter, which owns the player, the playing
 * position and the handler.
 */
package media.list

import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.recovery.model.MediaModel

/**
 * Plays a voice note row on the adapter's one shared player, or stops it when that row is the one
 * playing. Starting a row stops any other.
 */
class PlayButtonClickListener(
    val adapter: MediaAdapter,
    val position: Int,
    val holder: RecyclerView.ViewHolder,
    val item: MediaModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        val voiceHolder = holder as MediaAdapter.VoiceViewHolder
        // Read before the reset below. For example, with row 3 playing, tapping row 3 gives true
        // and only stops it, while tapping row 5 gives false, stops row 3 and starts row 5.
        val wasPlaying = adapter.playingPosition == position
        val previous = adapter.playingPosition
        // Cancels every pending progress update before the old player is released.
        adapter.handler.removeCallbacksAndMessages(null)
        adapter.mediaPlayer?.release()
        adapter.mediaPlayer = null
        adapter.playingPosition = -1
        // The previous row is redrawn to drop its pause state; the tapped row is updated directly
        // below instead.
        if (previous != -1 && previous != position) adapter.notifyItemChanged(previous)
        if (wasPlaying) {
            voiceHolder.seekBar.progress = 0
            voiceHolder.playPauseButton.setImageResource(adapter.playIconRes ?: R.drawable.ic_play_intent)
            return
        }
        val player = MediaPlayer()
        player.setDataSource(item.file.absolutePath)
        player.prepare()
        voiceHolder.seekBar.max = player.duration
        player.start()
        adapter.mediaPlayer = player
        adapter.playingPosition = position
        voiceHolder.playPauseButton.setImageResource(R.drawable.ic_pause_intent)
        adapter.handler.post(PlayProgressRunnable(voiceHolder, adapter))
    }
}
