/*
 * Routes clicks for several screens through one listener: the constructor stores a case number and
 * two captured objects, and onClick switches on the number, casts the objects to that case's types
 * and runs the matching action. Two cases toggle the selection flag of a grid item and rebind its
 * row, one drives the notification permission flow, one closes the saved-items delete dialog, one
 * resets the main toolbar's selection bar, one removes a messages fragment, and two start the
 * status access flow. No state is kept beyond the three final fields, so one instance can stay
 * attached to a view and fire any number of times.
 */
package app.status.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.wa.status.app.downloader.photo.video.status.R;
import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel;
import com.wa.status.app.downloader.photo.video.status.view.BaseActivity;
import com.wa.status.app.downloader.photo.video.status.view.FragmentSaved;
import com.wa.status.app.downloader.photo.video.status.view.MainActivity;
import com.wa.status.app.downloader.photo.video.status.view.recovery.fragments.Media;
import com.wa.status.app.downloader.photo.video.status.view.recovery.fragments.Users;

import androidx.activity.result.ActivityResultLauncher;

import app.dialog.AppConstants;
import app.dialog.IgnoreResultCallback;
import app.dialog.NotificationSettingsCallback;
import app.dialog.PermissionDialogsKt;
import app.dialog.PermissionsKt;
import app.dialog.StatusUtils;

import app.statusui.MessagesFragment;
import ui.binding.ActivityMainBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecoveryClickListener implements View.OnClickListener {
    // caseId picks the click handler; first and second are the values it captured
    public final int caseId;
    public final Object first;
    public final Object second;

    /**
     * No check ties the objects to the case: each case casts first and second to its own types, so
     * a mismatched pair surfaces only at click time as a ClassCastException.
     */
    public RecoveryClickListener(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            // Flips the item's flag to the opposite of the checkbox shown: a checked box sets
            // isSelected false, an unchecked one sets it true.
            case 0: {
                StatusImageAdapter.ImageHolder imageHolder = (StatusImageAdapter.ImageHolder)this.first;
                StatusImageAdapter statusImageAdapter = (StatusImageAdapter)this.second;
                if (imageHolder.binding.checkBox.isChecked()) {
                    statusImageAdapter.items.get(imageHolder.getAbsoluteAdapterPosition()).isSelected = false;
                } else {
                    statusImageAdapter.items.get(imageHolder.getAbsoluteAdapterPosition()).isSelected = true;
                }
                // The selection listener is told before the row is rebound, so it sees the new
                // flag; notifyItemChanged then redraws the checkbox from the item at the holder's
                // current position.
                statusImageAdapter.selectionListener.onSelectionChanged();
                statusImageAdapter.notifyItemChanged(imageHolder.getAbsoluteAdapterPosition());
                return;
            }
            case 1: {
                SavedGridAdapter savedGridAdapter = (SavedGridAdapter)this.first;
                SavedGridAdapter.GridHolder gridHolder = (SavedGridAdapter.GridHolder)this.second;
                // Same toggle as case 0 in one expression: checked becomes false, unchecked
                // becomes true.
                savedGridAdapter.items.get(gridHolder.getAbsoluteAdapterPosition()).isSelected = !gridHolder.binding.checkBox.isChecked();
                savedGridAdapter.selectionListener.onSelectionChanged();
                savedGridAdapter.notifyItemChanged(gridHolder.getAbsoluteAdapterPosition());
                return;
            }
            case 2: {
                android.app.Activity this_recoveryPermissionsDialog = (android.app.Activity)this.first;
                ActivityResultLauncher resultLauncher = (ActivityResultLauncher)this.second;
                Intrinsics.checkNotNullParameter(this_recoveryPermissionsDialog, "$this_recoveryPermissionsDialog");
                Intrinsics.checkNotNullParameter(resultLauncher, "$resultLauncher");
                // hasNotificationPermission is evaluated first on every version, but
                // POST_NOTIFICATIONS is requested only on API 33 and above, where it is a runtime
                // permission, with the launcher handed to NotificationSettingsCallback.
                if (!PermissionsKt.hasNotificationPermission(this_recoveryPermissionsDialog) && Build.VERSION.SDK_INT >= 33) {
                    PermissionsKt.requestPermissions(this_recoveryPermissionsDialog, new String[]{"android.permission.POST_NOTIFICATIONS"}, new NotificationSettingsCallback(resultLauncher), IgnoreResultCallback.INSTANCE);
                } else if (!StatusUtils.isInstalledFromTrustedStore(this_recoveryPermissionsDialog)) {
                    resultLauncher.launch(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                }
                return;
            }
            case 3: {
                FragmentSaved fragmentSaved = (FragmentSaved)this.first;
                Dialog $dialog = (Dialog)this.second;
                Intrinsics.checkNotNullParameter($dialog, "$dialog");
                SavedGridAdapter adapter = fragmentSaved.adapter;
                // Selection mode is cleared even if the view model below is missing and the click
                // then throws.
                if (adapter != null) {
                    adapter.selectionMode = false;
                }
                MainViewModel viewModel = fragmentSaved.viewModel;
                if (viewModel != null) {
                    viewModel.refresh();
                    // The shared toolbar callback is optional; when none is set, the refresh still
                    // happens but no UnVisibleDelete event is sent.
                    Function1 onUnVisibleDelete = StatusUtils.toolbarActionListener;
                    if (onUnVisibleDelete != null) {
                        onUnVisibleDelete.invoke("UnVisibleDelete");
                    }
                    $dialog.dismiss();
                    return;
                } else {
                    // An unset view model throws here, so the dialog is left open.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 4: {
                ActivityMainBinding activityMainBinding = (ActivityMainBinding)this.first;
                MainActivity mainActivity = (MainActivity)this.second;
                activityMainBinding.selectAllButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mainActivity, R.drawable.ic_baseline_select_all_24));
                // This tag is what the select-all handler in StatusActionClickListener compares
                // against; resetting it to All makes the next press select everything again.
                activityMainBinding.selectAllButton.setTag("All");
                activityMainBinding.selectionLayout.setVisibility(View.GONE);
                activityMainBinding.defaultLayout.setVisibility(View.VISIBLE);
                // Layouts are swapped before the refresh request goes to the toolbar callback.
                mainActivity.invokeToolbarCallback("refresh");
                return;
            }
            case 5: {
                Media media = (Media)this.first;
                android.app.Activity $mActivity = (android.app.Activity)this.second;
                Intrinsics.checkNotNullParameter($mActivity, "$mActivity");
                BaseActivity baseActivity = media.mainActivity;
                ActivityResultLauncher statusAccessRequest;
                // Both the fragment's activity and its launcher must exist; if either is null the
                // click is ignored with no feedback.
                if (baseActivity != null && (statusAccessRequest = baseActivity.statusAccessRequest) != null) {
                    PermissionDialogsKt.handleStatusAccess($mActivity, AppConstants.recoveryAccess, statusAccessRequest);
                }
                return;
            }
            case 6: {
                MessagesFragment messagesFragment = (MessagesFragment)this.first;
                android.app.Activity $mActivity = (android.app.Activity)this.second;
                Intrinsics.checkNotNullParameter($mActivity, "$mActivity");
                StatusUtils.removeFragment(messagesFragment, $mActivity);
                return;
            }
            // Any caseId other than 0 to 6 lands here and is treated as the Users screen,
            // mirroring case 5 with the same AppConstants.recoveryAccess value.
            default: {
                Users users = (Users)this.first;
                android.app.Activity $mActivity = (android.app.Activity)this.second;
                Intrinsics.checkNotNullParameter($mActivity, "$mActivity");
                BaseActivity baseActivity = users.mainActivity;
                ActivityResultLauncher statusAccessRequest;
                if (baseActivity != null && (statusAccessRequest = baseActivity.statusAccessRequest) != null) {
                    PermissionDialogsKt.handleStatusAccess($mActivity, AppConstants.recoveryAccess, statusAccessRequest);
                }
                return;
            }
        }
    }
}
