/*
 * Decides whether the videos fragment shows its primaryContainer or loads statuses and hides that
 * container. On Android 11 and later, an empty saved folder key means the container is shown. On
 * older versions, missing storage permission has the same effect. Whenever the check passes,
 * loadStatuses runs before the container is set to GONE.
 */
package app.ui

import android.app.Activity
import android.os.Build
import android.view.View
import app.dialog.Prefs.StatusPrefs
import app.dialog.hasStoragePermissions
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos

class EmptyStateVisibility(private val videos: FragmentVideos) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Android 11 and later check the stored folder key of the selected app. Earlier versions
        // check storage permissions instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A returning user is checked against the key of the selected app, while a new user is
            // always checked against the WhatsApp key.
            if (!StatusPrefs.isNewUser(activity)) {
                if ("WhatsApp" == StatusPrefs.getSelectedApp(activity)) {
                    // The comparison is case-sensitive, and only a key equal to the empty string
                    // counts as missing.
                    if (StatusPrefs.getKeyWhats(activity).equals("", false)) {
                        videos.binding.primaryContainer.setVisibility(View.VISIBLE)
                    } else {
                        videos.viewmodel.loadStatuses()
                        videos.binding.primaryContainer.setVisibility(View.GONE)
                    }
                } else {
                    // Any selected app other than exactly "WhatsApp" uses the business key.
                    if (StatusPrefs.getKeyWsBusiness(activity).equals("", false)) {
                        videos.binding.primaryContainer.setVisibility(View.VISIBLE)
                    } else {
                        videos.viewmodel.loadStatuses()
                        videos.binding.primaryContainer.setVisibility(View.GONE)
                    }
                }
            } else {
                if (StatusPrefs.getKeyWhats(activity).equals("", false)) {
                    videos.binding.primaryContainer.setVisibility(View.VISIBLE)
                } else {
                    videos.viewmodel.loadStatuses()
                    videos.binding.primaryContainer.setVisibility(View.GONE)
                }
            }
        } else {
            // Below Android 11, no saved key is read; only the permission result decides.
            if (!hasStoragePermissions(activity)) {
                videos.binding.primaryContainer.setVisibility(View.VISIBLE)
            } else {
                videos.viewmodel.loadStatuses()
                videos.binding.primaryContainer.setVisibility(View.GONE)
            }
        }
    }
}
