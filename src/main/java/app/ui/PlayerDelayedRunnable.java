package app.ui;

import android.media.AudioManager;

import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both mode 0 and every other mode call updateLayoutMargins(true), so the mode value never changes
 * the result.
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
                AudioManager audioManager = PlayerScreen.audioManager;
                Intrinsics.checkNotNullParameter(playerScreen, "this$0");
                playerScreen.updateLayoutMargins(true);
                return;
            default:
                PlayerScreen playerScreen2 = this.screen;
                AudioManager audioManager2 = PlayerScreen.audioManager;
                Intrinsics.checkNotNullParameter(playerScreen2, "this$0");
                playerScreen2.updateLayoutMargins(true);
                return;
        }
    }
}
