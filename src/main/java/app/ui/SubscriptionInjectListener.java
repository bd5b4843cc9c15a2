/*
 * Performs one-time injection for a SubscriptionActivityBase once its context is available.
 * injected is set before the component is fetched, so a repeated callback does nothing. The
 * component, cast to SubscriptionCallback, receives the activity cast to SubscriptionActivity.
 */
package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SubscriptionInjectListener implements OnContextAvailableListener {
    public final SubscriptionActivityBase activity;

    public SubscriptionInjectListener(SubscriptionActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SubscriptionActivityBase base = this.activity;
        if (!base.injected) {
            base.injected = true;
            ((SubscriptionCallback) base.generatedComponent()).onSubscriptionReady((SubscriptionActivity) base);
        }
    }
}
