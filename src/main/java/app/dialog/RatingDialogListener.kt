/*
 * Reacts to a rating chosen in a dialog and stores it in the shared int holder so the caller can
 * read it afterwards. A positive rating marks the app as rated and dismisses the dialog, with 4 or
 * more going to rateApp and 1 to 3 to onLater. Unlike RatingCallback, 0 or below only records the
 * value and leaves the dialog open.
 */
package app.dialog

import android.app.Dialog
import app.dialog.StatusUtils.rateApp
import kotlin.jvm.internal.Ref

class RatingDialogListener(
    private val ratingHolder: Ref.IntRef,
    private val contextHolder: HelpDialog,
    private val onLater: () -> Unit,
    private val dialog: Dialog
) : PlaybackCallback {
    override fun onSeek(rating: Int) {
        ratingHolder.element = rating
        if (rating > 0) {
            if (rating >= 4) {
                Prefs.StatusPrefs.getPrefs(contextHolder.activity).edit().putBoolean("israte", true).apply()
                rateApp(contextHolder.activity)
            } else {
                Prefs.StatusPrefs.getPrefs(contextHolder.activity).edit().putBoolean("israte", true).apply()
                onLater.invoke()
            }
            dialog.dismiss()
        }
    }
    override fun onPlay() {
    }

    override fun onPause() {
    }
}
