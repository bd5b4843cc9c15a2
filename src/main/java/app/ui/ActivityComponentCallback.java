package app.ui;

import com.wa.status.app.downloader.photo.video.status.view.Activity_languages;

/**
 * Runs the language callback for an InjectableActivity the first time a() is called.
 */
public final class ActivityComponentCallback implements e.b_2 {
    public final InjectableActivity activity;

    public ActivityComponentCallback(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void a() {
        InjectableActivity injectableActivity = this.activity;
        // The injected flag limits this to one call per activity. Both casts throw
        // ClassCastException if the types do not match.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ((LanguageSelectListener) injectableActivity.m()).onLanguageSelected((Activity_languages) injectableActivity);
        }
    }
}
