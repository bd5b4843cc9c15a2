package app.di;

/**
 * Holds only the app component; AppComponent.d() creates a new one on each call.
 */
public final class ActivityModule {

    public final AppComponent appComponent;

    public ActivityModule(AppComponent appComponent) {

        this.appComponent = appComponent;
    }

}
