package app.ui;

import android.media.AudioManager;
import android.view.View;

import com.wa.status.app.downloader.photo.video.status.view.PlayerScreen;

/**
 * Clicks do nothing. The body only reads a static field.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AudioManager audioManager = PlayerScreen.audioManager;
    }
}
