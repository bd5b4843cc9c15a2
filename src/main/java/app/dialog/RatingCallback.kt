/*
 * Handles a rating chosen in a dialog: any seek marks the app as rated and closes the dialog. A
 * rating of 4 or more then calls rateApp, 1 to 3 calls onLater, and 0 or below does nothing more.
 */
package app.dialog

import android.app.Dialog
import app.dialog.StatusUtils.rateApp

class RatingCallback(
    private val contextHolder: HelpDialog,
    private val dialog: Dialog,
    private val onLater: () -> Unit
) : PlaybackCallback {
    override fun onSeek(rating: Int) {
        Prefs.StatusPrefs.getPrefs(contextHolder.activity).edit().putBoolean("israte", true).apply()

        dialog.dismiss()
        if (rating > 0) {
            if (rating >= 4) {
                rateApp(contextHolder.activity)
            } else {
                onLater.invoke()
            }
        }
    }
    override fun onPlay() {
    }

    override fun onPause() {
    }
}
