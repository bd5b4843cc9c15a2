/*
 * Handles the exit sheet's button. It dismisses the dialog first, then ends the task or the app
 * depending on the launching intent's extra.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The exit sheet's exit button: closes the sheet, then ends this task when the app was opened
 * from the player, else every activity of the app.
 */
class ExitClickListener(
    private val dialog: BottomSheetDialog,
    private val intent: Intent,
    private val activity: Activity,
    private val context: Activity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        // If the extra is missing, the comparison is false, so the app's activities are finished.
        if (intent.getStringExtra("IntentFrom") == "Player") {
            // Also removes the task from the recent apps list.
            activity.finishAndRemoveTask()
        } else {
            activity.finishAffinity()
        }
    }
}
