/*
 * Abstract base of the activity component, ActivityComponentImpl. It joins the app's activity
 * injection interfaces with Hilt's entry points for default view-model factories and fragment
 * component builders. It declares no members itself.
 */
package app.di;

import app.ui.LanguageSelectListener;
import app.ui.MainActivityInjector;
import app.ui.PlayerScreenCallback;
import app.ui.SplashCallback;
import app.ui.SubscriptionCallback;
import app.ui.ViewStatusInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements
        LanguageSelectListener,
        MainActivityInjector,
        PlayerScreenCallback,
        SplashCallback,
        SubscriptionCallback,
        ViewStatusInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ActivityComponent,
        GeneratedComponent
{
}
