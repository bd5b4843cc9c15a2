/*
 * Shows a mixed list of media records in a RecyclerView, one row type per MediaModel.mediaType: 0
 * time header, 1 image, 2 video, 3 document, 4 voice note, 5 gif, 6 sticker, 7 video note. The
 * constructor flag picks light or dark row layouts once, while setMediaItems picks the text
 * colors, seek bar color and play icon that binding reads, so the two choices are independent.
 * Voice rows share one MediaPlayer, one playingPosition and one main-thread Handler, all public so
 * listeners and PlayProgressRunnable can read them. Seek bars follow the player by polling it once
 * a second. setMediaItems must run before rows bind, or the theme values are still at their
 * defaults.
 */
package media.list

import android.content.Context
import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.StatusUtils
import app.recovery.formatTime
import app.status.ui.MediaClickListener
import app.status.ui.StatusActionClickListener
import app.status.ui.StatusClickListener
import com.bumptech.glide.Glide
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.recovery.model.MediaModel
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.util.Locale

/**
 * isDark is fixed for the adapter's lifetime and only affects which layouts onCreateViewHolder
 * inflates, so switching the layout theme needs a new adapter.
 */
class MediaAdapter(val isDark: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backs every adapter position; setMediaItems refills this same list object rather than
     * replacing it, so code holding a reference sees the new contents.
     */
    @JvmField var items = ArrayList<MediaModel>()
    /**
     * Null means nothing is playing; the seek bar listener and both polling loops read it, and
     * this class never creates or releases it.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * The three colors stay 0 until applyTheme runs and are read on every bind, so rows bound
     * before a theme is applied get unthemed text and seek bars.
     */
    var fileNameColor: Int = 0
    var subtitleColor: Int = 0
    var seekBarColor: Int = 0
    /**
     * Adapter position of the voice row currently playing, or -1 for none; only the row whose
     * position matches starts a polling loop.
     */
    var playingPosition: Int = -1
    /**
     * Null until applyTheme runs; while null, voice rows keep whatever icon their layout or a
     * previous bind left.
     */
    var playIconRes: Int? = null
    /**
     * Runnables posted here run on the UI thread, so they may touch views;
     * removeCallbacksAndMessages(null) on it cancels every pending poll at once, including
     * PlayProgressRunnable's.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Copies mediaItems into items, then maps selectedTheme to colors: "1" gives light, "10" gives
     * dark, "2" follows StatusUtils.isDarkMode. Any other value, including null, leaves the colors
     * from the previous call.
     */
    fun setMediaItems(context: Context, mediaItems: ArrayList<MediaModel>, selectedTheme: String?) {
        items.clear()
        items.addAll(mediaItems)
        // Any exception while applying the theme is swallowed, so the list is still refreshed, but
        // possibly with old colors.
        try {
            when (selectedTheme) {
                "1" -> applyTheme(context, false)
                "2" -> {
                    if (StatusUtils.isDarkMode(context)) {
                        applyTheme(context, true)
                    } else
                        applyTheme(context, false)
                }
                "10" -> applyTheme(context, true)
            }
        } catch (e: Exception) {
        }
        // A full refresh is needed because the whole list was replaced and the colors every row
        // uses may have changed.
        notifyDataSetChanged()
    }

    /**
     * Sets only fileNameColor, subtitleColor, seekBarColor and playIconRes; it does not redraw
     * rows, so callers must notify the adapter afterwards, as setMediaItems does.
     */
    fun applyTheme(context: Context, darkTheme: Boolean) {
        if (darkTheme) {
            getColor(context, R.color.line_dark_color_2)
            fileNameColor = getColor(context, R.color.off_white)
            subtitleColor = getColor(context, R.color.subtitle_color_dark_2)
            getColor(context, R.color.subtitle_color_dark)
            getDrawable(context, R.drawable.file_card_dark_bkg)
            getDrawable(context, R.drawable.file_dark_bkg)
            getDrawable(context, R.drawable.image_card_dark_bkg)
            getDrawable(context, R.drawable.circle_dark_bkg)
            playIconRes = R.drawable.ic_green_play_dark
            seekBarColor = getColor(
                context,
                R.color.seekbar_color_dark
            )
        } else {
            getColor(context, R.color.line_color_2)
            fileNameColor = getColor(context, R.color.app_text_color)
            subtitleColor = getColor(context, R.color.subtitle)
            getColor(context, R.color.subtitle)
            getDrawable(context, R.drawable.file_card_bkg)
            getDrawable(context, R.drawable.file_bkg)
            getDrawable(context, R.drawable.image_card_bkg)
            getDrawable(context, R.drawable.circle_bkg)
            playIconRes = R.drawable.ic_green_play
            seekBarColor = getColor(
                context,
                R.color.seekbar_color_light
            )
        }
    }

    /**
     * Views of a document row; the icon is chosen from the file name's extension during binding.
     */
    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fileTypeImage: ImageView = itemView.findViewById(R.id.file_type_img)
        var fileNameText: TextView = itemView.findViewById(R.id.filename)
        var createdTimeText: TextView = itemView.findViewById(R.id.file_created_time)
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image_view)
        val dateText: TextView = itemView.findViewById(R.id.date)
        val typeText: TextView = itemView.findViewById(R.id.type)
    }

    /**
     * Views of a voice note row; the play button and seek bar are wired to the shared MediaPlayer
     * during binding.
     */
    class VoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var timeText: TextView = itemView.findViewById(R.id.file_created_time)
        var playPauseButton: ImageView = itemView.findViewById(R.id.playPauseButton)
        var seekBar: SeekBar = itemView.findViewById(R.id.seekBar)
        val container: ConstraintLayout = itemView.findViewById(R.id.voice_container)
        val nameText: TextView = itemView.findViewById(R.id.voice_note_name)
    }

    class TimeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val timeText: TextView = itemView.findViewById(R.id.date_time)
    }

    class VideoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val dateText: TextView = itemView.findViewById(R.id.date)
        val typeText: TextView = itemView.findViewById(R.id.type)
    }

    class GifViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }

    class StickerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val dateText: TextView = itemView.findViewById(R.id.date)
        val typeText: TextView = itemView.findViewById(R.id.type)
    }

    class VideoNoteViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val dateText: TextView = itemView.findViewById(R.id.date)
        val typeText: TextView = itemView.findViewById(R.id.type)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the item's mediaType as is, so it must be one of 0 to 7 or
     * onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].mediaType
    }

    /**
     * Each view type maps to one holder class; isDark swaps in the dark variant of the layout, and
     * a type outside 0 to 7 throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (!isDark) {
            return if (viewType == 0) {
                TimeViewHolder(layoutInflater.inflate(R.layout.time_list_layout, parent, false))
            } else if (viewType == 1) {
                ImageViewHolder(layoutInflater.inflate(R.layout.image_list_item, parent, false))
            } else if (viewType == 2) {
                VideoViewHolder(layoutInflater.inflate(R.layout.video_list_item, parent, false))
            } else if (viewType == 5) {
                GifViewHolder(layoutInflater.inflate(R.layout.gif_list_item, parent, false))
            } else if (viewType == 6) {
                StickerViewHolder(layoutInflater.inflate(R.layout.sticker_list_item, parent, false))
            } else if (viewType == 7) {
                VideoNoteViewHolder(layoutInflater.inflate(R.layout.video_note_list_item, parent, false))
            } else if (viewType == 3) {
                FileViewHolder(layoutInflater.inflate(R.layout.file_list_item, parent, false))
            } else if (viewType == 4) {
                VoiceViewHolder(layoutInflater.inflate(R.layout.voice_note_list_item, parent, false))
            } else {
                throw IllegalArgumentException("Invalid view type")
            }
        } else {
            return if (viewType == 0) {
                TimeViewHolder(layoutInflater.inflate(R.layout.time_list_layout, parent, false))
            } else if (viewType == 1) {
                ImageViewHolder(layoutInflater.inflate(R.layout.image_list_item_dark, parent, false))
            } else if (viewType == 2) {
                VideoViewHolder(layoutInflater.inflate(R.layout.video_list_item_dark, parent, false))
            } else if (viewType == 5) {
                // Time header and gif rows inflate the same layout in both themes.
                GifViewHolder(layoutInflater.inflate(R.layout.gif_list_item, parent, false))
            } else if (viewType == 6) {
                StickerViewHolder(layoutInflater.inflate(R.layout.sticker_list_item_dark, parent, false))
            } else if (viewType == 7) {
                VideoNoteViewHolder(layoutInflater.inflate(R.layout.video_note_list_item_dark, parent, false))
            } else if (viewType == 3) {
                FileViewHolder(layoutInflater.inflate(R.layout.file_list_item_dark, parent, false))
            } else if (viewType == 4) {
                VoiceViewHolder(layoutInflater.inflate(R.layout.voice_note_list_item_dark, parent, false))
            } else {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    /**
     * Dispatches on holder.itemViewType, which matches getItemViewType for this position, so each
     * cast matches the holder built for that type. Every branch resets the row's content, because
     * holders are recycled between items of the same type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder.itemViewType) {
            0 -> {
                val timeViewHolder = holder as TimeViewHolder
                // formatTime turns the record's timestamp into the header text.
                timeViewHolder.timeText.text = formatTime(item.timestamp)
            }
            1 -> {
                val imageViewHolder = holder as ImageViewHolder
                imageViewHolder.dateText.setTextColor(subtitleColor)
                imageViewHolder.typeText.setTextColor(subtitleColor)
                imageViewHolder.dateText.text = formatTime(item.timestamp)
                // asBitmap makes Glide decode one still bitmap from the local file, so the row
                // shows a static picture.
                Glide.with(imageViewHolder.itemView.context).asBitmap()
                    .load(Uri.fromFile(item.file))
                    .into(imageViewHolder.imageView)

                // The listener gets the bound position, the holder, this adapter and a per-type
                // number.
                imageViewHolder.itemView.setOnClickListener(MediaClickListener(position, imageViewHolder, this, 2))
            }
            2 -> {
                val videoViewHolder = holder as VideoViewHolder
                videoViewHolder.dateText.setTextColor(subtitleColor)
                videoViewHolder.typeText.setTextColor(subtitleColor)
                videoViewHolder.dateText.text = formatTime(item.timestamp)
                // For a video file, Glide decodes a still frame as the thumbnail.
                Glide.with(videoViewHolder.itemView.context).asBitmap()
                    .load(Uri.fromFile(item.file))
                    .into(videoViewHolder.imageView)

                videoViewHolder.itemView.setOnClickListener(StatusClickListener(position, videoViewHolder, this, 2))
            }
            3 -> {
                val fileViewHolder = holder as FileViewHolder
                fileViewHolder.fileNameText.setTextColor(fileNameColor)
                fileViewHolder.createdTimeText.setTextColor(subtitleColor)
                fileViewHolder.fileNameText.text = item.file.name
                fileViewHolder.createdTimeText.text = formatTime(item.timestamp)
                val fileName = item.file.name
                // The extension is the text after the last dot: "Report.PDF" gives "PDF", then
                // "pdf" and ic_pdf, while "archive.tar.gz" gives "gz" and ic_other_file. A name
                // without a dot yields the whole name, which falls through to ic_other_file.
                val fileType = fileName.split(".").toTypedArray()[fileName.split(".").toTypedArray().size - 1]
                var fileTypeResId: Int
                when (fileType.lowercase(Locale.getDefault())) {
                    "pdf" -> fileTypeResId = R.drawable.ic_pdf
                    "doc" -> fileTypeResId = R.drawable.ic_doc
                    "txt" -> fileTypeResId = R.drawable.ic_txt
                    "docx" -> fileTypeResId = R.drawable.ic_docx
                    "ppt" -> fileTypeResId = R.drawable.ic_ppt
                    "xls" -> fileTypeResId = R.drawable.ic_xls
                    "xlsx" -> fileTypeResId = R.drawable.ic_xlsx
                    "pptx" -> fileTypeResId = R.drawable.ic_pptx
                    else -> fileTypeResId = R.drawable.ic_other_file
                }
                // The icon comes from a local drawable resource, so disk caching is turned off and
                // nothing is written to Glide's disk cache for it.
                Glide.with(fileViewHolder.itemView.context).load(
                    getDrawable(
                        fileViewHolder.itemView.context,
                        fileTypeResId
                    )
                ).apply(
                    RequestOptions().diskCacheStrategy(
                        DiskCacheStrategy.NONE
                    )
                ).into(
                    fileViewHolder.fileTypeImage
                )
                // Unlike the other rows, this listener gets the item itself rather than the
                // position and adapter.
                fileViewHolder.itemView.setOnClickListener(StatusActionClickListener(4, fileViewHolder, item))
            }
            4 -> {
                val voiceViewHolder = holder as VoiceViewHolder
                voiceViewHolder.timeText.setTextColor(subtitleColor)
                // SRC_ATOP tints the progress track with the theme's seekBarColor; the thumb
                // always gets purple_200, whatever the theme.
                voiceViewHolder.seekBar.progressDrawable.setColorFilter(seekBarColor, PorterDuff.Mode.SRC_ATOP)
                voiceViewHolder.seekBar.thumb.setColorFilter(voiceViewHolder.itemView.context.getColor(R.color.purple_200), PorterDuff.Mode.SRC_ATOP)
                // A recycled holder may come from a row that was playing, so its progress and icon
                // are reset before the playing state is checked below.
                voiceViewHolder.seekBar.progress = 0
                if (playIconRes != null) {
                    voiceViewHolder.playPauseButton.setImageResource(playIconRes!!)
                }
                voiceViewHolder.timeText.text = formatTime(item.timestamp)
                voiceViewHolder.nameText.text = item.file.name
                // The play button's listener gets this adapter, the position, the holder and the
                // item, so it can reach the shared player and playingPosition.
                voiceViewHolder.playPauseButton.setOnClickListener(PlayButtonClickListener(this, position, holder, item))
                voiceViewHolder.container.setOnClickListener(StatusClickListener(position, voiceViewHolder, this, 4))

                // Only drags by the user seek the player; the progress set by polling arrives with
                // fromUser false, so it never feeds back into seekTo. Progress and seekTo both use
                // the player's millisecond positions.
                voiceViewHolder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        if (fromUser) {
                            mediaPlayer?.seekTo(progress)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })

                // Only the row marked as playing polls the player, in one loop: the loops before
                // it are dropped. The loop ends on the first tick after mediaPlayer becomes null,
                // or once its holder shows another row.
                if (playingPosition == position) {
                    // Each tick checks that a player still exists and that this holder still shows
                    // the playing row, then copies the player's position in milliseconds into the
                    // seek bar.
                    val runnable: Runnable = object : Runnable {
                        override fun run() {
                            if (mediaPlayer != null && holder.adapterPosition == playingPosition) {
                                (holder as VoiceViewHolder).seekBar.progress = mediaPlayer!!.currentPosition

                                // Repeat runnable after 1 second
                                handler.postDelayed(this, 1000)
                            }
                        }
                    }

                    // Initial call after 0 second
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(runnable, 0)
                } else {
                    // Rows that are not playing always show an empty seek bar, even if they were
                    // partly played before.
                    voiceViewHolder.seekBar.progress = 0
                }
            }
            5 -> {
                val gifViewHolder = holder as GifViewHolder
                Glide.with(gifViewHolder.itemView.context).asBitmap()
                    .load(Uri.fromFile(item.file))
                    .into(gifViewHolder.imageView)

                // Gif rows show no date or type text, so no theme colors are applied to them.
                gifViewHolder.itemView.setOnClickListener(MediaClickListener(position, gifViewHolder, this, 3))
            }
            6 -> {
                val stickerViewHolder = holder as StickerViewHolder
                stickerViewHolder.dateText.setTextColor(subtitleColor)
                stickerViewHolder.typeText.setTextColor(subtitleColor)
                stickerViewHolder.dateText.text = formatTime(item.timestamp)
                Glide.with(stickerViewHolder.itemView.context).asBitmap()
                    .load(Uri.fromFile(item.file))
                    .into(stickerViewHolder.imageView)

                // Stickers get the same date, type and color treatment as images, but a different
                // listener class with the number 3.
                stickerViewHolder.itemView.setOnClickListener(StatusClickListener(position, stickerViewHolder, this, 3))
            }
            7 -> {
                val videoNoteViewHolder = holder as VideoNoteViewHolder
                videoNoteViewHolder.dateText.setTextColor(subtitleColor)
                videoNoteViewHolder.typeText.setTextColor(subtitleColor)
                videoNoteViewHolder.dateText.text = formatTime(item.timestamp)
                Glide.with(videoNoteViewHolder.itemView.context).asBitmap()
                    .load(Uri.fromFile(item.file))
                    .into(videoNoteViewHolder.imageView)

                // Video notes bind like images and use MediaClickListener with the number 4.
                videoNoteViewHolder.itemView.setOnClickListener(MediaClickListener(position, videoNoteViewHolder, this, 4))
            }
        }
    }
}
