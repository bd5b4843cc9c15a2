/*
 * Forwards the player controller's show and hide changes to PlayerScreen and logs each change, so
 * the screen's controller-visible state follows the control view.
 */
package app.ui;

import android.util.Log;

import app.dialog.StatusUtils;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen;

public final class ControllerVisibilityListener implements PlayerControlView.VisibilityListener {
    public final PlayerScreen screen;

    public ControllerVisibilityListener(PlayerScreen playerScreen) {
        this.screen = playerScreen;
    }

    @Override // com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener
    public final void onVisibilityChange(int visibility) {
        PlayerScreen playerScreen = this.screen;
        StatusUtils.logStatus("lock visibibilty");
        Log.e("onScroll", "onScroll: setControllerVisibilityListener " + visibility + " ");
        // 8 is View.GONE. Every other value counts as visible, including INVISIBLE (4) and VISIBLE
        // (0).
        if (visibility == 8) {
            playerScreen.setControllerVisible(false);
        } else {
            playerScreen.setControllerVisible(true);
        }
    }
}
