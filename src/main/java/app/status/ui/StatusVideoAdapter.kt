/*
 * Backs a paged status viewer in which each page is a video or an image, chosen by file name.
 * Binding only picks the visible view and wires the replay, play and pause buttons to the holder's
 * player. Media is loaded when a page attaches, and only once ViewStatusActivity.autoPlay is on;
 * attaching the page at AppConstants.startPosition turns it on. Video pages then get a new
 * ExoPlayer through playVideo, and image pages are loaded with Glide. On detach, video pages, and
 * holders that no longer have a position, are stopped and rewound. The adapter shares state
 * through ViewStatusActivity's static autoPlay and currentPlayer, AppConstants and
 * Prefs.statusPrefs.
 */
package app.status.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.TouchListener
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity
import listeners.MotionEventListener
import crash.CrashLogger
import model.StatusItem
import app.dialog.AppConstants
import app.dialog.StatusUtils
import app.dialog.Prefs

class StatusVideoAdapter(
    context: ViewStatusActivity,
    @JvmField val statusItems: ArrayList<StatusItem>,
    listener: TouchListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context
    /**
     * The activity is held through its MotionEventListener type, which is the type of this
     * listener field.
     */
    @JvmField val listener: MotionEventListener = listener

    /** The pages, under the name the next button's listener uses. */
    @JvmField val items: ArrayList<StatusItem> = statusItems

    override fun getItemCount(): Int {
        return statusItems.size
    }



    /**
     * player stays null until playVideo runs for this holder. Until then the play, pause and
     * replay buttons call nothing, since each uses a safe call.
     */
    class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField var player: ExoPlayer? = null
        val thumbnail: ImageView = itemView.findViewById(R.id.viewthumbnail)
        @JvmField var playerView: PlayerView = itemView.findViewById(R.id.videoview)
        var actionLayout: LinearLayout = itemView.findViewById(R.id.actionbutton)
        var playButton: ImageButton = itemView.findViewById(R.id.exo_play)
        var pauseButton: ImageButton = itemView.findViewById(R.id.exo_pause)
        var replayButton: ImageView = itemView.findViewById(R.id.exoReplay)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VideoHolder
        try {
            // The suffix test is case-sensitive. For example, "clip.mp4" shows the player, while
            // "CLIP.MP4" takes the thumbnail path.
            if (statusItems[position].name.endsWith(".mp4")
                || statusItems[position].name.endsWith(".opus")
            ) {
                Log.d("CheckFileNameAdapter", "Condition is true")
                holder.playerView.visibility = View.VISIBLE
                holder.thumbnail.visibility = View.GONE
            } else {
                holder.playerView.visibility = View.GONE
                holder.thumbnail.visibility = View.VISIBLE
            }
            holder.replayButton.setOnClickListener {
                // Seeking to 0 before play restarts a video that has reached its end.
                holder.player?.seekTo(0)
                holder.player?.play()
            }
            // Each bind replaces the touch listener, so the listener refers to the holder's
            // current item.
            holder.playerView.setOnTouchListener(PlayerTouchListener(holder, this))

            holder.playButton.setOnClickListener {
                holder.player?.play()
            }
            holder.pauseButton.setOnClickListener {
                holder.player?.pause()
            }
        } catch (e: Exception) {

            Log.d("CheckFileNameAdapter", "exception ${e.message}")


            // Errors while binding are logged and leave the page partly wired.
            CrashLogger.logException(e, StringBuilder().append("Exception : ViewPager Adaptor :"))

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_status, parent, false)
        return VideoHolder(itemView)
    }


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as VideoHolder
        super.onViewAttachedToWindow(holder)
        try {
            // autoPlay is turned on here and nowhere in this class turned off. So once the start
            // page has attached, every later attach loads media, and pages attached before it load
            // nothing.
            if (holder.absoluteAdapterPosition == AppConstants.startPosition)
                ViewStatusActivity.autoPlay = true

            if (ViewStatusActivity.autoPlay) {
                if (statusItems[holder.absoluteAdapterPosition].name.endsWith(".mp4") || statusItems[holder.absoluteAdapterPosition].name.endsWith(
                        ".opus"
                    )
                )
                    // Each attach of a video page builds a new player; playVideo releases the
                    // holder's old one.
                    playVideo(context, holder, statusItems[holder.absoluteAdapterPosition].uri)
                else {

                    // statusType 1 gives Glide the Uri itself. Any other value gives only uri.path,
                    // which Glide reads as a file path.
                    if (AppConstants.statusType == 1) {
                        Glide.with(context)
                            .load(statusItems[holder.absoluteAdapterPosition].uri)
                            .into(holder.thumbnail)
                    } else {
                        Glide.with(context)
                            .load(statusItems[holder.absoluteAdapterPosition].uri.path)
                            .into(holder.thumbnail)
                    }

                }


            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stops the video and rewinds it to 0 when the item leaves the screen. A removed item has no
     * position; its holder's player is stopped all the same.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as VideoHolder
        super.onViewDetachedFromWindow(holder)
        try {
            if (ViewStatusActivity.autoPlay) {
                // A holder without a position gives -1, getOrNull(-1) gives null, and a null name
                // falls into the stop branch.
                val name = statusItems.getOrNull(holder.absoluteAdapterPosition)?.name
                if (name == null || name.endsWith(".mp4") || name.endsWith(".opus")) {
                    // The player is stopped and rewound but not released, so it stays bound to the
                    // view until the next playVideo call replaces it.
                    holder.player?.playWhenReady = false
                    holder.player?.stop()
                    holder.player?.seekTo(0)
                    holder.player?.playbackState
                }
            }
        } catch (e:Exception){
        }
    }
    companion object {
        /**
         * Builds a new player on every call, in place of the holder's earlier one, which is
         * released; binds it to the view, and makes it the activity's current player.
         */
        fun playVideo(
            context: Context,
            holder: VideoHolder,
            uri: Uri,
        ) {
            try {
                // Releasing first frees the old player's decoder and stream; without it, each
                // re-attach would leave another player alive.
                holder.player?.release()
                holder.player = ExoPlayer.Builder(context).build()
                holder.playerView.player = holder.player
                // With repeat off, a video reaches STATE_ENDED, which shows the replay button
                // below.
                holder.player?.repeatMode = Player.REPEAT_MODE_OFF
                val mediaItem = MediaItem.fromUri(uri)
                holder.player?.setMediaItem(mediaItem)
                holder.player?.prepare()
                holder.player?.play()
                // The most recently built player becomes currentPlayer, whichever page built it.
                ViewStatusActivity.currentPlayer = holder.player
                // The "STATUS_DATA" preferences are opened lazily and kept in Prefs for later
                // calls.
                if (Prefs.statusPrefs == null)
                    Prefs.statusPrefs = context.applicationContext.getSharedPreferences("STATUS_DATA", Context.MODE_PRIVATE)
                // If "First" is missing or "No", the video is prepared but held paused; any other
                // stored value lets it keep playing.
                if (Prefs.statusPrefs!!.getString("First", "No") == "No") {
                    holder.player?.playWhenReady = false
                    holder.player?.pause()
                }
                // The listener is added after play(), so it sees only state changes that happen
                // after this point.
                holder.player?.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {

                        Log.d("StatusSaverInfo", "onPlaybackStateChanged:$playbackState ")
                        if (playbackState == Player.STATE_ENDED) {
                            // At the end of a video, the action buttons give way to the replay
                            // button, and boolLogger, if set, receives true.
                            holder.actionLayout.visibility = View.GONE
                            holder.replayButton.visibility = View.VISIBLE
                            StatusUtils.boolLogger?.invoke(true)
                        }
                        if (playbackState == Player.STATE_READY) {
                            // Once the player is ready again, for example after a replay, the
                            // action buttons return and the replay button hides.
                            holder.actionLayout.visibility = View.VISIBLE
                            holder.replayButton.visibility = View.GONE
                        }
                    }

                })

            } catch (e: Exception) {
            }
        }
    }
}
