/*
 * Dialog button handler that ignores which button was clicked and acts by mode.
 */
package app.ui;

import android.content.DialogInterface;


public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogButtonListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                // Mode 0 cancels, which also fires the dialog's cancel listener. Every other mode
                // only dismisses.
                dialog.cancel();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
