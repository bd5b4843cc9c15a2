/*
 * Decides, from the action code fixed at construction, whether a dismissal also resumes playback.
 */
package listeners

import android.app.Dialog
import android.content.DialogInterface
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity

/**
 * Runs on every dismissal of the info dialog. Action 0 only closes it; any other value also
 * resumes the shared ViewStatusActivity player, as PlayerDismissClickListener does.
 */
class DialogDismissListener(val dialog: Dialog, val action: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dismissed: DialogInterface) {
        // Does nothing when no player exists; otherwise playback resumes from its current
        // position.
        if (action != 0) ViewStatusActivity.player?.playWhenReady = true
    }
}
