/*
 * Rating callback for the player screen's rate dialog. onSeek takes the chosen value and marks the
 * app as rated. It relabels the button, stores the value in the shared rating ref and saves
 * today's date. It then routes to the store rating or the feedback dialog. onPlay and onPause do
 * nothing.
 */
package app.ui

import android.util.Log
import app.dialog.FeedbackDialog
import app.dialog.PlaybackCallback
import app.dialog.Prefs
import app.dialog.StatusUtils
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen
import kotlin.jvm.internal.Ref
import databinding.DialogRateBinding

internal class RatingDialogController(
    private val screen: PlayerScreen,
    private val binding: DialogRateBinding,
    private val playerScreen: PlayerScreen,
    private val rating: Ref.IntRef,
    private val dialog: FeedbackDialog,
) : PlaybackCallback {

    override fun onPlay() {}

    override fun onSeek(p: Int) {
        Prefs.StatusPrefs.setRated(screen)
        // Values 1 to 3 label the button for feedback. Any other value, such as 0 or 5, labels it
        // for rating.
        binding.rateButton.setText(
            playerScreen.resources
                .getString(if (p in 1..3) R.string.feedback else R.string.rateus)
        )
        rating.element = p

        Log.d("StatusSaverInfo", "onRatingFinal: CurrentDate: " + StatusUtils.getTodayDate(screen) + " ")
        Log.d("StatusSaverInfo", "onRatingFinal: Get_current_date: " + Prefs.StatusPrefs.getCurrentDate(screen) + " ")

        // Both branches save today's date, so the stored date equals today after every call. Only
        // the log line differs.
        if (Prefs.StatusPrefs.getCurrentDate(screen).equals(StatusUtils.getTodayDate(screen), false)) {
            Log.d("StatusSaverInfo", "If")
            Prefs.StatusPrefs.setCurrentDate(screen, StatusUtils.getTodayDate(screen))
        } else {
            Log.d("StatusSaverInfo", "else")
            Prefs.StatusPrefs.setCurrentDate(screen, StatusUtils.getTodayDate(screen))
        }
        when {
            // For example, 5 calls StatusUtils.rateApp. 2 shows FeedbackDialog, whose result
            // finishes and removes the task. In both cases the rate dialog is dismissed. A value
            // of 0 or below leaves the dialogs open.
            rating.element > 0 -> {
                if (rating.element >= 4) StatusUtils.rateApp(screen) else {
                    dialog.show(screen.supportFragmentManager, "FeedbackDialog")
                    dialog.onResult = { screen.finishAndRemoveTask() }
                }
                screen.rateDialog?.dismiss()
                return
            } else -> {}
        }
    }

    override fun onPause() {}
}
