/*
 * Sets the images fragment's primary container visible or gone. On API 30 and above the choice
 * rests on a stored key. A returning user's key depends on which app is selected, while a new
 * user's key always comes from getKeyWhats, and an empty key shows the container. Below API 30
 * only storage permission counts. The secondary container is only ever hidden here, never made
 * visible.
 */
package app.ui

import android.app.Activity
import android.os.Build
import android.widget.FrameLayout
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.binding
import app.dialog.Prefs.StatusPrefs
import app.dialog.hasStoragePermissions

internal class ImagesEmptyStateUpdater(private val fragmentImages: FragmentImages) :
    Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        val binds = fragmentImages.binding

        if (Build.VERSION.SDK_INT >= 30) {
            // Android 11 and above
            if (!StatusPrefs.isNewUser(activity)) {
                // Only this literal selects getKeyWhats; every other selected app reads
                // getKeyWsBusiness.
                if (("WhatsApp" == StatusPrefs.getSelectedApp(fragmentImages.requireActivity()))) {
                    val value = StatusPrefs.getKeyWhats(activity)
                    // An empty key shows the primary container and hides the secondary one; a
                    // non-empty key only hides the primary and leaves the secondary as it was.
                    if (value.equals("", false)) {
                        binds.primaryContainer.visibility = FrameLayout.VISIBLE
                        binds.secondaryContainer.visibility = FrameLayout.GONE
                    } else {
                        binds.primaryContainer.visibility = FrameLayout.GONE
                    }
                } else
                    if (StatusPrefs.getKeyWsBusiness(activity).equals(
                            "",
                            false
                        )
                    ) {
                        binds.primaryContainer.visibility = FrameLayout.VISIBLE
                        binds.secondaryContainer.visibility = FrameLayout.GONE
                    } else {
                        binds.primaryContainer.visibility = FrameLayout.GONE
                    }
            } else {
                // New users always go through getKeyWhats, whatever app is selected.
                if (StatusPrefs.getKeyWhats(activity).equals(
                        "",
                        false
                    )
                ) {
                    binds.primaryContainer.visibility = FrameLayout.VISIBLE
                    binds.secondaryContainer.visibility = FrameLayout.GONE
                } else {
                    binds.primaryContainer.visibility = FrameLayout.GONE
                }
            }
        } else {
            // Android 10 and below (check old storage access)
            if (!hasStoragePermissions(activity)) {
                // Without storage permission the primary container is shown; with it, only the
                // primary is hidden.
                binds.primaryContainer.visibility = FrameLayout.VISIBLE
                binds.secondaryContainer.visibility = FrameLayout.GONE
            } else {
                binds.primaryContainer.visibility = FrameLayout.GONE
            }
        }
    }


}
