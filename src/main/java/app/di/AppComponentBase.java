package app.di;

import fragment.ContextFix;

import function.ComponentMarker;

/**
 * Base of AppComponent; it only combines the interfaces listed here.
 */
public abstract class AppComponentBase implements
        ApplicationInjector,
        ContextFix.Entry,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g.a_2,
        ComponentMarker
{
}
