package app.di;

import app.dialog.RefreshCallback;
import app.ui.ActionCallback;
import app.ui.ChildFragmentInjector;
import app.ui.FragmentInjector;
import app.ui.SplashInjector;

import function.ComponentMarker;

import viewmodel.ViewModelFactories;

/**
 * Groups these injection interfaces and declares nothing itself, so a concrete subclass must
 * implement them.
 */
public abstract class ActivityRetainedComponentBase implements
        RefreshCallback,
        FragmentInjector,
        SplashInjector,
        ChildFragmentInjector,
        ActionCallback,
        ViewModelFactories.FragmentEntryPoint,
        ComponentMarker
{
}
