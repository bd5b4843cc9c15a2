/*
 * Click handler for PlayerScreen views, with mode picking one of five actions: finish-or-pause,
 * closing the rating dialog and resuming, a play/pause toggle, a seek reset, or a fullscreen
 * toggle. Each action reads or writes PlayerScreen fields directly, so flags such as isPaused and
 * isFullScreen record the last request.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen;

public final class PlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayerScreen screen;

    public PlayerClickListener(PlayerScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PlayerScreen playerScreen = this.screen;
                try {
                    // Once the rating dialog has been shown, the click ends the task. Otherwise
                    // playback pauses and an interstitial is shown. Any exception is swallowed and
                    // leaves the screen as it was.
                    if (playerScreen.rateDialogShown) {
                        playerScreen.finishAndRemoveTask();
                        return;
                    } else {
                        playerScreen.pausePlayback();
                        playerScreen.showInterstitial();
                        return;
                    }
                } catch (Exception unused) {
                    return;
                }
            case 1:
                PlayerScreen playerScreen2 = this.screen;
                Dialog dialog = playerScreen2.rateDialog;
                // Dismissal is skipped when rateDialog is null. Playback resumes either way.
                if (dialog != null) {
                    dialog.dismiss();
                }
                playerScreen2.startPlayback();
                return;
            case 2:
                PlayerScreen playerScreen3 = this.screen;
                ExoPlayer player = playerScreen3.exoPlayer;
                // A null player counts as not playing, so the click starts playback. isPaused is
                // set before the pause or start call.
                if (player != null && ((BasePlayer) player).isPlaying()) {
                    playerScreen3.isPaused = true;
                    playerScreen3.pausePlayback();
                    return;
                }
                playerScreen3.isPaused = false;
                playerScreen3.startPlayback();
                return;
            case 3:
                PlayerScreen playerScreen4 = this.screen;
                // Passes true here, whereas PlayerControlClickListener mode 2 calls the same
                // method with false.
                playerScreen4.resetSeekPosition(true);
                return;
            default:
                PlayerScreen playerScreen5 = this.screen;
                // Covers every mode above 3. It flips isFullScreen and then applies the new value,
                // so false becomes true and setFullscreenMode(true) is called.
                if (playerScreen5.isFullScreen) {
                    playerScreen5.isFullScreen = false;
                    playerScreen5.setFullscreenMode(false);
                    return;
                }
                playerScreen5.isFullScreen = true;
                playerScreen5.setFullscreenMode(true);
                return;
        }
    }
}
