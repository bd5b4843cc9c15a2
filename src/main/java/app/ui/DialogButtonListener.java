package app.ui;

import android.content.DialogInterface;

import com.wa.status.app.downloader.photo.video.status.view.BaseActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogButtonListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() also fires the dialog's OnCancelListener before dismissing. Other modes only
        // dismiss.
        switch (this.mode) {
            case 0:
                int requestCode = BaseActivity.requestCode;
                dialog.cancel();
                return;
            default:
                int requestCode2 = BaseActivity.requestCode;
                dialog.dismiss();
                return;
        }
    }
}
