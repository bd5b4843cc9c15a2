/*
 * Works like ShowViewStatusFeedbackAction. Each call stores a fresh FeedbackDialog in the
 * activity's feedbackDialog field and shows it tagged "FeedbackDialog".
 */
package app.ui

import app.dialog.FeedbackDialog
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity

/** Opens the in-app feedback dialog from [ViewStatusActivity]. */
internal class ShowViewStatusRatingAction(
    private val activity: ViewStatusActivity,
) : () -> Unit {
    override fun invoke() {
        activity.feedbackDialog = FeedbackDialog(activity)
        activity.feedbackDialog?.show(activity.supportFragmentManager, "FeedbackDialog")
    }
}
