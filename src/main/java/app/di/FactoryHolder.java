/*
 * Builder that Hilt's view-model factory uses to obtain a view-model component. The saved-state
 * handle and lifecycle setters accept their arguments and return this builder so calls chain.
 * build() then makes the component from the two stored components.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component from the app and activity-retained components;
 * getHiltInternalFactoryFactory() creates a new holder on each call.
 */
public final class FactoryHolder implements ViewModelComponentBuilder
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

    @Override
    public FactoryHolder savedStateHandle(SavedStateHandle handle)
    {
        return this;
    }

    @Override
    public FactoryHolder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle)
    {
        return this;
    }

    @Override
    public ViewModelComponent build()
    {
        // Each build() gives a fresh ViewModelMapModule with its own providers. The singletons
        // those providers read still come from appComponent.
        return new ViewModelMapModule(appComponent, viewModelComponent);
    }
}
