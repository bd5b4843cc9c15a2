package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Builds the service component. Holds only the app component; AppComponent.serviceComponentBuilder()
 * creates a new one on each call.
 */
public final class ActivityModule implements ServiceComponentBuilder {

    public final AppComponent appComponent;

    public ActivityModule(AppComponent appComponent) {

        this.appComponent = appComponent;
    }

    @Override
    public ActivityModule service(Service service) {
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new NotificationListenerInjector(appComponent);
    }

}
