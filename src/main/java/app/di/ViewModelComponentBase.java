package app.di;

import function.ComponentMarker;

import retained.RetainedComponent;

/**
 * Declares nothing itself; ViewModelComponentImpl supplies the required methods.
 */
public abstract class ViewModelComponentBase implements
        RetainedComponent,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        ComponentMarker
{
}
