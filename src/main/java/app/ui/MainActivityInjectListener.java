/*
 * Runs Hilt injection for MainActivity when its context becomes available. It sets the shared
 * injected flag first, then casts the generated component to MainActivityInjector and injects the
 * activity.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wa.status.app.downloader.photo.video.status.view.MainActivity;

/**
 * Runs Hilt injection for MainActivity at most once; the activity's injected flag blocks repeats.
 * The cast fails for any other subclass.
 */
public final class MainActivityInjectListener implements OnContextAvailableListener {
    public final MainActivityBase activity;

    public MainActivityInjectListener(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MainActivityBase base = this.activity;
        if (!base.injected) {
            // The flag is set before the inject call, so a repeat callback, or one after a failed
            // inject, does not run it again.
            base.injected = true;
            ((MainActivityInjector) base.generatedComponent()).inject((MainActivity) base);
        }
    }
}
