/*
 * Click listener shared by several screens, where the kind code picks both the action and the real
 * type of the target, which is cast on every click. Kinds 1, 2, 3, 4 and 6 pause a video holder's
 * player, dismiss a bottom sheet, close a pending permission dialog, call proceed(false) on the
 * language activity, or pass VideosActivityCallback to StatusUtils.runIfFragmentActive. Every
 * other code, including 0 and 5, treats the target as an AppSelectBinding and switches its radio
 * buttons. A target whose type does not match its code throws ClassCastException at click time.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wa.status.app.downloader.photo.video.status.view.Activity_languages;
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos;
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos.VideosActivityCallback;
import app.dialog.AppConstants;
import app.dialog.StatusUtils;
import app.dialog.PermissionDialogsKt;
import app.status.ui.StatusVideoAdapter;
import kotlin.jvm.functions.Function1;
import ui.binding.AppSelectBinding;

public final class ViewClickHandler implements View.OnClickListener {
    // Selects which click action this shared listener performs.
    public final int kind;
    /**
     * Its type depends on kind, so the casts in onClick must match how the listener was built.
     */
    public final Object target;

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Player player;
        switch (this.kind) {
            case 1:
                StatusVideoAdapter.VideoHolder videoHolder = (StatusVideoAdapter.VideoHolder) this.target;
                player = videoHolder.player;
                // The holder may have no player, in which case the pause is skipped, but the
                // callback and the event log below still run.
                if (player != null) {
                    player.pause();
                }
                // StatusUtils.boolLogger is a static field that may be unset; when it is set, it
                // is told true.
                Function1 successCallback = StatusUtils.boolLogger;
                if (successCallback != null) {
                    successCallback.invoke(Boolean.TRUE);
                }
                Context context = view.getContext();
                StatusUtils.logFirstTimeEvent(context, "videos_pause_click", "videos_pause_click");
                return;
            case 2:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                bottomSheetDialog.dismiss();
                return;
            case 3:
                Function1 callback = (Function1) this.target;
                Dialog dialog = PermissionDialogsKt.pendingDialog;
                // Only a pending dialog is dismissed and reported as true to the callback; with no
                // pending dialog the click does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    callback.invoke(Boolean.TRUE);
                }
                return;
            case 4:
                Activity_languages activity_languages = (Activity_languages) this.target;
                StatusUtils.logFirstTimeEvent(activity_languages, AppConstants.LANGUAGES_CLICK_EVENT, AppConstants.LANGUAGES_CLICK_EVENT);
                activity_languages.proceed(false);
                return;
            case 6:
                FragmentVideos fragmentVideos = (FragmentVideos) this.target;
                StatusUtils.runIfFragmentActive(fragmentVideos, VideosActivityCallback.INSTANCE);
                return;
            default:
                // Enables and checks rdwabusiness while disabling and unchecking rdwa, leaving
                // exactly one of the two selected.
                AppSelectBinding mainBinding = (AppSelectBinding) this.target;
                mainBinding.rdwabusiness.setEnabled(true);
                mainBinding.rdwa.setEnabled(false);
                mainBinding.rdwa.setChecked(false);
                mainBinding.rdwabusiness.setChecked(true);
                return;
        }
    }
}
