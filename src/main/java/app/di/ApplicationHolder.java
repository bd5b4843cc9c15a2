package app.di;

/**
 * Wraps the app component; AppComponent.a() returns a new holder on each call.
 */
public final class ApplicationHolder {
    public final AppComponent appComponent;
    public ApplicationHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
