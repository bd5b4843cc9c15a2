/*
 * Click handler for the drawer's feedback row: when StatusUtils reports a nonzero network status
 * it opens the feedback dialog through the activity's helper, otherwise it shows a short
 * no-internet toast.
 */
package app.ui

import android.view.View
import android.widget.Toast
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity
import app.dialog.StatusUtils

class FeedbackClickListener(private val activity: MainActivity) : (View) -> Unit {

    override fun invoke(view : View) {
        if (StatusUtils.getNetworkStatus(activity) != 0) {
            activity.activityHelper
                .show(activity.supportFragmentManager, "FeedbackDialog")
        } else {
            Toast.makeText(
                view.context,
                view.context.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
