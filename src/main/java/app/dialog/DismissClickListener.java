/*
 * Closes a dialog when a view is clicked. Actions 3 and 4 dismiss only while the dialog is
 * showing. Every other action value, including anything outside 0 to 4, calls dismiss directly.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;


public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Dialog dialog =  this.dialog;
                dialog.dismiss();
                break;
            case 1:
                Dialog dialog2 =  this.dialog;
                dialog2.dismiss();
                break;
            case 2:
                Dialog dialog3 =  this.dialog;
                dialog3.dismiss();
                break;
            case 3:
                Dialog dialog4 =  this.dialog;
                // The isShowing check skips the dismiss call when the dialog is already closed,
                // for example on a second click after the first has closed it.
                if (dialog4.isShowing()) {
                    dialog4.dismiss();
                }
                break;
            case 4:
                Dialog dialog5 =  this.dialog;
                if (dialog5.isShowing()) {
                    dialog5.dismiss();
                }
                break;
            default:
                Dialog dialog6 =  this.dialog;
                dialog6.dismiss();
                break;
        }
    }

    public DismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
}
