package app.dialog

import android.content.DialogInterface

/** Forgets the restart prompt once it is closed. */
class RestartDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        DialogHolder.restartDialog = null
    }
}
