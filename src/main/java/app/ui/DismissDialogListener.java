/*
 * Dialog button listener that closes the clicked dialog whichever button fired.
 */
package app.ui;

import android.content.DialogInterface;


public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
