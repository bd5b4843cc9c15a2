/*
 * Routes clicks from several dialogs to one of six handlers chosen by action: closing the app
 * after a help rating (0), applying a theme (1), choosing the messaging app whose statuses are
 * read (2), changing the language (3), toggling notifications and the monitor service (4), and
 * handling a player rating (any other value). The slots target, extra and listener hold different
 * types per action and are cast on each click. A constructor call must therefore pair each action
 * with the matching objects, or the click throws ClassCastException. Most handlers write through
 * Prefs or call StatusUtils, and actions 0 to 3 close the Dialog held in listener once their input
 * is accepted.
 */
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

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the handler. Values outside 0 to 4 fall through to the player-rating case.
     */
    public final int action;
    /**
     * Holds, by action: a HelpDialog (0), a RadioOptionsBinding (1), an AppSelectBinding (2), a
     * MainActivity (3), an Activity (4), or a Ref.IntRef with the star rating (default).
     */
    public final Object target;
    /**
     * Holds, by action: the launching Intent (0), a MainActivity (1, 2, 4), a Ref.ObjectRef with
     * the chosen language code (3), or a FeedbackDialog (default).
     */
    public final Object extra;
    /**
     * Holds the Dialog to close for actions 0 to 3, a MainFragment for 4, and a PlayerScreen
     * otherwise. It is typed as OnCreateContextMenuListener because Dialog, Fragment and Activity
     * all implement that interface.
     */
    public final View.OnCreateContextMenuListener listener;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                HelpDialog helpDialog = (HelpDialog) this.target;
                Dialog dialog = (Dialog) this.listener;
                Intent myIntent = (Intent) this.extra;
                Context ctx = helpDialog.activity;
                Intrinsics.checkNotNullParameter(ctx, "context");
                // Prefs.statusPrefs is created lazily from the application context with mode 0,
                // which is MODE_PRIVATE. The first click opens the STATUS_DATA file and later
                // clicks reuse it.
                if (Prefs.statusPrefs == null)
                    Prefs.statusPrefs = ctx.getApplicationContext().getSharedPreferences("STATUS_DATA", 0);
                SharedPreferences prefs = Prefs.statusPrefs;
                Intrinsics.checkNotNull(prefs);
                // apply updates the in-memory value at once and writes to disk in the background.
                // The israte flag is therefore recorded even though the activity finishes right
                // after.
                prefs.edit().putBoolean("israte", true).apply();

                dialog.dismiss();
                // From the player, the whole task is removed. Otherwise finishAffinity closes this
                // activity and those below it with the same affinity.
                if (Intrinsics.areEqual(myIntent.getStringExtra("IntentFrom"), "Player")) {
                    helpDialog.activity.finishAndRemoveTask();
                } else {
                    helpDialog.activity.finishAffinity();
                }
                break;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.extra;
                RadioOptionsBinding radioOptionsBinding = (RadioOptionsBinding) this.target;
                Dialog dialog = (Dialog) this.listener;
                // Radio buttons map to theme keys: radioThree to "1", radioOne to "10", and
                // anything else, including no selection, to "2". Each branch saves the key,
                // recolors MainActivity and passes its theme event to logFirstTimeEvent.
                if (radioOptionsBinding.radioThree.isChecked()) {
                    ThemeKt.manageSharedPreference(mainActivity, "1");
                    mainActivity.applyThemeColors("1");
                    StatusUtils.logFirstTimeEvent(mainActivity, AppConstants.EVENT_THEME_1, AppConstants.EVENT_THEME_1);
                } else if (radioOptionsBinding.radioOne.isChecked()) {
                    ThemeKt.manageSharedPreference(mainActivity, "10");
                    mainActivity.applyThemeColors("10");
                    StatusUtils.logFirstTimeEvent(mainActivity, AppConstants.EVENT_THEME_10, AppConstants.EVENT_THEME_10);
                } else {
                    ThemeKt.manageSharedPreference(mainActivity, "2");
                    mainActivity.applyThemeColors("2");
                    StatusUtils.logFirstTimeEvent(mainActivity, AppConstants.EVENT_THEME_2, AppConstants.EVENT_THEME_2);
                }

                // Only the logger for the current tab (0, 1 or 2) receives "theme". Any other tab
                // value skips this step, while the four loggers after it are tried every time.
                if (mainActivity.selectedTab == 0) {
                    Function1 firstTabCallback = StatusUtils.debugLogger;
                    if (firstTabCallback != null) {
                        firstTabCallback.invoke("theme");
                    }
                }
                if (mainActivity.selectedTab == 1) {
                    Function1 secondTabCallback = StatusUtils.infoLogger;
                    if (secondTabCallback != null) {
                        secondTabCallback.invoke("theme");
                    }
                }
                if (mainActivity.selectedTab == 2) {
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
                // The dialog closes only after every callback has run, so a callback that throws
                // leaves it open.
                dialog.dismiss();
                break;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.extra;
                AppSelectBinding binding = (AppSelectBinding) this.target;
                Dialog dialog = (Dialog) this.listener;
                // A checked rdwa selects the first package, otherwise the business package. The
                // choice is saved only when that package is installed. A missing app leaves the
                // old "selects" value untouched and just shows a toast.
                if (binding.rdwa.isChecked() == true) {
                    if (StatusUtils.isPackageInstalled(mainActivity, "com.whatsapp")) {
                        StatusUtils.logFirstTimeEvent(mainActivity, AppConstants.EVENT_WHATSAPP_SELECTED, AppConstants.EVENT_WHATSAPP_SELECTED);
                        Prefs.StatusPrefs.getPrefs(mainActivity).edit().putString("selects", "WhatsApp").apply();
                        Prefs.StatusPrefs.getPrefs(mainActivity).edit().putString("selects", "WhatsApp").apply();
                        mainActivity.refreshPremiumVisibility();

                        String fullUri = Prefs.StatusPrefs.getKeyWhats(mainActivity);
                        // Folder access is requested only when getKeyWhats returns an empty string
                        // and the SDK level is above 30. On 30 and below this step never runs.
                        if (kotlin.text.StringsKt.equals(fullUri, "", false) && Build.VERSION.SDK_INT > 30) {
                            PermissionDialogsKt.requestTreeAccess(mainActivity);
                        }
                    } else {
                        String errormsg = mainActivity.getResources().getString(R.string.this_app_has_not_been_installed);
                        StatusUtils.showToast(mainActivity, errormsg);
                    }
                } else {
                    if (StatusUtils.isPackageInstalled(mainActivity, "com.whatsapp.w4b")) {
                        StatusUtils.logFirstTimeEvent(mainActivity, AppConstants.EVENT_BUSINESS_SELECTED, AppConstants.EVENT_BUSINESS_SELECTED);
                        Prefs.StatusPrefs.getPrefs(mainActivity).edit().putString("selects", "WsBusiness").apply();
                        Prefs.StatusPrefs.getPrefs(mainActivity).edit().putString("selects", "WsBusiness").apply();
                        mainActivity.refreshPremiumVisibility();

                        String fullUri = Prefs.StatusPrefs.getKeyWhats(mainActivity);
                        if (kotlin.text.StringsKt.equals(fullUri, "", false) && Build.VERSION.SDK_INT > 30) {
                            PermissionDialogsKt.requestTreeAccess(mainActivity);
                        }
                    } else {
                        String errormsg = mainActivity.getResources().getString(R.string.this_app_has_not_been_installed);
                        StatusUtils.showToast(mainActivity, errormsg);
                    }
                }
                // The three fetches run whether or not the choice was saved, reloading videos,
                // images and saved statuses in that order. An unset mainViewModel raises Kotlin's
                // uninitialized-property exception before the first fetch.
                MainViewModel mainViewModel = mainActivity.mainViewModel;
                if (mainViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
                    throw null;
                }
                mainViewModel.fetchStatusVideos();
                MainViewModel mainViewModel2 = mainActivity.mainViewModel;
                if (mainViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewmodel");
                    throw null;
                }
                mainViewModel2.fetchStatusImages();
                MainViewModel mainViewModel3 = mainActivity.mainViewModel;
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
                // The dialog closes in both the installed and the missing-app case.
                dialog.dismiss();
                break;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) this.target;
                Ref.ObjectRef newCode = (Ref.ObjectRef) this.extra;
                Dialog dialog = (Dialog) this.listener;
                SharedPreferences prefs2 = mainActivity.getSharedPreferences("LocalePref", Context.MODE_PRIVATE);

                // The click is rejected with a toast, and the dialog left open, when the chosen
                // code is empty or equals the saved language. The saved language defaults to "en"
                // when none is stored. For example, with nothing saved, choosing "en" is rejected
                // and choosing "fr" is accepted.
                if (Intrinsics.areEqual(prefs2.getString("Locale.Helper.Selected.Language", "en"), newCode.element) || Intrinsics.areEqual(newCode.element, "")) {
                    String errormsg2 = mainActivity.getResources().getString(R.string.please_select_language);
                    StatusUtils.showToast(mainActivity, errormsg2);
                } else {
                    // Before the restart, the banner is detached from its parent, destroyed, and
                    // its reference cleared. The repository then holds no ad from the activity
                    // being finished.
                    ViewGroup viewGroup = mainActivity.getRepository().bannerAdView;
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                    BaseAdView baseAdView = mainActivity.getRepository().bannerAdView;
                    if (baseAdView != null) {
                        baseAdView.destroy();
                    }
                    mainActivity.getRepository().bannerAdView = null;
                    StatusUtils.logFirstTimeEvent(mainActivity, AppConstants.EVENT_LANGUAGE_CHANGED, AppConstants.EVENT_LANGUAGE_CHANGED);
                    String langCode = (String) newCode.element;
                    SharedPreferences prefs3 = mainActivity.getSharedPreferences("LocalePref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs3.edit();
                    // The new code goes into LocalePref before finish and restart, so the new
                    // MainActivity instance can read it. apply makes the value visible in memory
                    // at once.
                    edit.putString("Locale.Helper.Selected.Language", langCode);
                    edit.apply();
                    // The flag is raised before finish is called, so it is already set when this
                    // activity goes away.
                    AppOpenManager.skipNextDestroy = true;
                    mainActivity.finish();
                    mainActivity.startActivity(new Intent(mainActivity, MainActivity.class));
                    dialog.dismiss();
                }
                break;
            }
            case 4: {
                Activity mActivity = (Activity) this.target;
                MainFragment mainFragment = (MainFragment) this.listener;
                MainActivity mainActivity = (MainActivity) this.extra;
                try {
                    // On SDK 33 and above, notifications need the POST_NOTIFICATIONS runtime
                    // permission. Without it, switchSyncPending is set, the permission is
                    // requested with request code 300, and the setting is left unchanged.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (!PermissionsKt.hasNotificationPermission(mActivity)) {
                            StatusUtils.logStatus("Notification not enable in android 13");
                            mainFragment.switchSyncPending = true;

                            FragmentActivity requireActivity = mainFragment.requireActivity();
                            ActivityCompat.requestPermissions(requireActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 300);
                        } else {
                            mainFragment.switchSyncPending = false;
                            // Only the exact stored value "No" counts as off. Any other value is
                            // treated as on, so this click turns it off.
                            if (kotlin.text.StringsKt.equals(Prefs.StatusPrefs.getNotificationSetting(mActivity), "No", false)) {
                                StatusUtils.logFirstTimeEvent(mActivity, AppConstants.EVENT_NOTIFICATION_ENABLED, AppConstants.EVENT_NOTIFICATION_ENABLED);
                                Prefs.StatusPrefs.setNotificationSetting(mActivity, "Yes");
                                MainFragment.logDarkModeEvent(mainFragment, "Notification_enable");
                                Switch autosaveSwitch = mainFragment.autosaveSwitch;
                                if (autosaveSwitch != null) {
                                    autosaveSwitch.setChecked(true);
                                }
                                mainFragment.startMonitorService(mActivity);
                            } else {
                                // Disabling also stores Stop as true in the prefs before the
                                // setting flips to "No".
                                Prefs.StatusPrefs.getPrefs(mActivity).edit().putBoolean("Stop", true).apply();
                                Prefs.StatusPrefs.setNotificationSetting(mActivity, "No");
                                MainFragment.logDarkModeEvent(mainFragment, "Notification_disable");
                                Switch autosaveSwitch = mainFragment.autosaveSwitch;
                                if (autosaveSwitch != null) {
                                    autosaveSwitch.setChecked(false);
                                }
                                MainFragment.stopMonitorService(mActivity, mainFragment);
                            }
                        }
                    } else if (kotlin.text.StringsKt.equals(Prefs.StatusPrefs.getNotificationSetting(mActivity), "No", false)) {
                        Prefs.StatusPrefs.setNotificationSetting(mActivity, "Yes");
                        MainFragment.logDarkModeEvent(mainFragment, "Notification_enable");
                        Switch autosaveSwitch = mainFragment.autosaveSwitch;
                        if (autosaveSwitch != null) {
                            autosaveSwitch.setChecked(true);
                        }
                        StatusUtils.logFirstTimeEvent(mActivity, AppConstants.EVENT_NOTIFICATION_ENABLED, AppConstants.EVENT_NOTIFICATION_ENABLED);
                        mainFragment.startMonitorService(mActivity);
                        StatusUtils.scheduleNotifyCancel(mActivity);
                    } else {
                        Prefs.StatusPrefs.setNotificationSetting(mActivity, "No");
                        MainFragment.logDarkModeEvent(mainFragment, "Notification_disable");
                        Switch autosaveSwitch = mainFragment.autosaveSwitch;
                        if (autosaveSwitch != null) {
                            autosaveSwitch.setChecked(false);
                        }
                        MainFragment.stopMonitorService(mActivity, mainFragment);
                        // cancel the scheduled "NotifyCancel" work
                        // If this throws, the catch swallows it: the setting is already "No", but
                        // the NotifyCancel work stays scheduled. The name must match the unique
                        // work name used when the work was enqueued.
                        WorkManager.getInstance(mActivity).cancelUniqueWork("NotifyCancel");
                    }
                    // Restyles the switch with the current theme key after any toggle or
                    // permission request. An exception anywhere above skips this call.
                    mainFragment.updateSwitchTheme(mainActivity, ThemeKt.getThemeKey(mActivity));
                } catch (Exception unused) {
                }
                break;
            }

            default: {
                Ref.IntRef ratedValue1 = (Ref.IntRef) this.target;
                PlayerScreen playerScreen = (PlayerScreen) this.listener;
                DialogFragment feedbackDialog = (FeedbackDialog) this.extra;

                // A rating of 0 means no star was picked. A toast asks for one and nothing is
                // saved.
                StatusUtils.logStatus("rated value :" + ratedValue1.element);

                if (ratedValue1.element == 0) {
                    Toast.makeText(playerScreen, "Please select rating..", Toast.LENGTH_SHORT).show();
                } else {
                    Prefs.StatusPrefs.setRated(playerScreen);

                    // Both branches store today's date as the current date. They differ only in
                    // the log line.
                    if (kotlin.text.StringsKt.equals(Prefs.StatusPrefs.getCurrentDate(playerScreen), StatusUtils.getTodayDate(playerScreen), false)) {
                        Integer[] numArr = AppConstants.INTEGER_VALUES;
                        Log.d("StatusSaverInfo", "If");
                        Prefs.StatusPrefs.setCurrentDate(playerScreen, StatusUtils.getTodayDate(playerScreen));
                    } else {
                        Integer[] numArr2 = AppConstants.INTEGER_VALUES;
                        Log.d("StatusSaverInfo", "else");
                        Prefs.StatusPrefs.setCurrentDate(playerScreen, StatusUtils.getTodayDate(playerScreen));
                    }

                    int i4 = ratedValue1.element;
                    // Negative ratings pass the zero check but stop here, after setRated has
                    // already run.
                    if (i4 > 0) {
                        // Ratings of 4 and above call rateApp, and 1 to 3 show the feedback
                        // dialog. The task is closed either way: at once after rating, after the
                        // feedback dialog closes otherwise.
                        if (i4 >= 4) {
                            StatusUtils.rateApp(playerScreen);
                        } else {
                            feedbackDialog.show(playerScreen.getSupportFragmentManager(), "FeedbackDialog");
                            ((FeedbackDialog) feedbackDialog).setOnResult(result -> {
                                playerScreen.finishAndRemoveTask();
                                return kotlin.Unit.INSTANCE;
                            });
                        }
                        // rateDialog is dismissed for every positive rating, whether rateApp ran
                        // or the feedback dialog opened.
                        Dialog dialog = playerScreen.rateDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // For example, a rating of 5 runs rateApp, closes rateDialog and then
                        // removes the task here. A rating of 2 shows feedback and keeps the task
                        // until the feedback result arrives.
                        if (i4 >= 4) {
                            playerScreen.finishAndRemoveTask();
                        }
                    }
                }


                break;
            }
        }
    }

    /**
     * Accepts any context-menu listener for the listener slot, so a Dialog, MainFragment or
     * PlayerScreen can be passed.
     */
    public MultiClickListener(Object target, View.OnCreateContextMenuListener listener, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.listener = listener;
        this.extra = extra;
    }

    /**
     * Takes its arguments in the order target, extra, dialog. The other constructor uses target,
     * listener, extra, so swapping the calls misplaces the objects.
     */
    public MultiClickListener(Object target, Object extra, Dialog dialog, int action) {
        this.action = action;
        this.target = target;
        this.extra = extra;
        this.listener = dialog;
    }
}
