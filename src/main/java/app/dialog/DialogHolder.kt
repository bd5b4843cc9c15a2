package app.dialog

import android.app.Dialog

/** The restart prompt of an in-app update while it is open. */
object DialogHolder {
    @JvmField
    var restartDialog: Dialog? = null
}
