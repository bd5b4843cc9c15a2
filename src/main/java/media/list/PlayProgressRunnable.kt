/*
 * Polls the adapter's shared MediaPlayer once a second on its Handler and copies the playback
 * position into one voice row's seek bar. When the bar's progress equals the player's duration, or
 * any exception occurs, including a null player, it cancels every pending callback and resets the
 * bar.
 */
package media.list

import android.util.Log

class PlayProgressRunnable(val holder: MediaAdapter.VoiceViewHolder,
                           val adapter: MediaAdapter
): Runnable {

    override fun run() {
        try {
            if (holder.seekBar.progress == adapter.mediaPlayer!!.duration) {
                Log.d("checkMediaPlayer", "playAudio cancel handler: ${adapter.mediaPlayer!!.currentPosition}")
                adapter.handler.removeCallbacksAndMessages(null)
                holder.seekBar.progress = 0
            } else {
                Log.d("checkMediaPlayer", "playAudio: ${adapter.mediaPlayer!!.currentPosition}")
                holder.seekBar.progress = adapter.mediaPlayer!!.currentPosition

                // Repeat runnable after 1 second
                adapter.handler.postDelayed(this, 1000)
            }
        } catch (e: Exception) {
            // Clearing the whole handler stops this loop and any other poll the adapter had
            // scheduled.
            adapter.handler.removeCallbacksAndMessages(null)
            holder.seekBar.progress = 0
        }
    }
}
