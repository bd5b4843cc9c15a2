/*
 * Listener that InjectableActivity's constructor registers. On the first context-available event
 * it marks the activity injected and passes it, cast to Activity_languages, to the component's
 * LanguageSelectListener method.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wa.status.app.downloader.photo.video.status.view.Activity_languages;

/**
 * Runs the language callback for an InjectableActivity the first time its context is available.
 */
public final class ActivityComponentCallback implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ActivityComponentCallback(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.activity;
        // The flag is set before the call, so the callback runs only once per activity instance.
        // The casts throw ClassCastException if the activity or its component has another type.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ((LanguageSelectListener) injectableActivity.generatedComponent()).onLanguageSelected((Activity_languages) injectableActivity);
        }
    }
}
