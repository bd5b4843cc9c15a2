/*
 * Closes a dialog on click. For any action other than 0 it also sets the shared ViewStatusActivity
 * player to play when ready, so playback resumes once the dialog is gone.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity;


public final class PlayerDismissClickListener implements View.OnClickListener {
    public final int action;

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Dialog dialog =  this.dialog;
                dialog.dismiss();
                break;
            default:
                Dialog dialog1 =  this.dialog;
                dialog1.dismiss();
                Player player = ViewStatusActivity.player;
                // The player is a static field that can be null. In that case only the dialog
                // closes and nothing resumes.
                if (player != null) {
                    player.setPlayWhenReady(true);
                }
                break;
        }
    }

    public PlayerDismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
}
