package app.di;

import app.ui.LanguageSelectListener;
import app.ui.MainActivityInjector2;
import app.ui.PlayerScreenCallback;
import app.ui.SplashCallback;
import app.ui.SubscriptionCallback;
import app.ui.ViewStatusInjector;

import entry.ViewEntryPoint;
import entry.ViewFragmentEntryPoint;

import function.ComponentMarker;

import viewmodel.ViewModelFactories;

/**
 * Declares no members of its own. ActivityComponentImpl supplies the injection callbacks these
 * interfaces require, one per screen.
 */
public abstract class ActivityComponentBase implements
        LanguageSelectListener,
        MainActivityInjector2,
        PlayerScreenCallback,
        SplashCallback,
        SubscriptionCallback,
        ViewStatusInjector,
        ViewEntryPoint,
        ViewFragmentEntryPoint,
        ViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.f_2.a_2,
        ComponentMarker
{
}
