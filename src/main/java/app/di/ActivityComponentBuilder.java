/*
 * Gathers the arguments for an activity component. The constructor takes the app and
 * activity-retained components, and activity() records the activity and returns this builder so
 * calls can chain. build() makes a new ActivityComponentImpl from the two stored components on
 * each call.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Builds the activity component; carries the app and activity-retained components, and the
 * activity that activity() assigns.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    public Activity activity;

    public final AppComponent appComponent;
    public final ViewModelComponentImpl viewModelComponent;

    public ActivityComponentBuilder(
            AppComponent appComponent,
            ViewModelComponentImpl viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        this.activity = activity;
        // Returning the builder itself lets a caller write activity(a).build().
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ActivityComponentImpl(appComponent, viewModelComponent);
    }

}
