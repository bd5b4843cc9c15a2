/*
 * Click handler that sends "Delete" to StatusUtils.warningLogger only on tab index 2. Other tabs,
 * or a null logger, do nothing.
 */
package app.ui

import android.view.View
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.view.MainActivity

internal class DeleteClickAction(
    private val activity: MainActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.selectedTab == 2) {
            StatusUtils.warningLogger?.invoke("Delete")
        }
    }
}
