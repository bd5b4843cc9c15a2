/*
 * Decides whether the fragment's permission view must prompt for access. From API 30, it reads a
 * stored key chosen by the selected app and the new-user flag. When that key is empty, it sets
 * AppConstants.isSelectingFile, shows permissionView and calls handleDownloadClick. Below API 30,
 * it checks storage permission: when missing, it requests it and shows the view, otherwise it
 * hides the view.
 */
package app.ui

import android.app.Activity
import android.os.Build
import android.view.View
import app.dialog.AppConstants
import app.dialog.Prefs
import app.dialog.handleDownloadClick
import app.dialog.hasStoragePermissions
import app.dialog.requestStoragePermissions
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.binding

/** Shows the access view and asks for folder or storage access when it is missing. */
internal class UpdateAdVisibilityAction(
    private val fragment: FragmentImages,
) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        // For example, on API 33 with selected app "WhatsApp" and an empty getKeyWhats value, the
        // prompt runs. With a stored value, nothing changes.
        if (Build.VERSION.SDK_INT >= 30) {
            if ("WhatsApp" == Prefs.StatusPrefs.getSelectedApp(
                    activity
                )
            ) {
                if (Prefs.StatusPrefs.getKeyWhats(activity).equals("", false)) {
                    AppConstants.isSelectingFile = true
                    fragment.binding.permissionView.visibility = View.VISIBLE
                    handleDownloadClick(activity)
                }
            } else if (Prefs.StatusPrefs.isNewUser(activity)) {
                if (Prefs.StatusPrefs.getKeyWhats(activity).equals("", false)) {
                    AppConstants.isSelectingFile = true
                    fragment.binding.permissionView.visibility = View.VISIBLE
                    handleDownloadClick(activity)
                }
            } else if (Prefs.StatusPrefs.getKeyWsBusiness(activity).equals(
                    "",
                    false
                )
            ) {
                AppConstants.isSelectingFile = true
                fragment.binding.permissionView.visibility = View.VISIBLE
                handleDownloadClick(activity)
            }
        } else if (Build.VERSION.SDK_INT < 30) {
            if (!hasStoragePermissions(activity)) {
                requestStoragePermissions(activity)
                // The view is shown right after the request is made, before the user answers it.
                fragment.binding.permissionView.visibility = View.VISIBLE
            } else {
                fragment.binding.permissionView.visibility = View.GONE
            }
        }
    }
}
