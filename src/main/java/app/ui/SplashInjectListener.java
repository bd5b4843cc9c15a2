/*
 * Performs one-time injection for a SplashActivityBase once its context is available. The injected
 * flag is set first, so later callbacks skip the work. The component is cast to SplashCallback and
 * receives the activity cast to SplashActivity.
 */
package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.SplashActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SplashInjectListener implements OnContextAvailableListener {
    public final SplashActivityBase activity;

    public SplashInjectListener(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SplashActivityBase base = this.activity;
        if (!base.injected) {
            base.injected = true;
            ((SplashCallback) base.generatedComponent()).onSplashReady((SplashActivity) base);
        }
    }
}
