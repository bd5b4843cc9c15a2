/*
 * Dialog button handler for permission prompts, where mode selects the action. Modes 0 and 1 open
 * this app's system application-details settings page, and any other mode calls
 * PermissionsActivity.onDialogButtonClick. The stored activity is cast to whatever class each mode
 * expects.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.wa.status.app.downloader.photo.video.status.helpers.permissions.PermissionsActivity;
import com.wa.status.app.downloader.photo.video.status.view.BaseActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final androidx.appcompat.app.c_2 activity;

    public PermissionDialogListener(androidx.appcompat.app.c_2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                // Throws ClassCastException unless the activity is a BaseActivity. In this mode
                // the dialog is left open.
                BaseActivity baseActivity = (BaseActivity) this.activity;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The URI takes the form package:<this app's package name>, which points the
                // settings screen at this app.
                Uri fromParts = Uri.fromParts("package", baseActivity.getPackageName(), null);
                intent.setData(fromParts);
                baseActivity.startActivity(intent);
                return;
            case 1:
                BaseActivity baseActivity2 = (BaseActivity) this.activity;
                // Unlike mode 0, this mode dismisses the dialog before opening the same settings
                // page.
                dialog.dismiss();
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri fromParts2 = Uri.fromParts("package", baseActivity2.getPackageName(), null);
                intent2.setData(fromParts2);
                baseActivity2.startActivity(intent2);
                return;
            default:
                // Covers every mode above 1. The cast fails unless the activity is a
                // PermissionsActivity.
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.activity;
                permissionsActivity.onDialogButtonClick();
                return;
        }
    }
}
