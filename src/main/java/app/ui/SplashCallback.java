/*
 * Callback invoked with the splash activity once that screen is ready.
 */
package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.SplashActivity;

public interface SplashCallback {
    void onSplashReady(SplashActivity activity);
}
