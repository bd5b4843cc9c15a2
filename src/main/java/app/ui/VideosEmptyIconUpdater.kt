/*
 * Swaps the videos fragment's empty-list and media-permission icons between light and dark
 * drawables by theme key: "1" light, "10" dark, "2" following the system dark mode. Any other key
 * leaves both icons as they were.
 */
package app.ui

import android.app.Activity
import androidx.core.content.ContextCompat
import com.wa.status.app.downloader.photo.video.status.R
import app.dialog.StatusUtils
import app.dialog.getThemeKey
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos

class VideosEmptyIconUpdater(private val videos: FragmentVideos) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {

        // The binding is read on each call, so the icons on the fragment's current view are the
        // ones changed.
        val b = videos.binding

        when (getThemeKey(activity)) {
            "1" -> {
                b.emptyIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_nomedia
                    )
                )
                // In every branch the error icon changes together with the empty icon, so both
                // follow the same theme.
                b.errorIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_media_permission
                    )
                )
            }
            "2" -> if (StatusUtils.isDarkMode(activity)) {
                // System dark mode under key "2" picks the same dark drawables as key "10".
                b.emptyIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_no_media_dark
                    )
                )
                b.errorIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_media_permission_dark
                    )
                )
            } else {
                // Otherwise key "2" uses the light drawables of key "1".
                b.emptyIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_nomedia
                    )
                )
                b.errorIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_media_permission
                    )
                )
            }

            "10" -> {
                // Key "10" ignores the system setting.
                b.emptyIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_no_media_dark
                )
                )
                b.errorIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_media_permission_dark
                    )
                )
            }

        }
    }
}
