/*
 * Runs injection once for a PlayerActivityBase. Setting injected before the component is used
 * makes any repeated callback a no-op. The component is cast to PlayerScreenCallback and handed
 * the activity cast to PlayerScreen, so any other subclass fails with ClassCastException.
 */
package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PlayerInjectListener implements OnContextAvailableListener {
    public final PlayerActivityBase activity;

    public PlayerInjectListener(PlayerActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        PlayerActivityBase base = this.activity;
        if (!base.injected) {
            base.injected = true;
            ((PlayerScreenCallback) base.generatedComponent()).onScreenSelected((PlayerScreen) base);
        }
    }
}
