package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.BaseAdView;
import com.wa.status.app.downloader.photo.video.status.R;
import com.wa.status.app.downloader.photo.video.status.ads.AppOpenManager;
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel;
import com.wa.status.app.downloader.photo.video.status.view.MainActivity;
import com.wa.status.app.downloader.photo.video.status.view.MainFragment;
import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen;

import androidx.core.app.ActivityCompat;
import androidx.work.WorkManager;
import ui.binding.AppSelectBinding;
import ui.binding.RadioOptionsBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * One click listener shared by several dialogs. The action value picks the branch, and each branch
 * casts target, extra and listener to its own types. A mismatched pairing throws
 * ClassCastException on click.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object extra;
    public final View.OnCreateContextMenuListener listener;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                HelpDialog this$0 = (HelpDialog) this.target;
                Dialog dialog = (Dialog) this.listener;
                Intent myIntent = (Intent) this.extra;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Context ctx = this$0.activity;
                Intrinsics.checkNotNullParameter(ctx, "context");
                // Opens "STATUS_DATA" once and caches it in the static field for later clicks.
                if (Prefs.statusPrefs == null)
                    Prefs.statusPrefs = ctx.getApplicationContext().getSharedPreferences("STATUS_DATA", 0);
                SharedPreferences prefs = Prefs.statusPrefs;
                Intrinsics.checkNotNull(prefs);
                prefs.edit().putBoolean("israte", true).apply();

                dialog.dismiss();
                // Opened from the player, only this task is removed. Otherwise finishAffinity also
                // closes the activities below it in the same affinity.
                if (Intrinsics.areEqual(myIntent.getStringExtra("IntentFrom"), "Player")) {
                    this$0.activity.finishAndRemoveTask();
                } else {
                    this$0.activity.finishAffinity();
                }
                break;
            }
            case 1: {
                MainActivity this$1 = (MainActivity) this.extra;
                RadioOptionsBinding this_apply = (RadioOptionsBinding) this.target;
                Dialog dialog = (Dialog) this.listener;
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                // radioThree is checked first and maps to "1", and radioOne maps to "10". Any
                // other state, including nothing checked, falls to "2".
                if (this_apply.radioThree.isChecked()) {
                    ThemeKt.manageSharedPreference(this$1, "1");
                    this$1.applyThemeColors("1");
                    StatusUtils.logFirstTimeEvent(this$1, AppConstants.EVENT_THEME_1, AppConstants.EVENT_THEME_1);
                } else if (this_apply.radioOne.isChecked()) {
                    ThemeKt.manageSharedPreference(this$1, "10");
                    this$1.applyThemeColors("10");
                    StatusUtils.logFirstTimeEvent(this$1, AppConstants.EVENT_THEME_10, AppConstants.EVENT_THEME_10);
                } else {
                    ThemeKt.manageSharedPreference(this$1, "2");
                    this$1.applyThemeColors("2");
                    StatusUtils.logFirstTimeEvent(this$1, AppConstants.EVENT_THEME_2, AppConstants.EVENT_THEME_2);
                }

                // Only the callback for the selected tab (0, 1 or 2) hears "theme". Any other tab
                // value skips all three, while the four event callbacks below always run.
                if (this$1.selectedTab == 0) {
                    Function1 firstTabCallback = StatusUtils.debugLogger;
                    if (firstTabCallback != null) {
                        firstTabCallback.invoke("theme");
                    }
                }
                if (this$1.selectedTab == 1) {
                    Function1 secondTabCallback = StatusUtils.infoLogger;
                    if (secondTabCallback != null) {
                        secondTabCallback.invoke("theme");
                    }
                }
                if (this$1.selectedTab == 2) {
                    Function1 thirdTabCallback = StatusUtils.warningLogger;
                    if (thirdTabCallback != null) {
                        thirdTabCallback.invoke("theme");
                    }
                }
                Function1 eventCallback = StatusUtils.traceLogger;
                if (eventCallback != null) {
                    eventCallback.invoke("theme");
                }
                Function1 secondEventCallback = StatusUtils.eventLogger;
                if (secondEventCallback != null) {
                    secondEventCallback.invoke("theme");
                }
                Function1 thirdEventCallback = StatusUtils.timeLogger;
                if (thirdEventCallback != null) {
                    thirdEventCallback.invoke("theme");
                }
                Function1 fourthEventCallback = StatusUtils.adEventLogger;
                if (fourthEventCallback != null) {
                    fourthEventCallback.invoke("theme");
                }
                // Dismissed only after every callback has been notified.
                dialog.dismiss();
                break;
            }
            case 2: {
                MainActivity this$2 = (MainActivity) this.extra;
                AppSelectBinding binding = (AppSelectBinding) this.target;
                Dialog dialog = (Dialog) this.listener;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                // Anything other than a checked WhatsApp radio, including nothing checked, takes
                // the Business path.
                if (binding.rdwa.isChecked() == true) {
                    if (StatusUtils.isPackageInstalled(this$2, "com.whatsapp")) {
                        StatusUtils.logFirstTimeEvent(this$2, AppConstants.EVENT_WHATSAPP_SELECTED, AppConstants.EVENT_WHATSAPP_SELECTED);
                        Prefs.StatusPrefs.getPrefs(this$2).edit().putString("selects", "WhatsApp").apply();
                        Prefs.StatusPrefs.getPrefs(this$2).edit().putString("selects", "WhatsApp").apply();
                        this$2.refreshPremiumVisibility();

                        String fullUri = Prefs.StatusPrefs.getKeyWhats(this$2);
                        // Folder access is only requested on API levels above 30.
                        if (kotlin.text.StringsKt.equals(fullUri, "", false) && Build.VERSION.SDK_INT > 30) {
                            PermissionDialogsKt.requestTreeAccess(this$2);
                        }
                    } else {
                        // A missing app only shows a toast and leaves "selects" unchanged. The
                        // reloads, callbacks and dismiss below still run.
                        String errormsg = this$2.getResources().getString(R.string.this_app_has_not_been_installed);
                        StatusUtils.showToast(this$2, errormsg);
                    }
                } else {
                    if (StatusUtils.isPackageInstalled(this$2, "com.whatsapp.w4b")) {
                        StatusUtils.logFirstTimeEvent(this$2, AppConstants.EVENT_BUSINESS_SELECTED, AppConstants.EVENT_BUSINESS_SELECTED);
                        Prefs.StatusPrefs.getPrefs(this$2).edit().putString("selects", "WsBusiness").apply();
                        Prefs.StatusPrefs.getPrefs(this$2).edit().putString("selects", "WsBusiness").apply();
                        this$2.refreshPremiumVisibility();

                        String fullUri = Prefs.StatusPrefs.getKeyWhats(this$2);
                        if (kotlin.text.StringsKt.equals(fullUri, "", false) && Build.VERSION.SDK_INT > 30) {
                            PermissionDialogsKt.requestTreeAccess(this$2);
                        }
                    } else {
                        String errormsg = this$2.getResources().getString(R.string.this_app_has_not_been_installed);
                        StatusUtils.showToast(this$2, errormsg);
                    }
                }
                // An unset mainViewModel ends the click with an exception, leaving the dialog open
                // and later reloads skipped.
                MainViewModel mainViewModel = this$2.mainViewModel;
                if (mainViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
                    throw null;
                }
                mainViewModel.fetchStatusVideos();
                MainViewModel mainViewModel2 = this$2.mainViewModel;
                if (mainViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
                    throw null;
                }
                mainViewModel2.fetchStatusImages();
                MainViewModel mainViewModel3 = this$2.mainViewModel;
                if (mainViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
                    throw null;
                }
                mainViewModel3.fetchSavedStatus();
                Function1 eventCallback = StatusUtils.traceLogger;
                if (eventCallback != null) {
                    eventCallback.invoke("refresh");
                }
                Function1 secondEventCallback = StatusUtils.eventLogger;
                if (secondEventCallback != null) {
                    secondEventCallback.invoke("refresh");
                }
                dialog.dismiss();
                break;
            }
            case 3: {
                MainActivity this$3 = (MainActivity) this.target;
                Ref.ObjectRef newCode = (Ref.ObjectRef) this.extra;
                Dialog dialog = (Dialog) this.listener;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                SharedPreferences prefs2 = this$3.getSharedPreferences("LocalePref", Context.MODE_PRIVATE);

                // Picking the stored language (default "en") or an empty code only shows a toast,
                // and the dialog stays open.
                if (Intrinsics.areEqual(prefs2.getString("Locale.Helper.Selected.Language", "en"), newCode.element) || Intrinsics.areEqual(newCode.element, "")) {
                    String errormsg2 = this$3.getResources().getString(R.string.please_select_language);
                    StatusUtils.showToast(this$3, errormsg2);
                } else {
                    // The banner is emptied, destroyed and nulled before the restart, so no
                    // reference to the old ad view outlives this activity.
                    ViewGroup viewGroup = this$3.getRepository().bannerAdView;
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                    BaseAdView baseAdView = this$3.getRepository().bannerAdView;
                    if (baseAdView != null) {
                        baseAdView.destroy();
                    }
                    this$3.getRepository().bannerAdView = null;
                    StatusUtils.logFirstTimeEvent(this$3, AppConstants.EVENT_LANGUAGE_CHANGED, AppConstants.EVENT_LANGUAGE_CHANGED);
                    String langCode = (String) newCode.element;
                    SharedPreferences prefs3 = this$3.getSharedPreferences("LocalePref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs3.edit();
                    // The new code is stored before startActivity, so the restarted MainActivity
                    // reads it.
                    edit.putString("Locale.Helper.Selected.Language", langCode);
                    edit.apply();
                    // Set before finish(), so it is already true when this activity is torn down.
                    AppOpenManager.skipNextDestroy = true;
                    this$3.finish();
                    this$3.startActivity(new Intent(this$3, MainActivity.class));
                    dialog.dismiss();
                }
                break;
            }
            case 4: {
                Activity mActivity = (Activity) this.target;
                MainFragment this$4 = (MainFragment) this.listener;
                MainActivity this_apply1 = (MainActivity) this.extra;
                Intrinsics.checkNotNullParameter(this$4, "this$0");
                // Every failure here, including the WorkManager error below, is swallowed. The
                // switch theme update at the end is then skipped too.
                try {
                    // From API 33, posting notifications needs the runtime permission.
                    // switchSyncPending is set while waiting for it and cleared once it is held.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (!PermissionsKt.hasNotificationPermission(mActivity)) {
                            StatusUtils.logStatus("Notification not enable in android 13");
                            this$4.switchSyncPending = true;

                            FragmentActivity requireActivity = this$4.requireActivity();
                            // Whatever handles the permission result must expect request code 300.
                            ActivityCompat.requestPermissions(requireActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 300);
                        } else {
                            this$4.switchSyncPending = false;
                            // A stored "No" turns the setting on, and any other stored value turns
                            // it off.
                            if (kotlin.text.StringsKt.equals(Prefs.StatusPrefs.getNotificationSetting(mActivity), "No", false)) {
                                StatusUtils.logFirstTimeEvent(mActivity, AppConstants.EVENT_NOTIFICATION_ENABLED, AppConstants.EVENT_NOTIFICATION_ENABLED);
                                Prefs.StatusPrefs.setNotificationSetting(mActivity, "Yes");
                                MainFragment.logDarkModeEvent(this$4, "Notification_enable");
                                Switch autosaveSwitch = this$4.autosaveSwitch;
                                if (autosaveSwitch != null) {
                                    autosaveSwitch.setChecked(true);
                                }
                                this$4.startMonitorService(mActivity);
                            } else {
                                // Only the API 33+ off path stores "Stop". The pre-33 on path
                                // schedules NotifyCancel, and the pre-33 off path cancels it.
                                Prefs.StatusPrefs.getPrefs(mActivity).edit().putBoolean("Stop", true).apply();
                                Prefs.StatusPrefs.setNotificationSetting(mActivity, "No");
                                MainFragment.logDarkModeEvent(this$4, "Notification_disable");
                                Switch autosaveSwitch = this$4.autosaveSwitch;
                                if (autosaveSwitch != null) {
                                    autosaveSwitch.setChecked(false);
                                }
                                MainFragment.stopMonitorService(mActivity, this$4);
                            }
                        }
                    } else if (kotlin.text.StringsKt.equals(Prefs.StatusPrefs.getNotificationSetting(mActivity), "No", false)) {
                        Prefs.StatusPrefs.setNotificationSetting(mActivity, "Yes");
                        MainFragment.logDarkModeEvent(this$4, "Notification_enable");
                        Switch autosaveSwitch = this$4.autosaveSwitch;
                        if (autosaveSwitch != null) {
                            autosaveSwitch.setChecked(true);
                        }
                        StatusUtils.logFirstTimeEvent(mActivity, AppConstants.EVENT_NOTIFICATION_ENABLED, AppConstants.EVENT_NOTIFICATION_ENABLED);
                        this$4.startMonitorService(mActivity);
                        StatusUtils.scheduleNotifyCancel(mActivity);
                    } else {
                        Prefs.StatusPrefs.setNotificationSetting(mActivity, "No");
                        MainFragment.logDarkModeEvent(this$4, "Notification_disable");
                        Switch autosaveSwitch = this$4.autosaveSwitch;
                        if (autosaveSwitch != null) {
                            autosaveSwitch.setChecked(false);
                        }
                        MainFragment.stopMonitorService(mActivity, this$4);
                        // cancel the scheduled "NotifyCancel" work
                        // If this throws, the catch swallows it: the setting is already "No", but
                        // the NotifyCancel work stays scheduled. The name must match the unique
                        // work name used when the work was enqueued.
                        WorkManager.getInstance(mActivity).cancelUniqueWork("NotifyCancel");
                    }
                    this$4.updateSwitchTheme(this_apply1, ThemeKt.getThemeKey(mActivity));
                } catch (Exception unused) {
                }
                break;
            }

            default: {
                Ref.IntRef ratedValue1 = (Ref.IntRef) this.target;
                PlayerScreen this$5 = (PlayerScreen) this.listener;
                DialogFragment feedbackDialog = (FeedbackDialog) this.extra;
                Intrinsics.checkNotNullParameter(this$5, "this$0");

                StatusUtils.logStatus("rated value :" + ratedValue1.element);

                // 0 means no rating was picked, so a toast shows and the rate dialog stays open.
                if (ratedValue1.element == 0) {
                    Toast.makeText(this$5, "Please select rating..", Toast.LENGTH_SHORT).show();
                } else {
                    Prefs.StatusPrefs.setRated(this$5);

                    if (kotlin.text.StringsKt.equals(Prefs.StatusPrefs.getCurrentDate(this$5), StatusUtils.getTodayDate(this$5), false)) {
                        Integer[] numArr = AppConstants.INTEGER_VALUES;
                        Log.d("StatusSaverInfo", "If");
                        Prefs.StatusPrefs.setCurrentDate(this$5, StatusUtils.getTodayDate(this$5));
                    } else {
                        Integer[] numArr2 = AppConstants.INTEGER_VALUES;
                        Log.d("StatusSaverInfo", "else");
                        Prefs.StatusPrefs.setCurrentDate(this$5, StatusUtils.getTodayDate(this$5));
                    }

                    int i4 = ratedValue1.element;
                    // A negative rating passes the zero check but stops here, after the rated flag
                    // and date are saved.
                    if (i4 > 0) {
                        // Ratings of 4 and above call rateApp, and 1 to 3 show the feedback
                        // dialog. The task is closed either way: at once after rating, after the
                        // feedback dialog closes otherwise.
                        if (i4 >= 4) {
                            StatusUtils.rateApp(this$5);
                        } else {
                            feedbackDialog.show(this$5.getSupportFragmentManager(), "FeedbackDialog");
                            ((FeedbackDialog) feedbackDialog).setOnResult(result -> {
                                this$5.finishAndRemoveTask();
                                return kotlin.Unit.INSTANCE;
                            });
                        }
                        Dialog dialog = this$5.rateDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (i4 >= 4) {
                            this$5.finishAndRemoveTask();
                        }
                    }
                }


                break;
            }
        }
    }

    /**
     * The argument order differs from the other constructor: here the listener comes second.
     * Fragments and activities fit that field.
     */
    public MultiClickListener(Object target, View.OnCreateContextMenuListener listener, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.listener = listener;
        this.extra = extra;
    }

    /**
     * Dialog implements View.OnCreateContextMenuListener, so it is stored in listener and cast
     * back by actions 0 to 3.
     */
    public MultiClickListener(Object target, Object extra, Dialog dialog, int action) {
        this.action = action;
        this.target = target;
        this.extra = extra;
        this.listener = dialog;
    }
}
