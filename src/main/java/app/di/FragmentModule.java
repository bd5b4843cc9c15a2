package app.di;

/**
 * Keeps only the activity component; the other two arguments are not stored.
 */
public final class FragmentModule {

    public final ActivityComponentImpl activityComponent;

    public FragmentModule(
            AppComponent appComponent,
            ViewModelComponentImpl viewModelComponent,
            ActivityComponentImpl activityComponent) {

        this.activityComponent = activityComponent;
    }

}
