/*
 * Gives MainActivity Hilt's component and view model factory. A context-available listener,
 * registered in the constructor, runs injection once. The injected flag is shared with
 * MainActivityInjectListener. generatedComponent builds its ActivityComponentManager lazily.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;

import com.wa.status.app.downloader.photo.video.status.view.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for MainActivity that builds its component lazily.
 */
public abstract class MainActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Only used as the lock when the component manager is created.
     */
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    /**
     * Set by MainActivityInjectListener before it injects, so later context callbacks skip
     * injection.
     */
    public boolean injected = false;

    /**
     * Injection is handed to MainActivityInjectListener, which checks the injected flag before running.
     */
    public MainActivityBase() {
        // Registered in the constructor, so injection happens when the context becomes available,
        // before onCreate.
        addOnContextAvailableListener(new MainActivityInjectListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt-annotated view models can be created for this
        // activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field creates the component manager once, even with
        // concurrent callers.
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
