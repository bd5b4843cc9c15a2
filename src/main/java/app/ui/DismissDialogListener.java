package app.ui;

import android.content.DialogInterface;

import com.wa.status.app.downloader.photo.video.status.view.MainActivity;

/**
 * Closes the dialog whichever button was pressed; which is ignored.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = MainActivity.defaultValue;
        dialog.dismiss();
    }
}
