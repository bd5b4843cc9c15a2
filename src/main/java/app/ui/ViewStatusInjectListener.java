/*
 * Performs one-time injection for a ViewStatusActivityBase when its context becomes available. The
 * component is cast to ViewStatusInjector and gets a bare inject() call with no activity argument.
 * The cast to ViewStatusActivity only enforces the activity's type, and fails with
 * ClassCastException for any other subclass.
 */
package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ViewStatusInjectListener implements OnContextAvailableListener {
    public final ViewStatusActivityBase activity;

    public ViewStatusInjectListener(ViewStatusActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ViewStatusActivityBase base = this.activity;
        if (!base.injected) {
            base.injected = true;
            ViewStatusInjector injector = (ViewStatusInjector) base.generatedComponent();
            ViewStatusActivity viewStatusActivity = (ViewStatusActivity) base;
            injector.inject();
        }
    }
}
