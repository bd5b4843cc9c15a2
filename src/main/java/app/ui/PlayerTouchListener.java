/*
 * Touch listener on the player that feeds events to PlayerScreen's gesture detector while
 * controllerShown is false. On finger lift it ends the gesture: it hides the gesture and volume
 * overlays, resets the saved volume and brightness, re-arms the first-scroll flag and triggers any
 * pending seek through the screen's handler. It always returns false, so the view's own touch
 * handling still runs.
 */
package app.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.dialog.StatusUtils;
import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen;
import androidx.core.view.GestureDetectorCompat;
import ui.binding.PlayerScreenBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final PlayerScreen screen;

    public PlayerTouchListener(PlayerScreen playerScreen) {
        this.screen = playerScreen;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PlayerScreen playerScreen = this.screen;
        StatusUtils.logStatus("Touch Listener");
        // When controllerShown is true, the event is ignored here entirely.
        if (!playerScreen.controllerShown) {
            GestureDetectorCompat gestureDetector = playerScreen.gestureHelper;
            if (gestureDetector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gestureDectorf");
                throw null;
            }
            gestureDetector.onTouchEvent(motionEvent);
            // Action 1 is MotionEvent.ACTION_UP. Down and move events only reach the detector.
            if (motionEvent.getAction() == 1) {
                PlayerScreenBinding binding = playerScreen.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.gestureOverlay.setVisibility(View.GONE);
                PlayerScreenBinding binding2 = playerScreen.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.volumeOverlay.setVisibility(View.GONE);
                Log.e("onScroll", "onScroll: endGesture newPosition " + playerScreen.pendingSeekPosition + " ");
                try {
                    // -1 and -1.0f mark the static saved volume and brightness as unset for the
                    // next gesture.
                    PlayerScreen.savedVolume = -1;
                    PlayerScreen.savedBrightness = -1.0f;
                    playerScreen.isFirstScroll = true;
                    long seekPosition = playerScreen.pendingSeekPosition;
                    // Apply the pending seek once the gesture has ended
                    if (seekPosition >= 0) {
                        playerScreen.seekHandler.removeMessages(3);
                        playerScreen.seekHandler.sendEmptyMessage(3);
                    }
                } catch (Exception unused) {
                }
            }
        }
        return false;
    }
}
