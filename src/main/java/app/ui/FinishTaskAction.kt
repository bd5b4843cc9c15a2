/*
 * Finishes MainActivity and removes its task whatever success flag it receives.
 */
package app.ui

import com.wa.status.app.downloader.photo.video.status.view.MainActivity

class FinishTaskAction(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.finishAndRemoveTask()
    }

}
