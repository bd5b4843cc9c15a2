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

/**
 * One click listener shared by several screens. Each caseId casts first and second to different
 * types, so the creator must pass the pair that matches its case, or the cast throws
 * ClassCastException.
 */
public final class RecoveryClickListener implements View.OnClickListener {
    // caseId picks the click handler; first and second are the values it captured
    public final int caseId;
    public final Object first;
    public final Object second;

    public RecoveryClickListener(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any caseId outside 0 to 6 falls to the default branch, which expects a Users fragment
        // and an Activity.
        switch (this.caseId) {
            case 0: {
                StatusImageAdapter.ImageHolder this_with = (StatusImageAdapter.ImageHolder)this.first;
                StatusImageAdapter this$0 = (StatusImageAdapter)this.second;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The checkbox still shows the stored state, so the item takes the opposite value,
                // and notifyItemChanged then redraws the box to match.
                if (this_with.binding.checkBox.isChecked()) {
                    // The position is read from the holder at click time rather than fixed at bind
                    // time, so it follows rows that have moved since binding.
                    this$0.items.get(this_with.getAbsoluteAdapterPosition()).isSelected = false;
                } else {
                    this$0.items.get(this_with.getAbsoluteAdapterPosition()).isSelected = true;
                }
                this$0.selectionListener.onSelectionChanged();
                this$0.notifyItemChanged(this_with.getAbsoluteAdapterPosition());
                return;
            }
            case 1: {
                SavedGridAdapter this$02 = (SavedGridAdapter)this.first;
                SavedGridAdapter.GridHolder this_with2 = (SavedGridAdapter.GridHolder)this.second;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.items.get(this_with2.getAbsoluteAdapterPosition()).isSelected = !this_with2.binding.checkBox.isChecked();
                this$02.selectionListener.onSelectionChanged();
                this$02.notifyItemChanged(this_with2.getAbsoluteAdapterPosition());
                return;
            }
            case 2: {
                android.app.Activity this_recoveryPermissionsDialog = (android.app.Activity)this.first;
                ActivityResultLauncher resultLauncher = (ActivityResultLauncher)this.second;
                // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, or once
                // it is granted, the flow goes to the listener-settings step instead.
                if (!PermissionsKt.hasNotificationPermission(this_recoveryPermissionsDialog) && Build.VERSION.SDK_INT >= 33) {
                    PermissionsKt.requestPermissions(this_recoveryPermissionsDialog, new String[]{"android.permission.POST_NOTIFICATIONS"}, new NotificationSettingsCallback(resultLauncher), IgnoreResultCallback.INSTANCE);
                } else if (!StatusUtils.isInstalledFromTrustedStore(this_recoveryPermissionsDialog)) {
                    resultLauncher.launch(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                }
                return;
            }
            case 3: {
                FragmentSaved this$03 = (FragmentSaved)this.first;
                Dialog $dialog = (Dialog)this.second;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter($dialog, "$dialog");
                // Selection mode is cleared before the refresh, so the reloaded items come back
                // outside it.
                SavedGridAdapter adapter = this$03.adapter;
                if (adapter != null) {
                    adapter.selectionMode = false;
                }
                MainViewModel viewModel = this$03.viewModel;
                if (viewModel != null) {
                    viewModel.refresh();
                    Function1 onUnVisibleDelete = StatusUtils.toolbarActionListener;
                    if (onUnVisibleDelete != null) {
                        onUnVisibleDelete.invoke("UnVisibleDelete");
                    }
                    // The dialog is closed only after the refresh has been requested. With no
                    // viewModel the exception path runs and the dialog stays open.
                    $dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 4: {
                ActivityMainBinding this_apply = (ActivityMainBinding)this.first;
                MainActivity this$04 = (MainActivity)this.second;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // This resets the button to its "All" tag. StatusActionClickListener case 2 reads
                // that tag, so the next press selects everything rather than clearing.
                this_apply.selectAllButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this$04, R.drawable.ic_baseline_select_all_24));
                this_apply.selectAllButton.setTag("All");
                this_apply.selectionLayout.setVisibility(View.GONE);
                this_apply.defaultLayout.setVisibility(View.VISIBLE);
                this$04.invokeToolbarCallback("refresh");
                return;
            }
            case 5: {
                Media this$05 = (Media)this.first;
                android.app.Activity $mActivity = (android.app.Activity)this.second;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter($mActivity, "$mActivity");
                BaseActivity baseActivity = this$05.mainActivity;
                ActivityResultLauncher statusAccessRequest;
                // Without a host activity or its access-request launcher the click does nothing.
                // The default case repeats this for the Users screen.
                if (baseActivity != null && (statusAccessRequest = baseActivity.statusAccessRequest) != null) {
                    PermissionDialogsKt.handleStatusAccess($mActivity, AppConstants.recoveryAccess, statusAccessRequest);
                }
                return;
            }
            case 6: {
                MessagesFragment this$06 = (MessagesFragment)this.first;
                android.app.Activity $mActivity = (android.app.Activity)this.second;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullParameter($mActivity, "$mActivity");
                StatusUtils.removeFragment(this$06, $mActivity);
                return;
            }
            default: {
                Users this$07 = (Users)this.first;
                android.app.Activity $mActivity = (android.app.Activity)this.second;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Intrinsics.checkNotNullParameter($mActivity, "$mActivity");
                BaseActivity baseActivity = this$07.mainActivity;
                ActivityResultLauncher statusAccessRequest;
                if (baseActivity != null && (statusAccessRequest = baseActivity.statusAccessRequest) != null) {
                    PermissionDialogsKt.handleStatusAccess($mActivity, AppConstants.recoveryAccess, statusAccessRequest);
                }
                return;
            }
        }
    }
}
