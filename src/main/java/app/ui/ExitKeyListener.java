/*
 * Handles keys on a bottom-sheet dialog shown by the main activity: releasing the back key
 * dismisses the dialog and ends the activity. The "IntentFrom" extra of the stored intent picks
 * how the activity ends.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wa.status.app.downloader.photo.video.status.view.MainActivity;

import app.dialog.AppConstants;
import kotlin.jvm.internal.Intrinsics;

public final class ExitKeyListener implements DialogInterface.OnKeyListener {

    public final BottomSheetDialog dialog;

    public final Intent intent;

    public final MainActivity activity;

    public ExitKeyListener(BottomSheetDialog bottomSheetDialog, Intent intent, MainActivity mainActivity) {
        this.dialog = bottomSheetDialog;
        this.intent = intent;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        BottomSheetDialog bottomSheetDialogProceed = this.dialog;
        Intent myIntent = this.intent;
        Activity mActivity = this.activity;
        // 4 is KeyEvent.KEYCODE_BACK and 1 is KeyEvent.ACTION_UP, so only the release of back is
        // consumed; the press and every other key return false and are left to the dialog's normal
        // handling.
        if (keyCode != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        Integer[] constantValues = AppConstants.INTEGER_VALUES;
        Log.d("StatusSaverInfo", "dialgo exit click listener");
        bottomSheetDialogProceed.dismiss();
        // areEqual tolerates a null extra, so an intent without "IntentFrom" takes the
        // finishAffinity path, which closes every activity of the task's affinity; "Player"
        // instead finishes and removes the whole task.
        if (Intrinsics.areEqual(myIntent.getStringExtra("IntentFrom"), "Player")) {
            mActivity.finishAndRemoveTask();
            return true;
        }
        mActivity.finishAffinity();
        return true;
    }
}
