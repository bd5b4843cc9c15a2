/*
 * Picks a stored key and toggles the images fragment's containers from it. A returning user's key
 * depends on the selected app, and a new user's key comes from getKeyWhats. A non-empty key starts
 * loading media through the fragment's view model and hides the primary container. An empty key
 * shows the primary container and hides the secondary one.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.FrameLayout
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.binding
import app.dialog.Prefs.StatusPrefs
import app.dialog.hasNotificationPermission

internal class ImagesVisibilityUpdater(private val fragmentImages: FragmentImages) :
    Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        if (!StatusPrefs.isNewUser(activity)) {
            if ("WhatsApp" == StatusPrefs.getSelectedApp(fragmentImages.requireActivity())) {
                val context = fragmentImages.requireContext()
                update(context, StatusPrefs.getKeyWhats(context).equals("", false))
            } else {
                val context = fragmentImages.requireContext()
                update(
                    context,
                    StatusPrefs.getKeyWsBusiness(context).equals("", false)
                )
            }
        } else {
            val context = fragmentImages.requireContext()
            update(context, StatusPrefs.getKeyWhats(context).equals("", false))
        }
    }

    /**
     * The flag is true when the chosen key is empty, so false takes the load path; the
     * notification permission call is made only on API 33 and above.
     */
    fun update(context: Context, hasValue: Boolean)
    {

        val binds = fragmentImages.binding

        if (!hasValue) {
            if (Build.VERSION.SDK_INT >= 33) {
                context.hasNotificationPermission()
            }
            val mainViewModels = fragmentImages.viewmodel
            mainViewModels.loadData()
            binds.primaryContainer.visibility = FrameLayout.GONE

        } else {
            binds.primaryContainer.visibility = FrameLayout.VISIBLE
            binds.secondaryContainer.visibility = FrameLayout.GONE
        }
    }
}
