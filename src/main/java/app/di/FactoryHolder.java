package app.di;

import builder.ViewModelBuilder;

/**
 * Keeps the app and view-model components; internalFactory() creates a new holder on each call.
 */
public final class FactoryHolder implements ViewModelBuilder
{

    public final AppComponent appComponent;
    public final ViewModelComponentImpl viewModelComponent;

    public FactoryHolder(
            AppComponent appComponent,
            ViewModelComponentImpl viewModelComponent
    )
    {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
