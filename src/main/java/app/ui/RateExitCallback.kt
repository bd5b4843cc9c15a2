/*
 * On a low exit rating, shows the activity's helper fragment under the tag "feedback".
 */
package app.ui

import com.wa.status.app.downloader.photo.video.status.app.ui.LaterCallback
import com.wa.status.app.downloader.photo.video.status.view.MainActivity

/** A low rating in the exit rate dialog opens the feedback form. */
class RateExitCallback(private val activity: MainActivity) : LaterCallback {
    override fun invoke() {
        activity.activityHelper.show(activity.supportFragmentManager, "feedback")
    }
}
