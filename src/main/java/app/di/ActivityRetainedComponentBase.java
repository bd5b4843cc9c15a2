package app.di;

import app.dialog.RefreshCallback;
import app.ui.ActionCallback;
import app.ui.ChildFragmentInjector;
import app.ui.FragmentInjector;
import app.ui.SplashInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the fragment component, FragmentComponentImpl. It groups these injection interfaces and
 * declares nothing itself.
 */
public abstract class ActivityRetainedComponentBase implements
        RefreshCallback,
        FragmentInjector,
        SplashInjector,
        ChildFragmentInjector,
        ActionCallback,
        DefaultViewModelFactories.FragmentEntryPoint,
        FragmentComponent,
        GeneratedComponent
{
}
