package app.di;

import android.app.Activity;

/**
 * Carries the app and view-model components; activity stays null until something assigns it.
 */
public final class ActivityComponentBuilder {

    public Activity activity;

    public final AppComponent appComponent;
    public final ViewModelComponentImpl viewModelComponent;

    public ActivityComponentBuilder(
            AppComponent appComponent,
            ViewModelComponentImpl viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

}
