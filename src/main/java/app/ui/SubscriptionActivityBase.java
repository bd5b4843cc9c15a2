/*
 * Serves as the subscription screen's base activity and keeps its Hilt component.
 * SubscriptionInjectListener, registered in the constructor, flips injected and reads
 * generatedComponent. getDefaultViewModelProviderFactory layers Hilt's activity factory over the
 * AppCompat one.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SubscriptionActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public SubscriptionActivityBase() {
        // Injects dependencies once the context becomes available
        addOnContextAvailableListener(new SubscriptionInjectListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check keeps later calls cheap; the locked recheck and the volatile write
        // make sure exactly one manager is created and published.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
