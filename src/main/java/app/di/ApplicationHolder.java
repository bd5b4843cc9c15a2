package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builds the activity-retained component; AppComponent.retainedComponentBuilder() returns a new
 * holder on each call.
 */
public final class ApplicationHolder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;
    public ApplicationHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ViewModelComponentImpl(appComponent);
    }
}
