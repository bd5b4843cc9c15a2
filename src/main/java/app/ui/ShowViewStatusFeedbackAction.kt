/*
 * Each call builds a new FeedbackDialog and stores it in the activity's feedbackDialog field,
 * replacing any earlier one. It then shows the dialog tagged "FeedbackDialog".
 */
package app.ui

import app.dialog.FeedbackDialog
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity

/** Opens the in-app feedback dialog from [ViewStatusActivity]. */
internal class ShowViewStatusFeedbackAction(
    private val activity: ViewStatusActivity,
) : () -> Unit {
    override fun invoke() {
        activity.feedbackDialog = FeedbackDialog(activity)
        activity.feedbackDialog?.show(activity.supportFragmentManager, "FeedbackDialog")
    }
}
