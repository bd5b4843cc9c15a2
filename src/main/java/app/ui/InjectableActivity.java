/*
 * Base activity that creates its Hilt activity component lazily and registers
 * ActivityComponentCallback in its constructor, so the language callback runs when the context
 * first becomes available. The component manager is built on the first generatedComponent() call,
 * and Hilt's activity factory wraps the default ViewModel factory.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * ActivityComponentCallback sets this before it invokes the component. It then stays true for
     * the life of the instance.
     */
    public boolean injected = false;

    public InjectableActivity() {
        // The listener is registered at construction so that it is already in place before the
        // context first becomes available.
        addOnContextAvailableListener(new ActivityComponentCallback(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in and wrapped, not replaced.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and componentLock ensure only one
        // ActivityComponentManager is created, even across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
