package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.ViewStatusActivity;

import callbacks.InjectionCallback;

public final class ViewStatusInjectListener implements InjectionCallback {
    public final ViewStatusActivityBase activity;

    public ViewStatusInjectListener(ViewStatusActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void inject() {
        ViewStatusActivityBase base = this.activity;
        // The flag is set before inject is called, so the component's inject runs at most once per
        // activity.
        if (!base.injected) {
            base.injected = true;
            ViewStatusInjector injector = (ViewStatusInjector) base.generatedComponent();
            ViewStatusActivity viewStatusActivity = (ViewStatusActivity) base;
            injector.inject();
        }
    }
}
