/*
 * Click handler for the player controls on PlayerScreen, with mode choosing rotation, play/pause,
 * seek reset, or the controller lock. Rotation flips the requested orientation and posts a
 * PlayerDelayedRunnable to run 300 ms later, which updates the layout margins. The lock path, when
 * controllerShown is false, hides and disables the controller and swaps the lock icon; otherwise
 * it calls showControls. Every read of binding is null-checked and throws if the property was
 * never set.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.wa.status.app.downloader.photo.video.status.R;
import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen;
import ui.binding.PlayerScreenBinding;
import app.dialog.StatusUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayerScreen screen;

    public PlayerControlClickListener(PlayerScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // Starts at 0, which is SCREEN_ORIENTATION_LANDSCAPE, and stays there unless the current
        // orientation is not portrait.
        int orientation = 0;
        switch (mode) {
            case 0:
                PlayerScreen playerScreen = this.screen;
                // Toggle between portrait and landscape
                if (playerScreen.getResources().getConfiguration().orientation != 1) {
                    orientation = 1;
                }
                playerScreen.setRequestedOrientation(orientation);
                // Margins are updated 300 ms later on the main thread, after the orientation
                // request. Runnable mode 1 calls updateLayoutMargins(true).
                new Handler(Looper.getMainLooper()).postDelayed(new PlayerDelayedRunnable(playerScreen, 1), 300L);
                return;
            case 1:
                PlayerScreen playerScreen2 = this.screen;
                ExoPlayer player = playerScreen2.exoPlayer;
                // Same toggle as PlayerClickListener mode 2. A null or idle player counts as
                // paused, so the click starts playback.
                if (player != null && ((BasePlayer) player).isPlaying()) {
                    playerScreen2.isPaused = true;
                    playerScreen2.pausePlayback();
                    return;
                }
                playerScreen2.isPaused = false;
                playerScreen2.startPlayback();
                return;
            case 2:
                PlayerScreen playerScreen3 = this.screen;
                // Passes false, unlike PlayerClickListener mode 3, which passes true.
                playerScreen3.resetSeekPosition(false);
                return;
            default:
                PlayerScreen playerScreen4 = this.screen;
                StatusUtils.logStatus("Click lock button");
                // When controllerShown is false, the click sets it true, hides the controller,
                // stops the player view from showing it again, and sets the open-lock icon. When
                // it is already true, showControls is called instead.
                if (!playerScreen4.controllerShown) {
                    playerScreen4.controllerShown = true;
                    PlayerScreenBinding binding = playerScreen4.binding;
                    if (binding == null) {
                        // Raises Kotlin's uninitialized-property exception, so the throw null that
                        // follows is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.playerView.hideController();
                    PlayerScreenBinding binding2 = playerScreen4.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.playerView.setUseController(false);
                    PlayerScreenBinding binding3 = playerScreen4.binding;
                    if (binding3 != null) {
                        binding3.lockButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(playerScreen4, R.drawable.ic_lock_open));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                playerScreen4.showControls();
                return;
        }
    }
}
