package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen;

/**
 * Delayed task that PlayerControlClickListener posts after a rotation request. Mode 0 and every
 * other mode both call updateLayoutMargins(true), so the mode does not change what runs.
 */
public final class PlayerDelayedRunnable implements Runnable {
    public final int mode;
    public final PlayerScreen screen;

    public PlayerDelayedRunnable(PlayerScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PlayerScreen playerScreen = this.screen;
                playerScreen.updateLayoutMargins(true);
                return;
            default:
                PlayerScreen playerScreen2 = this.screen;
                playerScreen2.updateLayoutMargins(true);
                return;
        }
    }
}
