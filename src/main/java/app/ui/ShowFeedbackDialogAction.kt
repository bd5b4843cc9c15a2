/*
 * Shows the activity's activityHelper dialog under the "FeedbackDialog" fragment tag.
 */
package app.ui

import com.wa.status.app.downloader.photo.video.status.view.MainActivity

internal class ShowFeedbackDialogAction(
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.activityHelper.show(activity.supportFragmentManager, "FeedbackDialog")
    }
}
