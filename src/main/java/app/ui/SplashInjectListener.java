package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.SplashActivity;

import callbacks.InjectionCallback;

public final class SplashInjectListener implements InjectionCallback {
    public final SplashActivityBase activity;

    public SplashInjectListener(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void inject() {
        SplashActivityBase base = this.activity;
        // The flag is set before injecting, so a repeated callback never injects this activity a
        // second time.
        if (!base.injected) {
            base.injected = true;
            ((SplashCallback) base.generatedComponent()).onSplashReady((SplashActivity) base);
        }
    }
}
