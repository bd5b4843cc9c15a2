/*
 * Handles two dialog clicks, chosen by action. Action 0 records a star rating from the help dialog
 * and then calls rateApp or opens feedback. Any other value closes the exit bottom sheet and
 * leaves the app. The four slots are typed Object, and their names fit only action 0. For other
 * actions, ratedValue holds the BottomSheetDialog, mActivity the Intent, and code and dialog each
 * a MainActivity. A constructor call must pair each action with these types, or the casts in
 * onClick throw.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wa.status.app.downloader.photo.video.status.view.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RatingClickListener implements View.OnClickListener {
    public final int action;
    public final Object ratedValue;
    public final Object mActivity;
    public final Object code;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Ref.IntRef ratedValue1 =  (Ref.IntRef) this.ratedValue;
                HelpDialog helpDialog = (HelpDialog) this.mActivity;
                Function0 openFeedback1 = (Function0) this.code;
                Dialog dialog = (Dialog) this.dialog;
                StatusUtils.logStatus("rated value :" + ratedValue1.element);

                // A rating of 0 means no star was picked. statusLogger, if set, gets an empty
                // string, nothing is saved and the dialog stays open.
                if (ratedValue1.element == 0) {
                    Function1 successCallback = StatusUtils.statusLogger;
                    if (successCallback != null) {
                        successCallback.invoke("");
                    }
                } else {
                    Prefs.StatusPrefs.setRated(helpDialog.activity);

                    // Both branches store today's date as the current date. They differ only in
                    // the log line.
                    if (kotlin.text.StringsKt.equals(Prefs.StatusPrefs.getCurrentDate(helpDialog), StatusUtils.getTodayDate(helpDialog), false)) {
                        Integer[] numArr = AppConstants.INTEGER_VALUES;
                        Log.d("StatusSaverInfo", "If");
                        Prefs.StatusPrefs.setCurrentDate(helpDialog, StatusUtils.getTodayDate(helpDialog));
                    } else {
                        Integer[] numArr2 = AppConstants.INTEGER_VALUES;
                        Log.d("StatusSaverInfo", "else");
                        Prefs.StatusPrefs.setCurrentDate(helpDialog, StatusUtils.getTodayDate(helpDialog));
                    }

                    int i = ratedValue1.element;
                    // For example, a rating of 4 or 5 calls rateApp, and 1 to 3 invoke
                    // openFeedback. Either way the dialog is then dismissed.
                    if (i >= 4) {
                        StatusUtils.rateApp(helpDialog.activity);
                    } else {
                        openFeedback1.invoke();
                    }
                    dialog.dismiss();
                }
                break;
            default:
                BottomSheetDialog bottomSheetDialogProceed = (BottomSheetDialog) this.ratedValue;
                Intent myIntent = (Intent) this.mActivity;
                Activity mActivity = (MainActivity) this.code;
                MainActivity mainActivity = (MainActivity) this.dialog;

                bottomSheetDialogProceed.dismiss();
                // When opened from the player, only the task is removed and no exit event is
                // logged. From elsewhere, home_exit_click is logged before finishAffinity closes
                // the app's activities in this task.
                if (Intrinsics.areEqual(myIntent.getStringExtra("IntentFrom"), "Player")) {
                    mActivity.finishAndRemoveTask();
                } else {
                    StatusUtils.logFirstTimeEvent(mainActivity, "home_exit_click", "home_exit_click");
                    mActivity.finishAffinity();

                }
                break;
        }
    }

    public RatingClickListener(Object ratedValue, Object mActivity, Object code, Object dialog, int action) {
        this.action = action;
        this.ratedValue = ratedValue;
        this.mActivity = mActivity;
        this.code = code;
        this.dialog = dialog;
    }
}
