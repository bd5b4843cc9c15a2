package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity;

import callbacks.InjectionCallback;

public final class SubscriptionInjectListener implements InjectionCallback {
    public final SubscriptionActivityBase activity;

    public SubscriptionInjectListener(SubscriptionActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void inject() {
        SubscriptionActivityBase base = this.activity;
        // The guard flag lives on the activity, so injection happens at most once however often
        // this fires.
        if (!base.injected) {
            base.injected = true;
            ((SubscriptionCallback) base.generatedComponent()).onSubscriptionReady((SubscriptionActivity) base);
        }
    }
}
