/*
 * Clears the shared PermissionDialogsKt.pendingDialog reference whenever a dialog is dismissed.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PermissionDialogsKt.pendingDialog = null;
    }
}
