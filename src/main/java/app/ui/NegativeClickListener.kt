/*
 * Dismisses the dialog for any button, whatever value which has.
 */
package app.ui

import android.content.DialogInterface

/** The "no" of a confirmation dialog: it only closes it. */
class NegativeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
